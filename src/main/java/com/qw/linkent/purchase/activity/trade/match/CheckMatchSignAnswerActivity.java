/*
 * Shows the details of one match sign together with its answer. The stored login token, the id
 * extra (sent as dealIndexId) and the type extra go to MatchSignDetailGetter, and the result fills
 * the views bound in setView. Some values come from the response and others straight from the
 * intent: the group name "gn", the "arvage" figure and, for type "1", the "position" that chooses
 * which field is shown as the best value. A failed load shows the reason and closes the screen.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.os.Bundle;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.match.MatchSignDetailGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CheckMatchSignAnswerActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    TextView name;
    TextView group;
    TextView type;
    TextView weight;
    TextView best;
    TextView answer;
    TextView near;
    TextView arvage;

    /**
     * These hold the type and id extras. t is read again in the success callback to choose how the
     * best value is filled.
     */
    String t = "", id = "";

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        t = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        new MatchSignDetailGetter().get(this, new ParamList().
                        add("loginToken", getUserInfo().Read("loginToken"))
                        .add("dealIndexId", id)
                        .add("type", t)
                , new IModel<MatchSignDetailGetter.Detail>() {
                    @Override
                    public void suc(final MatchSignDetailGetter.Detail data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The action bar title is set only here, from the response name,
                                // so this code gives it no title until the load succeeds.
                                actionBar.setTitle(data.name);
                                name.setText(data.name);
                                group.setText(getIntent().getStringExtra("gn"));
                                // The attribute code is turned into display text by
                                // FinalValueV2.getSIGN_TYPEbyCode.
                                type.setText(FinalValueV2.getSIGN_TYPEbyCode(data.attribute));
                                weight.setText(data.weight);

                                // With type "1", the position extra (0 if absent) picks one of
                                // four fields: 0 bandwidth_red, 1 frame_red, 2 ip_red, 3
                                // power_red. For example, position 2 shows ip_red. Any other
                                // position leaves best untouched, and other types show content
                                // instead.
                                if (t.equals("1")) {
                                    switch (getIntent().getIntExtra("position", 0)) {
                                        case 0:
                                            best.setText(data.bandwidth_red);
                                            break;
                                        case 1:
                                            best.setText(data.frame_red);
                                            break;
                                        case 2:
                                            best.setText(data.ip_red);
                                            break;
                                        case 3:
                                            best.setText(data.power_red);
                                            break;
                                    }
                                } else {
                                    best.setText(data.content);
                                }
                                answer.setText(data.answer);
                                // Both percentages are built by appending "%": index_deviate from
                                // the response turns "5" into "5%", while the arvage value is
                                // taken from the intent as given.
                                near.setText(data.index_deviate + "%");
                                arvage.setText(getIntent().getStringExtra("arvage") + "%");
                            }
                        });


                    }

                    @Override
                    public void fai(int code, String reason) {
                        // After a failed load the screen closes, so no partly filled view remains.
                        toast(reason);
                        finish();
                    }
                });

    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        name = (TextView) findViewById(R.id.name);
        group = (TextView) findViewById(R.id.group);
        type = (TextView) findViewById(R.id.type);
        weight = (TextView) findViewById(R.id.weight);
        best = (TextView) findViewById(R.id.best);
        answer = (TextView) findViewById(R.id.answer);
        near = (TextView) findViewById(R.id.near);
        arvage = (TextView) findViewById(R.id.arvage);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_check_match_sign_answer;
    }
}
