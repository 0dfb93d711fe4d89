/*
 * Contact page: onCreateView inflates activity_contact, turns the web TextView into a tappable
 * link built from an HTML anchor, and underlines the whatapp TextView through its paint flags.
 * Both views are kept in fields, and onResume sets the action bar title.
 */
package com.galderia.Fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galderia.R;

public class FragContact extends Fragment {

    /**
     * Each instance refers to its own inflated view only.
     */
    public View view;
    TextView Web;
    TextView wtsapp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_contact, container, false);

        Web = view.findViewById(R.id.web);
        Web.setLinksClickable(true);
        // Without LinkMovementMethod the anchor from fromHtml is drawn as a link but taps on it do
        // nothing.
        Web.setMovementMethod(LinkMovementMethod.getInstance());
        Web.setText(Html.fromHtml("<a href='http://www.novagems.example'>www.novagems.example </a>"));

        wtsapp = view.findViewById(R.id.whatapp);
        // OR-ing the flag keeps the paint flags already set and only adds underlining.
        wtsapp.setPaintFlags(wtsapp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }

    /**
     * Runs on every resume, so the title is Contact again whenever this page returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Contact");
    }

}
