/*
 * Lists four fixed stone labels in a vertical RecyclerView, and a tap on any row opens
 * ActivityProductDetails. onCreate sets up the toolbar, then hands the title_item array to the
 * inner AdapterProductList. The adapter inflates one row_productlist card per label and writes the
 * label into its title view. Each row's holder listens for clicks on the whole row.
 */
package com.galderia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galderia.R;

public class ActivityProductList extends AppCompatActivity{
    RecyclerView recycle;
    /**
     * The adapter keeps this array itself rather than a copy, so the row count is its length,
     * four.
     */
    String title_item[] = {"R42660 - Round 1.21(India)", "DR30836 - Round 0.36(india)", "DR32936 - Round0.81(India)", "R43669 - Round 1.02(India)"};
    Toolbar toolbar;
    private int toolbarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        recycle = findViewById(R.id.recycle);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Product List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // toolbarHeight is never assigned and stays 0, so this sets the top padding to 0 and keeps
        // the other three sides.
        recycle.setPadding(recycle.getPaddingLeft(), toolbarHeight, recycle.getPaddingRight(), recycle.getPaddingBottom());

        // Changes to the items never resize the RecyclerView itself, so layout can skip
        // remeasuring it.
        recycle.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager_methods = new LinearLayoutManager(getApplicationContext());
        recycle.setLayoutManager(linearLayoutManager_methods);
        AdapterProductList adapterProductList = new AdapterProductList(getApplicationContext(), title_item);
        recycle.setAdapter(adapterProductList);
        adapterProductList.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Not static, so its holders can call the activity's startActivity and getApplicationContext.
     */
    public class AdapterProductList extends RecyclerView.Adapter<AdapterProductList.VersionViewHolder> {
           Context context;
             String[] ordernames;


            public AdapterProductList(Context context, String[] ordernames) {
                this.context = context;
                this.ordernames = ordernames;

            }

            @Override
            public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // Inflated against the parent so the row gets its layout params, but not attached,
                // because RecyclerView adds rows itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_productlist, viewGroup, false);
                return new VersionViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final VersionViewHolder versionViewHolder, int i) {

                    versionViewHolder.orderName.setText(ordernames[i]);



            }

            @Override
            public int getItemCount() {
                // A null array gives zero rows instead of a NullPointerException.
                return (null == ordernames) ? 0 : ordernames.length;

            }

            /**
             * The holder is its own click listener, registered on the whole row view in the
             * constructor.
             */
            class VersionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                CardView cardItemLayout;
                TextView orderName;

                public VersionViewHolder(View view) {
                    super(view);
                    cardItemLayout = view.findViewById(R.id.cardlist_item);
                    orderName = view.findViewById(R.id.title);
                    view.setOnClickListener(this);

                }

                @Override
                public void onClick(View v) {
                    getAdapterPosition();

                    // No row data is put in the intent, so every row starts the details screen the
                    // same way.
                    Intent in = new Intent(getApplicationContext(), ActivityProductDetails.class);
                    startActivity(in);

                }
            }

        }

}
