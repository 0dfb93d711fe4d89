/*
 * Shows the signed-in user's profile details from the "Sundiam" shared preferences, lets the user
 * edit them, and posts the edits to UserFunction.UPDATE_PROFILE. A save click first checks the
 * fields in a fixed order, then runs updateProfileAsy. That task shows a blocking progress dialog,
 * sends the fields on a background thread, and then reads the first element of the reply's
 * "Result" array on the UI thread. On "success" the same values are written back to the
 * preferences and Activity_Main is started; any other reply appears as a toast and an alert. The
 * shared Message field carries the reply text from the task to alermessage.
 */
package com.galderia.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galderia.Activity.Activity_ChangePassword;
import com.galderia.Activity.Activity_Main;
import com.galderia.R;
import com.galderia.Service.JSONParser;
import com.galderia.Service.Network;
import com.galderia.Service.UserFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragProfile extends Fragment {

	public View view;
	/**
	 * These views are read both by the save handler and later by updateProfileAsy, so they must
	 * stay bound to this fragment's inflated layout.
	 */
	public EditText company, username, mobilNo, emailId, city, skype;
	Button profileSave;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	Network net;
	UserFunction user;
	/**
	 * userid comes from the stored "LoginID" and is sent as "Id"; Message holds the last server
	 * reply so that alermessage can show it.
	 */
	String userid, Message;
	TextView changepass;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_profile, container, false);
		changepass = view.findViewById(R.id.changepswd);
		company = view.findViewById(R.id.input_companyName);
		username = view.findViewById(R.id.input_userName);
		mobilNo = view.findViewById(R.id.input_mobile);
		emailId = view.findViewById(R.id.input_email);
		city = view.findViewById(R.id.input_city);
		skype = view.findViewById(R.id.input_skype);
		profileSave = view.findViewById(R.id.ChangeProfile);

		// The preferences are read once here to fill the fields; the save handler and the task
		// reopen the same file before they write.
		sharedpreferences = getActivity().getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();

		userid = sharedpreferences.getString("LoginID", "");
		username.setText(sharedpreferences.getString("UserName", ""));
		mobilNo.setText(sharedpreferences.getString("MobileNo", ""));
		emailId.setText(sharedpreferences.getString("EmailId", ""));
		city.setText(sharedpreferences.getString("City", ""));

		// An empty stored Skype or company value is shown as "--", and that text is what gets
		// posted and saved unless the user changes it.
		if (sharedpreferences.getString("Skype", "").equals("")) {
			skype.setText("--");
		} else {
			skype.setText(sharedpreferences.getString("Skype", ""));
		}

		if (sharedpreferences.getString("Company", "").equals("")) {
			company.setText("--");
		} else {
			company.setText(sharedpreferences.getString("Company", ""));
		}

		profileSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sharedpreferences = getActivity().getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
				editor = sharedpreferences.edit();

				// A request starts only when the form passes every check, and each valid click
				// starts a new task.
				if (validatedfield()) {
					new updateProfileAsy().execute();
				}
			}

			// Checks fields in a fixed order and stops at the first failure, setting that field's
			// error and clearing the others', so at most one error shows at a time; company and
			// skype are never required.
			private boolean validatedfield() {

				if (username.getText().toString().trim().length() <= 0) {
					company.setError(null);
					username.setError("Enter Username");

					emailId.setError(null);
					mobilNo.setError(null);
					city.setError(null);
					return false;
				} else if (emailId.getText().toString().trim().length() <= 0) {
					company.setError(null);
					username.setError(null);

					emailId.setError("Enter Email Id");
					mobilNo.setError(null);
					city.setError(null);
					return false;
				} else if (!emailvalide(emailId.getText().toString())) {
					company.setError(null);
					username.setError(null);

					emailId.setError("Enter valid Email Id");
					mobilNo.setError(null);
					city.setError(null);
					return false;
				} else if (mobilNo.getText().toString().trim().length() <= 0) {
					company.setError(null);
					username.setError(null);

					emailId.setError(null);
					mobilNo.setError("Enter Mobile No");
					city.setError(null);
					return false;
				} else if (mobilNo.getText().toString().trim().length() <= 9) {
					company.setError(null);
					username.setError(null);

					emailId.setError(null);
					mobilNo.setError("Enter valid Mobile No");
					city.setError(null);
					return false;
				} else if (city.getText().toString().trim().length() <= 0) {
					company.setError(null);
					username.setError(null);

					emailId.setError(null);
					mobilNo.setError(null);
					city.setError("Enter City");
					return false;
				}

				return true;
			}

			private boolean emailvalide(String email) {
				String regex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*" + "@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*" + "(\\.[A-Za-z]{2,})$";

				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(email);
				return matcher.matches();
			}
		});

		changepass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Activity_ChangePassword.class);
				startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Also shown when the request throws, so a failed request and a missing connection look the
	 * same to the user.
	 */
	public void alertNoInternet() {
		new AlertDialog.Builder(getActivity()).setTitle("Alert").setMessage("No internet connection Please try again later").setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}

	/**
	 * Shows whatever Message currently holds, so it must run only after onPostExecute has set it.
	 */
	public void alermessage() {
		new AlertDialog.Builder(getActivity()).setTitle("Alert").setMessage(Message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("My Profile");
	}

	private class updateProfileAsy extends AsyncTask<Void, Void, Void> {

		JSONObject json;
		JSONArray resultNode;
		ProgressDialog progress;
		/**
		 * Set in doInBackground and read in onPostExecute to choose which outcome to show.
		 */
		boolean isNetoff = false, isError = false;

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			progress = new ProgressDialog(getActivity());
			progress.setTitle(null);
			progress.setMessage("Please wait...");
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Connectivity is checked on the background thread; with no connection no request is
			// made and json stays null.
			if (Network.isInternetOn(getActivity())) {
				try {
					JSONParser jParser = new JSONParser();
					List<NameValuePair> nameValuePairs = new ArrayList<>();
					// The form text is read when the background step runs and is sent under the
					// same keys the preferences use, plus "Id".
					nameValuePairs.add(new BasicNameValuePair("Id", userid));
					nameValuePairs.add(new BasicNameValuePair("UserName", username.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("MobileNo", mobilNo.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("EmailId", emailId.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("City", city.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("Skype", skype.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("Company", company.getText().toString()));

					json = jParser.makeHttpRequest(UserFunction.UPDATE_PROFILE, "POST", nameValuePairs);
				} catch (Exception e) {
					// A request failure is logged and sets isError, and json stays null.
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
			// Dismissed before any outcome is shown, so the alert or toast is not hidden behind
			// it.
			if (progress.isShowing()) {
				progress.dismiss();
			}
			// A failed request gets the same alert as no connection.
			if (isNetoff || isError) {
				alertNoInternet();
			} else {
				try {
					// Expects a reply shaped like {"Result":[{"success":"..."}]}; a missing key or
					// an empty array raises JSONException, which is only printed, so the user then
					// sees no message.
					JSONArray arr = json.getJSONArray("Result");
					JSONObject objs = arr.getJSONObject(0);
					Message = objs.getString("success");

					if (Message.equals("success")) {
						Toast.makeText(getActivity(), "Updated Successfully", Toast.LENGTH_LONG).show();
						// The preferences are rewritten only after the server confirms, using the
						// current field text, so the next load of this screen shows the saved
						// values.
						sharedpreferences = getActivity().getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
						editor = sharedpreferences.edit();
						editor.putString("LoginID", userid);
						editor.putString("UserName", username.getText().toString());
						editor.putString("EmailId", emailId.getText().toString());
						editor.putString("MobileNo", mobilNo.getText().toString());
						editor.putString("City", city.getText().toString());
						editor.putString("Skype", skype.getText().toString());
						editor.putString("Company", company.getText().toString());
						editor.commit();
						editor.apply();
						// Opens Activity_Main on top; this fragment's activity is not finished
						// here.
						Intent intent = new Intent(getActivity(), Activity_Main.class);
						startActivity(intent);
					} else {
						Toast.makeText(getActivity(), Message, Toast.LENGTH_LONG).show();
						alermessage();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
