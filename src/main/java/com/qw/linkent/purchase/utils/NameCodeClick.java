/*
 * Click listener that opens CommonSelectNameCodeActivity so the user can choose from a NameCode
 * array. The array is sent as "type", together with the title and an int "id", and the request
 * code is 3000. The Activity or Fragment given at construction both launches the screen and
 * receives its result.
 */
package com.qw.linkent.purchase.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.value.FinalValue;

/**
 * 统一获取，名称+代码 model
 */
public class NameCodeClick implements View.OnClickListener {

    public final static int RETURN_CODE = 3000;
    Activity activity;
    Fragment fragment;
    String title;
    /**
     * The id is passed through unchanged as the "id" extra; this listener does not use it in any
     * other way.
     */
    int id;
    FinalValue.NameCode[] n;

    public NameCodeClick(Activity activity, String title, int id, FinalValue.NameCode[] n) {
        this.title = title;
        this.id = id;
        this.n = n;
        this.activity = activity;
    }

    public NameCodeClick(Fragment fragment, String title, int id, FinalValue.NameCode[] n) {
        this.title = title;
        this.id = id;
        this.n = n;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Without an activity, the Fragment constructor was used, so the fragment supplies both
        // the context and the result callback.
        if (activity == null) {
            Intent intent = new Intent(fragment.getContext(), CommonSelectNameCodeActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("id", id);
            intent.putExtra("type", n);
            fragment.startActivityForResult(intent, RETURN_CODE);
        } else {
            Intent intent = new Intent(activity, CommonSelectNameCodeActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("id", id);
            intent.putExtra("type", n);
            activity.startActivityForResult(intent, RETURN_CODE);
        }
    }
}
