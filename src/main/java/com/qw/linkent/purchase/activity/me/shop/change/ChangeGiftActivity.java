/*
 * Lets the user edit the gift terms (bandwidth, rack, IP and excess-power gifts) of the item named
 * by the "id" intent extra. setView first fetches the current terms with GiftDetailGetter and
 * copies them into the activity's string fields. It then builds a ViewPager whose fragments all
 * get the same Bundle holding the loaded Gift, plus one shared ISelect callback. The fragments
 * report user choices through ISelect, which overwrites those same fields, so the fields are the
 * only state the save button reads. Saving checks nine fields for emptiness in a fixed order and,
 * once all pass, sends every field and the four effect flags through ChangeGiftGetter.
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
import com.qw.linkent.purchase.fragment.myshop.change.ChangeGiftBrandwidthFragment;
import com.qw.linkent.purchase.fragment.myshop.change.ChangeGiftIPFragment;
import com.qw.linkent.purchase.fragment.myshop.change.ChangeGiftPowerFragment;
import com.qw.linkent.purchase.fragment.myshop.change.ChangeGiftStructFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.ChangeGiftGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.GiftDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ChangeGiftActivity extends StateBarActivity {


    BackTitleActionBar actionBar;

    RadioGroup group;

    ViewPager stagePager;

    /**
     * The pager's page count is this array's length and each page title is its entry's name, while
     * getItem builds distinct fragments only for positions 0 to 3.
     */
    FinalValue.NameCode TITLES[] = FinalValue.CHANGE_GIFT_TYPE_NAMECODE;

    TextView save;

    /**
     * The selection fields start empty, so the save check rejects them until the loaded gift or a
     * fragment fills them in.
     */
    String programme = "";//带宽赠送方案
    String unit = "";//带宽赠送要求
    String bandwidthNum = "";//带宽赠送数量
    String frameMatching = "";//机架赠送方案
    String frameNum = "";//机架赠送数量
    String ipMatching = "";//IP赠送方案
    String ipNum = "";//IP赠送数量
    String powerMatching = "";//超量电力赠送方案
    String powerNum = "";//超量电力赠送数量
    /**
     * The effect flags start as "1" and only the fragments' ISelect calls change them; the save
     * check never tests them.
     */
    String bandwidth = "1";//带宽赠送生效状态
    String frame = "1";//机架赠送生效状态
    String IP = "1";//IP赠送生效状态
    String power = "1";//超量电力赠送生效状态

    /**
     * Stays null until the detail request succeeds, and the pager has no adapter before then.
     */
    GiftDetailGetter.Gift gift = null;

    /**
     * This single instance goes to every fragment, and each method overwrites exactly one field,
     * so the last value a fragment reports wins; for example, selectipNum("3") then
     * selectipNum("5") leaves ipNum as "5".
     */
    ISelect iSelect = new ISelect() {
        @Override
        public void selectprogramme(String programme) {
            ChangeGiftActivity.this.programme = programme;
        }

        @Override
        public void selectunit(String unit) {
            ChangeGiftActivity.this.unit = unit;
        }

        @Override
        public void selectbandwidthNum(String bandwidthNum) {
            ChangeGiftActivity.this.bandwidthNum = bandwidthNum;
        }

        @Override
        public void selectbweffect(String bandwidth) {
            ChangeGiftActivity.this.bandwidth = bandwidth;
        }

        @Override
        public void selectframeMatching(String frameMatching) {
            ChangeGiftActivity.this.frameMatching = frameMatching;
        }

        @Override
        public void selectframeNum(String frameNum) {
            ChangeGiftActivity.this.frameNum = frameNum;
        }

        @Override
        public void selectstructeffect(String frame) {
            ChangeGiftActivity.this.frame = frame;
        }

        @Override
        public void selectipMatching(String ipMatching) {
            ChangeGiftActivity.this.ipMatching = ipMatching;
        }

        @Override
        public void selectipNum(String ipNum) {
            ChangeGiftActivity.this.ipNum = ipNum;
        }

        @Override
        public void selectipeffect(String ip) {
            ChangeGiftActivity.this.IP = ip;
        }

        @Override
        public void selectpowerMatching(String powerMatching) {
            ChangeGiftActivity.this.powerMatching = powerMatching;
        }

        @Override
        public void selectpowerNum(String powerNum) {
            ChangeGiftActivity.this.powerNum = powerNum;
        }

        @Override
        public void selectpowereffect(String power) {
            ChangeGiftActivity.this.power = power;
        }
    };

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_change_stage_price;
    }

    @Override
    public void setView() {

        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("修改赠送条款");

        group = (RadioGroup) findViewById(R.id.group);

        // Maps each radio button id to a fixed page index: bandwidth 0, rack 1, IP 2 and excess
        // power 3. Any other checked id leaves the current page unchanged.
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
        // A limit of 10 pages on each side keeps every fragment up to index 3 alive, so moving
        // between distant tabs does not destroy their views.
        stagePager.setOffscreenPageLimit(10);

        // The detail is looked up by the "id" extra, sent as goodGraidentId. The save request
        // later sends the same extra as id, together with the "goodId" extra.
        new GiftDetailGetter().get(this, new ParamList()
                .add("goodGraidentId", getIntent().getStringExtra("id"))
                .add("loginToken", getUserInfo().Read("loginToken"))
                , new IModel<GiftDetailGetter.Gift>() {
                    @Override
                    public void suc(GiftDetailGetter.Gift gift) {

                        // Copying every loaded value into the fields first means that pressing
                        // save without touching any tab sends back the loaded terms unchanged.
                        ChangeGiftActivity.this.gift = gift;
                        programme = gift.programme;
                        unit = gift.unit;
                        bandwidthNum = gift.bandwidthNum;
                        frameMatching = gift.frameMatching;
                        frameNum = gift.frameNum;
                        ipMatching = gift.ipMatching;
                        ipNum = gift.ipNum;
                        powerMatching = gift.powerMatching;
                        powerNum = gift.powerNum;

                        // The effect flags are reset to "1" here instead of being taken from the
                        // loaded gift.
                        bandwidth = "1";
                        frame = "1";
                        IP = "1";
                        power = "1";

                        // One Bundle is shared by all fragments as their arguments. It is final so
                        // the adapter's anonymous class can capture it.
                        final Bundle bundle = new Bundle();
                        bundle.putParcelable("info", ChangeGiftActivity.this.gift);

                        // Adapter setup is posted to the UI thread because Android views may only
                        // be changed there. If the callback already runs on that thread,
                        // runOnUiThread runs the block at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                stagePager.setAdapter(new FragmentPagerAdapter(ChangeGiftActivity.this
                                        .getSupportFragmentManager()) {
                                    @Override
                                    public CharSequence getPageTitle(int position) {
                                        // The position indexes TITLES directly, so the position
                                        // must stay below TITLES.length, which getCount
                                        // guarantees.
                                        return TITLES[position].name;
                                    }

                                    @Override
                                    public Fragment getItem(int position) {

                                        // Cases 0 to 3 match the radio-button mapping above. Any
                                        // other position falls back to a bandwidth fragment with
                                        // the same arguments and callback, so getItem never
                                        // returns null.
                                        switch (position) {
                                            case 0:
                                                ChangeGiftBrandwidthFragment bandwidthFragment = new ChangeGiftBrandwidthFragment();
                                                bandwidthFragment.setArguments(bundle);
                                                bandwidthFragment.setiSelect(iSelect);
                                                return bandwidthFragment;
                                            case 1:
                                                ChangeGiftStructFragment structFragment = new ChangeGiftStructFragment();
                                                structFragment.setArguments(bundle);
                                                structFragment.setiSelect(iSelect);
                                                return structFragment;
                                            case 2:
                                                ChangeGiftIPFragment ipFragment = new ChangeGiftIPFragment();
                                                ipFragment.setArguments(bundle);
                                                ipFragment.setiSelect(iSelect);
                                                return ipFragment;
                                            case 3:
                                                ChangeGiftPowerFragment powerFragment = new ChangeGiftPowerFragment();
                                                powerFragment.setArguments(bundle);
                                                powerFragment.setiSelect(iSelect);
                                                return powerFragment;
                                        }
                                        ChangeGiftBrandwidthFragment defaultFragment
                                                = new ChangeGiftBrandwidthFragment();
                                        defaultFragment.setArguments(bundle);
                                        defaultFragment.setiSelect(iSelect);
                                        return defaultFragment;
                                    }

                                    @Override
                                    public int getCount() {
                                        return TITLES.length;
                                    }
                                });

                                // Once the adapter is set, the screen opens on the bandwidth page.
                                stagePager.setCurrentItem(0);
                            }
                        });
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                        finish();
                    }
                });

        save = (TextView) findViewById(R.id.save);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in field order and stop at the first empty one, so each tap shows
                // only one toast. For example, with programme set but unit empty, the user is
                // asked to choose the bandwidth requirement and no request is sent.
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

                // One request carries all nine terms and the four effect flags, together with the
                // login token and the id and goodId extras.
                new ChangeGiftGetter().get(ChangeGiftActivity.this, new ParamList()
                                .add("loginToken", getUserInfo().Read("loginToken"))
                                .add("id", getIntent().getStringExtra("id"))
                                .add("goodId", getIntent().getStringExtra("goodId"))
                                .add("programme", programme)
                                .add("unit", unit)
                                .add("bandwidthNum", bandwidthNum)
                                .add("frameMatching", frameMatching)
                                .add("frameNum", frameNum)
                                .add("ipMatching", ipMatching)
                                .add("ipNum", ipNum)
                                .add("powerMatching", powerMatching)
                                .add("powerNum", powerNum)
                                .add("bandwidth", bandwidth)
                                .add("IP", IP)
                                .add("frame", frame)
                                .add("power", power),
                        new IModel<ChangeGiftGetter.Success>() {
                            @Override
                            public void suc(ChangeGiftGetter.Success success) {
                                // A successful save closes the screen.
                                toast("修改成功");
                                finish();
                            }

                            @Override
                            public void fai(int code, String msg) {
                                // On failure the screen stays open with the user's choices still
                                // in the fields, so the user can adjust them and tap save again.
                                toast(msg);
                            }
                        }
                );

            }
        });


    }

    /**
     * The contract between this activity and the gift fragments. Bandwidth has four methods
     * (programme, unit, number and effect), while rack, IP and excess power each have three
     * (matching, number and effect). Each method passes one string straight into the field of the
     * same meaning.
     */
    public interface ISelect {
        void selectprogramme(String programme);

        void selectunit(String unit);

        void selectbandwidthNum(String bandwidthNum);

        void selectbweffect(String bandwidth);

        void selectframeMatching(String frameMatching);

        void selectframeNum(String frameNum);

        void selectstructeffect(String frame);

        void selectipMatching(String ipMatching);

        void selectipNum(String ipNum);

        void selectipeffect(String ip);

        void selectpowerMatching(String powerMatching);

        void selectpowerNum(String powerNum);

        void selectpowereffect(String power);
    }
}
