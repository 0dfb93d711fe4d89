/*
 * Shows an animated splash for four seconds. It then opens the main screen if a saved login flag
 * is set, or the login screen otherwise. onCreate starts the animations and posts one delayed task
 * on the handler, and onDestroy removes it. Without an active network the same screen still opens,
 * with a toast asking the user to check the connection.
 */
package com.galderia.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galderia.R;

public class ActivitySplash extends AppCompatActivity {
    CoordinatorLayout coordinatorLayout;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    boolean logdin;
    /**
     * Delay in milliseconds before the routing task runs.
     */
    private static int SPLASH_TIME_OUT = 4000;
    /**
     * Created on the UI thread when the activity is constructed, so the posted task runs there and
     * may start activities and show toasts.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StartAnimations();
        coordinatorLayout = findViewById(R.id.coordinaterLayout);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag defaults to false, so a first run always goes to login.
                sharedpreferences = getSharedPreferences("Sundiam", MODE_PRIVATE);
                logdin = sharedpreferences.getBoolean("flage_is_logdin", false);
                if (logdin == true) {
                    // Both branches open the same screen; the network check only decides whether
                    // the toast appears.
                    if (isNetworkConnected()) {
                        Intent in = new Intent(ActivitySplash.this, Activity_Main.class);
                        startActivity(in);

                    } else {
                        Intent in = new Intent(ActivitySplash.this, Activity_Main.class);
                        startActivity(in);
                        Toast.makeText(ActivitySplash.this, "Check Your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (isNetworkConnected()) {
                        Intent in = new Intent(ActivitySplash.this, ActivityLogin.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(ActivitySplash.this, ActivityLogin.class);
                        startActivity(in);
                        Toast.makeText(ActivitySplash.this, "Check Your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // doesn't return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the time out (Back), the splash opens no screen after it is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network counts as present whenever the system reports an active one; its connection
        // state isn't checked.
        return cm.getActiveNetworkInfo() != null;
    }

    private void StartAnimations() {
        // The alpha animation is applied to the whole layout; reset rewinds it before start.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        RelativeLayout l = findViewById(R.id.activity_splash);
        l.clearAnimation();
        l.startAnimation(anim);

        // One translate animation object drives both the text and the image, so they move in step.
        anim = AnimationUtils.loadAnimation(this, R.anim.traslate);
        anim.reset();

        ImageView iv = findViewById(R.id.image_Splash);
        TextView tv = findViewById(R.id.textimg);

        // clearAnimation stops anything still running on the view before the new animation starts.
        tv.clearAnimation();
        tv.startAnimation(anim);

        iv.clearAnimation();
        iv.startAnimation(anim);
    }

}
