/*
 * Fragment version of ActivityCustomDialog: onCreate builds a dark-themed ProgressDialog on the
 * host activity, ShowcustomDialog shows it with the customdialog layout, and onDestroy dismisses
 * it.
 */
package com.galderia.Common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galderia.R;

public class FragmentCustomDialog extends Fragment {

    ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // getActivity is not null here, because a fragment is attached to its activity before
            // onCreate runs.
            dialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_DARK);
    }

    public void ShowcustomDialog(){
        dialog.show();
        dialog.setContentView(R.layout.customdialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void cancelDialog(){
        if(dialog!=null && dialog.isShowing()){dialog.dismiss();}
    }

    @Override
    public void onDestroy() {
        cancelDialog();
        super.onDestroy();
    }
}
