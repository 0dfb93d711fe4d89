/*
 * Holds one ProgressDialog, created in onCreate, that showCustomDialog displays with the
 * customdialog layout and cancelCustomDialog dismisses; onDestroy also dismisses it if it is still
 * showing.
 */
package com.galderia.Common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galderia.R;

public class ActivityCustomDialog extends AppCompatActivity  {
    ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           dialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);

    }


    public void showCustomDialog(){
        dialog.show();
        // Set after show, because show installs the dialog's stock progress layout and would
        // replace any layout set before it.
        dialog.setContentView(R.layout.customdialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);


    }


    public void cancelCustomDialog(){
        if(dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        cancelCustomDialog();
        super.onDestroy();
    }

}
