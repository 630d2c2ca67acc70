/*
 * Collects the answer settings for a new indicator, then either submits the indicator or hands
 * everything to the next wizard step. setView wires four picker rows that each open
 * CommonSelectNameCodeActivity with their own request code. onActivityResult writes the picked
 * name into that row's label and, for three rows, also stores the picked code in a field. The
 * isMatch extra decides what the button does: one branch posts the indicator through
 * CreateModelSignGetter, and the other forwards all values to SelectWeightNameCodeActivity and
 * finishes when that step returns 200.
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
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.model.me.model.ModelDetailGetter;
import com.qw.linkent.purchase.utils.StringUtils;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class SetModelSignInfoActivity extends StateBarActivity {
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_set_model_sign_info;
    }

    BackTitleActionBar actionBar;

    ArrayList<ModelDetailGetter.Detail> detailList;

    TextView next;

    RelativeLayout unit_layout;
    RelativeLayout multip_layout;
    RelativeLayout custom_layout;
    RelativeLayout judge_layout;

    TextView unit_text;
    TextView multip_text;
    TextView custom_text;
    TextView judge_text;

    /**
     * Codes picked for the multiple-answer, custom-answer and judge rows. They start empty, so the
     * completeness checks in both button branches fail until each of these pickers has returned a
     * result.
     */
    String multip = "";
    String custom = "";
    String judge = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    /**
     * Binds views from the layout and installs the click handlers. The incoming Intent supplies
     * the fields collected on earlier steps, and these are copied unchanged into the request or
     * into the next Intent.
     */
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建指标向导");

        detailList = getIntent().getParcelableArrayListExtra("info");

        unit_layout = (RelativeLayout) findViewById(R.id.unit_layout);
        multip_layout = (RelativeLayout) findViewById(R.id.multip_layout);
        custom_layout = (RelativeLayout) findViewById(R.id.custom_layout);
        judge_layout = (RelativeLayout) findViewById(R.id.judge_layout);

        unit_text = (TextView) findViewById(R.id.unit_text);
        multip_text = (TextView) findViewById(R.id.multip_text);
        custom_text = (TextView) findViewById(R.id.custom_text);
        judge_text = (TextView) findViewById(R.id.judge_text);

        // Each row starts the same picker with a title and a FinalValueV2 type. The request codes
        // 10001 to 10004 are what onActivityResult uses to route the returned name and code back
        // to the right row.
        unit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetModelSignInfoActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title", "应答项单位设置");
                intent.putExtra("type", FinalValueV2.RESPONSE_UNIT_TYPE);
                startActivityForResult(intent, 10001);
            }
        });
        multip_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetModelSignInfoActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title", "供应商多选应答");
                intent.putExtra("type", FinalValueV2.RESPONSE_MULTIP);
                startActivityForResult(intent, 10002);
            }
        });
        custom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetModelSignInfoActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title", "供应商自定义应答");
                intent.putExtra("type", FinalValueV2.RESPONSE_MULTIP);
                startActivityForResult(intent, 10003);
            }
        });
        judge_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetModelSignInfoActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title", "撮合判断方式");
                intent.putExtra("type", FinalValueV2.JUDGE_WAY);
                startActivityForResult(intent, 10004);
            }
        });

        next = (TextView) findViewById(R.id.next);
        // When isMatch equals the code of SIGN_TYPE[1], this screen is the last step and submits
        // directly. Any other value makes it a middle step that passes its values on.
        if (getIntent().getStringExtra("isMatch").equals(FinalValueV2.SIGN_TYPE[1].code)) {
            next.setText("完成");
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four selections must be present. The unit is checked through its label
                    // text because no separate unit code is kept.
                    if (!unit_text.getText().toString().isEmpty() && !multip.isEmpty() && !custom.isEmpty() && !judge.isEmpty()) {
                        // contents arrives as a string list and is flattened by
                        // StringUtils.ListToString for the request, whereas the other branch
                        // forwards the list itself.
                        new CreateModelSignGetter().get(SetModelSignInfoActivity.this, new ParamList()
                                .add("loginToken", getUserInfo().Read("loginToken"))
                                .add("name", getIntent().getStringExtra("name"))
                                .add("explain", getIntent().getStringExtra("explain"))
                                .add("attribute", getIntent().getStringExtra("attribute"))
                                .add("groupId", getIntent().getStringExtra("groupId"))
                                .add("groupName", getIntent().getStringExtra("groupName"))
                                .add("isMatch", getIntent().getStringExtra("isMatch"))
                                .add("contents", StringUtils.ListToString(getIntent().getStringArrayListExtra("contents")))
                                .add("unit", unit_text.getText().toString())
                                .add("multiAnswer", multip)
                                .add("customAnswer", custom)
                                .add("judge", judge), new IModel<CreateModelSignGetter.MSign>() {
                            @Override
                            public void suc(CreateModelSignGetter.MSign data) {
                                // On success the finish screen is opened with the new id and the
                                // create type. Result 200 then tells the caller that an indicator
                                // was created before this screen closes.
                                Intent intent = new Intent(SetModelSignInfoActivity.this, XXFinishActivity.class);
                                intent.putExtra("id", data.id);
                                intent.putExtra("type", "create");
                                startActivity(intent);
                                setResult(200);
                                toast("创建成功");
                                finish();
                            }

                            @Override
                            public void fai(int code, String message) {
                                toast(message);
                            }
                        });
                    } else {
                        toast("请完善供应商应答设置");
                    }

                }
            });
        } else {
            next.setText("下一步");
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!unit_text.getText().toString().isEmpty() && !multip.isEmpty() && !custom.isEmpty() && !judge.isEmpty()) {
                        // A multiple-answer code equal to the first RESPONSE_MULTIP entry blocks
                        // this branch with a toast; for example, choosing that entry and tapping
                        // the button opens nothing.
                        if (multip.equals(FinalValueV2.RESPONSE_MULTIP[0].code)) {
                            toast("撮合指标不可多项应答");
                        } else {
                            // The next step gets the same values this screen would otherwise
                            // submit, with the unit as displayed text and the three answer
                            // settings as codes.
                            Intent intent = new Intent(SetModelSignInfoActivity.this, SelectWeightNameCodeActivity.class);
                            intent.putExtra("name", getIntent().getStringExtra("name"));
                            intent.putExtra("explain", getIntent().getStringExtra("explain"));
                            intent.putExtra("attribute", getIntent().getStringExtra("attribute"));
                            intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                            intent.putExtra("groupName", getIntent().getStringExtra("groupName"));
                            intent.putExtra("isMatch", getIntent().getStringExtra("isMatch"));
                            intent.putExtra("contents", getIntent().getStringArrayListExtra("contents"));
                            intent.putExtra("unit", unit_text.getText().toString());
                            intent.putExtra("multiAnswer", multip);
                            intent.putExtra("customAnswer", custom);
                            intent.putExtra("judge", judge);
                            startActivityForResult(intent, 1234);
                        }
                    } else {
                        toast("请完善供应商应答设置");
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 from the next step means the wizard finished there, so its data is passed
        // back up and this screen closes too. Results other than 200 for any request are ignored
        // and leave the current selections in place.
        if (requestCode == 1234 && resultCode == 200) {
            setResult(200, data);
            finish();
        } else if (requestCode == 10001 && resultCode == 200) {
            // Only the name is kept for the unit, and that label text is what gets sent as unit.
            unit_text.setText(data.getStringExtra("name"));
        } else if (requestCode == 10002 && resultCode == 200) {
            multip_text.setText(data.getStringExtra("name"));
            // The other rows keep both parts: the name for display, and the code for the request
            // or the next Intent.
            multip = data.getStringExtra("code");
        } else if (requestCode == 10003 && resultCode == 200) {
            custom_text.setText(data.getStringExtra("name"));
            custom = data.getStringExtra("code");
        } else if (requestCode == 10004 && resultCode == 200) {
            judge_text.setText(data.getStringExtra("name"));
            judge = data.getStringExtra("code");
        }
    }
}
