/*
 * Last step after joining a company: a single button leaves this screen. Its click calls the base
 * class's backHomeActivity with MainActivity's simple class name and then starts
 * MarketPriceActivity.
 */
package com.qw.linkent.purchase.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
* 加入企业成功
*/
public class AddFinishActivity extends StateBarActivity {
    BackTitleHomeActionBar actionbar;
    TextView finish;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        actionbar = (BackTitleHomeActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("完成");
        finish = (TextView) findViewById(R.id.finish);

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//进入首页
                // backHomeActivity runs before MarketPriceActivity is started. MainActivity is
                // identified by its simple class name, so renaming that class changes the string
                // passed here.
                backHomeActivity(MainActivity.class.getSimpleName());
                startActivity(new Intent(AddFinishActivity.this, MarketPriceActivity.class));
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_add_finish;
    }
}
