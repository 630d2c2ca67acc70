/*
 * Collects a tiered price for a new shop entry across four tabbed fragments, then passes
 * everything on to the gift-creation screen. One shared ISelect callback is handed to each
 * fragment, and its methods store each reported value in this activity's string fields. The radio
 * group switches the ViewPager page. The save button checks the ten collected fields in a fixed
 * order and toasts the first one that is empty. When all ten are set, it builds an intent for
 * CreateGiftActivity from the launching intent's extras plus the collected values.
 */
package com.qw.linkent.purchase.activity.me.shop.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.myshop.create.CreateBrandwidthFragment;
import com.qw.linkent.purchase.fragment.myshop.create.CreateIPFragment;
import com.qw.linkent.purchase.fragment.myshop.create.CreateOverPowerFragment;
import com.qw.linkent.purchase.fragment.myshop.create.CreateStructFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CreateStagePriceActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    RadioGroup group;
    ViewPager stagePager;
    TextView save;
    /**
     * Supplies both the page titles and the page count. getItem has only four explicit cases, so
     * any position of four or more gets a bandwidth fragment from the default branch.
     */
    FinalValue.NameCode[] TITLES = FinalValue.CHANGE_STAGE_PRICE_TYPE_NAMECODE;

    /**
     * Every collected field starts as an empty string rather than null, so the isEmpty checks in
     * the save handler cannot throw before a fragment reports. A fragment that reports an empty
     * string leaves its field counted as unselected.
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

    /**
     * A single instance is shared by every page. Each method overwrites its matching field, so the
     * most recent report from a fragment wins, whichever page is showing.
     */
    ISelect iSelect = new ISelect() {
        @Override
        public void selectBWprice(String price) {
            bandwidthSupplyQuotation = price;
        }

        @Override
        public void selectBWunit(String unit) {
            bandwidthMeasurementUnit = unit;
        }

        @Override
        public void selectBWportGuarantee(String portGuarantee) {
            // The qualified this is required because the parameter shadows the field; a bare
            // assignment would write to the parameter and leave the field empty.
            CreateStagePriceActivity.this.portGuarantee = portGuarantee;
        }

        @Override
        public void selectBWguaranteeMode(String guaranteeMode) {
            // Same shadowing as portGuarantee: without the qualifier, guaranteeMode would stay
            // empty and block the save button.
            CreateStagePriceActivity.this.guaranteeMode = guaranteeMode;
        }

        @Override
        public void selectframeSupplyQuotationA(String supplyQuotationA) {
            frameSupplyQuotationA = supplyQuotationA;
        }

        @Override
        public void selectframeMeasurementUnitA(String measurementUnitA) {
            frameMeasurementUnitA = measurementUnitA;
        }

        @Override
        public void selectipSupplyQuotation(String supplyQuotation) {
            ipSupplyQuotation = supplyQuotation;
        }

        @Override
        public void selectipMeasurementUnit(String measurementUnit) {
            ipMeasurementUnit = measurementUnit;
        }

        @Override
        public void selectpowerSupplyQuotation(String supplyQuotation) {
            powerSupplyQuotation = supplyQuotation;
        }

        @Override
        public void selectpowerMeasurementUnit(String measurementUnit) {
            powerMeasurementUnit = measurementUnit;
        }

        @Override
        public void selectBWeffect(String effect) {

        }
    };

    /**
     * Contract the fragments use to report selections. The method prefixes BW, frame, ip and power
     * line up with the four pages in getItem: bandwidth, struct, IP and over-power.
     */
    public interface ISelect {
        void selectBWprice(String price);

        void selectBWunit(String unit);

        void selectBWportGuarantee(String portGuarantee);

        void selectBWguaranteeMode(String guaranteeMode);

        void selectBWeffect(String effect);

        void selectframeSupplyQuotationA(String supplyQuotationA);

        void selectframeMeasurementUnitA(String measurementUnitA);

        void selectipSupplyQuotation(String supplyQuotation);

        void selectipMeasurementUnit(String measurementUnit);

        void selectpowerSupplyQuotation(String supplyQuotation);

        void selectpowerMeasurementUnit(String measurementUnit);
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
        return R.layout.activity_change_stage_price;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建梯度价格");

        group = (RadioGroup) findViewById(R.id.group);
        // Reads getCheckedRadioButtonId instead of the checkedId argument; both name the same
        // button on an ordinary check. Any id outside the four cases leaves the current page
        // unchanged.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // stagePager is only assigned further down. The listener reads the field when a
                // check changes, so no check change may be triggered before the pager is set.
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
        // A limit of 10 exceeds the four pages, so every fragment is kept alive once created, and
        // its inputs survive switching between tabs.
        stagePager.setOffscreenPageLimit(10);
        stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                // Position maps to page: 0 bandwidth, 1 struct (rack), 2 IP, 3 over-power. Each
                // new fragment gets the shared callback before it is returned.
                switch (position) {
                    case 0:
                        CreateBrandwidthFragment frag1 = new CreateBrandwidthFragment();
                        frag1.setiSelect(iSelect);
                        return frag1;
                    case 1:
                        CreateStructFragment frag2 = new CreateStructFragment();
                        frag2.setiSelect(iSelect);
                        return frag2;
                    case 2:
                        CreateIPFragment frag3 = new CreateIPFragment();
                        frag3.setiSelect(iSelect);
                        return frag3;
                    case 3:
                        CreateOverPowerFragment frag4 = new CreateOverPowerFragment();
                        frag4.setiSelect(iSelect);
                        return frag4;
                    default:
                        CreateBrandwidthFragment fra = new CreateBrandwidthFragment();
                        fra.setiSelect(iSelect);
                        return fra;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment already held by the fragment manager, for
                // example after the activity is recreated, and then skips getItem. Re-attaching
                // the callback here means restored fragments also report into this activity's
                // fields, not into a stale callback.
                Object item = super.instantiateItem(container, position);
                if (item instanceof CreateBrandwidthFragment) {
                    ((CreateBrandwidthFragment) item).setiSelect(iSelect);
                } else if (item instanceof CreateStructFragment) {
                    ((CreateStructFragment) item).setiSelect(iSelect);
                } else if (item instanceof CreateIPFragment) {
                    ((CreateIPFragment) item).setiSelect(iSelect);
                } else if (item instanceof CreateOverPowerFragment) {
                    ((CreateOverPowerFragment) item).setiSelect(iSelect);
                }
                return item;
            }

            @Override
            public int getCount() {
                // Must match the number of titles, because getPageTitle indexes TITLES directly by
                // position.
                return TITLES.length;
            }
        });
        // Opens on the bandwidth page. Switching pages here does not change which radio button is
        // checked.
        stagePager.setCurrentItem(0);

        save = (TextView) findViewById(R.id.save);
        // The button is labelled as a next step: this screen only gathers values, and submission
        // continues in CreateGiftActivity.
        save.setText("下一步");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run bandwidth, rack, IP, then power, and stop at the first empty field.
                // Example: with the bandwidth price and unit chosen but portGuarantee still empty,
                // only the port-guarantee toast appears and no intent is built.
                if (bandwidthSupplyQuotation.isEmpty()) {
                    toast("请选择带宽报价");
                } else if (bandwidthMeasurementUnit.isEmpty()) {
                    toast("请选择带宽报价单位");
                } else if (portGuarantee.isEmpty()) {
                    toast("请选择端口保底");
                } else if (guaranteeMode.isEmpty()) {
                    toast("请选择保底方式");
                } else if (frameSupplyQuotationA.isEmpty()) {
                    toast("请选择机架报价");
                } else if (frameMeasurementUnitA.isEmpty()) {
                    toast("请选择机架报价单位");
                } else if (ipSupplyQuotation.isEmpty()) {
                    toast("请选择IP报价");
                } else if (ipMeasurementUnit.isEmpty()) {
                    toast("请选择IP报价单位");
                } else if (powerSupplyQuotation.isEmpty()) {
                    toast("请选择超量电力报价");
                } else if (powerMeasurementUnit.isEmpty()) {
                    toast("请选择超量电力单位");
                } else {
                    // Reached only when all ten fields are non-empty. The type extra is fixed to
                    // create, so the next screen is told this is a new entry.
                    Intent intent = new Intent(CreateStagePriceActivity.this, CreateGiftActivity.class);
                    intent.putExtra("type", "create");
                    // Pass-through extras are copied unchanged from the intent that launched this
                    // screen. getStringExtra returns null for an absent key, so a missing upstream
                    // value arrives downstream as null rather than an empty string.
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("bankId", getIntent().getStringExtra("bankId"));
                    intent.putExtra("countries", getIntent().getStringExtra("countries"));
                    intent.putExtra("province", getIntent().getStringExtra("province"));
                    intent.putExtra("city", getIntent().getStringExtra("city"));
                    intent.putExtra("region", getIntent().getStringExtra("region"));
                    intent.putExtra("operator", getIntent().getStringExtra("operator"));
                    intent.putExtra("ratio", getIntent().getStringExtra("ratio"));
                    intent.putExtra("label", getIntent().getStringExtra("label"));
                    intent.putExtra("portType", getIntent().getStringExtra("portType"));
                    intent.putExtra("rackType", getIntent().getStringExtra("rackType"));
                    intent.putExtra("rackPowerType", getIntent().getStringExtra("rackPowerType"));
                    intent.putExtra("rackPowerNum", getIntent().getStringExtra("rackPowerNum"));
                    intent.putExtra("ipType", getIntent().getStringExtra("ipType"));
                    intent.putExtra("supplyMode", getIntent().getStringExtra("supplyMode"));
                    intent.putExtra("isAuthor", getIntent().getStringExtra("isAuthor"));
                    intent.putExtra("authorFile", getIntent().getStringExtra("authorFile"));
                    // The ten collected values follow, each under a key identical to its field
                    // name, so the next screen reads them by those exact names.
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
                    // The activity is not finished after launching, so pressing back returns here
                    // with every selection still held in the fields.
                    startActivity(intent);
                }
            }
        });
    }
}
