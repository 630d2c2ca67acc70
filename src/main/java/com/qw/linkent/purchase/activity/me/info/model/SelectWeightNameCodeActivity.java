/*
 * Final step of creating an indicator. The user picks a weight from FinalValueV2.WEIGHT_STATUS,
 * and the finish button sends one create request. That request combines every field received as an
 * extra with the weight. On success it opens CHFinishActivity with the new id and type "create",
 * sets result 200 and closes. On failure it only shows a toast and stays open, so the user can
 * submit again.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.utils.StringUtils;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.SelectNameCodeRadioGroup;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SelectWeightNameCodeActivity extends StateBarActivity{

    SelectNameCodeRadioGroup group;
    TextView finish;
    BackTitleActionBar actionbar;

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_weight_name_code_select;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        group=findViewById(R.id.group);
        // The options come straight from the constant WEIGHT_STATUS array, not from the intent.
        group.setAdapter(new SelectNameCodeRadioGroup.SelectRadioAdapter() {
            @Override
            public FinalValue.NameCode[] getData() {
                return FinalValueV2.WEIGHT_STATUS;
            }
        },this);

        actionbar=findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("为指标赋予权重");
        finish=findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a checked weight no request is sent and a toast asks for one.
                if(group.getCheckedRadioButtonId()!=-1){
                    // The "contents" list is joined into a single value by
                    // StringUtils.ListToString before sending. Extras that are missing are passed
                    // as whatever getStringExtra returns.
                    new CreateModelSignGetter().get(SelectWeightNameCodeActivity.this, new ParamList()
                                    .add("loginToken",getUserInfo().Read("loginToken"))
                                    .add("name",getIntent().getStringExtra("name"))
                                    .add("explain",getIntent().getStringExtra("explain"))
                                    .add("attribute",getIntent().getStringExtra("attribute"))
                                    .add("groupId",getIntent().getStringExtra("groupId"))
                                    .add("groupName",getIntent().getStringExtra("groupName"))
                                    .add("isMatch",getIntent().getStringExtra("isMatch"))
                                    .add("contents", StringUtils.ListToString(getIntent().getStringArrayListExtra("contents")))
                                    .add("unit",getIntent().getStringExtra("unit"))
                                    .add("multiAnswer",getIntent().getStringExtra("multiAnswer"))
                                    .add("customAnswer",getIntent().getStringExtra("customAnswer"))
                                    .add("judge",getIntent().getStringExtra("judge"))
                                    .add("weight",group.getName())
                            ,new IModel<CreateModelSignGetter.MSign>() {
                        @Override
                        public void suc(CreateModelSignGetter.MSign getter) {
                            // The new indicator's id from the response opens the detail screen in
                            // "create" mode.
                            Intent intent=new Intent(SelectWeightNameCodeActivity.this,CHFinishActivity.class);
                            intent.putExtra("id",getter.id);
                            intent.putExtra("type","create");
                            startActivity(intent);
                            // The 200 result is set before finish so the launching screen sees
                            // that creation succeeded.
                            setResult(200);
                            toast("创建成功");
                            finish();
                        }
                        @Override
                        public void fai(int code, String msg) {
                            // Only shows the error. The entered data stays in the extras, so
                            // pressing finish again resends the same request.
                            toast(msg);
                        }
                    });
                }else{
                    toast("请选择指标权重");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1234&&resultCode==200){
            setResult(200,data);
            finish();
        }
    }
}
