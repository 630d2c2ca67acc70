/*
 * Shows the machine-room details stored for one goods item, whose id arrives as the intent extra
 * "id". A single CheckIDCGetter lookup on start fills the text views on the main thread. If the
 * lookup fails, the message is shown and the screen closes, since there is nothing to display.
 * setView only binds the views and attaches no click handlers here, so the rows cannot be edited
 * from this screen.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.CheckIDCGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CheckIDCActivity extends StateBarActivity {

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

    String ID = "";

    String changeId = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

        // Goods id, sent as goodId in the lookup request.
        ID = getIntent().getStringExtra("id");

        new CheckIDCGetter().get(CheckIDCActivity.this, new ParamList().add("goodId", ID).add("loginToken", getUserInfo().Read("loginToken")), new IModel<CheckIDCGetter.IDC>() {
            @Override
            public void suc(CheckIDCGetter.IDC item) {

                // Views may only be changed on the main thread, so every text update goes through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        changeId = item.id;

                        address_text.setText(item.roomAddress);
                        property_text.setText(item.roomNature);
                        type_text.setText(item.roomType);
                        // The operator arrives as a code and is shown under its display name
                        // through FinalValue.
                        server_text.setText(FinalValue.getMAIN_SERVERbyCode(item.operator));
                        level_text.setText(item.grade);
                        // Area, height and capacity are shown exactly as the server returns them,
                        // without the unit suffixes that the edit screen adds.
                        area_text.setText(item.area);
                        high_text.setText(item.height);
                        contain_text.setText(item.capacity);
                    }
                });

            }

            @Override
            public void fai(int statue, String msg) {
                // Closing on failure means the user never stays on a detail page that the lookup
                // could not fill.
                toast(msg);
                finish();
            }
        });

    }

    @Override
    public void setView() {

        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资源机房信息");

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

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_check_idc;
    }
}
