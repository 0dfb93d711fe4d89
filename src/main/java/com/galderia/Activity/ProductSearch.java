/*
 * Shows the product search screen: onCreate only inflates activity_product_search, with no views
 * wired and no data loaded.
 */
package com.galderia.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galderia.R;

public class ProductSearch extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
    }
}
