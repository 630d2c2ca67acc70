/*
 * Last step of building a matching model. It collects a model name and a yes/no default choice,
 * then submits the group list received from ModelSetGroupActivity. The name comes back from
 * CommonInputActivity under request 2099, and the choice from CommonSelectNameCodeActivity under
 * request 2018; both arrive through onActivityResult. On finish, the group fields are joined into
 * comma-separated strings and sent with CreateModelGetter. On success it returns result 200 with
 * the new id and name, closes, and opens ModelDetailActivty in "create" mode.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.model.CheckModelGroupGetter;
import com.qw.linkent.purchase.model.me.model.CreateModelGetter;
import com.qw.linkent.purchase.model.me.model.MyModelGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class ModelSetNameActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView input_name;
    RelativeLayout defult_layout;
    TextView defult_text;
    TextView finish;
    /**
     * Code of the chosen yes/no option; it stays empty until one is picked, and while empty it
     * blocks submission.
     */
    String defult = "";

    /**
     * Null until setView reads it from the "info" extra; finish iterates it to build the group
     * parameters.
     */
    ArrayList<CheckModelGroupGetter.MGroup> info = null;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建撮合模型");

        info = getIntent().getParcelableArrayListExtra("info");

        input_name = (TextView) findViewById(R.id.input_name);
        input_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModelSetNameActivity.this, CommonInputActivity.class);
                intent.putExtra("title", "修改默认模型命名");
                startActivityForResult(intent, 2099);
            }
        });
        defult_layout = (RelativeLayout) findViewById(R.id.defult_layout);
        defult_text = (TextView) findViewById(R.id.defult_text);
        defult_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModelSetNameActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.YES_OR_NO_NAMECODE);
                intent.putExtra("title", "选择是否默认");
                // Passes the target view id along; onActivityResult applies the choice only when
                // the same id comes back.
                intent.putExtra("id", R.id.defult_text);
                startActivityForResult(intent, 2018);
            }
        });
        finish = (TextView) findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the name first, then the default choice; both must be non-empty before
                // anything is sent.
                if (input_name.getText().toString().isEmpty()) {
                    toast("请输入模型名称");
                } else if (defult.isEmpty()) {
                    toast("请选择是否默认");
                } else {
                    ParamList params = new ParamList();
                    params.add("loginToken", getUserInfo().Read("loginToken"));
                    String groupId = "";
                    String groupName = "";
                    String weight = "";
                    String isMatch = "";
                    // Builds four parallel lists in one pass, so index i in each refers to the
                    // same group, with a comma after every item but the last. For example, ids "3"
                    // and "7" with weights "20" and "80" give groupId "3,7" and weight "20,80". An
                    // empty info gives empty strings.
                    for (int i = 0; i < info.size(); i++) {
                        groupId = groupId + info.get(i).id;
                        weight = weight + info.get(i).weight;
                        isMatch = isMatch + info.get(i).isMatch;
                        groupName = groupName + info.get(i).groupName;
                        if (i != info.size() - 1) {
                            groupId = groupId + ",";
                            weight = weight + ",";
                            isMatch = isMatch + ",";
                            groupName = groupName + ",";
                        }
                    }
                    // When "id" is "0", the full group definitions are sent; otherwise only the
                    // parent modelId and the group ids go.
                    if (getIntent().getStringExtra("id").equals("0")) {
                        params.add("isMatch", isMatch);
                        params.add("groupName", groupName);
                        params.add("weight", weight);
                        params.add("groupId", groupId);
                    } else {
                        params.add("modelId", getIntent().getStringExtra("id"));
                        params.add("groupId", groupId);
                    }
                    // These fields are sent in both cases: the default code, the entered name and
                    // the class extras passed from ModelSetGroupActivity.
                    params.add("firstChoice", defult);
                    params.add("modelName", input_name.getText().toString());
                    params.add("mainClass", getIntent().getStringExtra("mainClass"));
                    params.add("subClass", getIntent().getStringExtra("subClass"));
                    new CreateModelGetter().get(ModelSetNameActivity.this, params, new IModel<MyModelGetter.M>() {
                        @Override
                        public void suc(MyModelGetter.M Data) {
                            // ModelSetGroupActivity forwards this id and name to its own caller on
                            // result 200.
                            Intent intent = new Intent();
                            intent.putExtra("id", Data.id);
                            intent.putExtra("name",Data.modelName);
                            ModelSetNameActivity.this.setResult(200, intent);
                            // finish does not stop this method, so the detail screen still opens
                            // after this screen is marked to close.
                            finish();
                            Intent intent2 = new Intent(ModelSetNameActivity.this, ModelDetailActivty.class);
                            intent2.putExtra("name", Data.modelName);
                            intent2.putExtra("id", Data.id);
                            intent2.putExtra("type","create");
                            startActivity(intent2);
                        }

                        @Override
                        public void fai(int Error, String Msg) {
                            toast(Msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_model_set_name;
    }

    /**
     * Results count only with code 200; the picker's "name" is shown and its "code" is what gets
     * submitted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String num = data.getExtras().getString("code");

            // Applies the choice only if it was sent for defult_text, matching the id passed when
            // the picker was launched.
            if (data.getExtras().getInt("id") == R.id.defult_text) {
                defult_text.setText(name);
                defult = num;
            }
        }
        // Puts the entered text into input_name, which finish later reads as the model name.
        if (requestCode == 2099 && resultCode == 200) {
            String num = data.getExtras().getString("input");
            input_name.setText(num);
        }
    }
}
