/*
 * Checks the three password fields and then runs changePasswordAsy, which posts the stored login
 * id with the old and new passwords from a background thread. The task follows the same steps as
 * the login task: a blocking dialog in onPreExecute, the request or a flag in doInBackground, and
 * the reply handled on the UI thread in onPostExecute. The login id comes from the "Sundiam"
 * preferences, so this screen depends on a login that already happened.
 */
package com.galderia.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galderia.R;
import com.galderia.Service.JSONParser;
import com.galderia.Service.Network;
import com.galderia.Service.UserFunction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change of password for the logged-in user (LoginID): old, new and confirm. The server's answer
 * is shown as a toast, and the screen closes once the password is changed.
 */
public class Activity_ChangePassword extends AppCompatActivity {
    EditText oldPassword, newPassword, confirmPassword;
    Button change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPassword = findViewById(R.id.old_password);
        newPassword = findViewById(R.id.new_password);
        confirmPassword = findViewById(R.id.confirm_password);
        change = findViewById(R.id.btnChangePassword);

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All errors are cleared first, so after each tap only the first failing check
                // shows an error.
                oldPassword.setError(null);
                newPassword.setError(null);
                confirmPassword.setError(null);
                // Unlike the login screen there is no trim, so a password of only spaces passes
                // this check.
                if (oldPassword.getText().toString().length() <= 0) {
                    oldPassword.setError("Enter Old Password");
                } else if (newPassword.getText().toString().length() <= 0) {
                    newPassword.setError("Enter New Password");
                } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    confirmPassword.setError("Passwords do not match");
                } else {
                    new changePasswordAsy().execute();
                }
            }
        });
    }

    /**
     * A new instance is made on each valid tap, since an AsyncTask runs only once.
     */
    private class changePasswordAsy extends AsyncTask<Void, Void, Void> {

        JSONObject json;
        ProgressDialog progress;
        boolean isNetoff = false, isError = false;

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(Activity_ChangePassword.this);
            progress.setMessage("Please wait...");
            // Back cannot dismiss the dialog, so input waits until onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // When offline no request is sent and json stays null; isNetoff then keeps
            // onPostExecute away from json.
            if (Network.isInternetOn(Activity_ChangePassword.this)) {
                try {
                    List<NameValuePair> nameValuePairs = new ArrayList<>();
                    // Read from the preferences on each run; with no stored LoginID the id sent is
                    // an empty string.
                    nameValuePairs.add(new BasicNameValuePair("Id", getSharedPreferences("Sundiam", Context.MODE_PRIVATE).getString("LoginID", "")));
                    nameValuePairs.add(new BasicNameValuePair("OldPassword", oldPassword.getText().toString()));
                    nameValuePairs.add(new BasicNameValuePair("NewPassword", newPassword.getText().toString()));
                    // An exception from the connection or from parsing leaves json null and sets
                    // isError.
                    json = new JSONParser().makeHttpRequest(UserFunction.CHANGE_PASSWORD, "POST", nameValuePairs);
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
                Toast.makeText(Activity_ChangePassword.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                // The return keeps the reads below from running on a null json.
                return;
            }
            try {
                // Reads "success" from the first element of the "Result" array; a missing key
                // throws and is caught below.
                String message = json.getJSONArray("Result").getJSONObject(0).getString("success");
                if (message.equals("success")) {
                    Toast.makeText(Activity_ChangePassword.this, "Password changed successfully", Toast.LENGTH_LONG).show();
                    // The screen closes only on success; otherwise the fields stay filled so the
                    // user can correct them and try again.
                    finish();
                } else {
                    Toast.makeText(Activity_ChangePassword.this, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A reply of the wrong shape is only logged, with no message to the user.
                e.printStackTrace();
            }
        }
    }
}
