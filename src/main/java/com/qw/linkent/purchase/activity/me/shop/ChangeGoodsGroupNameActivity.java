/*
 * Lets the user rename a goods group. The group id arrives as the intent extra "id", and the new
 * name is typed into an EditText. Save sends the name, the id and the stored login token through
 * ChangeGoodsGroupNameGetter. On success the screen returns result code 200 and closes. On failure
 * it shows the server message and stays open, so the user can edit and retry.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.ChangeGoodsGroupNameGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ChangeGoodsGroupNameActivity extends StateBarActivity {

    BackTitleActionBar actionbar;

    EditText name;

    ImageView clear;

    TextView save;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionbar = findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("修改商品库配置信息");

        name = findViewById(R.id.name);

        clear = findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole field in one tap. No check runs before sending, so pressing
                // Save afterwards sends the empty text as it is.
                name.setText("");
            }
        });

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChangeGoodsGroupNameGetter().get(ChangeGoodsGroupNameActivity.this, new ParamList()
                        .add("name",name.getText().toString())
                        .add("id",getIntent().getStringExtra("id"))
                        .add("loginToken", getUserInfo().Read("loginToken")), new IModel<ChangeGoodsGroupNameGetter.Success>() {
                    @Override
                    public void suc(ChangeGoodsGroupNameGetter.Success item) {

                        // Result code 200 lets the calling screen tell that the rename went
                        // through, so it can refresh what it shows.
                        setResult(200);

                        finish();
                    }

                    @Override
                    public void fai(int statue, String msg) {
                        toast(msg);
                    }
                });
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_change_goods_group_name;
    }
}
