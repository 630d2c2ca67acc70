/*
 * Edits the machine-room (IDC) details attached to one goods item, or registers them for the first
 * time; the item's id arrives as the intent extra "id". On start it asks CheckIDCGetter for an
 * existing record. If one comes back, the form is filled, the record id is kept and haveSet
 * becomes true, so Save later updates through ChangeIDCGetter instead of creating through
 * CreateIDCGetter. Each row opens a text, number or pick-list input through InputClick,
 * InputNumberClick or SelectClick. The answers come back through onActivityResult, and Save reads
 * the visible texts plus the raw numbers kept in area, height and capacity.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.ChangeIDCGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.CheckIDCGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.CreateIDCGetter;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.utils.InputNumberClick;
import com.qw.linkent.purchase.utils.SelectClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ChangeIDCActivity extends StateBarActivity {

    BackTitleActionBar actionBar;

    LinearLayout address_layout;
    TextView address_text;

    LinearLayout property_layout;
    TextView property_text;

    LinearLayout type_layout;
    TextView type_text;

    LinearLayout server_layout;
    TextView server_text;

    LinearLayout level_layout;
    TextView level_text;

    LinearLayout area_layout;
    TextView area_text;

    LinearLayout high_layout;
    TextView high_text;

    LinearLayout contain_layout;
    TextView contain_text;

    TextView save;

    /**
     * Goods id from the intent, sent as goodId both in the lookup and when creating a record.
     */
    String ID = "";

    /**
     * Chooses which request Save issues: false sends a create keyed by goodId, and true sends an
     * update keyed by changeId. It starts false and is set only after a successful lookup, so a
     * failed lookup leaves the screen in create mode.
     */
    boolean haveSet = false;
    String changeId = "";

    /**
     * Raw numbers without the unit suffixes shown on screen, and Save sends these rather than the
     * label texts. For example, typing 120 for area shows "120m²" but sends "120".
     */
    String area = "";
    String height = "";
    String capacity = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        ID = getIntent().getStringExtra("id");

        new CheckIDCGetter().get(ChangeIDCActivity.this, new ParamList().add("goodId", ID).add("loginToken", getUserInfo().Read("loginToken")), new IModel<CheckIDCGetter.IDC>() {
            @Override
            public void suc(CheckIDCGetter.IDC item) {

                haveSet = true;
                area = item.area;
                height = item.height;
                capacity = item.capacity;

                // Android views must be changed on the main thread, so the text updates, along
                // with changeId, are posted through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeId = item.id;

                        address_text.setText(item.roomAddress);
                        property_text.setText(item.roomNature);
                        type_text.setText(item.roomType);
                        // The record holds an operator code, which is shown as its display name.
                        // Save maps the name back with getMAIN_SERVERCodebyName, so the text view
                        // holds the name and the request gets the code.
                        server_text.setText(FinalValue.getMAIN_SERVERbyCode(item.operator));
                        level_text.setText(item.grade);
                        // The suffixes are for display only; the matching raw values were stored
                        // in area, height and capacity above.
                        area_text.setText(item.area + "m²");
                        high_text.setText(item.height + "米");
                        contain_text.setText(item.capacity + "CABNET");
                    }
                });

            }

            @Override
            public void fai(int statue, String msg) {
                toast(msg);

            }
        });
    }

    @Override
    public void setView() {

        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("IDC信息登记");

        address_text = findViewById(R.id.address_text);
        property_text = findViewById(R.id.property_text);
        type_text = findViewById(R.id.type_text);
        server_text = findViewById(R.id.server_text);
        level_text = findViewById(R.id.level_text);
        area_text = findViewById(R.id.area_text);
        high_text = findViewById(R.id.high_text);
        contain_text = findViewById(R.id.contain_text);

        address_layout = findViewById(R.id.address_layout);
        property_layout = findViewById(R.id.property_layout);
        type_layout = findViewById(R.id.type_layout);
        server_layout = findViewById(R.id.server_layout);
        level_layout = findViewById(R.id.level_layout);
        area_layout = findViewById(R.id.area_layout);
        high_layout = findViewById(R.id.high_layout);
        contain_layout = findViewById(R.id.contain_layout);

        // These tag strings are the same position values that onActivityResult switches on for
        // typed input (address, area, high, contain).
        address_layout.setTag("address");
        address_layout.setOnClickListener(new InputClick(ChangeIDCActivity.this, "address", "机房地址"));

        // Each pick-list row passes the id of the text view to fill, and onActivityResult switches
        // on that id to place the chosen name.
        property_layout.setOnClickListener(new SelectClick(ChangeIDCActivity.this, R.id.property_text, FinalValue.STRUCT_PROPERTY_NAMECODE, "选择机房性质"));

        type_layout.setOnClickListener(new SelectClick(ChangeIDCActivity.this, R.id.type_text, FinalValue.STRUCT_ROOM_TYPE_NAMECODE, "选择机房类型"));

        server_layout.setOnClickListener(new SelectClick(ChangeIDCActivity.this, R.id.server_text, FinalValue.MAIN_SERVER_NAMECODE, "选择运营商"));

        level_layout.setOnClickListener(new SelectClick(ChangeIDCActivity.this, R.id.level_text, FinalValue.STRUCT_LEVEL_NAMECODE, "选择机房等级"));

        area_layout.setTag("area");
        area_layout.setOnClickListener(new InputNumberClick(ChangeIDCActivity.this, "area", "机房面积"));

        high_layout.setTag("high");
        high_layout.setOnClickListener(new InputNumberClick(ChangeIDCActivity.this, "high", "机房层高"));

        contain_layout.setTag("contain");
        contain_layout.setOnClickListener(new InputNumberClick(ChangeIDCActivity.this, "contain", "机房容量"));

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches send the same form fields. They differ only in the request used
                // and in the key: the record id (changeId) for an update, or the goods id (goodId)
                // for a create.
                if (haveSet) {
                    //改变
                    new ChangeIDCGetter().get(ChangeIDCActivity.this, new ParamList()
                            .add("id", changeId)
                            .add("roomAddress", address_text.getText().toString())
                            .add("roomNature", property_text.getText().toString())
                            .add("roomType", type_text.getText().toString())
                            .add("operator", FinalValue.getMAIN_SERVERCodebyName(server_text.getText().toString()))
                            .add("grade", level_text.getText().toString())
                            .add("area", area)
                            .add("height", height)
                            .add("capacity", capacity)
                            .add("loginToken", getUserInfo().Read("loginToken")), new IModel<ChangeIDCGetter.IDC>() {
                        @Override
                        public void suc(ChangeIDCGetter.IDC item) {

                            // Success shows a toast, returns result code 200 to the caller and
                            // closes the screen. Failure only shows the message and keeps the form
                            // for another try.
                            toast("保存成功");
                            setResult(200);

                            finish();

                        }

                        @Override
                        public void fai(int statue, String msg) {
                            toast(msg);
                        }
                    });

                } else {
                    //初次设置
                    new CreateIDCGetter().get(ChangeIDCActivity.this, new ParamList()
                            .add("goodId", ID)
                            .add("roomAddress", address_text.getText().toString())
                            .add("roomNature", property_text.getText().toString())
                            .add("roomType", type_text.getText().toString())
                            .add("operator", FinalValue.getMAIN_SERVERCodebyName(server_text.getText().toString()))
                            .add("grade", level_text.getText().toString())
                            .add("area", area)
                            .add("height", height)
                            .add("capacity", capacity)
                            .add("loginToken", getUserInfo().Read("loginToken")), new IModel<CreateIDCGetter.IDC>() {
                        @Override
                        public void suc(CreateIDCGetter.IDC item) {

                            toast("保存成功");
                            setResult(200);

                            finish();

                        }

                        @Override
                        public void fai(int statue, String msg) {
                            toast(msg);
                        }
                    });
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pick-list answers come with request code 2018 and result 200, carrying a display name
        // and the id of the target text view. Only the name goes into the view. Save later sends
        // these texts as they are, except the operator name, which it maps back to its code.
        if (requestCode == 2018 && resultCode == 200) {

            String name = data.getExtras().getString("name");
            data.getExtras().getString("code");

            int id = data.getExtras().getInt("id");

            switch (id) {

                case R.id.property_text:

                    property_text.setText(name);

                    break;

                case R.id.type_text:
                    type_text.setText(name);
                    break;

                case R.id.server_text:

                    server_text.setText(name);

                    break;

                case R.id.level_text:

                    level_text.setText(name);


                    break;
            }
        }

        // Typed answers come with request code 2000 and result 200, carrying the input text and
        // the position tag set in setView. The address updates only its label, while each numeric
        // row updates both its suffixed label and the raw field that Save sends.
        if (requestCode == 2000 && resultCode == 200) {

            String input = data.getExtras().getString("input");

            String position = data.getExtras().getString("position");

            switch (position) {

                case "address":

                    address_text.setText(input);

                    break;
                case "area":

                    area_text.setText(input + "m²");

                    area = input;

                    break;

                case "high":

                    high_text.setText(input + "米");

                    height = input;

                    break;

                case "contain":

                    contain_text.setText(input + "CABNET");

                    capacity = input;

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
        return R.layout.activity_change_idc;
    }
}
