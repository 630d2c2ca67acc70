/*
 * Collects the "demand volume" for a match request on four rows (port, rack, IP and power) and
 * forwards it with the earlier steps' data. setView wires each row: NameCodeClick picks from a
 * fixed name/code list, InputNumberDecimalClick takes typed numbers, and the IP unit row only
 * shows a message. onActivityResult writes each returned choice into its TextView, matched by
 * request code, then by the key or view id sent back. The next button reads those TextViews back.
 * Once they are filled it starts CreateMatchCostActivity and closes itself when that screen
 * returns success.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.utils.InputNumberDecimalClick;
import com.qw.linkent.purchase.utils.NameCodeClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * 创建匹配需求体量界面
 */

public class CreateMatchSizeActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    LinearLayout port_type_layout;
    LinearLayout port_source_layout;
    LinearLayout port_unit_layout;
    LinearLayout port_number_layout;
    TextView port_type_text;
    TextView port_source_text;
    TextView port_unit_text;
    TextView port_number_text;
    LinearLayout struct_type_layout;
    LinearLayout struct_unit_layout;
    LinearLayout struct_number_layout;
    LinearLayout struct_way_layout;
    TextView struct_type_text;
    TextView struct_unit_text;
    TextView struct_number_text;
    TextView struct_way_text;
    LinearLayout ip_type_layout;
    LinearLayout ip_unit_layout;
    LinearLayout ip_number_layout;
    LinearLayout ip_way_layout;
    TextView ip_type_text;
    TextView ip_unit_text;
    TextView ip_number_text;
    TextView ip_way_text;
    LinearLayout power_type_layout;
    LinearLayout power_unit_layout;
    LinearLayout power_number_layout;
    LinearLayout power_way_layout;
    TextView power_type_text;
    TextView power_unit_text;
    TextView power_number_text;
    TextView power_way_text;
    TextView next;

    /**
     * Holds the code, not the display name, of the chosen port attribute. It is set only when a
     * port-source pick returns, and the next button refuses to continue while it is still empty.
     */
    String portAttribute = "";

    /**
     * Fetches nothing on creation. The data comes from the incoming intent extras and the user's
     * picks.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_match_size;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        // init must run before setTitle so the action bar is bound to this activity first.
        actionBar.init(this);
        actionBar.setTitle("需求体量");
        //端口类型
        port_type_layout = (LinearLayout) findViewById(R.id.port_type_layout);
        // The third argument is the TextView id. The 3000 branch of onActivityResult switches on
        // that same id to know which row a picked name belongs to.
        port_type_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择端口类型", R.id.port_type_text, FinalValue.BRANDWIDTH_NAMECODE));
        port_source_layout = (LinearLayout) findViewById(R.id.port_source_layout);
        port_source_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择端口属性", R.id.port_source_text, FinalValue.BRANDWIDTH_TYPE_NAMECODE));
        port_unit_layout = (LinearLayout) findViewById(R.id.port_unit_layout);
        port_unit_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择端口单位", R.id.port_unit_text, FinalValue.BRANDWIDTH_UNIT_NAMECODE));
        port_number_layout = (LinearLayout) findViewById(R.id.port_number_layout);
        // The string key ("pnumber") must match a case in the 2000 branch of onActivityResult.
        // Otherwise the typed number is silently dropped.
        port_number_layout.setOnClickListener(new InputNumberDecimalClick(CreateMatchSizeActivity.this, "pnumber", "填写需求端口数量"));
        port_type_text = (TextView) findViewById(R.id.port_type_text);
        port_source_text = (TextView) findViewById(R.id.port_source_text);
        port_unit_text = (TextView) findViewById(R.id.port_unit_text);
        port_number_text = (TextView) findViewById(R.id.port_number_text);
        //机架
        struct_type_layout = (LinearLayout) findViewById(R.id.struct_type_layout);
        struct_type_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择机架类型", R.id.struct_type_text, FinalValue.STRUCT_TYPE_NAMECODE));
        struct_unit_layout = (LinearLayout) findViewById(R.id.struct_unit_layout);
        struct_unit_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择机架数量单位", R.id.struct_unit_text, FinalValueV2.STRUCT_UNIT));
        struct_number_layout = (LinearLayout) findViewById(R.id.struct_number_layout);
        struct_number_layout.setOnClickListener(new InputNumberDecimalClick(CreateMatchSizeActivity.this, "snumber", "填写需求机架数量"));
        struct_way_layout = (LinearLayout) findViewById(R.id.struct_way_layout);
        struct_way_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择需求机架数量匹配方式", R.id.struct_way_text, FinalValueV2.NEED_STRUCT_WAY));
        struct_type_text = (TextView) findViewById(R.id.struct_type_text);
        struct_unit_text = (TextView) findViewById(R.id.struct_unit_text);
        struct_number_text = (TextView) findViewById(R.id.struct_number_text);
        struct_way_text = (TextView) findViewById(R.id.struct_way_text);
        //IP类型
        ip_type_layout = (LinearLayout) findViewById(R.id.ip_type_layout);
        ip_type_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择IP类型", R.id.ip_type_text, FinalValue.IP_TYPE_NAMECODE));
        ip_unit_layout = (LinearLayout) findViewById(R.id.ip_unit_layout);
        // The IP unit row opens no picker, so nothing in this class ever changes ip_unit_text. It
        // keeps its layout text and is still sent on as addressUnit.
        ip_unit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("IP单位不可修改");
            }
        });
        ip_number_layout = (LinearLayout) findViewById(R.id.ip_number_layout);
        // Unlike the port, rack and power counts, the IP count is picked from a fixed list, so it
        // arrives through the id-keyed branch rather than the typed-number branch.
        ip_number_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择需求IP数量", R.id.ip_number_text, FinalValueV2.NEED_IP_NUMBER));
        ip_way_layout = (LinearLayout) findViewById(R.id.ip_way_layout);
        ip_way_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择需求IP数量匹配方式", R.id.ip_way_text, FinalValueV2.NEED_IP_WAY));
        ip_type_text = (TextView) findViewById(R.id.ip_type_text);
        ip_unit_text = (TextView) findViewById(R.id.ip_unit_text);
        ip_number_text = (TextView) findViewById(R.id.ip_number_text);
        ip_way_text = (TextView) findViewById(R.id.ip_way_text);
        //电力
        power_type_layout = (LinearLayout) findViewById(R.id.power_type_layout);
        power_type_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择输入电力类型", R.id.power_type_text, FinalValue.STRUCT_POWER_TYPE_NAMECODE));
        power_unit_layout = (LinearLayout) findViewById(R.id.power_unit_layout);
        power_unit_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择输入电力计量单位", R.id.power_unit_text, FinalValueV2.POWER_UNIT));
        power_number_layout = (LinearLayout) findViewById(R.id.power_number_layout);
        power_number_layout.setOnClickListener(new InputNumberDecimalClick(CreateMatchSizeActivity.this, "powernumber", "选择需求电力数量"));
        power_way_layout = (LinearLayout) findViewById(R.id.power_way_layout);
        power_way_layout.setOnClickListener(new NameCodeClick(CreateMatchSizeActivity.this, "选择输入电力数量匹配方式", R.id.power_way_text, FinalValueV2.NEED_POWER_WAY));
        power_type_text = (TextView) findViewById(R.id.power_type_text);
        power_unit_text = (TextView) findViewById(R.id.power_unit_text);
        power_number_text = (TextView) findViewById(R.id.power_number_text);
        power_way_text = (TextView) findViewById(R.id.power_way_text);


        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fifteen fields must be non-empty. The port source is checked through
                // portAttribute, not its TextView, and the IP unit is not checked at all. Leaving
                // any one blank shows the single generic prompt below.
                if (!portAttribute.isEmpty() && !port_type_text.getText().toString().isEmpty() && !port_number_text.getText().toString().isEmpty() && !port_unit_text.getText().toString().isEmpty() &&
                        !struct_number_text.getText().toString().isEmpty() && !struct_type_text.getText().toString().isEmpty() && !struct_unit_text.getText().toString().isEmpty() && !struct_way_text.getText().toString().isEmpty() &&
                        !ip_number_text.getText().toString().isEmpty() && !ip_type_text.getText().toString().isEmpty() && !ip_way_text.getText().toString().isEmpty() &&
                        !power_number_text.getText().toString().isEmpty() && !power_type_text.getText().toString().isEmpty() && !power_unit_text.getText().toString().isEmpty() && !power_way_text.getText().toString().isEmpty()) {
                    // Copies the ten extras this screen was started with, then adds sixteen volume
                    // fields. An extra that was absent here is passed on as null.
                    Intent intent = new Intent(CreateMatchSizeActivity.this, CreateMatchCostActivity.class);
                    intent.putExtra("mainClass", getIntent().getStringExtra("mainClass"));
                    intent.putExtra("subClass", getIntent().getStringExtra("subClass"));
                    intent.putExtra("objective", getIntent().getStringExtra("objective"));
                    intent.putExtra("countries", getIntent().getStringExtra("countries"));
                    intent.putExtra("province", getIntent().getStringExtra("province"));
                    intent.putExtra("city", getIntent().getStringExtra("city"));
                    intent.putExtra("region", getIntent().getStringExtra("region"));
                    intent.putExtra("operator", getIntent().getStringExtra("operator"));
                    intent.putExtra("demand", getIntent().getStringExtra("demand"));
                    intent.putExtra("currency", getIntent().getStringExtra("currency"));
                    //体量信息
                    intent.putExtra("portType", port_type_text.getText().toString());
                    intent.putExtra("portAttribute", portAttribute);
                    intent.putExtra("portUnit", port_unit_text.getText().toString());
                    intent.putExtra("portNumber", port_number_text.getText().toString());
                    intent.putExtra("addressUnit", ip_unit_text.getText().toString());
                    intent.putExtra("addressNumber", ip_number_text.getText().toString());
                    intent.putExtra("addressType", ip_type_text.getText().toString());
                    intent.putExtra("addressMatching", ip_way_text.getText().toString());
                    intent.putExtra("frameType", struct_type_text.getText().toString());
                    intent.putExtra("frameUnit", struct_unit_text.getText().toString());
                    intent.putExtra("frameNumber", struct_number_text.getText().toString());
                    intent.putExtra("frameMatching", struct_way_text.getText().toString());
                    intent.putExtra("powerType", power_type_text.getText().toString());
                    intent.putExtra("powerUnit", power_unit_text.getText().toString());
                    intent.putExtra("powerNumber", power_number_text.getText().toString());
                    intent.putExtra("powerMatching", power_way_text.getText().toString());
                    // Request code 1234 is what onActivityResult checks to know the cost screen
                    // has finished.
                    startActivityForResult(intent, 1234);
                } else {
                    toast("请完善需求体量信息");
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is the success code this flow uses, not Activity.RESULT_OK. The cost screen's result
        // data is passed up unchanged and this screen closes, so the whole chain of screens
        // unwinds.
        if (requestCode == 1234 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
        // This is a separate if, not an else: after the 1234 case the remaining checks still run
        // but cannot match.
        if (requestCode == 2000 && resultCode == 200) {
            // "position" echoes the key given to InputNumberDecimalClick, and "input" is the typed
            // value. An unknown key matches no case and changes nothing.
            String position = data.getStringExtra("position");
            String result = data.getStringExtra("input");
            switch (position) {
                case "pnumber":
                    port_number_text.setText(result);
                    break;
                case "snumber":
                    struct_number_text.setText(result);
                    break;
                case "powernumber":
                    power_number_text.setText(result);
                    break;
            }
        } else if (requestCode == 3000 && resultCode == 200) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            // Defaults to 0 when the id extra is missing. No case matches 0, so the result is
            // ignored.
            int id = data.getIntExtra("id", 0);
            switch (id) {
                case R.id.port_type_text:
                    port_type_text.setText(name);
                    break;
                case R.id.port_source_text:
                    port_source_text.setText(name);
                    // This is the only pick whose code is kept. It feeds portAttribute, which the
                    // next button both checks and forwards.
                    portAttribute = code;
                    break;
                case R.id.port_unit_text:
                    port_unit_text.setText(name);
                    break;
                case R.id.struct_type_text:
                    struct_type_text.setText(name);
                    break;
                case R.id.struct_unit_text:
                    struct_unit_text.setText(name);
                    break;
                case R.id.struct_way_text:
                    struct_way_text.setText(name);
                    break;
                case R.id.ip_type_text:
                    ip_type_text.setText(name);
                    break;
                case R.id.ip_number_text:
                    ip_number_text.setText(name);
                    break;
                case R.id.ip_way_text:
                    ip_way_text.setText(name);
                    break;
                case R.id.power_type_text:
                    power_type_text.setText(name);
                    break;
                case R.id.power_unit_text:
                    power_unit_text.setText(name);
                    break;
                case R.id.power_way_text:
                    power_way_text.setText(name);
                    break;
            }
        }
    }

    /**
     * Supplies no models and returns null.
     */
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
