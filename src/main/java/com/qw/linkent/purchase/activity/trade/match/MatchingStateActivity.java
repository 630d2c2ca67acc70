/*
 * Shows the state of one matching demand, read entirely from the Parcelable "info" extra with no
 * request of its own for the main content. The action bar pop-up offers cancel, demand details and
 * related order, depending on the demand's schedule code. A banner opens the first or second TOP
 * list for schedules "3" and "4". The screen works out the time elapsed since creation and the
 * time left until creation plus the timeout in days. Child screens are started with request code
 * 6789, and a 200 result from them makes this screen report 200 and close.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.MatchOrderDetailActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.trade.MatchOrderDetailGetter;
import com.qw.linkent.purchase.model.trade.match.MatchingStateGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MatchingStateActivity extends StateBarActivity {

    CommonBackTitleEventActionBar actionBar;
    RelativeLayout top;
    TextView top_text;
    TextView left_time_type;
    LinearLayout left_time_layout, cancel_layout;
    TextView cancel;
    TextView back_list;
    TextView createtime;
    TextView state;
    TextView use_time;
    TextView close_time;
    TextView match_time;
    TextView send_way;
    TextView join;
    TextView sure;

    @Override
    public int setContentViewId() {
        return R.layout.activity_matching_state;
    }

    @Override
    public void setView() {
        // Everything below reads this object, so the "info" extra must be present; creationTime
        // must parse as a millisecond long and timeout as a number of days.
        final MatchingStateGetter.MatchingState matchingState = getIntent().getParcelableExtra("info");
        actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(matchingState.demand_code);
        // The menu is rebuilt on every click from the captured final matchingState, so the entries
        // always match the schedule the screen was opened with.
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow popWindow = new CommonRecyclerPopWindow(MatchingStateActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                // Cancel is offered only when the schedule equals none of the codes
                // MATCH_STATE[4], [5], [7], [8] and [9].
                if (!(matchingState.schedule.equals(FinalValueV2.MATCH_STATE[4].code) ||
                        matchingState.schedule.equals(FinalValueV2.MATCH_STATE[5].code) ||
                        matchingState.schedule.equals(FinalValueV2.MATCH_STATE[7].code) ||
                        matchingState.schedule.equals(FinalValueV2.MATCH_STATE[8].code) ||
                        matchingState.schedule.equals(FinalValueV2.MATCH_STATE[9].code))) {
                    items.add(new CommonRecyclerPopWindow.PopItem("取消撮合", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MatchingStateActivity.this, CancelMatchOneActivity.class);
                            // The demand's config id, as 查阅需求订单详情's cancel sends it.
                            intent.putExtra("id", matchingState.configId);
                            // A 200 result from the cancel screen closes this screen through
                            // onActivityResult.
                            startActivityForResult(intent, 6789);
                        }
                    }));
                }
                items.add(new CommonRecyclerPopWindow.PopItem("查阅需求订单详情", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MatchingStateActivity.this, MatchDetailActivity.class);
                        intent.putExtra("id", matchingState.configId);
                        // The schedule code is passed as "type" so the detail screen knows the
                        // demand's state.
                        intent.putExtra("type", matchingState.schedule);

                        startActivityForResult(intent, 6789);
                    }
                }));
                // The related-order entry appears only for the MATCH_STATE[5] schedule, which is
                // also one of the states where cancel is hidden.
                if (matchingState.schedule.equals(FinalValueV2.MATCH_STATE[5].code)) {
                    items.add(new CommonRecyclerPopWindow.PopItem("查看此需求单关联订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order is fetched by the deal id with type "2", and on success
                            // the returned detail and its id open MatchOrderDetailActivity; on
                            // failure only the error is shown.
                            new MatchOrderDetailGetter().get(MatchingStateActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken"))
                                    .add("dealId", matchingState.deal_id)
                                    .add("type", "2"), new IModel<MatchOrderDetailGetter.Detail>() {
                                @Override
                                public void suc(MatchOrderDetailGetter.Detail o) {
                                    MatchOrderDetailActivity.start(MatchingStateActivity.this, o, o.id);
                                }

                                @Override
                                public void fai(int errorCode, String errorMessage) {
                                    toast(errorMessage);
                                }
                            });
                        }
                    }));
                }
                popWindow.init(findViewById(R.id.main_view), items);
            }
        });
        top = (RelativeLayout) findViewById(R.id.top);
        top_text = (TextView) findViewById(R.id.top_text);
        // The banner also needs the caller to pass "top" as true; without the extra it defaults to
        // false and the banner is hidden.
        boolean isTop = getIntent().getBooleanExtra("top", false);
        // Schedule "3" opens the first TOP list with firstsecond "1" and schedule "4" opens the
        // second with "2"; both are started with 6789.
        if (isTop && (matchingState.schedule.equals("3") || matchingState.schedule.equals("4"))) {
            top.setVisibility(View.VISIBLE);
            if (matchingState.schedule.equals("3")) {
                top_text.setText("TOP清单");
                top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MatchingStateActivity.this, MatchTopActivity.class);
                        intent.putExtra("id", matchingState.configId);
                        intent.putExtra("title", matchingState.demand_code);
                        intent.putExtra("type", matchingState.schedule);
                        intent.putExtra("firstsecond", "1");

                        startActivityForResult(intent, 6789);
                    }
                });
            } else {
                top_text.setText("二次TOP清单");
                top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MatchingStateActivity.this, MatchTopActivity.class);
                        intent.putExtra("id", matchingState.configId);
                        intent.putExtra("title", matchingState.demand_code);
                        intent.putExtra("type", matchingState.schedule);
                        intent.putExtra("firstsecond", "2");

                        startActivityForResult(intent, 6789);

                    }
                });
            }
        } else
            top.setVisibility(View.GONE);

        left_time_type = (TextView) findViewById(R.id.left_time_type);
        left_time_layout = (LinearLayout) findViewById(R.id.left_time_layout);
        cancel_layout = (LinearLayout) findViewById(R.id.cancel_layout);
        cancel = (TextView) findViewById(R.id.cancel);

        back_list = (TextView) findViewById(R.id.back_list);
        // The back-to-list button is shown only when the caller passes "bottom" as true, and it
        // simply closes this screen.
        if (getIntent().getBooleanExtra("bottom", false)) {
            back_list.setVisibility(View.VISIBLE);
            back_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // For schedule "5" the stored cancel text is shown in the cancel section.
        if (matchingState.schedule.equals("5")) {
            cancel_layout.setVisibility(View.VISIBLE);
            cancel.setText(matchingState.cancel);
        }

        createtime = (TextView) findViewById(R.id.createtime);
        createtime.setText(Time.longToStringWithTime(matchingState.creationTime));
        state = (TextView) findViewById(R.id.state);
        state.setText(FinalValueV2.getMATCH_STATEbyCode(matchingState.schedule));
        use_time = (TextView) findViewById(R.id.use_time);
        // Elapsed milliseconds are split into whole days, hours mod 24 and minutes mod 60; for
        // example 90,061,000 ms gives 1 day, 1 hour, 1 minute. Each line reads the clock
        // separately.
        Long minutes = (System.currentTimeMillis() - Long.parseLong(matchingState.creationTime)) / (1000 * 60) % 60;
        Long hours = (System.currentTimeMillis() - Long.parseLong(matchingState.creationTime)) / (1000 * 60 * 60) % 24;
        Long day = (System.currentTimeMillis() - Long.parseLong(matchingState.creationTime)) / (1000 * 60 * 60 * 24);
        use_time.setText(day + "天" + hours + "小时" + minutes + "分");
        close_time = (TextView) findViewById(R.id.close_time);
        // time remaining until the timeout (given in days) expires
        Long ddd = (long) (Long.parseLong(matchingState.creationTime) + Double.parseDouble(matchingState.timeout) * 1000 * 60 * 60 * 24)
                - System.currentTimeMillis();
        // This uses the same split for the time left. A timeout of "1.5" puts the deadline
        // 129,600,000 ms after creation. Once the deadline has passed, ddd is negative, and Java's
        // truncating division makes each part zero or negative.
        minutes = ddd / (1000 * 60) % 60;
        hours = ddd / (1000 * 60 * 60) % 24;
        day = ddd / (1000 * 60 * 60 * 24);
        // Schedule "6" hides the countdown, "1" and "2" show it under the layout's own label, and
        // every other schedule relabels it as a timeout close.
        if (matchingState.schedule.equals("6")) {
            left_time_layout.setVisibility(View.GONE);
        } else if (matchingState.schedule.equals("1") || matchingState.schedule.equals("2")) {
            left_time_layout.setVisibility(View.VISIBLE);
            close_time.setText(day + "天" + hours + "小时" + minutes + "分");
        } else {
            left_time_layout.setVisibility(View.VISIBLE);
            left_time_type.setText("超时关闭");
            close_time.setText(day + "天" + hours + "小时" + minutes + "分");
        }

        match_time = (TextView) findViewById(R.id.match_time);
        // The match count and the three supplier counts are shown exactly as stored in the passed
        // state.
        match_time.setText(matchingState.matchingNumber);
        send_way = (TextView) findViewById(R.id.send_way);
        send_way.setText(matchingState.pushSupplier);
        join = (TextView) findViewById(R.id.join);
        join.setText(matchingState.partaSupplier);
        sure = (TextView) findViewById(R.id.sure);
        sure.setText(matchingState.valiSupplier);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike MatchTopCompanyActivity, only the 200 code is passed up, without the child's data
        // intent.
        if (requestCode == 6789 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
