/*
 * Edits one tiered price record, looked up by the "id" intent extra, and saves it back. The detail
 * request copies the record into eleven string fields and hands it to four editing fragments in a
 * ViewPager, which a RadioGroup also switches between. Each fragment gets the shared iSelect
 * callback, whose setters overwrite those same fields, so the fields always hold the latest
 * choice. The save button reads the fields, stops at the first empty one and otherwise submits
 * them all. The pager has no adapter until the detail request succeeds, and a failed load closes
 * the screen.
 */
package com.qw.linkent.purchase.activity.me.shop.change;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.myshop.change.ChangeBrandwidthFragment;
import com.qw.linkent.purchase.fragment.myshop.change.ChangeIPFragment;
import com.qw.linkent.purchase.fragment.myshop.change.ChangeOverPowerFragment;
import com.qw.linkent.purchase.fragment.myshop.change.ChangeStructFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.ChangeStagePriceGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.StagePriceDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ChangeStagePriceActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    /**
     * The page count comes from TITLES.length, while getItem builds distinct fragments only for
     * positions 0 to 3. Any position past 3 falls to the default branch and gets another bandwidth
     * fragment.
     */
    FinalValue.NameCode[] TITLES = FinalValue.CHANGE_STAGE_PRICE_TYPE_NAMECODE;
    RadioGroup group;
    ViewPager stagePager;
    StagePriceDetailGetter.StagePrice stagePrice = null;
    TextView save;

    /**
     * These start empty, so save is rejected until the detail load or a fragment selection fills
     * each one. The exception is bandwidth, which starts at "1" and is never validated.
     */
    String bandwidthSupplyQuotation = "";
    String bandwidthMeasurementUnit = "";
    String portGuarantee = "";
    String guaranteeMode = "";
    String frameSupplyQuotationA = "";
    String frameMeasurementUnitA = "";
    String ipSupplyQuotation = "";
    String ipMeasurementUnit = "";
    String powerSupplyQuotation = "";
    String powerMeasurementUnit = "";
    String bandwidth = "1";

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("修改梯度价格");
        group = (RadioGroup) findViewById(R.id.group);
        // The listener reads stagePager, which is assigned below, but it only runs later when the
        // user checks a button. The checked button id maps to pages 0 to 3, and an unrecognised id
        // leaves the current page unchanged.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.brandwidth:
                        stagePager.setCurrentItem(0);
                        break;
                    case R.id.struct:
                        stagePager.setCurrentItem(1);
                        break;
                    case R.id.ip:
                        stagePager.setCurrentItem(2);
                        break;
                    case R.id.power:
                        stagePager.setCurrentItem(3);
                        break;
                }
            }
        });
        stagePager = (ViewPager) findViewById(R.id.pager);
        // A limit of 10 keeps every neighbouring page of a small pager alive, so fragments are not
        // torn down and rebuilt when the user swipes between them.
        stagePager.setOffscreenPageLimit(10);


        // The id is final so the anonymous callback can use it. It is sent here as goodGradientId
        // and read again from the intent at save time as "id".
        final String id = getIntent().getStringExtra("id");
        new StagePriceDetailGetter().get(this, new ParamList()
                .add("goodGradientId", id)
                .add("loginToken", getUserInfo().Read("loginToken")), new IModel<StagePriceDetailGetter.StagePrice>() {
            @Override
            public void suc(StagePriceDetailGetter.StagePrice stagePrice) {
                // Copying the server values into the fields means saving without touching anything
                // resends the current record. If the server returns an empty value, save stays
                // blocked until that value is selected.
                ChangeStagePriceActivity.this.stagePrice = stagePrice;
                bandwidthSupplyQuotation = stagePrice.bandwidth_supply_quotation;
                bandwidthMeasurementUnit = stagePrice.bandwidth_measurement_unit;
                portGuarantee = stagePrice.port_guarantee;
                guaranteeMode = stagePrice.guarantee_mode;
                frameSupplyQuotationA = stagePrice.frame_supply_quotation_A;
                frameMeasurementUnitA = stagePrice.frame_measurement_unit_A;
                ipSupplyQuotation = stagePrice.ip_supply_quotation;
                ipMeasurementUnit = stagePrice.ip_measurement_unit;
                powerSupplyQuotation = stagePrice.power_supply_quotation;
                powerMeasurementUnit = stagePrice.power_measurement_unit;
                // Bandwidth is reset to "1" whatever the record holds; only selectBWeffect changes
                // it afterwards.
                bandwidth = "1";
                // One Bundle is shared by all four fragments, so every page receives the same
                // "info" parcelable as its starting data.
                final Bundle b = new Bundle();
                b.putParcelable("info", ChangeStagePriceActivity.this.stagePrice);
                // The adapter is attached on the main thread whichever thread delivers suc,
                // because the pager is a view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // FragmentPagerAdapter calls getItem only for positions whose fragment is
                        // not already in the fragment manager. Arguments and iSelect are therefore
                        // set once per page on creation.
                        stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public CharSequence getPageTitle(int position) {
                                return TITLES[position].name;
                            }

                            @Override
                            public Fragment getItem(int position) {
                                switch (position) {
                                    case 0:
                                        ChangeBrandwidthFragment f1 = new ChangeBrandwidthFragment();
                                        f1.setArguments(b);
                                        f1.setiSelect(iSelect);
                                        return f1;
                                    case 1:
                                        ChangeStructFragment f2 = new ChangeStructFragment();
                                        f2.setArguments(b);
                                        f2.setiSelect(iSelect);
                                        return f2;
                                    case 2:
                                        ChangeIPFragment f3 = new ChangeIPFragment();
                                        f3.setArguments(b);
                                        f3.setiSelect(iSelect);
                                        return f3;
                                    case 3:
                                        ChangeOverPowerFragment f4 = new ChangeOverPowerFragment();
                                        f4.setArguments(b);
                                        f4.setiSelect(iSelect);
                                        return f4;
                                    default:
                                        ChangeBrandwidthFragment f = new ChangeBrandwidthFragment();
                                        f.setArguments(b);
                                        f.setiSelect(iSelect);
                                        return f;
                                }

                            }

                            @Override
                            public int getCount() {
                                return TITLES.length;
                            }
                        });
                        // This shows the first page but does not check any radio button, so the
                        // group and the pager can disagree until the user taps.
                        stagePager.setCurrentItem(0);
                    }
                });

            }

            @Override
            public void fai(int code, String message) {
                toast(message);
                finish();
            }
        });
        save = (TextView) findViewById(R.id.save);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in field order. For example, with every field filled except
                // ipSupplyQuotation, the user sees only the IP quotation message and nothing is
                // sent. A null field would throw here rather than toast, because isEmpty is called
                // on it directly.
                if (bandwidthSupplyQuotation.isEmpty()) {
                    toast("请选择带宽报价");
                    return;
                }
                if (bandwidthMeasurementUnit.isEmpty()) {
                    toast("请选择带宽报价单位");
                    return;
                }
                if (portGuarantee.isEmpty()) {
                    toast("请选择端口保底");
                    return;
                }
                if (guaranteeMode.isEmpty()) {
                    toast("请选择保底方式");
                    return;
                }
                if (frameSupplyQuotationA.isEmpty()) {
                    toast("请选择机架报价");
                    return;
                }
                if (frameMeasurementUnitA.isEmpty()) {
                    toast("请选择机架报价单位");
                    return;
                }
                if (ipSupplyQuotation.isEmpty()) {
                    toast("请选择IP报价");
                    return;
                }
                if (ipMeasurementUnit.isEmpty()) {
                    toast("请选择IP报价单位");
                    return;
                }
                if (powerSupplyQuotation.isEmpty()) {
                    toast("请选择超量电力报价");
                    return;
                }
                if (powerMeasurementUnit.isEmpty()) {
                    toast("请选择超量电力单位");
                    return;
                }
                // The request carries the login token, "id" and "goodId" from the intent, and all
                // eleven fields, including the unvalidated bandwidth value.
                new ChangeStagePriceGetter().get(ChangeStagePriceActivity.this, new ParamList()
                        .add("loginToken", getUserInfo().Read("loginToken"))
                        .add("id", getIntent().getStringExtra("id"))
                        .add("goodId", getIntent().getStringExtra("goodId"))
                        .add("bandwidthSupplyQuotation", bandwidthSupplyQuotation)
                        .add("bandwidthMeasurementUnit", bandwidthMeasurementUnit)
                        .add("portGuarantee", portGuarantee)
                        .add("guaranteeMode", guaranteeMode)
                        .add("frameSupplyQuotationA", frameSupplyQuotationA)
                        .add("frameMeasurementUnitA", frameMeasurementUnitA)
                        .add("ipSupplyQuotation", ipSupplyQuotation)
                        .add("ipMeasurementUnit", ipMeasurementUnit)
                        .add("powerSupplyQuotation", powerSupplyQuotation)
                        .add("powerMeasurementUnit", powerMeasurementUnit)
                        .add("bandwidth", bandwidth), new IModel<ChangeStagePriceGetter.Success>() {
                    @Override
                    public void suc(ChangeStagePriceGetter.Success success) {
                        // Success closes the screen.
                        toast("修改成功");
                        finish();
                    }

                    @Override
                    public void fai(int code, String message) {
                        // On failure only the message is shown; the screen and the chosen values
                        // stay, so the user can press save again.
                        toast(message);
                    }
                });
            }
        });
    }

    /**
     * Each setter overwrites exactly one field and does no checking. A fragment passing "" makes
     * save stop at that field, and the last call for a field wins.
     */
    ISelect iSelect = new ISelect() {
        @Override
        public void selectBWprice(String p) {
            bandwidthSupplyQuotation = p;
        }

        @Override
        public void selectBWunit(String p) {
            bandwidthMeasurementUnit = p;
        }

        @Override
        public void selectBWportGuarantee(String p) {
            portGuarantee = p;
        }

        @Override
        public void selectBWguaranteeMode(String p) {
            guaranteeMode = p;
        }

        @Override
        public void selectBWeffect(String p) {
            // The only path that changes bandwidth from its "1" default.
            bandwidth = p;
        }

        @Override
        public void selectframeSupplyQuotationA(String p) {
            frameSupplyQuotationA = p;
        }

        @Override
        public void selectframeMeasurementUnitA(String p) {
            frameMeasurementUnitA = p;
        }

        @Override
        public void selectipSupplyQuotation(String p) {
            ipSupplyQuotation = p;
        }

        @Override
        public void selectipMeasurementUnit(String p) {
            ipMeasurementUnit = p;
        }

        @Override
        public void selectpowerSupplyQuotation(String p) {
            powerSupplyQuotation = p;
        }

        @Override
        public void selectpowerMeasurementUnit(String p) {
            powerMeasurementUnit = p;
        }
    };

    /**
     * The contract the editing fragments receive through setiSelect: one setter per submitted
     * field, each taking the chosen value as a string.
     */
    public interface ISelect {
        void selectBWprice(String p);

        void selectBWunit(String p);

        void selectBWportGuarantee(String p);

        void selectBWguaranteeMode(String p);

        void selectBWeffect(String p);

        void selectframeSupplyQuotationA(String p);

        void selectframeMeasurementUnitA(String p);

        void selectipSupplyQuotation(String p);

        void selectipMeasurementUnit(String p);

        void selectpowerSupplyQuotation(String p);

        void selectpowerMeasurementUnit(String p);
    }

    /**
     * Nothing loads here; the detail request is issued from setView.
     */
    @Override
    public void onCreateRequest(Bundle saveInstanceState) {

    }

    @Override
    public int setContentViewId() {
        // The layout must contain the actionbar, group, pager and save views plus the four radio
        // button ids used above, or the findViewById casts and calls in setView fail.
        return R.layout.activity_change_stage_price;
    }

    @Override
    public List<Model> saveModelInstace() {
        // No models are handed back to the base class for this screen.
        return null;
    }
}
