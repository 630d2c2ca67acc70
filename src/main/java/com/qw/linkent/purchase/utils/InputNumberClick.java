/*
 * Click listener that opens CommonInputNumberActivity for a result, passing a title, a position
 * string and optional integer bounds. It binds to either an Activity or a Fragment and launches
 * from that host with request code 2000.
 */
package com.qw.linkent.purchase.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qw.linkent.purchase.activity.CommonInputNumberActivity;

public class InputNumberClick implements View.OnClickListener {

    public final static int RETURN_CODE = 2000;
    Activity activity;
    Fragment fragment;
    String title;
    String tag;
    /**
     * Zero means no bound. onClick adds the "max" and "min" extras only when they are non-zero, so
     * a real bound of 0 cannot be sent.
     */
    int max = 0;
    int min = 0;

    public InputNumberClick(Activity activity, String position, String title) {
        this.title = title;
        this.tag = position;
        this.activity = activity;
    }

    /**
     * Bounds are taken as max first, then min. For example, new InputNumberClick(activity, "p",
     * "Qty", 100, 0) sends "max" = 100 and no "min" extra.
     */
    public InputNumberClick(Activity activity, String position, String title, int max, int min) {
        this.title = title;
        this.tag = position;
        this.activity = activity;
        this.max = max;
        this.min = min;
    }

    public InputNumberClick(Fragment fragment, String position, String title) {
        this.title = title;
        this.tag = position;
        this.fragment = fragment;
    }

    public InputNumberClick(Fragment fragment, String position, String title, int max, int min) {
        this.title = title;
        this.tag = position;
        this.fragment = fragment;
        this.max = max;
        this.min = min;
    }

    @Override
    public void onClick(View v) {
        // Both branches build the same extras. They differ only in the context used for the Intent
        // and in which host calls startActivityForResult.
        if (activity == null) {
            Intent intent = new Intent(fragment.getContext(), CommonInputNumberActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("position", tag);
            if (max != 0)
                intent.putExtra("max", max);
            if (min != 0)
                intent.putExtra("min", min);
            fragment.startActivityForResult(intent, RETURN_CODE);
        } else {
            Intent intent = new Intent(activity, CommonInputNumberActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("position", tag);
            if (max != 0)
                intent.putExtra("max", max);
            if (min != 0)
                intent.putExtra("min", min);
            activity.startActivityForResult(intent, RETURN_CODE);
        }
    }
}
