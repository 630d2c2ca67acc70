/*
 * Shows a withdrawal confirmation read from the "info" extra: the amount, the account holder's
 * name and the formatted time. The back button simply closes the screen.
 */
package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.GetMoneyGetter;
import com.qw.linkent.purchase.utils.Time;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class SureGetMoneyActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView money;
    TextView time;
    TextView user;
    TextView back;
    GetMoneyGetter.Get get;
    @Override
    public void onCreateRequest(Bundle save) {
        // This writes into the views, so setView must already have run. A missing "info" extra
        // leaves get null, and the next line then throws.
        get = getIntent().getParcelableExtra("info");
        money.setText(get.money);
        user.setText(get.name);
        time.setText(Time.longToStringWithTime(get.time));
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_sure_get_money;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        back = (TextView) findViewById(R.id.back);
        money = (TextView) findViewById(R.id.money);
        time = (TextView) findViewById(R.id.time);
        user = (TextView) findViewById(R.id.user);
        // Back only closes the screen; no result is set for the caller.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
