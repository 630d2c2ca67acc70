/*
 * Deposit notice form. The user enters an amount and an optional remark, and can open an
 * explanation screen. Next sends the login token, state "1", the amount and the remark through
 * SaveMoneyGetter. On success a dialog that cannot be cancelled repeats the amount. Its OK button
 * sets result 200 and closes, which SaveMoneyActivity watches for so it closes as well.
 */
package com.qw.linkent.purchase.activity.trade;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.WhatIsWhatActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.SaveMoneyGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SureSaveMoneyActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    EditText money;
    EditText info;
    LinearLayout what;
    TextView next;
    /**
     * Kept as a field so the OK button's listener, created before the dialog itself, can dismiss
     * it when clicked.
     */
    AlertDialog dialog;
    @Override
    public void onCreateRequest(Bundle save) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_sure_save_money;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("存款通知");
        money = (EditText) findViewById(R.id.money);
        info = (EditText) findViewById(R.id.info);
        what = (LinearLayout) findViewById(R.id.what);
        // The help row passes the explanation text from string resources and a title to
        // WhatIsWhatActivity through the "info" and "title" extras.
        what.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SureSaveMoneyActivity.this, WhatIsWhatActivity.class);
                intent.putExtra("info",getString(R.string.what_is_save_money));
                intent.putExtra("title","什么是存款通知");
                startActivity(intent);
            }
        });
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty amount is refused here; the text is otherwise sent exactly as
                // typed, with no numeric check.
                if (money.getText().toString().isEmpty()){
                    toast("请输入金额");
                    return;
                }
                // state is always "1" for this form; an empty remark is still sent as an empty
                // string.
                new SaveMoneyGetter().get(SureSaveMoneyActivity.this, new ParamList()
                                .add("loginToken",getUserInfo().Read("loginToken"))
                                .add("state","1")
                                .add("money",money.getText().toString())
                                .add("remarks",info.getText().toString()),
                        new IModel<SaveMoneyGetter.Save>() {
                            @Override
                            public void suc(SaveMoneyGetter.Save bean) {
                                // The dialog is built and shown on the UI thread, since views and
                                // dialogs may only be created there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        View view = LayoutInflater.from(SureSaveMoneyActivity.this).inflate(R.layout.info_dialog,null);
                                        TextView tv = (TextView) view.findViewById(R.id.info);
                                        // The amount is read from the field when the request
                                        // succeeds, not when it was sent. Entering "500" shows a
                                        // message that includes 500 followed by the yuan sign.
                                        tv.setText("尊敬的客户，平台已收到您的入金通知，入金金额"+money.getText().toString()+"元，我们会尽快处理您的入金，请耐心等待。");
                                        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Dismissing before finish avoids leaking the
                                                // dialog's window when the activity closes.
                                                dialog.dismiss();
                                                setResult(200);
                                                finish();
                                            }
                                        });
                                        // Not cancellable, so back or an outside tap cannot close
                                        // it; OK is the only way out, which makes sure result 200
                                        // is set.
                                        dialog = new AlertDialog.Builder(SureSaveMoneyActivity.this).setView(view).setCancelable(false).create();
                                        dialog.show();
                                    }
                                });
                            }

                            @Override
                            public void fai(int i, String s) {
                                // On failure only the message is shown; the entered amount and
                                // remark stay for another try.
                                toast(s);
                            }
                        });
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
