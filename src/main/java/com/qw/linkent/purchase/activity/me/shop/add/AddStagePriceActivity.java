/*
 * Collects the first-step choices for a new stage price across four tabs: bandwidth, rack, IP and
 * excess power. It then forwards those choices to AddGiftActivity. Each tab fragment receives the
 * single iSelect callback, which writes the picked code into one of ten String fields on the
 * activity. The RadioGroup moves the ViewPager to the matching page, and a generous offscreen
 * limit keeps all four fragments alive. Pressing save checks the ten fields in a fixed order,
 * stops at the first empty one with a toast, and otherwise passes them on with the product id
 * received in this activity's "id" extra.
 */
package com.qw.linkent.purchase.activity.me.shop.add;

import android.content.Intent;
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
import com.qw.linkent.purchase.fragment.myshop.add.AddBrandwidthFragment;
import com.qw.linkent.purchase.fragment.myshop.add.AddIPFragment;
import com.qw.linkent.purchase.fragment.myshop.add.AddOverPowerFragment;
import com.qw.linkent.purchase.fragment.myshop.add.AddStructFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class AddStagePriceActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    RadioGroup group;
    ViewPager stagePager;
    TextView save;
    /**
     * The length of this array sets the number of pages, and each entry's name is that page's
     * title. getItem builds real tabs only for positions 0 to 3.
     */
    FinalValue.NameCode[] TITLES = FinalValue.CHANGE_STAGE_PRICE_TYPE_NAMECODE;

    /**
     * Each field starts empty, meaning not chosen. Only the iSelect callbacks assign them, and the
     * save handler treats an empty value as missing.
     */
    String
            bandwidthSupplyQuotation = "",
            bandwidthMeasurementUnit = "",
            portGuarantee = "",
            guaranteeMode = "",
            frameSupplyQuotationA = "",
            frameMeasurementUnitA = "",
            ipSupplyQuotation = "",
            ipMeasurementUnit = "",
            powerSupplyQuotation = "",
            powerMeasurementUnit = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_change_stage_price;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新增梯度价格");
        group = (RadioGroup) findViewById(R.id.group);
        // stagePager is assigned further down. The listener only reads it when a check actually
        // changes, which happens after setView has finished wiring the pager.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The button-to-page mapping must match the positions in getItem: bandwidth 0,
                // rack 1, IP 2, power 3. A radio id that is not listed leaves the page where it
                // is.
                switch (radioGroup.getCheckedRadioButtonId()) {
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
        // A limit of 10 exceeds the three neighbours a four-page pager can have. As a result, no
        // tab fragment is destroyed while swiping, and the selections each tab shows survive.
        stagePager.setOffscreenPageLimit(10);
        stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
                // position. Each new fragment must be handed iSelect here, or its picks would
                // never reach this activity's fields.
                AddBrandwidthFragment brandwidthFragment;
                AddStructFragment structFragment;
                AddIPFragment ipFragment;
                AddOverPowerFragment powerFragment;
                switch (position) {
                    case 0:
                        brandwidthFragment = new AddBrandwidthFragment();
                        brandwidthFragment.setiSelect(iSelect);
                        return brandwidthFragment;
                    case 1:
                        structFragment = new AddStructFragment();
                        structFragment.setiSelect(iSelect);
                        return structFragment;
                    case 2:
                        ipFragment = new AddIPFragment();
                        ipFragment.setiSelect(iSelect);
                        return ipFragment;
                    case 3:
                        powerFragment = new AddOverPowerFragment();
                        powerFragment.setiSelect(iSelect);
                        return powerFragment;
                    // Any position beyond 3 falls back to another bandwidth tab, which shares the
                    // same callback and so writes to the same bandwidth fields.
                    default:
                        brandwidthFragment = new AddBrandwidthFragment();
                        brandwidthFragment.setiSelect(iSelect);
                        return brandwidthFragment;
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        stagePager.setCurrentItem(0);
        save = (TextView) findViewById(R.id.save);
        save.setText("下一步");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order, and only the first missing value is reported.
                // For example, with the bandwidth price set but its unit empty, the user sees the
                // bandwidth unit message and nothing further is checked.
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
                // The product id is passed through unchanged, together with all ten codes. Nothing
                // is sent to the server at this step.
                Intent intent = new Intent(AddStagePriceActivity.this, AddGiftActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("bandwidthSupplyQuotation", bandwidthSupplyQuotation);
                intent.putExtra("bandwidthMeasurementUnit", bandwidthMeasurementUnit);
                intent.putExtra("portGuarantee", portGuarantee);
                intent.putExtra("guaranteeMode", guaranteeMode);
                intent.putExtra("frameSupplyQuotationA", frameSupplyQuotationA);
                intent.putExtra("frameMeasurementUnitA", frameMeasurementUnitA);
                intent.putExtra("ipSupplyQuotation", ipSupplyQuotation);
                intent.putExtra("ipMeasurementUnit", ipMeasurementUnit);
                intent.putExtra("powerSupplyQuotation", powerSupplyQuotation);
                intent.putExtra("powerMeasurementUnit", powerMeasurementUnit);
                startActivity(intent);
            }
        });
    }


    /**
     * One callback instance is shared by every tab. Each method overwrites a single field, so
     * re-picking a value simply replaces the earlier choice.
     */
    ISelect iSelect = new ISelect() {
        @Override
        public void selectBWprice(String choosecode) {
            bandwidthSupplyQuotation = choosecode;
        }

        @Override
        public void selectBWunit(String choosecode) {
            bandwidthMeasurementUnit = choosecode;
        }

        @Override
        public void selectBWportGuarantee(String choosecode) {
            portGuarantee = choosecode;
        }

        @Override
        public void selectBWguaranteeMode(String choosecode) {
            guaranteeMode = choosecode;
        }

        // The effect choice from the bandwidth tab is accepted but ignored. It is not stored,
        // validated or forwarded.
        @Override
        public void selectBWeffect(String choosecode) {

        }

        @Override
        public void selectframeSupplyQuotationA(String choosecode) {
            frameSupplyQuotationA = choosecode;
        }

        @Override
        public void selectframeMeasurementUnitA(String choosecode) {
            frameMeasurementUnitA = choosecode;
        }

        @Override
        public void selectipSupplyQuotation(String choosecode) {
            ipSupplyQuotation = choosecode;
        }

        @Override
        public void selectipMeasurementUnit(String choosecode) {
            ipMeasurementUnit = choosecode;
        }

        @Override
        public void selectpowerSupplyQuotation(String choosecode) {
            powerSupplyQuotation = choosecode;
        }

        @Override
        public void selectpowerMeasurementUnit(String choosecode) {
            powerMeasurementUnit = choosecode;
        }
    };

    /**
     * This is the contract between the tab fragments and this activity. It has eleven methods,
     * each taking the code of the option the user picked. Ten of them map one-to-one onto the
     * fields checked and forwarded by the save handler.
     */
    public interface ISelect {
        void selectBWprice(String choosecode);

        void selectBWunit(String choosecode);

        void selectBWportGuarantee(String choosecode);

        void selectBWguaranteeMode(String choosecode);

        void selectBWeffect(String choosecode);

        void selectframeSupplyQuotationA(String choosecode);

        void selectframeMeasurementUnitA(String choosecode);

        void selectipSupplyQuotation(String choosecode);

        void selectipMeasurementUnit(String choosecode);

        void selectpowerSupplyQuotation(String choosecode);

        void selectpowerMeasurementUnit(String choosecode);

    }
}
