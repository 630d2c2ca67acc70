/*
 * Confirms that a new goods item was created by showing its id, taken from the intent extra "id".
 * The action bar's back control and the Finish button both run the same steps. They call
 * backHomeActivity with MainActivity's simple class name, then start MyGoodsGroupActivity for the
 * group the item belongs to.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.view.GotoTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CreateGoodsFinishActivity extends StateBarActivity {

    GotoTitleActionBar actionbar;

    TextView goods_id_text;

    TextView finish;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {

        actionbar = findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The group id arrives as "groupId" but is passed on to MyGoodsGroupActivity as
                // "id", together with the group name, so the next screen opens on that group.
                backHomeActivity(MainActivity.class.getSimpleName());

                Intent intent = new Intent(CreateGoodsFinishActivity.this, MyGoodsGroupActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("groupId"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
            }
        });
        actionbar.setTitle("新建商品成功");

        goods_id_text = findViewById(R.id.goods_id_text);
        goods_id_text.setText(getIntent().getStringExtra("id"));

        finish = findViewById(R.id.finish);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This repeats the back handler step for step, so a change to either one has to be
                // made in both.
                backHomeActivity(MainActivity.class.getSimpleName());

                Intent intent = new Intent(CreateGoodsFinishActivity.this, MyGoodsGroupActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("groupId"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
            }
        });

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_goods_finish;
    }
}
