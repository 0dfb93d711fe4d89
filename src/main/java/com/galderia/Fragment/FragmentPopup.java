/*
 * Shows the image whose address is held by glbclass in a zoomable TouchImageView, loaded with
 * Picasso, and sets the action bar title while the fragment is visible.
 */
package com.galderia.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.galderia.Activity.TouchImageView;
import com.galderia.R;
import com.galderia.Service.Globalclass;

public class FragmentPopup extends Fragment {
    View frag;
    Globalclass glbclass;
    TouchImageView image;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frag = inflater.inflate(R.layout.frag_zoom, container, false);

        image = frag.findViewById(R.id.diamond_img);
        // Null and empty addresses are both skipped, so the view stays without an image instead of
        // Picasso being given nothing to load.
        if (glbclass.getDiam_img() != null) {
            if (!glbclass.getDiam_img().equals("")) {
                Picasso.with(getActivity())
                        .load(glbclass.getDiam_img()).into(image);
            }
        }
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Diamond Image");
    }
}
