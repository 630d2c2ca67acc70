/*
 * Final wizard step for an indicator that takes a single free-text response requirement. The user
 * fills it in through an input row, then save posts it together with the earlier steps' fields
 * through CreateModelSignGetter and closes with result 200.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.utils.InputClick;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SignRequestActivity extends StateBarActivity {
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_qz_requset;
    }

    BackTitleActionBar actionBar;

    RelativeLayout request_layout;
    TextView save;
    TextView request;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建指标向导");

        request_layout = (RelativeLayout) findViewById(R.id.request_layout);
        // InputClick is given the key tag and a hint. Typed text appears in request only through
        // onActivityResult, which accepts request code 2000 with result 200 and reads the input
        // extra.
        request_layout.setOnClickListener(new InputClick(SignRequestActivity.this, "tag", "填写内容"));

        request = (TextView) findViewById(R.id.request);

        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty requirement stops the save with a toast, so nothing is sent until
                // request has text.
                if(request.getText().toString().isEmpty()){
                    toast("请填写响应要求");
                }else{
                    // Only name, explain, attribute and groupId are carried over from the Intent,
                    // plus the typed text as responseAsk.
                    new CreateModelSignGetter().get(SignRequestActivity.this,new ParamList()
                    .add("loginToken",getUserInfo().Read("loginToken"))
                    .add("name",getIntent().getStringExtra("name"))
                    .add("explain",getIntent().getStringExtra("explain"))
                    .add("attribute",getIntent().getStringExtra("attribute"))
                    .add("groupId",getIntent().getStringExtra("groupId"))
                    .add("responseAsk",request.getText().toString()),new IModel<CreateModelSignGetter.MSign>(){

                        @Override
                        public void suc(CreateModelSignGetter.MSign data) {
                            // On success the finish screen gets the new id and the create type,
                            // and result 200 lets the caller know an indicator was created.
                            Intent intent = new Intent(SignRequestActivity.this,QZFinishActivity.class);
                            intent.putExtra("id", data.id);
                            intent.putExtra("type", "create");
                            startActivity(intent);
                            toast("创建成功");
                            setResult(200);
                            finish();
                        }

                        @Override
                        public void fai(int code, String message) {
                            toast(message);
                        }
                    }
                    );
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results other than 200, leave request unchanged.
        switch (requestCode) {
            case 2000:
                if (resultCode == 200) {
                    request.setText(data.getStringExtra("input"));
                }
                break;
        }
    }
}
