/*
 * Checks the two fields on the UI thread and then runs loginAsy, which sends them from a
 * background thread and handles the reply back on the UI thread. The task's fields pass state
 * between its steps: onPreExecute shows a blocking dialog, doInBackground fills json or sets one
 * of two flags, and onPostExecute checks the flags before it touches json. The editor made in
 * onCreate is the one the task writes the user's details through.
 */
package com.galderia.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Login: the server checks the e-mail and password. On success the user's fields go into the
 * "Sundiam" preferences under the keys the other screens read, with flage_is_logdin set, and
 * Activity_Main opens.
 */
public class ActivityLogin extends AppCompatActivity {
    EditText emailId, password;
    Button login;
    SharedPreferences sharedpreferences;
    /**
     * Made once in onCreate and used later by loginAsy.onPostExecute; nothing it holds is stored
     * until commit is called.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailId = findViewById(R.id.input_email);
        password = findViewById(R.id.input_password);
        login = findViewById(R.id.btnLogin);
        sharedpreferences = getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trim makes a field of only spaces count as empty; the other field's error is
                // cleared so only one error shows at a time.
                if (emailId.getText().toString().trim().length() <= 0) {
                    emailId.setError("Enter Email Id");
                    password.setError(null);
                } else if (password.getText().toString().trim().length() <= 0) {
                    emailId.setError(null);
                    password.setError("Enter Password");
                } else {
                    // A new task is built for every attempt, because an AsyncTask instance can be
                    // executed only once.
                    new loginAsy().execute();
                }
            }
        });
    }

    private class loginAsy extends AsyncTask<Void, Void, Void> {

        JSONObject json;
        ProgressDialog progress;
        /**
         * Set only in doInBackground and read in onPostExecute, which runs after it returns; at
         * most one of them ends up true.
         */
        boolean isNetoff = false, isError = false;

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(ActivityLogin.this);
            progress.setMessage("Please wait...");
            // Back cannot dismiss the dialog, so it stays up until onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // When offline no request is made and json stays null; isNetoff then stops
            // onPostExecute before it reads json.
            if (Network.isInternetOn(ActivityLogin.this)) {
                try {
                    List<NameValuePair> nameValuePairs = new ArrayList<>();
                    // The e-mail is trimmed but the password is sent as typed, so " abc" and "abc"
                    // are different passwords; the trim in onClick only tested for emptiness.
                    nameValuePairs.add(new BasicNameValuePair("EmailId", emailId.getText().toString().trim()));
                    nameValuePairs.add(new BasicNameValuePair("Password", password.getText().toString()));
                    // Any exception here, from the connection or from parsing the reply, leaves
                    // json null and sets isError.
                    json = new JSONParser().makeHttpRequest(UserFunction.LOGIN, "POST", nameValuePairs);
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
                Toast.makeText(ActivityLogin.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                // Returning here is what keeps the json reads below from running on a null json.
                return;
            }
            try {
                // Expects a reply like {"Result":[{...}]} and reads only the first element; a
                // missing key throws JSONException.
                JSONObject user = json.getJSONArray("Result").getJSONObject(0);
                String message = user.getString("success");
                // The "success" value is either the word success or a message from the server,
                // which the else branch shows as is.
                if (message.equals("success")) {
                    editor.putString("LoginID", user.getString("Id"));
                    editor.putString("UserName", user.getString("UserName"));
                    editor.putString("MobileNo", user.getString("MobileNo"));
                    editor.putString("EmailId", user.getString("EmailId"));
                    editor.putString("City", user.getString("City"));
                    editor.putString("Skype", user.getString("Skype"));
                    editor.putString("Company", user.getString("Company"));
                    editor.putBoolean("flage_is_logdin", true);
                    // commit writes the values before startActivity runs, so Activity_Main finds
                    // them stored.
                    editor.commit();
                    startActivity(new Intent(ActivityLogin.this, Activity_Main.class));
                    // Finishing removes the login screen, so Back from Activity_Main does not come
                    // back here.
                    finish();
                } else {
                    Toast.makeText(ActivityLogin.this, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A reply of the wrong shape is only logged; the dialog is already gone and the
                // user gets no message.
                e.printStackTrace();
            }
        }
    }
}
