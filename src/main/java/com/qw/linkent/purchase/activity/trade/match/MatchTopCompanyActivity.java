/*
 * Shows one supplier's matched deal. setView asks MatchCompanyDetailGetter for the deal given by
 * the "id" extra, and on success fills in the address, the four prices with their units, the
 * "total" percentage taken from the intent, and a list of index groups with their deviation. The
 * action bar's pop-up menu is also wired in that success callback, so its entries can use the
 * loaded detail. Index rows and the trade entry start child screens with request code 6789. A
 * result code of 200 from one of them is passed back to this screen's caller and closes this
 * screen. If the detail request fails, the screen shows the error and closes.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.RequestTestMachineActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.trade.match.CheckSupplyerTestDataGetter;
import com.qw.linkent.purchase.model.trade.match.MatchCompanyDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.qw.linkent.purchase.view.NoScrollRecycler;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MatchTopCompanyActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_match_top_company;
    }
    /**
     * These view fields are set in setView and read later by the request callback, so they must be
     * bound before the detail request is issued, as setView does.
     */
    CommonBackTitleEventActionBar actionBar;
    TextView address;
    TextView bw,ra,ip,pw;
    TextView bw_unit,ra_unit,ip_unit,pw_unit;
    NoScrollRecycler ch_recycler;
    TextView total;
    @Override
    public void setView() {
        actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        // The title comes from the "title" extra and is forwarded unchanged to every child screen
        // opened from here.
        actionBar.setTitle(getIntent().getStringExtra("title"));
        address = (TextView) findViewById(R.id.address);
        bw = (TextView) findViewById(R.id.bw);
        ra = (TextView) findViewById(R.id.ra);
        ip = (TextView) findViewById(R.id.ip);
        pw = (TextView) findViewById(R.id.pw);
        bw_unit = (TextView) findViewById(R.id.bw_unit);
        ra_unit = (TextView) findViewById(R.id.ra_unit);
        ip_unit = (TextView) findViewById(R.id.ip_unit);
        pw_unit = (TextView) findViewById(R.id.pw_unit);
        total = (TextView) findViewById(R.id.total);
        ch_recycler = (NoScrollRecycler) findViewById(R.id.ch_recycler);
        // The layout manager is set before the adapter, which is attached only after the detail
        // arrives.
        ch_recycler.setLayoutManager(new LinearLayoutManager(this));

        // The login token comes from stored user info and the deal id from the "id" extra; every
        // later action reuses that same extra as "dealId".
        new MatchCompanyDetailGetter().get(this,new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("dealId",getIntent().getStringExtra("id")), new IModel<MatchCompanyDetailGetter.Detail>() {
            @Override
            public void suc(final MatchCompanyDetailGetter.Detail o) {
                // The success callback posts all view work to the UI thread so that text views,
                // the adapter and listeners are touched only there.
                MatchTopCompanyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The menu listener is set only here and captures the loaded detail o, so
                        // the pop-up entries can read marriedDeal fields; a new pop-up and item
                        // list are built on every click.
                        actionBar.setOnCommonEvent(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonRecyclerPopWindow popWindow = new CommonRecyclerPopWindow(MatchTopCompanyActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                                items.add(new CommonRecyclerPopWindow.PopItem("请求独立测试机", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(MatchTopCompanyActivity.this, RequestTestMachineActivity.class);
                                        // The company id here comes from the loaded deal detail,
                                        // while the trade entry below takes "comId" from this
                                        // screen's intent instead.
                                        intent.putExtra("comId", o.marriedDeal.com_id);
                                        intent.putExtra("type","create");
                                        intent.putExtra("dealId", getIntent().getStringExtra("id"));

                                        startActivity(intent);
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("调阅第三方性能监测数据", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Test data is looked up by the deal's province, city,
                                        // operator and port type; on success the returned code,
                                        // company, goods and card name open the supplier price
                                        // screen, and on failure only the error is shown.
                                        new CheckSupplyerTestDataGetter().get(MatchTopCompanyActivity.this,
                                                new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                                                .add("province", o.marriedDeal.province)
                                                .add("city", o.marriedDeal.city)
                                                .add("operator", o.marriedDeal.operator)
                                                .add("port_type", o.marriedDeal.port_type),
                                                new IModel<CheckSupplyerTestDataGetter.Check>() {
                                                    @Override
                                                    public void suc(CheckSupplyerTestDataGetter.Check o) {
                                                        // Inside this callback o is the Check result, which
                                                        // hides the outer deal detail of the same name.
                                                        MarketPriceSuplyerActivity.start(MatchTopCompanyActivity.this, o.code, o.comId, o.goodId, o.cardName);
                                                    }

                                                    @Override
                                                    public void fai(int errorCode, String errorMessage) {
                                                        toast(errorMessage);
                                                    }
                                                });
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("非撮合指标应答情况", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the deal id and title are passed; the other-sign
                                        // screen is started without a request code, so its result
                                        // is not handled here.
                                        Intent intent = new Intent(MatchTopCompanyActivity.this, MatchCompanyOtherSignActivity.class);
                                        intent.putExtra("dealId", getIntent().getStringExtra("id"));
                                        intent.putExtra("title", getIntent().getStringExtra("title"));
                                        startActivity(intent);
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("与该供应商进行交易", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Started for result with 6789 so that a finished trade
                                        // (result 200) also closes this screen, through
                                        // onActivityResult.
                                        Intent intent = new Intent(MatchTopCompanyActivity.this, BeginTradeActivity.class);
                                        intent.putExtra("comId", getIntent().getStringExtra("comId"));
                                        intent.putExtra("title", getIntent().getStringExtra("title"));
                                        intent.putExtra("firstsecond", getIntent().getStringExtra("firstsecond"));
                                        intent.putExtra("dealId", getIntent().getStringExtra("id"));
                                        startActivityForResult(intent, 6789);
                                    }
                                }));
                                // The pop-up is anchored to main_view of this layout.
                                popWindow.init(findViewById(R.id.main_view), items);
                            }
                        });


                        // The address joins four parts with "/": the operator name looked up by
                        // code in FinalValue, then province, city and region; for example an
                        // operator code, "P", "C" and "R" become "<operator name>/P/C/R".
                        address.setText(FinalValue.getMAIN_SERVERbyCode(o.marriedDeal.operator)+"/"+o.marriedDeal.province+"/"+o.marriedDeal.city+"/"+o.marriedDeal.region);
                        bw.setText(o.marriedDeal.bandwidth_price);
                        ra.setText(o.marriedDeal.rack_price);
                        ip.setText(o.marriedDeal.ip_price);
                        pw.setText(o.marriedDeal.power_price);

                        bw_unit.setText(o.marriedDeal.port_unit);
                        ra_unit.setText(o.marriedDeal.frame_unit);
                        ip_unit.setText(o.marriedDeal.address_unit);
                        pw_unit.setText(o.marriedDeal.power_unit);
                        // The match total is not part of the fetched detail; it comes from the
                        // "total" extra with "%" appended, so "85" shows as "85%", and a missing
                        // extra concatenates as "null%".
                        total.setText(getIntent().getStringExtra("total")+"%");
                        // The adapter reads straight from o.marriedDealIndex, one row per entry,
                        // so getItemCount and the positions given to onBindViewHolder always index
                        // that same list.
                        ch_recycler.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                // attachToRoot is false because the RecyclerView adds the row view
                                // itself.
                                NearHolder holder = new NearHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_item, parent, false));
                                return holder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                                NearHolder nearHolder = (NearHolder) holder;
                                nearHolder.name.setText(o.marriedDealIndex.get(position).group_name);
                                // The group deviation is shown as a percentage, for example a
                                // value of 12 shows as "12%".
                                nearHolder.value.setText(o.marriedDealIndex.get(position).group_deviate+"%");
                                nearHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The next screen gets two parallel lists filled in one
                                        // pass over marriedDealIndex, so name i and id i always
                                        // belong to the same group, plus the tapped position so it
                                        // can open on that group.
                                        Intent intent = new Intent(MatchTopCompanyActivity.this, MatchCompanyCHSignActivity.class);
                                        ArrayList<String> strings = new ArrayList<>();
                                        ArrayList<String> strings1 = new ArrayList<>();
                                        for (MatchCompanyDetailGetter.Detail.MarriedDealIndex index :
                                                o.marriedDealIndex) {
                                            strings.add(index.group_name);
                                            strings1.add(index.group_id);
                                        }
                                        intent.putExtra("name", strings);
                                        intent.putExtra("id", strings1);
                                        intent.putExtra("code", o.marriedDeal.demand_code);
                                        intent.putExtra("position", position);
                                        intent.putExtra("title",getIntent().getStringExtra("title"));
                                        intent.putExtra("dealId", getIntent().getStringExtra("id"));
                                        intent.putExtra("comId", getIntent().getStringExtra("comId"));
                                        intent.putExtra("firstsecond", getIntent().getStringExtra("firstsecond"));
                                        intent.putExtra("province", o.marriedDeal.province);
                                        intent.putExtra("city", o.marriedDeal.city);
                                        intent.putExtra("operator", o.marriedDeal.operator);
                                        intent.putExtra("port_type", o.marriedDeal.port_type);

                                        // This uses the same request code as the trade entry, so a
                                        // 200 result from the index screen also closes this
                                        // screen.
                                        startActivityForResult(intent, 6789);
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return o.marriedDealIndex.size();
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int errorCode, String errorMessage) {
                // On failure the screen closes, because the prices, list and menu depend on the
                // detail.
                toast(errorMessage);
                finish();

            }
        });
    }
    /**
     * Row holder for item_near_item, which keeps the group name and deviation views.
     */
    public class NearHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView value;
        public NearHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            value = (TextView) view.findViewById(R.id.value);
        }
    }
    /**
     * Nothing is loaded here; the detail request is issued from setView.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result from a screen opened with 6789 is handled: the child's data intent is
        // passed to this screen's caller and the screen closes, so the result moves down the
        // stack; any other result leaves the screen open.
        if (requestCode == 6789 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
