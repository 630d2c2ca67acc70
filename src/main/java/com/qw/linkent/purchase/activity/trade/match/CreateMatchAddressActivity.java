/*
 * Collects the location and trade options for a new match request, then passes them on to the size
 * step. Each row opens the shared name/code picker with request code 2018 and an "id" extra naming
 * the row. onActivityResult switches on that echoed id to update the row's text and its stored
 * field. Province and city lists are fetched through CityGetter only after a country, then a
 * province, has been chosen, so picks must go country, province, city. The next button checks
 * every row, sends the values to CreateMatchSizeActivity, and relays that screen's 200 result back
 * to this screen's caller.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.other.CityGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CreateMatchAddressActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    LinearLayout country_layout, province_layout, city_layout, area_layout, main_server_layout, main_need_layout, money_type_layout;
    TextView country_text, province_text, city_text, area_text, main_server_text, main_need_text, money_type_text;
    TextView next;
    /**
     * Gates the province picker. It is set to true only when the picked country name equals "中国".
     */
    boolean selectChina = false;
    /**
     * selectP gates the city picker. It is set by a province pick and cleared whenever China is
     * chosen again.
     */
    boolean selectP = false, selectC = false;
    /**
     * pid holds the chosen province's code and is used as the parent id for the city lookup; "0"
     * means no province is chosen. region keeps the area name, while operator, demand and currency
     * keep picker codes. An empty string means not chosen, and the next button rejects it.
     */
    public String pid = "0", cid = "0", region = "", operator = "", demand = "", currency = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("需求概要");
        country_layout = findViewById(R.id.country_layout);
        country_text = findViewById(R.id.country_text);
        province_layout = findViewById(R.id.province_layout);
        province_text = findViewById(R.id.province_text);
        city_layout = findViewById(R.id.city_layout);
        city_text = findViewById(R.id.city_text);
        area_layout = findViewById(R.id.area_layout);
        area_text = findViewById(R.id.area_text);
        main_server_layout = findViewById(R.id.main_server_layout);
        main_server_text = findViewById(R.id.main_server_text);
        main_need_layout = findViewById(R.id.main_need_layout);
        main_need_text = findViewById(R.id.main_need_text);
        money_type_layout = findViewById(R.id.money_type_layout);
        money_type_text = findViewById(R.id.money_type_text);
        next = findViewById(R.id.next);
        // Every picker launch shares request code 2018. The "id" extra carries the row's view id
        // back so the result handler can tell which row answered.
        country_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMatchAddressActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.COUNTRY_LIST(CreateMatchAddressActivity.this));
                intent.putExtra("title", "选择国家");
                intent.putExtra("id", R.id.country_layout);
                startActivityForResult(intent, 2018);
            }
        });
        province_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The province list is only offered after China is picked. Otherwise the user is
                // told to choose a country first.
                if (selectChina) {
                    // Fetches the province list asynchronously. The picker opens only in suc,
                    // after each Son is turned into a NameCode of its name and id. On failure, fai
                    // toasts the returned message instead.
                    new CityGetter().get(CreateMatchAddressActivity.this, new ParamList().add("pid", "86"), new IArrayModel<CityGetter.Son>() {
                        @Override
                        public void suc(List<CityGetter.Son> param) {
                            FinalValue.NameCode[] codes = new FinalValue.NameCode[param.size()];
                            for (int i = 0; i < param.size(); i++)
                                codes[i] = new FinalValue.NameCode(param.get(i).name, param.get(i).id);
                            Intent intent = new Intent(CreateMatchAddressActivity.this, CommonSelectNameCodeActivity.class);
                            intent.putExtra("type", codes);
                            intent.putExtra("title", "选择省份");
                            intent.putExtra("id", R.id.province_layout);
                            startActivityForResult(intent, 2018);
                        }

                        @Override
                        public void fai(int errorcode, String msg) {
                            toast(msg);
                        }
                    });
                } else {
                    toast("请先选择国家");
                }
            }
        });
        city_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectP) {
                    // Uses the pid stored by the last province pick as the parent, so the city
                    // list always follows the current province.
                    new CityGetter().get(CreateMatchAddressActivity.this, new ParamList().add("pid", pid), new IArrayModel<CityGetter.Son>() {
                        @Override
                        public void suc(List<CityGetter.Son> param) {
                            FinalValue.NameCode[] codes = new FinalValue.NameCode[param.size()];
                            for (int i = 0; i < param.size(); i++)
                                codes[i] = new FinalValue.NameCode(param.get(i).name, param.get(i).id);
                            Intent intent = new Intent(CreateMatchAddressActivity.this, CommonSelectNameCodeActivity.class);
                            intent.putExtra("type", codes);
                            intent.putExtra("title", "选择城市");
                            intent.putExtra("id", R.id.city_layout);
                            startActivityForResult(intent, 2018);
                        }

                        @Override
                        public void fai(int errorcode, String msg) {
                            toast(msg);
                        }
                    });
                } else {
                    toast("请先选择省份");
                }
            }
        });
        // The area, operator, need and currency lists are fixed arrays, so these rows open the
        // picker directly with no precondition.
        area_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMatchAddressActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.CITY_AREA_NAMECODE);
                intent.putExtra("title", "选择城市区域");
                intent.putExtra("id", R.id.area_layout);
                startActivityForResult(intent, 2018);
            }
        });
        main_server_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMatchAddressActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.MAIN_SERVER_NAMECODE);
                intent.putExtra("title", "选择主运营商");
                intent.putExtra("id", R.id.main_server_layout);
                startActivityForResult(intent, 2018);
            }
        });
        main_need_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMatchAddressActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.MAIN_NEED);
                intent.putExtra("title", "选择主运需求项");
                intent.putExtra("id", R.id.main_need_layout);
                startActivityForResult(intent, 2018);
            }
        });
        money_type_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMatchAddressActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.TRADE_MONEY_TYPE);
                intent.putExtra("title", "选择交易货币类型");
                intent.putExtra("id", R.id.money_type_layout);
                startActivityForResult(intent, 2018);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Country, province and city are checked by their displayed text rather than by
                // flags. This lets the "国外" placeholder, set for a non-China country, pass. The
                // remaining rows are checked by their stored fields.
                if (country_text.getText().toString().isEmpty()) {
                    toast("请选择国家");
                    return;
                }
                if (province_text.getText().toString().isEmpty()) {
                    toast("请选择省份");
                    return;
                }
                if (city_text.getText().toString().isEmpty()) {
                    toast("请选择城市");
                    return;
                }
                if (region.isEmpty()) {
                    toast("请选择城市区域");
                    return;
                }
                if (operator.isEmpty()) {
                    toast("请选择运营商");
                    return;
                }
                if (demand.isEmpty()) {
                    toast("请选择主需求项");
                    return;
                }
                if (currency.isEmpty()) {
                    toast("请选择货币类型");
                    return;
                }
                // Sends the three location texts, region and the three codes, and passes
                // mainClass, subClass and objective through unchanged from the intent that opened
                // this screen.
                Intent intent = new Intent(CreateMatchAddressActivity.this, CreateMatchSizeActivity.class);
                intent.putExtra("mainClass", getIntent().getStringExtra("mainClass"));
                intent.putExtra("subClass", getIntent().getStringExtra("subClass"));
                intent.putExtra("objective", getIntent().getStringExtra("objective"));
                intent.putExtra("countries", country_text.getText().toString());
                intent.putExtra("province", province_text.getText().toString());
                intent.putExtra("city", city_text.getText().toString());
                intent.putExtra("region", region);
                intent.putExtra("operator", operator);
                intent.putExtra("demand", demand);
                intent.putExtra("currency", currency);
                // Request code 1234 lets onActivityResult recognise the return from the size step.
                startActivityForResult(intent, 1234);
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_match_address;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 200 from the size step means the flow has finished. This screen hands the same data
        // back with code 200 and closes, so its own caller receives the result.
        if (requestCode == 1234 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
        // Extras are only read when the result code is 200, so a picker that returns without an
        // intent never reaches getExtras here.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            switch (data.getExtras().getInt("id")) {
                case R.id.area_layout:
                    area_text.setText(name);
                    // The area row stores the name itself, unlike the other fixed-list rows, which
                    // store the code.
                    region = name;
                    break;
                case R.id.city_layout:
                    selectC = true;
                    city_text.setText(name);
                    cid = code;
                    break;
                case R.id.country_layout:
                    // Choosing China blanks province and city, resets both ids to "0", and makes
                    // both rows clickable. It also clears selectP, so a new province is needed
                    // before a city. Example: China, a province, a city, then China again leaves
                    // both fields blank with pid "0".
                    if (name.equals("中国")) {
                        country_text.setText(name);
                        city_text.setText("");
                        province_text.setText("");
                        cid = "0";
                        pid = "0";
                        city_layout.setClickable(true);
                        province_layout.setClickable(true);
                        selectChina = true;
                        selectP = false;
                    } else {
                        country_text.setText(name);
                        city_layout.setClickable(false);
                        province_layout.setClickable(false);
                        cid = "0";
                        pid = "0";
                        city_text.setText("国外");
                        province_text.setText("国外");
                    }
                    break;
                case R.id.main_need_layout:
                    main_need_text.setText(name);
                    demand = code;
                    break;
                case R.id.main_server_layout:
                    main_server_text.setText(name);
                    operator = code;
                    break;
                case R.id.money_type_layout:
                    money_type_text.setText(name);
                    currency = code;
                    break;
                case R.id.province_layout:
                    // A new province makes the earlier city invalid. The city text is cleared, cid
                    // goes back to "0", and pid is replaced so the next city lookup uses this
                    // province.
                    selectP = true;
                    province_text.setText(name);
                    pid = code;
                    city_text.setText("");
                    cid = "0";
                    break;
            }
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
