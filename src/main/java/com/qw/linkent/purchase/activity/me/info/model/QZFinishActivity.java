/*
 * Shows one indicator loaded by id and lets the user edit its name, explanation and response
 * requirement. setView reads the "type" and "id" extras and wires the views, then calls refresh.
 * refresh requests the detail and binds the fields and click handlers on the UI thread. Results
 * that come back with request code 2000 and result 200 carry a "position" and an "input".
 * changeInfo sends that one field, marks this screen's result as 200, and reloads through refresh.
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
import com.qw.linkent.purchase.model.me.model.ChangeSignGetter;
import com.qw.linkent.purchase.model.me.model.CheckSignDetailGetter;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class QZFinishActivity extends StateBarActivity{
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_qz_finish;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    BackTitleActionBar actionBar;
    TextView back,explain,attribute,name,group_name,response_ask;
    RelativeLayout explain_layout,attribute_layout,group_name_layout,response_ask_layout;

    /**
     * Starts empty and is filled from the "id" extra in setView before refresh runs. Both the
     * detail request ("indexId") and the change request ("id") send it.
     */
    String id="";

    @Override
    public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A type of "create" shows the back button and "check" hides it. Any other value leaves
        // the title and the back button as the layout defines them.
        if(getIntent().getStringExtra("type").equals("create")){
            actionBar.setTitle("新建指标预览");
            back.setVisibility(View.VISIBLE);
        }
        else if(getIntent().getStringExtra("type").equals("check")){
            actionBar.setTitle("指标详情");
            back.setVisibility(View.GONE);
        }
        id=getIntent().getStringExtra("id");
        explain=findViewById(R.id.explain);
        attribute=findViewById(R.id.attribute);
        name=findViewById(R.id.name);
        group_name=findViewById(R.id.group_name);
        // The group label is fixed text and is not taken from the server response.
        group_name.setText("前置");
        response_ask=findViewById(R.id.response_ask);
        explain_layout=findViewById(R.id.explain_layout);
        attribute_layout=findViewById(R.id.attribute_layout);
        group_name_layout=findViewById(R.id.group_name_layout);
        response_ask_layout=findViewById(R.id.response_ask_layout);

        refresh();
    }

    public void refresh(){
        new CheckSignDetailGetter().get(this, new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken"))
                .add("indexId",id)
        , new IModel<CreateModelSignGetter.MSign>() {
            @Override
            public void suc(CreateModelSignGetter.MSign getter) {
                // Every view update and listener binding in the response is posted to the UI
                // thread. A later refresh replaces the listeners set here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        explain.setText(getter.explain);
                        // The attribute code is turned into display text through FinalValueV2. The
                        // attribute row only shows a toast, so it cannot be edited here.
                        attribute.setText(FinalValueV2.getSIGN_TYPEbyCode(getter.attribute));
                        name.setText(getter.name);
                        response_ask.setText(getter.responseAsk);
                        group_name_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toast("非撮合指标不可修改分组");
                            }
                        });
                        // An isSwitch of "0" locks the name behind a toast. Any other value opens
                        // the input screen under the key "name".
                        if(getter.isSwitch.equals("0")){
                            name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toast("默认指标不可修改名称");
                                }
                            });
                        }else{
                            name.setOnClickListener(new InputClick(QZFinishActivity.this,"name","指标名称设置"));
                        }
                        // The keys "name", "explain" and "response_ask" are the same position
                        // values that onActivityResult checks.
                        explain_layout.setOnClickListener(new InputClick(QZFinishActivity.this,"explain","指标说明设置"));
                        response_ask_layout.setOnClickListener(new InputClick(QZFinishActivity.this,"response_ask","指标响应要求设置"));
                        attribute_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toast("指标属性不可修改");
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                // A failed detail load closes the screen, so the user never sees empty fields.
                toast(msg);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2001 only passes the 200 result on and does not reload.
        if(requestCode==2001&&resultCode==200){
            setResult(200);
        }else if(requestCode== 2000&&resultCode==200){
            // Each position maps to its server field name; for example "response_ask" is sent as
            // "responseAsk". Unrecognised positions are ignored.
            if(data.getStringExtra("position").equals("name")){
                ParamList paramList=new ParamList();
                paramList.add("name",data.getStringExtra("input"));
                changeInfo(paramList);
            }else if(data.getStringExtra("position").equals("explain")){
                ParamList paramList=new ParamList();
                paramList.add("explain",data.getStringExtra("input"));
                changeInfo(paramList);
            }else if(data.getStringExtra("position").equals("response_ask")){
                ParamList paramList=new ParamList();
                paramList.add("responseAsk",data.getStringExtra("input"));
                changeInfo(paramList);
            }
        }
    }

    private void changeInfo(ParamList paramList){
        // Only the one edited field, the token and the id are sent, so the other fields are left
        // as they are.
        paramList.add("loginToken",getUserInfo().Read("loginToken"));
        paramList.add("id",id);
        new ChangeSignGetter().get(this, paramList, new IModel<ChangeSignGetter.Success>() {
            @Override
            public void suc(ChangeSignGetter.Success getter) {
                toast("修改成功");
                // The 200 result tells the caller that the indicator changed. The reload is posted
                // to the UI thread so the views are rebound with the saved values.
                setResult(200);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
            @Override
            public void fai(int code, String msg) {
                toast(msg);
            }
        });
    }
}
