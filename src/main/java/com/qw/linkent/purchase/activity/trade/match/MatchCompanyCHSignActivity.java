/*
 * Shows a supplier's match results for one deal as up to three tabbed pages, one for each name in
 * the 'name' extra, and offers a pop-up menu of follow-up actions. setView reads the caller's
 * extras and labels or hides the radio buttons to match the list length. It then wires the radio
 * group to the pager, builds one MatchCompanyCHSignFragment per name, and checks the button for
 * the starting 'position'. The action bar's event button opens the menu, whose entries open other
 * screens with ids copied from this screen's intent or fetch test data first. A trade screen that
 * returns 200 makes this screen pass that result back to its caller and close.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.RequestTestMachineActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.trade.match.MatchCompanyCHSignFragment;
import com.qw.linkent.purchase.model.trade.match.CheckSupplyerTestDataGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MatchCompanyCHSignActivity extends StateBarActivity{
    CommonBackTitleEventActionBar actionBar;
    RadioGroup group;
    RadioButton one,two,three;
    NoScrollViewPager pager;
    /**
     * Page labels from the caller's 'name' extra; its size sets both the pager's page count and
     * how many radio buttons stay visible.
     */
    ArrayList<String> name;
    ArrayList<String> id;
    /**
     * Starting page index from the 'position' extra, 0 when absent; only the values 0, 1 and 2
     * check a button.
     */
    public int position;
    @Override
    public void setView() {
        actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        // The title comes from the 'code' extra, not from 'title', which is only forwarded to the
        // screens opened from the menu.
        actionBar.setTitle(getIntent().getStringExtra("code"));
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new pop-up with four entries is built on every tap and anchored to main_view
                // in the last step.
                CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(MatchCompanyCHSignActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                items.add(new CommonRecyclerPopWindow.PopItem("请求独立测试机", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the test-machine request screen in creation mode for this supplier
                        // and deal.
                        Intent intent = new Intent(MatchCompanyCHSignActivity.this, RequestTestMachineActivity.class);
                        intent.putExtra("comId", getIntent().getStringExtra("comId"));
                        intent.putExtra("type", "create");
                        intent.putExtra("dealId", getIntent().getStringExtra("dealId"));
                        startActivity(intent);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("调阅第三方性能监测数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up third-party test data by the province, city, operator and port
                        // type the caller passed in. On success the returned code, company id,
                        // goods id and card name open the supplier's market-price screen; on
                        // failure the server message is shown as a toast.
                        new CheckSupplyerTestDataGetter().get(MatchCompanyCHSignActivity.this, new ParamList()
                                .add("loginToken", getUserInfo().Read("loginToken"))
                                .add("province", getIntent().getStringExtra("province"))
                                .add("city", getIntent().getStringExtra("city"))
                                .add("operator", getIntent().getStringExtra("operator"))
                                .add("port_type", getIntent().getStringExtra("port_type")), new IModel<CheckSupplyerTestDataGetter.Check>() {
                            @Override
                            public void suc(CheckSupplyerTestDataGetter.Check result) {
                                MarketPriceSuplyerActivity.start(MatchCompanyCHSignActivity.this, result.code, result.comId, result.goodId, result.cardName);
                            }

                            @Override
                            public void fai(int code, String message) {
                                toast(message);
                            }
                        });
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("非撮合指标应答情况", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the two-tab screen of this deal's answers to indicators outside
                        // the match.
                        Intent intent = new Intent(MatchCompanyCHSignActivity.this, MatchCompanyOtherSignActivity.class);
                        intent.putExtra("dealId", getIntent().getStringExtra("dealId"));
                        intent.putExtra("title", getIntent().getStringExtra("title"));
                        startActivity(intent);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("与该供应商进行交易", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MatchCompanyCHSignActivity.this, BeginTradeActivity.class);
                        intent.putExtra("comId", getIntent().getStringExtra("comId"));
                        intent.putExtra("dealId", getIntent().getStringExtra("dealId"));
                        intent.putExtra("title", getIntent().getStringExtra("title"));
                        intent.putExtra("firstsecond", getIntent().getStringExtra("firstsecond"));
                        // Started for a result with code 6789 so that onActivityResult can
                        // recognise the trade screen's answer.
                        startActivityForResult(intent, 6789);
                    }
                }));
                window.init(findViewById(R.id.main_view), items);
            }
        });
        group = (RadioGroup) findViewById(R.id.group);
        one = (RadioButton) findViewById(R.id.one);
        two = (RadioButton) findViewById(R.id.two);
        three = (RadioButton) findViewById(R.id.three);
        pager = (NoScrollViewPager)findViewById(R.id.pager);
        // The 'name' list must be present; if the extra is missing, the size checks below throw on
        // null.
        name = getIntent().getStringArrayListExtra("name");
        id = getIntent().getStringArrayListExtra("id");
        position = getIntent().getIntExtra("position", 0);
        // Visible buttons follow the list length: with two names, for example, buttons one and two
        // show them and three is hidden. INVISIBLE rather than GONE keeps the remaining buttons at
        // their layout positions.
        if(name.size() == 1){
            one.setText(name.get(0));
            two.setVisibility(View.INVISIBLE);
            three.setVisibility(View.INVISIBLE);
        }else if(name.size() == 2){
            one.setText(name.get(0));
            two.setText(name.get(1));
            three.setVisibility(View.INVISIBLE);
        }else if(name.size() == 3){
            one.setText(name.get(0));
            two.setText(name.get(1));
            three.setText(name.get(2));
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id is read from the group, which gives the same value as checkedId; each
                // button maps to the page with the same index.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.one:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.two:
                        pager.setCurrentItem(1);
                        break;
                    case R.id.three:
                        pager.setCurrentItem(2);
                        break;
                }
            }
        });
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                // The fragment gets type "1" when its page name equals the name of MATCH_TYPE[2],
                // and "2" for every other name.
                bundle.putString("type", name.get(position).equals(FinalValueV2.MATCH_TYPE[2].name)?"1":"2");
                bundle.putString("name",name.get(position));
                MatchCompanyCHSignFragment fragment = new MatchCompanyCHSignFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return name.size();
            }
        });
        // Runs after the adapter is set because ViewPager ignores setCurrentItem while it has no
        // adapter. Checking a button fires the listener above, which moves the pager to that page.
        if(position == 0){
            group.check(R.id.one);
        }else if(position == 1){
            group.check(R.id.two);
        }else if(position == 2){
            group.check(R.id.three);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 from the trade screen is forwarded with its data to this screen's caller, and
        // this screen closes as well; other results leave it open.
        if(requestCode == 6789 && resultCode == 200){
            setResult(200, data);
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
        return R.layout.activity_match_company_ch_sign;
    }
}
