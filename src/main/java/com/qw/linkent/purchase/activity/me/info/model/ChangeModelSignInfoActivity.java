/*
 * Edits the supplier response settings of one indicator: unit, multi-choice answers, custom
 * answers and judging method. setView wires each row to a CommonSelectNameCodeActivity chooser
 * with its own request code, then refresh loads the detail and shows each stored code through a
 * FinalValueV2 lookup. Each choice is put on screen at once and sent by changeInfo as a single
 * field. On success the screen sets result 200 and reloads, and the opener sees that 200 when this
 * screen closes.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.model.ChangeSignGetter;
import com.qw.linkent.purchase.model.me.model.CheckSignDetailGetter;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ChangeModelSignInfoActivity extends StateBarActivity{
    BackTitleActionBar actionBar;
    RelativeLayout
            unit_layout,//应答单位
            multip_layout,//供应商多选
            custom_layout,//自定义应答项
            judge_layout;//撮合判断方式
    TextView
            unit_text,
            multip_text,
            custom_text,
            judge_text;
    /**
     * These hold the codes last chosen under 10002, 10003 and 10004; refresh does not update them.
     */
    String multip = "";
    String custom = "";
    String judge = "";
    /**
     * Indicator id from the "id" extra, sent as indexId when loading and as id in updates.
     */
    String id = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_change_model_sign_info;
    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("供应商应答设置");
        id = getIntent().getStringExtra("id");

        unit_layout = findViewById(R.id.unit_layout);
        multip_layout = findViewById(R.id.multip_layout);
        custom_layout = findViewById(R.id.custom_layout);
        judge_layout = findViewById(R.id.judge_layout);
        unit_text = findViewById(R.id.unit_text);
        multip_text = findViewById(R.id.multip_text);
        custom_text = findViewById(R.id.custom_text);
        judge_text = findViewById(R.id.judge_text);

        unit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeModelSignInfoActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title","应答项单位设置");
                intent.putExtra("type",FinalValueV2.RESPONSE_UNIT_TYPE);
                startActivityForResult(intent,10001);
            }
        });
        // The boolean "multip" extra (false when absent) decides whether multi-choice can be
        // edited. CHFinishActivity passes false, so from there this row only shows a toast.
        if(getIntent().getBooleanExtra("multip",false)){
            multip_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChangeModelSignInfoActivity.this, CommonSelectNameCodeActivity.class);
                    intent.putExtra("title","供应商多选应答");
                    intent.putExtra("type",FinalValueV2.RESPONSE_MULTIP);
                    startActivityForResult(intent,10002);
                }
            });
        }else{
            multip_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toast("只有信息指标可以多选应答");
                }
            });
        }

        custom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeModelSignInfoActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title","供应商自定义应答");
                // The custom-answer row offers the same RESPONSE_MULTIP options as the
                // multi-choice row, and refresh decodes both with getRESPONSE_MULTIPbyCode.
                intent.putExtra("type",FinalValueV2.RESPONSE_MULTIP);
                startActivityForResult(intent,10003);
            }
        });
        judge_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeModelSignInfoActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title","撮合判断方式");
                intent.putExtra("type",FinalValueV2.JUDGE_WAY);
                startActivityForResult(intent,10004);
            }
        });

        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 200 under 1234 is handed straight back to the opener, together with its data, and this
        // screen closes.
        if(requestCode == 1234 && resultCode == 200){
            setResult(200,data);
            finish();
        }else if(requestCode == 10001 && resultCode == 200){
             // The label changes before the request. If the update fails, changeInfo only toasts
             // and does not reload, so the label keeps the chosen value. The unit is sent by name;
             // the other three fields send the chooser's code.
             unit_text.setText(data.getStringExtra("name"));
             ParamList list = new ParamList();
             list.add("unit",data.getStringExtra("name"));
             changeInfo(list);
        }else if(requestCode == 10002 && resultCode == 200){
            multip_text.setText(data.getStringExtra("name"));
            multip = data.getStringExtra("code");
            ParamList list = new ParamList();
            list.add("multiAnswer",data.getStringExtra("code"));
            changeInfo(list);
        }else if(requestCode == 10003 && resultCode == 200){
            custom_text.setText(data.getStringExtra("name"));
            custom = data.getStringExtra("code");
            ParamList list = new ParamList();
            list.add("customAnswer",data.getStringExtra("code"));
            changeInfo(list);
        }else if(requestCode == 10004 && resultCode == 200){
            judge_text.setText(data.getStringExtra("name"));
            judge = data.getStringExtra("code");
            ParamList list = new ParamList();
            list.add("judge",data.getStringExtra("code"));
            changeInfo(list);
        }
    }

    /**
     * Loads the indicator detail and writes the four values on the UI thread. The unit is shown as
     * stored, and the other three are mapped from codes to names. A failed load toasts and closes
     * the screen.
     */
    public void refresh(){
        new CheckSignDetailGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("indexId",id), new IModel<CreateModelSignGetter.MSign>() {
            @Override
            public void suc(CreateModelSignGetter.MSign data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        unit_text.setText(data.unit);
                        multip_text.setText(FinalValueV2.getRESPONSE_MULTIPbyCode(data.multiAnswer));
                        custom_text.setText(FinalValueV2.getRESPONSE_MULTIPbyCode(data.customAnswer));
                        judge_text.setText(FinalValueV2.getJUDGE_WAYbyCode(data.judge));
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
                finish();
            }
        });
    }

    /**
     * Adds the token and id to the caller's list and sends it as one update. On success it toasts,
     * sets 200 for the opener and reloads the values on the UI thread; on failure it only toasts.
     */
    private void changeInfo(ParamList list){
        list.add("loginToken", getUserInfo().Read("loginToken"));
        list.add("id",id);
        new ChangeSignGetter().get(this, list, new IModel<ChangeSignGetter.Success>() {
            @Override
            public void suc(ChangeSignGetter.Success data) {
                toast("修改成功");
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
