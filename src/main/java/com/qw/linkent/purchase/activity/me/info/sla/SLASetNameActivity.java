/*
 * Collects the name and default flag for a new SLA and creates it with CreateSLAGetter. Group ids,
 * new group names, parent, main and sub ids arrive as intent extras from the group screen. A
 * yes/no choice is made in CommonSelectNameCodeActivity under request 2018 and kept as a code. On
 * success this screen returns 200 with the new id and name, closes, and opens SLADetailActivity
 * for the new SLA; on failure it only shows the message and stays open.
 */
package com.qw.linkent.purchase.activity.me.info.sla;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.sla.CreateSLAGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SLASetNameActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    EditText input_name;
    RelativeLayout defult_layout;
    TextView defult_text;
    /**
     * Code of the chosen yes/no option, sent as status. It keeps its initial value until a
     * selection comes back.
     */
    String defult = "";
    TextView finish;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建SLA");
        input_name = findViewById(R.id.input_name);
        defult_layout = findViewById(R.id.defult_layout);
        defult_text = findViewById(R.id.defult_text);
        defult_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SLASetNameActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.YES_OR_NO_NAMECODE);
                intent.putExtra("title", "选择是否默认");
                // The target view id travels with the request and is checked on return, so the
                // result only updates the matching field.
                intent.putExtra("id", R.id.defult_text);
                startActivityForResult(intent, 2018);
            }
        });

        finish = findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each optional parameter is added only when the caller supplied that extra; for
                // example, no parentId is sent when the group screen left it out.
                ParamList paramList = new ParamList();
                if (getIntent().hasExtra("groupId")) {//已存在的指标分组ID
                    paramList.add("groupId", getIntent().getStringExtra("groupId"));
                }
                if (getIntent().hasExtra("nameList")) {//需要新建指标分组 names
                    paramList.add("groupName", getIntent().getStringExtra("nameList"));
                }
                if (getIntent().hasExtra("parentId")) {
                    paramList.add("parentId", getIntent().getStringExtra("parentId"));
                }
                if (getIntent().hasExtra("mainId")) {
                    paramList.add("mainId", getIntent().getStringExtra("mainId"));
                }
                if (getIntent().hasExtra("subId")) {
                    paramList.add("subId", getIntent().getStringExtra("subId"));
                }
                // The name is sent as typed, with no check here for an empty field.
                new CreateSLAGetter().get(SLASetNameActivity.this, paramList.add("name", input_name.getText().toString())
                        .add("status", defult).add("loginToken", getUserInfo().Read("loginToken")), new IModel<CreateSLAGetter.Create>() {
                    @Override
                    public void suc(CreateSLAGetter.Create create) {
                        // The 200 result goes to SLASetGroupActivity, which forwards it and
                        // closes. The detail screen is then started from here so the user lands on
                        // the new SLA.
                        Intent intent = new Intent();
                        intent.putExtra("id", create.sla_id);
                        intent.putExtra("name", create.name);
                        setResult(200, intent);
                        finish();
                        Intent i = new Intent(SLASetNameActivity.this, SLADetailActivity.class);
                        i.putExtra("id", create.sla_id);
                        i.putExtra("title", create.name);
                        i.putExtra("comId", create.com_id);
                        startActivity(i);
                    }

                    @Override
                    public void fai(int errorCode, String message) {
                        toast(message);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            // The selected option's code becomes the status value; its name is only shown.
            String id = data.getExtras().getString("code");
            int viewId = data.getExtras().getInt("id");
            if (viewId == R.id.defult_text) {
                defult_text.setText(name);
                defult = id;
            }
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_sla_set_name;
    }
}
