/*
 * Home screen of four tappable tiles that act as a menu. Each click listener swaps the content of
 * frame_container for a new FragOnlineInvProduct, FragOurWorks, FragCompany or FragContact, and
 * pushes that swap on the back stack. When back pops to this screen, its view is inflated again,
 * so the tiles are looked up and their listeners attached anew. onResume resets the action bar
 * title.
 */
package com.galderia.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galderia.R;

public class FragHome extends Fragment {

    /**
     * Each instance holds the views of its own inflate, so no view outlives its screen.
     */
    private RelativeLayout layoutProduct, layoutWork, layoutcompany, layoutContact;
    public View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_home, container, false);

        // These four ids must exist in frag_home, or the setOnClickListener calls below throw on a
        // null view.
        layoutProduct = view.findViewById(R.id.relProduct);
        layoutWork = view.findViewById(R.id.scope);
        layoutcompany = view.findViewById(R.id.building);
        layoutContact = view.findViewById(R.id.relContact);


        // Each tap builds a new fragment and replaces whatever frame_container holds;
        // addToBackStack(null) records the swap, so back returns here instead of leaving the
        // activity. frame_container must be in the host activity's layout. The three listeners
        // below follow the same steps.
        layoutProduct.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = new FragOnlineInvProduct();

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        layoutWork.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = new FragOurWorks();

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        layoutcompany.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = new FragCompany();

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        layoutContact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = new FragContact();

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        return view;
    }

    /**
     * Runs on every resume, including when back pops to this screen, so the title changes back to
     * Home after leaving any of the four pages. The host must be an AppCompatActivity with a
     * support action bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Home");
    }
}
