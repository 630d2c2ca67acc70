/*
 * Builds the gift-terms step of a shop-creation flow: a radio group and a swipeable pager show
 * four gift pages (bandwidth, rack, IP, power), and one next button moves on. Each page fragment
 * gets the shared iSelect callback, which writes the user's choices into nine string fields on the
 * activity. The next button reads those fields, checks them, and starts CreatePayEndActivity. It
 * forwards the extras this activity was started with, plus the nine choices. The fields are only
 * read when the button is tapped, so the pages may fill them in any order.
 */
package com.qw.linkent.purchase.activity.me.shop.create;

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
import com.qw.linkent.purchase.fragment.myshop.create.CreateGiftBrandwidthFragment;
import com.qw.linkent.purchase.fragment.myshop.create.CreateGiftIPFragment;
import com.qw.linkent.purchase.fragment.myshop.create.CreateGiftPowerFragment;
import com.qw.linkent.purchase.fragment.myshop.create.CreateGiftStructFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CreateGiftActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    TextView save;

    RadioGroup group;

    ViewPager stagePager;

    @Override
    public int setContentViewId() {
        return R.layout.activity_change_stage_price;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * Page titles for the pager; getCount uses its length, so the number of pages comes from this
     * array, not from the four cases in getItem.
     */
    FinalValue.NameCode[] TITLES = FinalValue.CHANGE_GIFT_TYPE_NAMECODE;
    /**
     * Choices reported by the page fragments through iSelect. They start as "" so the isEmpty
     * checks in the save handler treat an unreported choice as missing. A callback that passes
     * null would make isEmpty throw instead.
     */
    String programme = "";
    String unit = "";
    String bandwidthNum = "";
    String frameMatching = "";
    String frameNum = "";
    String ipMatching = "";
    String ipNum = "";
    String powerMatching = "";
    String powerNum = "";

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        // The action bar is initialised with this activity before its title is set.
        actionBar.init(this);
        actionBar.setTitle("赠送条款");

        group = (RadioGroup) findViewById(R.id.group);
        // Each checked radio button selects the pager page with the same index: bandwidth 0,
        // struct 1, ip 2, power 3.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id is read back from the group rather than taken from the checkedId
                // argument. When the check is cleared it is -1, which matches no case, so the page
                // stays as it is.
                int checkedRadioButtonId = group.getCheckedRadioButtonId();

                switch (checkedRadioButtonId) {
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
        // Each page within ten positions of the current one is kept attached. With four pages,
        // every fragment stays alive while the user switches tabs.
        stagePager.setOffscreenPageLimit(10);
        // The adapter builds each fragment the first time its position is needed and hands it the
        // shared iSelect. So every page reports into the same activity fields.
        stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab title is the name of the matching TITLES entry. A position past the end
                // of that array would throw.
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 3 map to the bandwidth, struct, IP and power fragments in the
                // same order as the radio buttons.
                Fragment fragment = null;

                switch (position) {
                    case 0:
                        CreateGiftBrandwidthFragment changeBandWidthPriceFragment = new CreateGiftBrandwidthFragment();
                        changeBandWidthPriceFragment.setiSelect(iSelect);
                        fragment = changeBandWidthPriceFragment;
                        break;
                    case 1:
                        CreateGiftStructFragment changeStructFragment = new CreateGiftStructFragment();
                        changeStructFragment.setiSelect(iSelect);
                        fragment = changeStructFragment;
                        break;
                    case 2:
                        CreateGiftIPFragment changeIPFragment = new CreateGiftIPFragment();
                        changeIPFragment.setiSelect(iSelect);
                        fragment = changeIPFragment;
                        break;
                    case 3:
                        CreateGiftPowerFragment changePowerFragment = new CreateGiftPowerFragment();
                        changePowerFragment.setiSelect(iSelect);
                        fragment = changePowerFragment;
                        break;
                    default:
                        break;
                }
                // Any position outside 0 to 3 falls back to a bandwidth fragment, so getItem never
                // returns null. For example, position 4 would show a second bandwidth page wired
                // to the same callback.
                if (fragment == null) {
                    CreateGiftBrandwidthFragment changeBandWidthPriceFragment = new CreateGiftBrandwidthFragment();
                    changeBandWidthPriceFragment.setiSelect(iSelect);
                    fragment = changeBandWidthPriceFragment;
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        // The first page is shown at start. The radio group is not changed here, so its initial
        // checked state comes from the layout.
        stagePager.setCurrentItem(0);

        save = (TextView) findViewById(R.id.save);
        save.setText("下一步");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nine choices are checked in a fixed order: bandwidth, then rack, then IP,
                // then power. The first empty one shows a toast naming it and stops without
                // navigating. For example, if programme and unit are set but bandwidthNum is still
                // "", only the bandwidth-quantity prompt appears. The rack and later checks are
                // not reached.
                if (programme.isEmpty()) {
                    toast("请选择带宽赠送方案");
                    return;
                }
                if (unit.isEmpty()) {
                    toast("请选择带宽赠送要求");
                    return;
                }
                if (bandwidthNum.isEmpty()) {
                    toast("请选择带宽赠送数量");
                    return;
                }
                if (frameMatching.isEmpty()) {
                    toast("请选择机架赠送方案");
                    return;
                }
                if (frameNum.isEmpty()) {
                    toast("请选择机架赠送数量");
                    return;
                }
                if (ipMatching.isEmpty()) {
                    toast("请选择IP赠送方案");
                    return;
                }
                if (ipNum.isEmpty()) {
                    toast("请选择IP赠送数量");
                    return;
                }
                if (powerMatching.isEmpty()) {
                    toast("请选择超量电力赠送方案");
                    return;
                }
                if (powerNum.isEmpty()) {
                    toast("请选择超量电力赠送数量");
                    return;
                }

                // The next screen is told this is a create flow. Then every value received from
                // the earlier steps is passed along under the same key.
                Intent i = new Intent(CreateGiftActivity.this, CreatePayEndActivity.class);
                i.putExtra("type", "create");
                // getStringExtra returns null for a key the incoming intent lacks, so such values
                // reach CreatePayEndActivity as null rather than being skipped.
                i.putExtra("id", getIntent().getStringExtra("id"));
                i.putExtra("name", getIntent().getStringExtra("name"));

                i.putExtra("bankId", getIntent().getStringExtra("bankId"));
                i.putExtra("countries", getIntent().getStringExtra("countries"));
                i.putExtra("province", getIntent().getStringExtra("province"));
                i.putExtra("city", getIntent().getStringExtra("city"));
                i.putExtra("region", getIntent().getStringExtra("region"));
                i.putExtra("operator", getIntent().getStringExtra("operator"));
                i.putExtra("ratio", getIntent().getStringExtra("ratio"));
                i.putExtra("label", getIntent().getStringExtra("label"));
                i.putExtra("portType", getIntent().getStringExtra("portType"));

                i.putExtra("rackType", getIntent().getStringExtra("rackType"));
                i.putExtra("rackPowerType", getIntent().getStringExtra("rackPowerType"));
                i.putExtra("rackPowerNum", getIntent().getStringExtra("rackPowerNum"));
                i.putExtra("ipType", getIntent().getStringExtra("ipType"));
                i.putExtra("supplyMode", getIntent().getStringExtra("supplyMode"));
                i.putExtra("isAuthor", getIntent().getStringExtra("isAuthor"));
                i.putExtra("authorFile", getIntent().getStringExtra("authorFile"));

                i.putExtra("bandwidthSupplyQuotation", getIntent().getStringExtra("bandwidthSupplyQuotation"));
                i.putExtra("bandwidthMeasurementUnit", getIntent().getStringExtra("bandwidthMeasurementUnit"));
                i.putExtra("portGuarantee", getIntent().getStringExtra("portGuarantee"));
                i.putExtra("guaranteeMode", getIntent().getStringExtra("guaranteeMode"));

                i.putExtra("frameSupplyQuotationA", getIntent().getStringExtra("frameSupplyQuotationA"));
                i.putExtra("frameMeasurementUnitA", getIntent().getStringExtra("frameMeasurementUnitA"));
                i.putExtra("ipSupplyQuotation", getIntent().getStringExtra("ipSupplyQuotation"));
                i.putExtra("ipMeasurementUnit", getIntent().getStringExtra("ipMeasurementUnit"));

                i.putExtra("powerSupplyQuotation", getIntent().getStringExtra("powerSupplyQuotation"));
                i.putExtra("powerMeasurementUnit", getIntent().getStringExtra("powerMeasurementUnit"));

                // The nine gift choices go last, each under the same key as its field name. All of
                // them are non-empty here because of the checks above.
                i.putExtra("programme", programme);
                i.putExtra("unit", unit);
                i.putExtra("bandwidthNum", bandwidthNum);
                i.putExtra("frameMatching", frameMatching);
                i.putExtra("frameNum", frameNum);
                i.putExtra("ipMatching", ipMatching);
                i.putExtra("ipNum", ipNum);
                i.putExtra("powerMatching", powerMatching);
                i.putExtra("powerNum", powerNum);
                startActivity(i);
            }
        });
    }

    /**
     * The single callback instance shared by all page fragments. Each setter overwrites its field,
     * so the latest value a page reports wins. Switching pages does not clear choices made on
     * another page.
     */
    ISelect iSelect = new ISelect() {
        @Override
        public void selectbweffect(String bandwidth) {

        }

        @Override
        public void selectprogramme(String bandwidth) {
            programme = bandwidth;
        }

        @Override
        public void selectunit(String bandwidth) {
            unit = bandwidth;
        }

        @Override
        public void selectbandwidthNum(String bandwidth) {
            bandwidthNum = bandwidth;
        }

        @Override
        public void selectstructeffect(String frame) {

        }

        @Override
        public void selectframeMatching(String frame) {
            frameMatching = frame;
        }

        @Override
        public void selectframeNum(String frame) {
            frameNum = frame;
        }

        @Override
        public void selectipeffect(String frame) {

        }

        @Override
        public void selectipMatching(String frame) {
            ipMatching = frame;
        }

        @Override
        public void selectipNum(String frame) {
            ipNum = frame;
        }

        @Override
        public void selectpowereffect(String frame) {

        }

        @Override
        public void selectpowerMatching(String frame) {
            powerMatching = frame;
        }

        @Override
        public void selectpowerNum(String frame) {
            powerNum = frame;
        }
    };

    /**
     * Callback contract between the gift page fragments and this activity, with one method per
     * value a page can report. Bandwidth, rack, IP and power each have an effect method, matching
     * and quantity methods, and bandwidth adds programme and unit.
     */
    public interface ISelect {
        void selectbweffect(String string);

        void selectprogramme(String string);

        void selectunit(String string);

        void selectbandwidthNum(String string);

        void selectstructeffect(String string);

        void selectframeMatching(String string);

        void selectframeNum(String string);

        void selectipeffect(String string);

        void selectipMatching(String string);

        void selectipNum(String string);

        void selectpowereffect(String string);

        void selectpowerMatching(String string);

        void selectpowerNum(String string);
    }
}
