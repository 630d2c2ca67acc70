/*
 * Confirmation page shown after a match is created: it displays the "id" extra from
 * CreateMatchEndActivity and closes when the finish button is tapped.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CreateMatchFinishActivity extends StateBarActivity {



    BackTitleActionBar actionBar;

    TextView number;
    TextView finish;



    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_match_finish;
    }


    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("完成");


        number = (TextView) findViewById(R.id.number);
        // Shows the id as passed; if the extra is missing, setText receives null and the view
        // stays empty.
        number.setText(getIntent().getStringExtra("id"));

        finish = (TextView) findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets no result and simply closes this screen.
                finish();
            }
        });

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
