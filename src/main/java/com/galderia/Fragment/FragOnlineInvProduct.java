/*
 * Fills the carat fields from the range kept in FragmentSearchList, checks them, stores the new
 * range back there and runs searchProducts. The task posts the range from a background thread,
 * builds a list from the reply's "Result" array and puts it in Globalclass before starting the
 * results screen. Since the range lives in static fields, the background step reads the values
 * stored just before execute, not the text fields.
 */
package com.galderia.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galderia.Activity.Activity_SearchProductList;
import com.galderia.R;
import com.galderia.Service.Globalclass;
import com.galderia.Service.JSONParser;
import com.galderia.Service.Network;
import com.galderia.Service.Searchlist;
import com.galderia.Service.UserFunction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inventory search by carat range. The range is kept in FragmentSearchList.selCaratmin and
 * selCaratmax; the stones found go to Globalclass.setListSearch for Activity_SearchProductList.
 */
public class FragOnlineInvProduct extends Fragment {

    public View view;
    EditText caratFrom, caratTo;
    Button search;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_product_search, container, false);
        caratFrom = view.findViewById(R.id.carat_from);
        caratTo = view.findViewById(R.id.carat_to);
        search = view.findViewById(R.id.btnSearch);
        // The static fields outlive this fragment, so a recreated screen shows the range last
        // searched.
        caratFrom.setText(FragmentSearchList.selCaratmin);
        caratTo.setText(FragmentSearchList.selCaratmax);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; a value such as "abc" or a from-value above the
                // to-value is sent to the server as typed.
                if (caratFrom.getText().toString().trim().length() <= 0) {
                    caratFrom.setError("Enter Carat From");
                    caratTo.setError(null);
                } else if (caratTo.getText().toString().trim().length() <= 0) {
                    caratFrom.setError(null);
                    caratTo.setError("Enter Carat To");
                } else {
                    // Stored before execute, because doInBackground reads these static fields
                    // rather than the text fields.
                    FragmentSearchList.selCaratmin = caratFrom.getText().toString().trim();
                    FragmentSearchList.selCaratmax = caratTo.getText().toString().trim();
                    // A new task for each search, since an AsyncTask can run only once.
                    new searchProducts().execute();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Product");
    }

    class searchProducts extends AsyncTask<Void, Void, Void> {

        JSONObject json;
        ProgressDialog progress;
        boolean isNetoff = false, isError = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(getActivity());
            progress.setMessage("Loading...");
            // Back cannot dismiss the dialog, so it stays until onPostExecute.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Offline means no request; json stays null and isNetoff stops onPostExecute before it
            // reads json.
            if (Network.isInternetOn(getActivity())) {
                try {
                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                    params1.add(new BasicNameValuePair("CaratFrom", FragmentSearchList.selCaratmin));
                    params1.add(new BasicNameValuePair("CaratTo", FragmentSearchList.selCaratmax));
                    // Any exception from the connection or from parsing leaves json null and sets
                    // isError.
                    json = new JSONParser().makeHttpRequest(UserFunction.SEARCH_PRODUCTS, "POST", params1);
                } catch (Exception e) {
                    Log.e("ERROR", "Error: " + e.toString());
                    isError = true;
                }
            } else {
                isNetoff = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // A failed request gets the same message as no connection.
            if (isNetoff || isError) {
                Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                // Returning here keeps the reads below from running on a null json.
                return;
            }
            try {
                // A new list for each search, so results from an earlier search are not mixed in.
                ArrayList<Searchlist> list = new ArrayList<>();
                FragmentSearchList.readRecords(json.getJSONArray("Result"), list);
                // Stored before the activity starts, because Activity_SearchProductList gets no
                // extras and reads the list from Globalclass.
                Globalclass.setListSearch(list);
                startActivity(new Intent(getActivity(), Activity_SearchProductList.class));
            } catch (JSONException e) {
                // If "Result" is missing the exception is logged, no list is stored and the
                // results screen does not open.
                e.printStackTrace();
            }
        }
    }
}
