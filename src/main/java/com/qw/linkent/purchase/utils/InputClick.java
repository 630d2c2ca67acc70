/*
 * Click listener that opens CommonInputActivity for a result, with "title" and "position" extras,
 * from whichever Activity or Fragment it was built with. Its request code 2000 is shared with
 * InputNumberClick and InputNumberDecimalClick. A host that uses more than one of these listeners
 * therefore receives the same code from each.
 */
package com.qw.linkent.purchase.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qw.linkent.purchase.activity.CommonInputActivity;

public class InputClick implements View.OnClickListener {

    public final static int RETURN_CODE = 2000;
    Activity activity;
    Fragment fragment;
    String title;
    String tag;

    public InputClick(Activity activity, String position, String title) {
        this.title = title;
        this.tag = position;
        this.activity = activity;
    }

    public InputClick(Fragment fragment, String position, String title) {
        this.title = title;
        this.tag = position;
        this.fragment = fragment;
    }



    @Override
    public void onClick(View v) {
        // A null activity means the Fragment constructor was used. Launching from the fragment
        // routes the result to the fragment's own onActivityResult rather than its activity's.
        if (activity == null) {
            Intent intent = new Intent(fragment.getContext(), CommonInputActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("position", tag);
            fragment.startActivityForResult(intent, RETURN_CODE);
        } else {
            Intent intent = new Intent(activity, CommonInputActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("position", tag);
            activity.startActivityForResult(intent, RETURN_CODE);
        }
    }
}
