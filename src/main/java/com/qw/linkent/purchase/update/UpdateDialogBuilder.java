/*
 * Shows a non-cancelable update prompt whose body is rendered from HTML; its OK button starts the
 * UpdateDownload service with the download url. init builds and shows the dialog in one call, so
 * it needs a live activity on the UI thread. Both buttons only dismiss the dialog, and the single
 * dismiss listener then calls cancelListener.cancel. As a result, that callback fires after OK as
 * well as after cancel, and a null cancelListener would fail on dismiss.
 */
package com.qw.linkent.purchase.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.tx.uiwulala.base.activity.BaseActivity;

/**
 * 更新
 */

public class UpdateDialogBuilder extends AlertDialog.Builder {

    AlertDialog dialog;
    BaseActivity context;
    CancelListener cancelListener;

    public UpdateDialogBuilder(BaseActivity context, CancelListener cancelListener) {
        super(context);
        this.context = context;
        this.cancelListener = cancelListener;
    }

    AlertDialog.Builder builder;

    public void init(final String html, final String url) {
        // The dialog that is shown comes from this fresh builder, created with this builder's
        // context.
        builder = new AlertDialog.Builder(getContext());
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        TextView info = (TextView) v.findViewById(R.id.info);
        info.setText(Html.fromHtml(html));
        builder.setView(v);
        dialog = builder.create();
        // Back presses and outside taps are ignored, so the two buttons are the only way to close
        // the dialog.
        dialog.setCancelable(false);
        ((TextView) v.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UpdateDownload.class);
                intent.putExtra("url", url);
                // The url travels as the "url" extra, which UpdateDownload.onStartCommand reads
                // back.
                getContext().startService(intent);
                dialog.dismiss();
            }
        });
        ((TextView) v.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cancelListener.cancel();
            }
        });
        dialog.show();
    }

    public interface CancelListener {
        void cancel();
    }
}
