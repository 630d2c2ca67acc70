/*
 * Collects feedback about an order and submits it. The send button first checks that a problem
 * type is checked in the RadioGroup, then that the text is non-empty. It then sends the login
 * token, the "id" extra as orderId, the text, and the checked button's label as the type through
 * SendBackGetter. Success shows a confirmation toast and closes the screen.
 */
package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.SendBackGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SendBackActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    RadioGroup group;
    EditText content;
    TextView send;
    @Override
    public int setContentViewId() {
        return R.layout.activity_send_back;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("问题反馈");
        group = (RadioGroup) findViewById(R.id.group);
        content = (EditText) findViewById(R.id.content);
        send = (TextView) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, type first and then content. Each one returns early, so
                // a request is only built once both pass.
                if (group.getCheckedRadioButtonId() == -1){
                    toast("请选择问题类型");
                    return;
                }
                // Only a completely empty field is rejected; text of just spaces passes and is
                // sent.
                if (content.getText().toString().isEmpty()){
                    toast("请填写问题内容");
                    return;
                }
                // The type value is the visible label of the checked RadioButton, found by its id,
                // so changing the labels in the layout changes what is sent.
                new SendBackGetter().get(SendBackActivity.this, new ParamList()
                        .add("loginToken",getUserInfo().Read("loginToken"))
                        .add("orderId",getIntent().getStringExtra("id"))
                        .add("content",content.getText().toString())
                        .add("type",((RadioButton)(group.findViewById(group.getCheckedRadioButtonId()))).getText().toString()),
                        new IModel<SendBackGetter.SendBack>() {
                            @Override
                            public void suc(SendBackGetter.SendBack bean) {
                                toast("反馈成功");
                                finish();
                            }

                            @Override
                            public void fai(int i, String s) {
                                // A failure keeps the screen and the typed text so the user can
                                // resend.
                                toast(s);
                            }
                        });
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle save) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
