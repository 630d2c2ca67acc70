/*
 * Collects three choices, main category, subcategory and SLA template, through a shared picker
 * screen, then passes them on to SLASetGroupActivity. Every picker launch uses request 2018 and
 * sends the target TextView id as the "id" extra, and onActivityResult reads that id back to
 * decide which field the returned name and code belong to. The three codes stay empty until
 * chosen, and next refuses to go on while any of them is empty. When the group screen returns 200,
 * its data is passed up to the caller and this screen closes.
 */
package com.qw.linkent.purchase.activity.me.info.sla;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.sla.MySLAGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CreateNewSLAActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView next, main_type_text, second_type_text, sla_text;
    RelativeLayout main_type_layout, second_type_layout, sla_layout;
    /**
     * Codes of the three selections; an empty string means not yet chosen, and next checks for
     * that.
     */
    String mainId = "";
    String subId = "";
    String parentId = "";

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建SLA");
        main_type_text = findViewById(R.id.main_type_text);
        second_type_text = findViewById(R.id.second_type_text);
        sla_text = findViewById(R.id.sla_text);
        main_type_layout = findViewById(R.id.main_type_layout);
        main_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateNewSLAActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.MAIN_TYPE);
                intent.putExtra("title", "选择适配商品主类");
                intent.putExtra("id", R.id.main_type_text);
                startActivityForResult(intent, 2018);
            }
        });
        second_type_layout = findViewById(R.id.second_type_layout);
        second_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subcategory needs a main type first, and only the type at MAIN_TYPE[0] opens a
                // subcategory list; any other main type gets a toast.
                if (mainId.isEmpty()) {
                    toast("请先选择主类");
                    return;
                }
                if (mainId.equals(FinalValue.MAIN_TYPE[0].code)) {
                    Intent intent = new Intent(CreateNewSLAActivity.this, CommonSelectNameCodeActivity.class);
                    intent.putExtra("type", FinalValue.IDC_SECOND_TYPE);
                    intent.putExtra("title", "选择商品子类");
                    intent.putExtra("id", R.id.second_type_text);
                    startActivityForResult(intent, 2018);
                } else {
                    toast("该类型没有子类");
                }
            }
        });
        sla_layout = findViewById(R.id.sla_layout);
        sla_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's SLA list with type "0" is fetched on every tap and is not cached, so
                // the picker shows the server's current templates.
                new MySLAGetter().get(CreateNewSLAActivity.this, new ParamList().
                        add("type", "0").
                        add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<MySLAGetter.SLA>() {
                    @Override
                    public void suc(List<MySLAGetter.SLA> bean) {
                        // First entry stands for "no template"
                        FinalValue.NameCode[] nameCodes = new FinalValue.NameCode[bean.size() + 1];
                        // Server entries shift up by one: with 2 templates the array has 3 slots
                        // and bean.get(0) lands at index 1. Because this entry's code "0" is not
                        // empty, picking it still satisfies the template check in next.
                        nameCodes[0] = new FinalValue.NameCode("无", "0");
                        for (int i = 1; i < bean.size() + 1; i++) {
                            nameCodes[i] = new FinalValue.NameCode(bean.get(i - 1).name, bean.get(i - 1).id);
                        }

                        Intent intent = new Intent(CreateNewSLAActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", nameCodes);
                        intent.putExtra("title", "选择标准模板");
                        intent.putExtra("id", R.id.sla_text);
                        startActivityForResult(intent, 2018);
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order main, sub, template and stop at the first one missing,
                // so only one toast shows.
                if (mainId.isEmpty()) {
                    toast("请选择主类");
                    return;
                }
                if (subId.isEmpty()) {
                    toast("请选择子类");
                    return;
                }
                if (parentId.isEmpty()) {
                    toast("请选择模板");
                    return;
                }
                Intent intent = new Intent(CreateNewSLAActivity.this, SLASetGroupActivity.class);
                intent.putExtra("mainId", mainId);
                intent.putExtra("subId", subId);
                intent.putExtra("parentId", parentId);

                startActivityForResult(intent, 2000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 200 from the group screen passes its data intent straight up and closes this screen.
        if (requestCode == 2000 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
        if (requestCode == 2018 && resultCode == 200) {
            // Picker results carry the chosen name and code plus the view id sent at launch.
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                case R.id.main_type_text:
                    // Only main type "1" can be chosen for now
                    if (code.equals("1")) {
                        main_type_text.setText(name);
                        mainId = code;
                    } else {
                        toast("该类型暂不可选");
                    }
                    break;

                case R.id.second_type_text:
                    // Subcategory and template picks are stored with no extra check, whatever code
                    // the picker returns.
                    second_type_text.setText(name);
                    subId = code;
                    break;
                case R.id.sla_text:
                    sla_text.setText(name);
                    parentId = code;
                    break;
            }
        }

    }


    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_new_sla;
    }


    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }
}
