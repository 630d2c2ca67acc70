/*
 * Collects a goods item's base details in a three-tab pager of address, source and rule fragments,
 * then either moves on to price entry or saves them to the server. Each fragment reports the
 * user's choices back through the ISelect callbacks, which only copy the value into one of the
 * activity's string fields. The save button reads those same fields, so every choice lives in the
 * activity and none is read back from the fragments. The intent extra "type" picks the mode:
 * "create" builds empty tabs and forwards to CreateStagePriceActivity, while "change" first loads
 * the existing item and then sends the edited values through ChangeGoodsBaseInfoGetter.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.shop.create.CreateStagePriceActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.myshop.GoodsAddressInfoFragment;
import com.qw.linkent.purchase.fragment.myshop.GoodsRuleInfoFragment;
import com.qw.linkent.purchase.fragment.myshop.GoodsSourceInfoFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.ChangeGoodsBaseInfoGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.MyGoodsInfoSourceGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * setView does all the setup; onCreateRequest and saveModelInstace add no behaviour of their own
 * here.
 */
public class GoodsBaseInfoActivity extends StateBarActivity {
    PagerSlidingTabStrip tab;
    BackTitleActionBar   actionbar;
    ViewPager  stagePager;
    TextView save;
    /**
     * Mode flag, overwritten in setView from the "type" extra; only "create" and "change" are
     * handled, and any other value leaves the title unset and the save button without a listener.
     */
    String     TYPE         = "create";
    /**
     * Holds the "id" extra; in create mode it is forwarded as both "id" and "bankId", and in
     * change mode it is the id sent with the save request.
     */
    String     bankId       = "";
    /**
     * 地址信息
     */
    String     countries    = "";
    String     province     = "";
    String     city         = "";
    String     region       = "";
    String     operator     = "";
    /**
     * 来源信息
     */
    String     label        = "";
    String     portType     = "";
    String     ratio        = "";
    /**
     * 机架情况
     */
    String     rackType     = "";
    String     rackPowerType= "";
    String     rackPowerNum = "";
    /**
     * IP信息
     */
    String     ipType       = "";
    /**
     * 供货信息
     */
    String     supplyMode   = "";
    /**
     * 规则信息
     */
    String     isAuthor     = "";
    String     authorFile   = "";

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        // The mode must be read before the title, the pager and the save button are set up, since
        // all three branch on it.
        TYPE = getIntent().getStringExtra("type");
        if (TYPE.equals("change")) {
            actionbar.setTitle("需求概要");
        } else if (TYPE.equals("create")) {
            actionbar.setTitle("新建商品");
        }
        bankId = getIntent().getStringExtra("id");
        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        stagePager = (ViewPager) findViewById(R.id.pager);
        // The pager creates pages up to ten positions either side of the current one, so every tab
        // up to that many is built as soon as the adapter is set, not only when the user swipes to
        // it.
        stagePager.setOffscreenPageLimit(10);
        if (TYPE.equals("change")) {
            // In change mode the tabs cannot be built until the item has been fetched, so adapter
            // creation waits for this request; the token comes from the stored user info.
            new MyGoodsInfoSourceGetter().get(this, new ParamList().add("id", getIntent().getStringExtra("id")).add("loginToken", getUserInfo().Read("loginToken")), new IModel<MyGoodsInfoSourceGetter.Info>() {
                @Override
                public void suc(final MyGoodsInfoSourceGetter.Info info) {
                    // The adapter and tab strip touch views, so they are set on the main thread
                    // rather than in whatever thread delivers suc.
                    GoodsBaseInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A single Bundle holding the fetched item under "info" is shared as
                            // the arguments of all three fragments, so each can prefill its own
                            // part from the same object.
                            final Bundle bundle = new Bundle();
                            bundle.putParcelable("info", info);
                            stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                @Override
                                public CharSequence getPageTitle(int position) {
                                    return FinalValue.MY_GOODS_BASE_INFO_NAMECODE[position].name;
                                }

                                @Override
                                public Fragment getItem(int position) {
                                    // Positions 0, 1 and 2 map to address, source and rule; the
                                    // page count comes from MY_GOODS_BASE_INFO_NAMECODE, so any
                                    // position past 2 falls through to the code below.
                                    switch (position) {
                                        case 0:
                                            GoodsAddressInfoFragment area = new GoodsAddressInfoFragment();
                                            area.setArguments(bundle);
                                            area.setISelect(iSelect);
                                            return area;
                                        case 1:
                                            GoodsSourceInfoFragment source = new GoodsSourceInfoFragment();
                                            source.setArguments(bundle);
                                            source.setISelect(iSelect);
                                            return source;
                                        case 2:
                                            GoodsRuleInfoFragment rule = new GoodsRuleInfoFragment();
                                            rule.setArguments(bundle);
                                            rule.setISelect(iSelect);
                                            return rule;
                                    }
                                    // Fallback for positions past 2: another address fragment
                                    // wired to the same callbacks.
                                    GoodsAddressInfoFragment area = new GoodsAddressInfoFragment();
                                    area.setArguments(bundle);
                                    area.setISelect(iSelect);
                                    return area;
                                }

                                @Override
                                public int getCount() {
                                    return FinalValue.MY_GOODS_BASE_INFO_NAMECODE.length;
                                }
                            });
                            // The tab strip reads titles and page count from the adapter, so it is
                            // attached only after the adapter has been set.
                            tab.setViewPager(stagePager);
                            stagePager.setCurrentItem(0);
                        }
                    });
                }

                @Override
                public void fai(int errorCode, String message) {
                    // A failed load closes the screen, because change mode has nothing to edit
                    // without the fetched item.
                    toast(message);
                    finish();
                }
            });
        } else {
            // In create mode the tabs are built at once, with no request first.
            stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public CharSequence getPageTitle(int position) {
                    return FinalValue.MY_GOODS_BASE_INFO_NAMECODE[position].name;
                }

                @Override
                public Fragment getItem(int position) {
                    switch (position) {
                        case 0:
                            GoodsAddressInfoFragment  area = new GoodsAddressInfoFragment();
                            // Each fragment gets its own empty Bundle, so no "info" key is present
                            // and the fragments start blank.
                            area.setArguments(new Bundle());
                            area.setISelect(iSelect);
                            return area;
                        case 1:
                            GoodsSourceInfoFragment  source = new GoodsSourceInfoFragment();
                            source.setArguments(new Bundle());
                            source.setISelect(iSelect);
                            return source;
                        case 2:
                            GoodsRuleInfoFragment  rule = new GoodsRuleInfoFragment();
                            rule.setArguments(new Bundle());
                            rule.setISelect(iSelect);
                            return rule;
                    }
                    GoodsAddressInfoFragment  area = new GoodsAddressInfoFragment();
                    area.setArguments(new Bundle());
                    area.setISelect(iSelect);
                    return area;
                }

                @Override
                public int getCount() {
                    return FinalValue.MY_GOODS_BASE_INFO_NAMECODE.length;
                }

            });

            tab.setViewPager(stagePager);
            stagePager.setCurrentItem(0);
        }

        save = (TextView) findViewById(R.id.save);
        // In create mode the button is labelled "next step" and passes the collected values on to
        // the price screen instead of saving.
        if (TYPE.equals("create")) {
            save.setText("下一步");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in a fixed order and stop at the first empty field, so the user
                    // is told about one missing choice at a time; for example, with a country set
                    // but no province, only the province prompt is shown.
                    if(countries.isEmpty()){
                        toast("请选择国别");return;}
                    if(province.isEmpty()){
                        toast("请选择省份");return;}
                    if(city.isEmpty()){
                        toast("请选择城市");return;}
                    if(region.isEmpty()){
                        toast("请选择城市区域");return;}
                    if(operator.isEmpty()){
                        toast("请选择运营商");return;}
                    if(ratio.isEmpty()){
                        toast("请选择进出比值");return;}
                    if(label.isEmpty()){
                        toast("请选择标签");return;}
                    if(portType.isEmpty()){
                        toast("请选择端口类型");return;}
                    if(rackType.isEmpty()){
                        toast("请选择机架类型");return;}
                    if(rackPowerType.isEmpty()){
                        toast("请选择机架电力类型");return;}
                    if(rackPowerNum.isEmpty()){
                        toast("请选择机架电力数值");return;}
                    if(ipType.isEmpty()){
                        toast("请选择IP类型");return;}
                    if(supplyMode.isEmpty()){
                        toast("请选择供货方式");return;}
                    if(isAuthor.isEmpty()){
                        toast("请选择是否授权运营商");return;}
                    // The scan upload is skipped only when isAuthor equals the code at index 1 of
                    // YES_OR_NO_NAMECODE; any other non-empty value, such as the index-0 code,
                    // requires authorFile.
                    if(!isAuthor.equals(FinalValue.YES_OR_NO_NAMECODE[1].code)&&authorFile.isEmpty()){
                        toast("请上传授权内容扫描件");return;}
                    // Every checked value travels as an intent extra under the same key name, so
                    // CreateStagePriceActivity can carry the full base info on to the next step.
                    Intent intent = new Intent(GoodsBaseInfoActivity.this, CreateStagePriceActivity.class);
                    intent.putExtra("type",   "create");
                    // The "id" and "name" extras received by this screen are passed on unchanged.
                    intent.putExtra("id",     getIntent().getStringExtra("id"));
                    intent.putExtra("name",   getIntent().getStringExtra("name"));
                    intent.putExtra("bankId", bankId);
                    intent.putExtra("countries", countries);
                    intent.putExtra("province",  province);
                    intent.putExtra("city",      city);
                    intent.putExtra("region",    region);
                    intent.putExtra("operator",  operator);
                    intent.putExtra("ratio",     ratio);
                    intent.putExtra("label",     label);
                    intent.putExtra("portType",  portType);
                    intent.putExtra("rackType",      rackType);
                    intent.putExtra("rackPowerType", rackPowerType);
                    intent.putExtra("rackPowerNum",  rackPowerNum);
                    intent.putExtra("ipType",        ipType);
                    intent.putExtra("supplyMode",    supplyMode);
                    intent.putExtra("isAuthor",      isAuthor);
                    intent.putExtra("authorFile",    authorFile);
                    startActivity(intent);
                }
            });
        } else if (TYPE.equals("change")) {
            // The change-mode handler runs the same checks as the create handler, so a change to
            // one set of rules usually has to be made in both.
            save.setText("保存");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(countries.isEmpty()){
                        toast("请选择国别");return;}
                    if(province.isEmpty()){
                        toast("请选择省份");return;}
                    if(city.isEmpty()){
                        toast("请选择城市");return;}
                    if(region.isEmpty()){
                        toast("请选择城市区域");return;}
                    if(operator.isEmpty()){
                        toast("请选择运营商");return;}
                    if(ratio.isEmpty()){
                        toast("请选择进出比值");return;}
                    if(label.isEmpty()){
                        toast("请选择标签");return;}
                    if(portType.isEmpty()){
                        toast("请选择端口类型");return;}
                    if(rackType.isEmpty()){
                        toast("请选择机架类型");return;}
                    if(rackPowerType.isEmpty()){
                        toast("请选择机架电力类型");return;}
                    if(rackPowerNum.isEmpty()){
                        toast("请选择机架电力数值");return;}
                    if(ipType.isEmpty()){
                        toast("请选择IP类型");return;}
                    if(supplyMode.isEmpty()){
                        toast("请选择供货方式");return;}
                    if(isAuthor.isEmpty()){
                        toast("请选择是否授权运营商");return;}
                    if(!isAuthor.equals(FinalValue.YES_OR_NO_NAMECODE[1].code)&&authorFile.isEmpty()){
                        toast("请上传授权内容扫描件");return;}
                    // The request sends the same keys as the create intent, plus loginToken, with
                    // the item id taken from bankId.
                    new ChangeGoodsBaseInfoGetter().get(GoodsBaseInfoActivity.this,
                            new ParamList()
                                    .add("loginToken",getUserInfo().Read("loginToken"))
                                    .add("id", bankId)
                                    .add("countries",   countries)
                                    .add("province",    province)
                                    .add("city",        city)
                                    .add("region",      region)
                                    .add("operator",    operator)
                                    .add("ratio",       ratio)
                                    .add("label",       label)
                                    .add("portType",    portType)
                                    .add("rackType",    rackType)
                                    .add("rackPowerType", rackPowerType)
                                    .add("rackPowerNum",  rackPowerNum)
                                    .add("ipType",        ipType)
                                    .add("supplyMode",    supplyMode)
                                    .add("isAuthor",      isAuthor)
                                    .add("authorFile",    authorFile), new IModel<ChangeGoodsBaseInfoGetter.Success>() {
                        @Override
                        public void suc(ChangeGoodsBaseInfoGetter.Success data) {
                            // The screen closes only after the server reports success.
                            toast("保存成功");
                            finish();
                        }

                        @Override
                        public void fai(int errorCode, String message) {
                            // On failure the screen stays open with the user's choices intact, so
                            // the save can be retried.
                            toast(message);
                        }
                    });
                }
            });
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
        // setView looks up actionbar, tabs, pager and save by id, so this layout must define all
        // four views.
        return R.layout.activity_goods_base_info;
    }

    /**
     * Contract between the tab fragments and the activity, with one setter per selectable field;
     * the fragments receive the activity's iSelect through setISelect.
     */
    public interface ISelect {
        /**
         * 选择地区
         * @param area
         */
        void selectCountry(String area);
        void selectProvince(String area);
        void selectCity(String area);
        void selectArea(String area);
        /**
         * 选择运营商
         */
        void selectServer(String serverName);
        /**
         * 选择标签
         */
        void selectTag(String tag);
        /**
         * 端口类型
         */
        void selectPort(String port);
        /**
         * 选择进出比
         */
        void selectInOutValue(String value);
        /**
         * 选择机架类型
         */

        void selectStructType(String value);
        /**
         * 选择机架电力类型
         */

        void selectStructPowerType(String value);
        /**
         * 选择机架电力
         */
        void selectStructPower(String value);
        /**
         * 选择IP类型
         */
        void selectIPType(String value);
        /**
         * 选择供货方式
         */
        void selectSupplyType(String value);
        /**
         * 是否有运营商授权
         */
        void selectRule(String value);

        /**
         * 选择图片
         * @param value
         */
        void selectRuleImg(String value);
    }

    /**
     * Assigned as part of the field declarations, so it already exists before setView passes it to
     * the fragments.
     */
    ISelect iSelect  =  new ISelect() {
        @Override
        public void selectCountry(String area) {
            // Each callback only stores the value; nothing is checked until the save button is
            // pressed.
            countries = area;
        }

        @Override
        public void selectProvince(String area) {
            province = area;
        }

        @Override
        public void selectCity(String area) {
            city = area;
        }

        @Override
        public void selectArea(String area) {
            region = area;
        }

        @Override
        public void selectServer(String serverName) {
            operator = serverName;
        }

        @Override
        public void selectTag(String tag) {
            label = tag;
        }

        @Override
        public void selectPort(String port) {
            portType = port;
        }

        @Override
        public void selectInOutValue(String value) {
            ratio = value;
        }

        @Override
        public void selectStructType(String value) {
            rackType = value;
        }

        @Override
        public void selectStructPowerType(String value) {
            rackPowerType = value;
        }

        @Override
        public void selectStructPower(String value) {
            rackPowerNum = value;
        }

        @Override
        public void selectIPType(String value) {
            ipType = value;
        }

        @Override
        public void selectSupplyType(String value) {
            supplyMode = value;
        }

        @Override
        public void selectRule(String value) {
            // Compared against YES_OR_NO_NAMECODE[1].code at save time to decide whether
            // authorFile is required.
            isAuthor = value;
        }

        @Override
        public void selectRuleImg(String value) {
            // Must be non-empty before saving whenever isAuthor is anything other than the index-1
            // code.
            authorFile = value;
        }
    };
}
