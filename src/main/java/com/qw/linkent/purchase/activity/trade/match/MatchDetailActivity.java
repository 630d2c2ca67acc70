/*
 * Shows the details of one demand order in five tabbed pages after loading them from the server.
 * setView reads the 'type' and 'id' extras and sets up the action bar menu for types "1" and "2".
 * It then requests the detail, sending type as the schedule and id as the demand config id. On
 * success the parcelable result goes into one shared Bundle that every page fragment receives
 * under 'info', and only then are the pager adapter and radio listener installed on the UI thread;
 * on failure the screen shows the message and closes. A cancel screen that returns 200 makes this
 * screen return 200 to its caller and close.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.trade.match.MatchBaseFragment;
import com.qw.linkent.purchase.fragment.trade.match.MatchBeforeFragment;
import com.qw.linkent.purchase.fragment.trade.match.MatchCostFragment;
import com.qw.linkent.purchase.fragment.trade.match.MatchLockFragment;
import com.qw.linkent.purchase.fragment.trade.match.MatchNumberFragment;
import com.qw.linkent.purchase.model.trade.match.MatchDetailGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailActivity extends StateBarActivity {
    CommonBackTitleEventActionBar actionBar;
    RadioGroup group;
    NoScrollViewPager marketPricePager;
    @Override
    public void setView() {
        // 'type' must be present; equals is called on it directly, so a missing extra throws here.
        final String type = getIntent().getStringExtra("type");
        actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("需求单详情");
        // Only types "1" and "2" get the menu button; for any other type the event is hidden.
        if(type.equals("1") || type.equals("2")){
            actionBar.setOnCommonEvent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(MatchDetailActivity.this);
                    ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                    items.add(new CommonRecyclerPopWindow.PopItem("取消撮合需求单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For type "1", the cancel entry opens CancelMatchOneActivity for this
                            // demand with request code 6789, which onActivityResult matches.
                            if(type.equals("1")){
                                Intent intent = new Intent(MatchDetailActivity.this, CancelMatchOneActivity.class);
                                intent.putExtra("id", getIntent().getStringExtra("id"));
                                startActivityForResult(intent, 6789);
                            }else if(type.equals("2")){
                            }
                        }
                    }));
                    window.init(findViewById(R.id.main_layout), items);
                }
            });
        }else {
            actionBar.dismissEvent();
        }
        group = (RadioGroup) findViewById(R.id.group);
        marketPricePager = (NoScrollViewPager)findViewById(R.id.pager);
        // A limit of 10 exceeds the five pages, so once created, every page stays attached when
        // the user switches tabs.
        marketPricePager.setOffscreenPageLimit(10);
        new MatchDetailGetter().get(this, new ParamList()
                        .add("loginToken", getUserInfo().Read("loginToken"))
                        .add("schedule", getIntent().getStringExtra("type"))
                        .add("demandConfigId", getIntent().getStringExtra("id")),
                new IModel<MatchDetailGetter.Detail>() {
                    @Override
                    public void suc(final MatchDetailGetter.Detail result) {
                        // One Bundle instance is shared by all five fragments; it holds the whole
                        // detail under 'info'.
                        final Bundle b = new Bundle();
                        b.putParcelable("info", result);
                        // The adapter and listener are set through runOnUiThread, so these view
                        // changes happen on the UI thread whichever thread delivers suc.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                marketPricePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                    @Override
                                    public Fragment getItem(int position) {
                                        // Positions 0 to 4 map to the base, number, cost, lock and
                                        // before pages, in the same order as the radio cases
                                        // below; any other position falls back to the base page.
                                        switch (position) {
                                            case 0: {
                                                MatchBaseFragment fragment = new MatchBaseFragment();
                                                fragment.setArguments(b);
                                                return fragment;
                                            }
                                            case 1: {
                                                MatchNumberFragment fragment = new MatchNumberFragment();
                                                fragment.setArguments(b);
                                                return fragment;
                                            }
                                            case 2: {
                                                MatchCostFragment fragment = new MatchCostFragment();
                                                fragment.setArguments(b);
                                                return fragment;
                                            }
                                            case 3: {
                                                MatchLockFragment fragment = new MatchLockFragment();
                                                fragment.setArguments(b);
                                                return fragment;
                                            }
                                            case 4: {
                                                MatchBeforeFragment fragment = new MatchBeforeFragment();
                                                fragment.setArguments(b);
                                                return fragment;
                                            }
                                        }
                                        MatchBaseFragment fragment = new MatchBaseFragment();
                                        fragment.setArguments(b);
                                        return fragment;
                                    }

                                    @Override
                                    public int getCount() {
                                        return 5;
                                    }
                                });
                                // The listener is installed only after the detail loads, so radio
                                // taps made while loading do not move the pager.
                                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        switch (group.getCheckedRadioButtonId()) {
                                            case R.id.base:
                                                marketPricePager.setCurrentItem(0);
                                                break;
                                            case R.id.number:
                                                marketPricePager.setCurrentItem(1);
                                                break;
                                            case R.id.cost:
                                                marketPricePager.setCurrentItem(2);
                                                break;
                                            case R.id.lock:
                                                marketPricePager.setCurrentItem(3);
                                                break;
                                            case R.id.before:
                                                marketPricePager.setCurrentItem(4);
                                                break;
                                        }
                                    }
                                });
                                // Shows the base page first; no radio button is checked here, so
                                // the group keeps whatever state its layout sets.
                                marketPricePager.setCurrentItem(0);
                            }
                        });
                    }

                    @Override
                    public void fai(int code, String message) {
                        // A failed load leaves nothing to show, so the toast is followed by
                        // closing the screen.
                        toast(message);
                        finish();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the supplier screen, super is not called and no data is passed on; only the code
        // 200 reaches the caller.
        if(requestCode == 6789 && resultCode == 200){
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

    @Override
    public int setContentViewId() {
        return R.layout.activity_match_detail;
    }
}
