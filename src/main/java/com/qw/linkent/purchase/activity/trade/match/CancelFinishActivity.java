/*
 * Confirmation screen shown after a match is cancelled. It makes no request, titles the bar
 * "需求单状态更新" and closes when the back text is tapped.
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

public class CancelFinishActivity extends StateBarActivity {

    BackTitleActionBar actionbar;
    TextView back;

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * Nothing is loaded here; the screen shows only what its layout holds.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("需求单状态更新");
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping back only finishes this screen and sets no result for the caller.
                finish();
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_cancel_match_finish;
    }
}
