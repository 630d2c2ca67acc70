/*
 * Closing step of company creation: one button opens MeMainActivity and finishes this screen, so
 * going Back from there does not return here.
 */
package com.qw.linkent.purchase.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.MeMainActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
* 完成
*/

public class CreateFinishActivity extends StateBarActivity {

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
            public void onClick(View v) {
                // MeMainActivity is started before finish() is called. Only this screen is
                // finished; the screens below it in the stack stay as they are.
                startActivity(new Intent(CreateFinishActivity.this, MeMainActivity.class));
                finish();
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_finish;
    }
}
