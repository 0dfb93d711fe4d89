package com.galderia.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galderia.Fragment.FragmentPopup;
import com.galderia.Service.Globalclass;

/**
 * Hosts FragmentPopup, which shows the stone's image ("DiamondImage") zoomable. Its theme gives it
 * the action bar whose title FragmentPopup sets.
 */
public class ActivityPopup extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globalclass.setDiam_img(getIntent().getStringExtra("DiamondImage"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentPopup()).commit();
        }
    }
}
