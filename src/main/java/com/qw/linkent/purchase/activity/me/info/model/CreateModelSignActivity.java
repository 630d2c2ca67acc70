/*
 * Walks the user through the basic fields of a new indicator (name, description, attribute and,
 * for one attribute, a group) and then opens the screen that fits the chosen attribute. Each field
 * is filled from an input or picker screen started for a result, and onActivityResult stores the
 * answer and re-arms the next button. The button's click listener is the only gate: UnNext and a
 * failed inputOk install a listener that just shows a prompt, while Next, CreateXX and CreateQZ
 * install one that launches the follow-up screen under request 1234. isMatch, gid and gname carry
 * the choices between these steps, and detailList, from the "info" extra, supplies the groups.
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
import com.qw.linkent.purchase.model.me.model.ModelDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class CreateModelSignActivity extends StateBarActivity {
    BackTitleActionBar actionBar;

    RelativeLayout is_match_layout, group_layout, sign_name_layout, info_layout;
    TextView next;


    /**
     * Holds the attribute code picked under request 4444, or the one taken from the chosen group
     * under 5555; it stays empty until then.
     */
    String isMatch = "";
    /**
     * Group id and name passed to the next screen. They are filled from detailList for
     * SIGN_TYPE[1] and [2], from the group picker for SIGN_TYPE[0], and cleared for any other
     * code.
     */
    String gid = "";
    String gname = "";

    TextView sign_name_text, info_text, is_match_text, group_text;
    ArrayList<ModelDetailGetter.Detail> detailList;

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建指标向导");
        detailList = getIntent().getParcelableArrayListExtra("info");
        sign_name_text = findViewById(R.id.sign_name_text);
        info_text = findViewById(R.id.info_text);
        is_match_text = findViewById(R.id.is_match_text);
        group_text = findViewById(R.id.group_text);

        sign_name_layout = findViewById(R.id.sign_name_layout);
        sign_name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateModelSignActivity.this, CommonInputActivity.class);
                intent.putExtra("title", "填写指标名称");
                startActivityForResult(intent, 2222);
            }
        });
        group_layout = findViewById(R.id.group_layout);
        group_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Groups can be picked only after an attribute is set, and only when that
                // attribute is SIGN_TYPE[0].
                if (isMatch.isEmpty())
                {
                    toast("请先选择指标属性");
                    return;
                }
                if (!isMatch.equals(FinalValueV2.SIGN_TYPE[0].code))
                {
                    toast("非撮合指标不可修改分组");
                    return;
                }
                // Offers each detail whose isMatch is SIGN_TYPE[0] and whose groupName differs
                // from MATCH_TYPE[2]'s name, with groupName as the label and the detail id as the
                // code.
                ArrayList<FinalValue.NameCode> arrayList = new ArrayList<FinalValue.NameCode>();
                for (int i = 0; i < detailList.size(); i++) {
                    if (detailList.get(i).isMatch.equals(FinalValueV2.SIGN_TYPE[0].code)) {
                        if (!detailList.get(i).groupName.equals(FinalValueV2.MATCH_TYPE[2].name)) {
                            arrayList.add(new FinalValue.NameCode(detailList.get(i).groupName, detailList.get(i).id));

                        }
                    }
                }

                // Copies the list into an array, the same form as SIGN_TYPE, which the attribute
                // picker receives.
                FinalValue.NameCode[] vId = new FinalValue.NameCode[arrayList.size()];
                for (int i = 0; i < arrayList.size(); i++) {
                    vId[i] = new FinalValue.NameCode(arrayList.get(i).name, arrayList.get(i).code);
                }

                Intent intent = new Intent(CreateModelSignActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title", "选择指标分组");
                intent.putExtra("type", vId);
                startActivityForResult(intent, 5555);
            }
        });
        info_layout = findViewById(R.id.info_layout);
        info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateModelSignActivity.this, CommonInputActivity.class);
                intent.putExtra("title", "填写指标描述");
                startActivityForResult(intent, 3333);
            }
        });
        is_match_layout = findViewById(R.id.is_match_layout);
        is_match_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateModelSignActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title", "选择指标属性");

                intent.putExtra("type", FinalValueV2.SIGN_TYPE);
                startActivityForResult(intent, 4444);
            }
        });

        next = (TextView) findViewById(R.id.next);
        UnNext();
    }

    /**
     * Replaces whatever listener next had with one that only shows a prompt, so no follow-up
     * screen opens.
     */
    public void UnNext() {

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("请先完善基本信息");
            }
        });
    }

    /**
     * Arms next for a SIGN_TYPE[0] indicator once name and description are filled.
     */
    public void Next() {
        // inputOk both checks the fields and, on failure, disarms next, so returning here leaves
        // the prompt listener in place.
        if (!inputOk()) {
            return;
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CreateModelSignActivity.this, CreateSignResponseListActivity.class);
                intent.putExtra("name", sign_name_text.getText().toString());

                intent.putExtra("explain", info_text.getText().toString());
                // The attribute is fixed to SIGN_TYPE[0] here, while isMatch carries the value
                // taken from the chosen group.
                intent.putExtra("attribute", FinalValueV2.SIGN_TYPE[0].code);
                intent.putExtra("groupId", gid);
                intent.putExtra("groupName", gname);
                intent.putExtra("isMatch", isMatch);
                startActivityForResult(intent, 1234);
            }
        });
    }

    /**
     * Arms next for a SIGN_TYPE[2] indicator. It opens SignRequestActivity with name, description,
     * attribute and group, and sends no isMatch extra.
     */
    public void CreateQZ() {
        if (!inputOk()) {
            return;
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(CreateModelSignActivity.this, SignRequestActivity.class);
                intent.putExtra("name", sign_name_text.getText().toString());
                intent.putExtra("explain", info_text.getText().toString());
                intent.putExtra("attribute", FinalValueV2.SIGN_TYPE[2].code);
                intent.putExtra("groupId", gid);
                intent.putExtra("groupName", gname);
                startActivityForResult(intent, 1234);
            }
        });
    }

    /**
     * Arms next for a SIGN_TYPE[1] indicator with the same extras as Next, except that the
     * attribute is SIGN_TYPE[1].
     */
    public void CreateXX() {
        if (!inputOk()) {
            return;
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(CreateModelSignActivity.this, CreateSignResponseListActivity.class);
                intent.putExtra("name", sign_name_text.getText().toString());

                intent.putExtra("explain", info_text.getText().toString());
                intent.putExtra("attribute", FinalValueV2.SIGN_TYPE[1].code);
                intent.putExtra("groupId", gid);
                intent.putExtra("groupName", gname);
                intent.putExtra("isMatch", isMatch);
                startActivityForResult(intent, 1234);
            }
        });
    }

    /**
     * Arms next again for the attribute or group already picked, once name or description is
     * entered after it.
     */
    public void reArm() {
        // If isMatch is empty, or is SIGN_TYPE[0] with no group chosen yet, no branch runs and
        // next keeps its current listener.
        if (isMatch.equals(FinalValueV2.SIGN_TYPE[2].code)) {
            CreateQZ();
        } else if (isMatch.equals(FinalValueV2.SIGN_TYPE[1].code)) {
            CreateXX();
        } else if (!gid.isEmpty()) {
            Next();
        }
    }

    /**
     * Returns true only when both the name and the description text are non-empty. On false it
     * also swaps next's listener for the prompt, so callers need not disarm it themselves.
     */
    public boolean inputOk() {
        if (sign_name_text.getText().toString().isEmpty() || info_text.getText().toString().isEmpty()) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toast("请先完善基本信息");
                }
            });
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three follow-up screens use request 1234, so a 200 result is passed up with its data
        // and this wizard closes.
        if (requestCode == 1234 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
        // Name (2222) and description (3333) results come back in the "input" extra. After each
        // one, reArm restores the launch listener if the other fields allow it.
        if (requestCode == 2222 && resultCode == 200) {
            String name = data.getStringExtra("input");
            sign_name_text.setText(name);
            reArm();
        }
        if (requestCode == 3333 && resultCode == 200) {
            String info = data.getStringExtra("input");
            info_text.setText(info);
            reArm();
        }
        if (requestCode == 4444 && resultCode == 200) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            is_match_text.setText(name);


            isMatch = code;

            // For SIGN_TYPE[2] and [1] no group is picked: the group label shows the attribute
            // name and gid/gname come from detailList. The loop does not stop at the first match,
            // so the last matching detail wins; with details "7" and "9" both of that attribute,
            // gid ends as "9". If no detail matches, gid and gname keep their earlier values.
            if (isMatch.equals(FinalValueV2.SIGN_TYPE[2].code)) {
                group_text.setText(name);
                for (ModelDetailGetter.Detail aModel : detailList) {
                    if (aModel.isMatch.equals(isMatch)) {

                        gid = aModel.id;
                        gname = aModel.groupName;
                    }

                }

                CreateQZ();
            } else if (isMatch.equals(FinalValueV2.SIGN_TYPE[1].code)) {
                group_text.setText(name);
                for (ModelDetailGetter.Detail aModel : detailList) {
                    if (aModel.isMatch.equals(isMatch)) {

                        gid = aModel.id;
                        gname = aModel.groupName;
                    }

                }
                CreateXX();
            } else {
                group_text.setText("");
                gid = "";
                gname = "";
                UnNext();
            }
        }
        if (requestCode == 5555 && resultCode == 200) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            group_text.setText(name);
            gid = code;
            gname = name;


            // Sets isMatch from the detail whose id equals the chosen group id, with the last such
            // detail winning. The picker listed only SIGN_TYPE[0] details, and Next then arms the
            // launch.
            for (ModelDetailGetter.Detail aModel : detailList) {
                if (aModel.id.equals(gid)) {
                    isMatch = aModel.isMatch;
                }
            }
          //撮合
            Next();

        }
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_model_sign;
    }
}
