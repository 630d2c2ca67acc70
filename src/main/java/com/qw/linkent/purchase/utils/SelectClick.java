/*
 * Click listener that opens CommonSelectNameCodeActivity with the same "type", "title" and "id"
 * extras as NameCodeClick, but under request code 2018. This lets a host tell the two kinds of
 * launch apart by code. Its constructors take the return id and the array before the title.
 */
package com.qw.linkent.purchase.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.value.FinalValue;

public class SelectClick implements View.OnClickListener {

    public final static int RETURN_CODE = 2018;
    Activity activity;
    Fragment fragment;
    String title;
    /**
     * Sent as the "id" extra and not otherwise used here.
     */
    int returnId;
    FinalValue.NameCode[] nameCodes;

    public SelectClick(Activity activity, int returnId, FinalValue.NameCode[] nameCodes,String title) {
        this.title =title;
        this.returnId = returnId;
        this.nameCodes = nameCodes;
        this.activity = activity;
    }

    public SelectClick(Fragment fragment, int returnId, FinalValue.NameCode[] nameCodes, String title) {
        this.title =title;
        this.returnId = returnId;
        this.nameCodes = nameCodes;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // A null activity means the Fragment constructor was used, so the launch and the result
        // both go through the fragment.
        if (activity == null) {
            Intent intent = new Intent(fragment.getContext(), CommonSelectNameCodeActivity.class);
            intent.putExtra("type", nameCodes);
            intent.putExtra("title", title);
            intent.putExtra("id", returnId);
            fragment.startActivityForResult(intent, RETURN_CODE);
        } else {
            Intent intent = new Intent(activity, CommonSelectNameCodeActivity.class);
            intent.putExtra("type", nameCodes);
            intent.putExtra("title", title);
            intent.putExtra("id", returnId);
            activity.startActivityForResult(intent, RETURN_CODE);
        }
    }
}
