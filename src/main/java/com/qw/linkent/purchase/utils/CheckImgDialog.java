/*
 * Shows an image from a URL in a dialog. An ImageView is built to fill the dialog and Picasso
 * loads the URL into it asynchronously. The dialog is shown at once, before the picture has
 * arrived.
 */
package com.qw.linkent.purchase.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qw.linkent.purchase.R;
import com.squareup.picasso.Picasso;

public class CheckImgDialog {

    public static void show(Context context, String url) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setBackgroundColor(context.getResources().getColor(R.color.tran));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Picasso.get().load(url).into(view);

        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog)
                .setView(view)
                .setCancelable(true).show();

        // Tapping the image closes the dialog, and setCancelable(true) also lets the back key
        // dismiss it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
