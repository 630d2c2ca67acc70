/*
 * Lets the user choose a main product class, a sub-class and a demand objective, then opens the
 * address step. The three pickers all open CommonSelectNameCodeActivity with request code 2018.
 * onActivityResult tells their results apart by the returned "id" extra and fills the TextView and
 * field for that row. The main class must be set before a sub-class can be picked. The next button
 * requires all three before starting CreateMatchAddressActivity, and a success from that screen
 * closes this one too.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * 创建匹配需求类型选择界面
 */

public class CreateMatchTypeActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    RelativeLayout main_type_layout;
    TextView main_type_text;
    RelativeLayout second_type_layout;
    TextView second_type_text;
    RelativeLayout model_layout;
    TextView model_text;
    TextView next;
    /**
     * mainId and subId hold the chosen codes and objective holds the chosen display name. Empty
     * means not yet chosen, which is what the next button tests.
     */
    String mainId = "";
    String subId = "";
    String objective = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_match_type;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("需求分类");
        main_type_text = (TextView) findViewById(R.id.main_type_text);
        second_type_text = (TextView) findViewById(R.id.second_type_text);
        model_text = (TextView) findViewById(R.id.model_text);
        // 主类
        main_type_layout = (RelativeLayout) findViewById(R.id.main_type_layout);
        main_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMatchTypeActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.MAIN_TYPE);
                intent.putExtra("title", "选择商品主类");
                intent.putExtra("id", R.id.main_type_text);
                // The id extra names this row's TextView. The result handler reads it back from
                // the returned data to route the name and code.
                startActivityForResult(intent, 2018);
            }
        });
        // 子类
        second_type_layout = (RelativeLayout) findViewById(R.id.second_type_layout);
        second_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mainId.isEmpty()){
                    toast("请先选择主类");
                }else {
                    // Sub-classes are offered only when the main code equals the first MAIN_TYPE
                    // entry's code. Any other main class gets a message instead.
                    if (mainId.equals(FinalValue.MAIN_TYPE[0].code)) {
                        Intent intent = new Intent(CreateMatchTypeActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", FinalValue.IDC_SECOND_TYPE);
                        intent.putExtra("title", "选择商品子类");
                        intent.putExtra("id", R.id.second_type_text);
                        startActivityForResult(intent, 2018);
                    }else {
                        toast("该类型没有子类");
                    }
                }
            }
        });
        model_layout = (RelativeLayout) findViewById(R.id.model_layout);
        model_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMatchTypeActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.NEED_WHAT);
                intent.putExtra("title", "选择需求目的");
                intent.putExtra("id", R.id.model_text);
                startActivityForResult(intent, 2018);
            }
        });
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so only the first missing choice is reported.
                if (mainId.isEmpty()) {
                    toast("请选择主类");
                } else if (subId.isEmpty()) {
                    toast("请选择子类");
                } else if(objective.isEmpty()){
                    toast("请选择目的");
                } else {
                    Intent intent = new Intent(CreateMatchTypeActivity.this, CreateMatchAddressActivity.class);
                    intent.putExtra("mainClass",mainId);
                    intent.putExtra("subClass",subId);
                    intent.putExtra("objective",objective);
                    // Request 1234 lets onActivityResult spot the address screen's success and
                    // close this screen with the same result.
                    startActivityForResult(intent, 1234);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A success of 200 from the address step is handed up unchanged and this screen finishes.
        if (requestCode == 1234 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
        if (requestCode == 2018 && resultCode == 200) {
            // Reads name, code and id from the result bundle. An id that matches no row is
            // ignored.
            String result = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                case R.id.main_type_text:
                    // Only code "1" is accepted. For example, picking an entry whose code is "2"
                    // shows a message and leaves both the text and mainId as they were.
                    if (code.equals("1")) {
                        main_type_text.setText(result);
                        mainId = code;
                    }else {
                        toast("该类型暂不可选");
                    }
                    break;
                case R.id.second_type_text:
                    second_type_text.setText(result);
                    subId = code;
                    break;
                case R.id.model_text:
                    model_text.setText(result);
                    // Unlike the other two rows, the objective stores the display name, and that
                    // name is what is sent on.
                    objective = result;
                    break;
            }
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
