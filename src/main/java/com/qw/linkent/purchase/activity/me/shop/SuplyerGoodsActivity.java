/*
 * Shows one supplier goods item as four pager tabs (source info, stage prices, test data and
 * supplier auth), switched by a RadioGroup. An action-bar "more" menu changes with the selected
 * tab. start() packs the title, supplier id, goods id and state into intent extras. setView copies
 * them into fields that every menu, every fragment bundle and both network calls read. Listing,
 * delisting and deleting each send loginToken and ID, then on success set result 200 and finish,
 * which returns to the caller's request 6789. Coming back from the IDC screen with 200 rebuilds
 * every page.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.testmachine.AddTestMachineActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.CheckTestMachineActivity;
import com.qw.linkent.purchase.activity.me.safe.SafeSetActivity;
import com.qw.linkent.purchase.activity.me.shop.add.AddStagePriceActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.marketprice.SuplyerAuthFragment;
import com.qw.linkent.purchase.fragment.marketprice.TestDataFragment;
import com.qw.linkent.purchase.fragment.myshop.GoodsStagePriceFragment;
import com.qw.linkent.purchase.fragment.myshop.MySourceInfoFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.DeleteGoodsGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.UpOrDownGoodsGetter;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.qw.linkent.purchase.view.SuplyerActionBar;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SuplyerGoodsActivity extends StateBarActivity {
    SuplyerActionBar actionBar;
    RadioGroup group;
    NoScrollViewPager marketPricePager;
    /**
     * Holds the "name" extra once setView runs; it can be null if the extra is absent. The action
     * bar title is guarded against that, but tab 2's bundle receives the value as is.
     */
    String TITLE="";
    String ID="";
    String SUPPLYER_ID="";
    /**
     * setView replaces this default with the "state" extra. The tab-0 menus compare it with "1"
     * (offer delisting) and "2" (offer listing).
     */
    String state="1";
    /**
     * The extra keys set here ("name", "suplyer", "id", "state") are the ones setView reads back.
     * Request code 6789 carries the result 200 that GoodUpOrDown and Delete set. The fragment's
     * context is used to build the intent, so the fragment must be attached when this is called.
     */
    public static void start(final Fragment fragment, final String title, String suplyerId, String id,String commodity_state){
        Intent intent=new Intent(fragment.getContext(),SuplyerGoodsActivity.class);
        intent.putExtra("name",title);
        intent.putExtra("suplyer",suplyerId);
        intent.putExtra("id",id);
        intent.putExtra("state",commodity_state);
        fragment.startActivityForResult(intent,6789);
    }
    @Override
    public int setContentViewId() {
        // The layout must provide the ids looked up below: actionbar, group, pager and
        // drawer_layout, plus the radio buttons info, price, data and auth.
        return R.layout.activity_suplyer_goods;
    }

    @Override
    public List<Model> saveModelInstace() {
        // Returns no model list; each request object is created fresh inside GoodUpOrDown and
        // Delete.
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar= (SuplyerActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        // The extras are read before any click listener can run, so the menus and fragments below
        // see the real ID, state and supplier id.
        TITLE=getIntent().getStringExtra("name");
        if(TITLE!=null){
            actionBar.setTitle(TITLE);
        }
        state=getIntent().getStringExtra("state");
        ID=getIntent().getStringExtra("id");
        SUPPLYER_ID=getIntent().getStringExtra("suplyer");
        // This first menu stays in place until onPageSelected installs a tab-specific one.
        actionBar.setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                // A new popup and item list are built on every click, so the list/delist choice
                // reflects the value of state at the moment of the click.
                final CommonRecyclerPopWindow window=new CommonRecyclerPopWindow(SuplyerGoodsActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items=new ArrayList<>();

                // Each state maps to the opposite action: with state "2" the item sends "1", and
                // with state "1" it sends "2". Any other value adds neither item.
                if(state.equals("2")){
                    items.add(new CommonRecyclerPopWindow.PopItem("上架本商品", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodUpOrDown("1");
                        }
                    }));
                }
                if(state.equals("1")){
                    items.add(new CommonRecyclerPopWindow.PopItem("下架本商品", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodUpOrDown("2");
                        }
                    }));
                }
                // "type" = "change" opens the base-info screen in edit mode for this ID rather
                // than with no type.
                items.add(new CommonRecyclerPopWindow.PopItem("修改本商品基础配置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(SuplyerGoodsActivity.this,GoodsBaseInfoActivity.class);
                        intent.putExtra("type","change");
                        intent.putExtra("id",ID);
                        startActivity(intent);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("附加&配置监测机", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(SuplyerGoodsActivity.this,AddTestMachineActivity.class);
                        intent.putExtra("id",ID);
                        startActivity(intent);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("附加&配置安全策略", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(SuplyerGoodsActivity.this,SafeSetActivity.class);
                        intent.putExtra("id",ID);
                        startActivity(intent);
                    }
                }));
                // Started for result 3002, so onActivityResult can rebuild the pages when this
                // screen returns 200.
                items.add(new CommonRecyclerPopWindow.PopItem("登记&完善IDC信息", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(SuplyerGoodsActivity.this,ChangeIDCActivity.class);
                        intent.putExtra("id",ID);
                        startActivityForResult(intent,3002);
                    }
                }));
                // Calls Delete directly; there is no confirmation step before the request is sent.
                items.add(new CommonRecyclerPopWindow.PopItem("删除本商品", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Delete();
                    }
                }));

                // The popup is attached to the drawer_layout view, which the layout must contain.
                window.init(findViewById(R.id.drawer_layout),items);
            }
        });
        group= (RadioGroup) findViewById(R.id.group);

        marketPricePager= (NoScrollViewPager) findViewById(R.id.pager);
        // A limit of 10 covers all four pages, so the pager keeps every tab's fragment alive
        // instead of destroying the ones that are off screen.
        marketPricePager.setOffscreenPageLimit(10);
        marketPricePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case replaces the whole more-click listener, so only the last selected
                // tab's menu is active. Example: selecting tab 3 leaves a menu with only the
                // safety-policy item.
                switch (position){
                    case 0:
                        // From now on this replaces the menu set in setView. Like that menu, it
                        // offers list or delist according to the current state.
                        actionBar.setMoreClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View w) {
                                final CommonRecyclerPopWindow window=new CommonRecyclerPopWindow(SuplyerGoodsActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items=new ArrayList<>();
                                if(state.equals("2")){
                                items.add(new CommonRecyclerPopWindow.PopItem("上架本商品", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        GoodUpOrDown("1");
                                    }
                                }));
                                }
                                if(state.equals("1")){
                                items.add(new CommonRecyclerPopWindow.PopItem("下架本商品", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        GoodUpOrDown("2");
                                    }
                                }));
                                }
                                items.add(new CommonRecyclerPopWindow.PopItem("修改本商品基础配置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,GoodsBaseInfoActivity.class);
                                        intent.putExtra("id",ID);
                                        intent.putExtra("type","change");
                                        startActivity(intent);
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("附加&配置监测机", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,AddTestMachineActivity.class);
                                        intent.putExtra("id",ID);
                                        startActivity(intent);
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("附加&配置安全策略", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,SafeSetActivity.class);
                                        intent.putExtra("id",ID);
                                        startActivity(intent);
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("登记&完善IDC信息", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,ChangeIDCActivity.class);
                                        intent.putExtra("id",ID);
                                        startActivityForResult(intent,3002);
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("删除本商品", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Delete();
                                    }
                                }));
                                window.init(findViewById(R.id.drawer_layout),items);
                            }
                        });
                        break;
                    // The price tab's menu adds a stage price for this ID and offers safety-policy
                    // setup.
                    case 1:
                        actionBar.setMoreClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View w) {
                                final CommonRecyclerPopWindow window=new CommonRecyclerPopWindow(SuplyerGoodsActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items=new ArrayList<>();
                                items.add(new CommonRecyclerPopWindow.PopItem("新增梯度价格", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,AddStagePriceActivity.class);
                                        intent.putExtra("id",ID);
                                        startActivity(intent);
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("附加&配置安全策略", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,SafeSetActivity.class);
                                        intent.putExtra("id",ID);
                                        startActivity(intent);
                                    }
                                }));
                                window.init(findViewById(R.id.drawer_layout),items);
                            }
                        });
                        break;
                    // The test-data tab's menu opens the read-only test-machine view instead of
                    // the add screen used on tab 0.
                    case 2:
                        actionBar.setMoreClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View w) {
                                final CommonRecyclerPopWindow window=new CommonRecyclerPopWindow(SuplyerGoodsActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items=new ArrayList<>();
                                items.add(new CommonRecyclerPopWindow.PopItem("查看监测机配置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,CheckTestMachineActivity.class);
                                        intent.putExtra("id",ID);
                                        startActivity(intent);
                                    }
                                }));

                                items.add(new CommonRecyclerPopWindow.PopItem("附加&配置安全策略", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,SafeSetActivity.class);
                                        intent.putExtra("id",ID);
                                        startActivity(intent);
                                    }
                                }));
                                window.init(findViewById(R.id.drawer_layout),items);
                            }
                        });
                        break;
                    // The auth tab's menu offers only safety-policy setup.
                    case 3:
                        actionBar.setMoreClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View w) {
                                final CommonRecyclerPopWindow window=new CommonRecyclerPopWindow(SuplyerGoodsActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items=new ArrayList<>();

                                items.add(new CommonRecyclerPopWindow.PopItem("附加&配置安全策略", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(SuplyerGoodsActivity.this,SafeSetActivity.class);
                                        intent.putExtra("id",ID);
                                        startActivity(intent);
                                    }
                                }));
                                window.init(findViewById(R.id.drawer_layout),items);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // getItem gets a new Bundle on each call, so arguments never carry over from one page's
        // fragment to another.
        marketPricePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle=new Bundle();
                switch (position){
                    // The source-info page receives "type" = "set", which the default branch does
                    // not add.
                    case 0:
                        MySourceInfoFragment myGoodsInfoFragment=new MySourceInfoFragment();
                        bundle.putString("type","set");
                        bundle.putString("id",ID);
                        myGoodsInfoFragment.setArguments(bundle);
                        return myGoodsInfoFragment;

                    case 1:
                        GoodsStagePriceFragment goodsStagePriceFragment=new GoodsStagePriceFragment();
                        bundle.putString("id",ID);
                        goodsStagePriceFragment.setArguments(bundle);
                        return goodsStagePriceFragment;

                    case 2:
                        TestDataFragment testDataFragment=new TestDataFragment();
                        bundle.putString("title",TITLE);
                        bundle.putString("id",ID);
                        testDataFragment.setArguments(bundle);
                        return testDataFragment;
                    // This page's "id" key holds the supplier id, and the goods id moves to
                    // "goodId". The other pages put the goods id under "id".
                    case 3:
                        SuplyerAuthFragment authFragment=new SuplyerAuthFragment();
                        bundle.putString("id",SUPPLYER_ID);
                        bundle.putString("goodId",ID);
                        authFragment.setArguments(bundle);
                        return authFragment;
                    // getCount returns 4, so the pager only asks for positions 0 to 3 and does not
                    // reach this branch.
                    default:
                        myGoodsInfoFragment=new MySourceInfoFragment();
                        bundle.putString("id",ID);
                        myGoodsInfoFragment.setArguments(bundle);
                        return myGoodsInfoFragment;

                }
            }

            @Override
            public int getCount() {
                return 4;
            }

            // Returning POSITION_NONE makes notifyDataSetChanged discard and recreate every page.
            // onActivityResult relies on this to reload the pages after an IDC edit.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });

        // Maps each radio id to a page index. Setting the page then fires onPageSelected, which
        // swaps the menu, so the tab buttons drive both the content and the menu. An unknown id
        // leaves the page unchanged.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()){
                    case R.id.info:
                        marketPricePager.setCurrentItem(0);
                        break;
                    case R.id.price:
                        marketPricePager.setCurrentItem(1);
                        break;
                    case R.id.data:
                        marketPricePager.setCurrentItem(2);
                        break;
                    case R.id.auth:
                        marketPricePager.setCurrentItem(3);
                        break;
                }
            }
        });
        // Selects the first page once the adapter and listeners are in place.
        marketPricePager.setCurrentItem(0);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 3002 with result 200 triggers a refresh. Other results, including those
        // from the screens opened with startActivity, change nothing.
        if(requestCode==3002&&resultCode==200){
            marketPricePager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Posts the new state for ID with the user's loginToken. On success, the toast text is picked
     * by upOrDown ("1" shows the listed message, anything else the delisted one), result 200 is
     * set and the screen closes. On failure the server message is shown and the screen stays open
     * with the state field unchanged.
     */
    private void GoodUpOrDown(final String upOrDown) {
        new UpOrDownGoodsGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken"))
                .add("id",ID).add("state",upOrDown), new IModel<UpOrDownGoodsGetter.Success>() {
            @Override
            public void suc(UpOrDownGoodsGetter.Success success) {
                if(upOrDown.equals("1")){
                    toast("上架成功");
                }else{
                    toast("下架成功");
                }
                setResult(200);
                finish();
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Deletes the goods with this ID. On success it closes with result 200, so the caller
     * refreshes. A failure only shows the message.
     */
    private void Delete() {
        // The request carries only loginToken and the goods ID; the supplier id is not sent.
        new DeleteGoodsGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken"))
                .add("id",ID), new IModel<DeleteGoodsGetter.Success>() {
            @Override
            public void suc(DeleteGoodsGetter.Success success) {
                toast("删除成功");
                setResult(200);
                finish();
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
            }
        });
    }


}
