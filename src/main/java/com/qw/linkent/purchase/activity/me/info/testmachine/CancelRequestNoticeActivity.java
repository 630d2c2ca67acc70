/*
 * Asks the user to confirm cancelling a test machine request. Yes sends the cancel request for the
 * application id from the intent's "id" extra. On success it reports result code 200 to the
 * caller, closes itself and opens the finish screen. No simply closes.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.testmachine.CancelRequestTestMacGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CancelRequestNoticeActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView yes;
    TextView no;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("测试机状态");

        yes = findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent's "id" is sent as "macApplyId" together with the stored login token.
                new CancelRequestTestMacGetter().get(CancelRequestNoticeActivity.this, new ParamList().add("macApplyId",getIntent().getStringExtra("id")).add("loginToken", getUserInfo().Read("loginToken")), new IModel<CancelRequestTestMacGetter.Add>() {
                    @Override
                    public void suc(CancelRequestTestMacGetter.Add data) {
                        // The result is set before finish so the activity that started this one
                        // receives 200.
                        setResult(200);
                        finish();
                        // The finish screen is started after finish(), so this notice does not
                        // stay on the back stack beneath it.
                        startActivity(new Intent(CancelRequestNoticeActivity.this,CancelRequestFinishActivity.class));
                    }

                    @Override
                    public void fai(int errCode, String message) {
                        // On failure the message is shown and the screen stays open, so the user
                        // can try again or choose no.
                        toast(message);
                    }
                });
            }
        });
        no = findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_cancel_request_notice;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
