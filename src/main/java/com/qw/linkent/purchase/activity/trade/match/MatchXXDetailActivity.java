/*
 * Shows a single deal index. setView binds four text views, sets the group label and calls
 * refresh, which asks MatchXXGetter for the index given by the "id" extra, sent as "dealIndexId".
 * On success the explanation, the attribute (turned from a code into display text) and the answer
 * are filled in on the UI thread. On failure the error is shown and the screen closes.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.os.Bundle;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.match.MatchXXGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class MatchXXDetailActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_match_xx_detail;
    }

    BackTitleActionBar actionBar;
    TextView explain;
    TextView attribute;
    TextView group_name;
    TextView answer;

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getIntent().getStringExtra("title"));
        explain = (TextView) findViewById(R.id.explain);
        attribute = (TextView) findViewById(R.id.attribute);
        group_name = (TextView) findViewById(R.id.group_name);
        // The label is set before the request so it shows at once; refresh sets the same text
        // again when the data arrives.
        group_name.setText("信息");
        answer = (TextView) findViewById(R.id.answer);
        refresh();
    }

    /**
     * refresh sends a new request on each call and overwrites the fields when the response
     * arrives.
     */
    public void refresh() {
        new MatchXXGetter().get(this,
                new ParamList().add("loginToken", getUserInfo().Read("loginToken"))
                        .add("dealIndexId", getIntent().getStringExtra("id")), new IModel<MatchXXGetter.MSign>() {
                    @Override
                    public void suc(final MatchXXGetter.MSign o) {
                        MatchXXDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                explain.setText(o.explain);
                                // The attribute arrives as a code and is shown through
                                // FinalValueV2.getSIGN_TYPEbyCode.
                                attribute.setText(FinalValueV2.getSIGN_TYPEbyCode(o.attribute));
                                group_name.setText("信息");
                                answer.setText(o.answer);

                            }
                        });
                    }

                    @Override
                    public void fai(int errorCode, String errorMessage) {
                        // On failure the screen closes, since it has no other content to show.
                        toast(errorMessage);
                        finish();
                    }
                });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
