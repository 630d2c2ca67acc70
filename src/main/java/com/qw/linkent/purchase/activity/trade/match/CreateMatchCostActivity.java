/*
 * Collects the cost targets for a new match across four pager pages, then passes them, together
 * with the data from earlier steps, to CreateMatchSendActivity. Each page's fragment gets the
 * shared iSelect callback, and its methods write straight into the thirteen String fields; the
 * radio group only moves the pager. The next button checks that all thirteen fields are non-empty,
 * copies the incoming intent extras plus the fields into a new intent, and starts
 * CreateMatchSendActivity for request 1234. A result of 200 is passed up unchanged and closes this
 * screen, and the fields survive recreation through the instance-state bundle.
 */
package com.qw.linkent.purchase.activity.trade.match;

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
import com.qw.linkent.purchase.fragment.trade.match.CostBrandwidthFragment;
import com.qw.linkent.purchase.fragment.trade.match.CostIPFragment;
import com.qw.linkent.purchase.fragment.trade.match.CostOverPowerFragment;
import com.qw.linkent.purchase.fragment.trade.match.CostStructFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CreateMatchCostActivity extends StateBarActivity {

    BackTitleActionBar actionBar;

    RadioGroup group;
    ViewPager stagePager;

    TextView next;

    /**
     * Page titles. The pager's page count is this array's length, so it must line up with the four
     * positions getItem builds, and any position past 3 falls to the bandwidth page.
     */
    FinalValue.NameCode TITLES[] = FinalValue.CHANGE_STAGE_PRICE_TYPE_NAMECODE;

    /**
     * The cost inputs start empty, so the next button rejects them until a page reports a value.
     * costBandwidthUnit is the only one with a non-empty default, so it passes the check even if
     * the bandwidth page never calls costBandwidthUnit.
     */
    String bandwidthRed = "";
    String costBandwidthUnit = "元/Mpbs/月";
    String reentry = "";
    String programme = "";

    String frameRed = "";
    String costFrameUnit = "";
    String frameGive = "";

    String ipRed = "";
    String costIpUnit = "";
    String ipGive = "";

    String costPowerUnit = "";
    String powerRed = "";
    String powerGive = "";

    /**
     * Shared callback handed to every cost fragment. Each method overwrites one field and the last
     * write wins; nothing is checked until the next button is tapped.
     */
    ISelect iSelect = new ISelect() {
        @Override
        public void bandwidthRed(String bandwidthRed) {
            CreateMatchCostActivity.this.bandwidthRed = bandwidthRed;
        }

        @Override
        public void costBandwidthUnit(String costBandwidthUnit) {
            CreateMatchCostActivity.this.costBandwidthUnit = costBandwidthUnit;
        }

        @Override
        public void reentry(String reentry) {
            CreateMatchCostActivity.this.reentry = reentry;
        }

        @Override
        public void programme(String programme) {
            CreateMatchCostActivity.this.programme = programme;
        }

        @Override
        public void frameRed(String frameRed) {
            CreateMatchCostActivity.this.frameRed = frameRed;
        }

        @Override
        public void costFrameUnit(String costFrameUnit) {
            CreateMatchCostActivity.this.costFrameUnit = costFrameUnit;
        }

        @Override
        public void frameGive(String frameGive) {
            CreateMatchCostActivity.this.frameGive = frameGive;
        }

        @Override
        public void ipRed(String ipRed) {
            CreateMatchCostActivity.this.ipRed = ipRed;
        }

        @Override
        public void costIpUnit(String costIpUnit) {
            CreateMatchCostActivity.this.costIpUnit = costIpUnit;
        }

        @Override
        public void ipGive(String ipGive) {
            CreateMatchCostActivity.this.ipGive = ipGive;
        }

        @Override
        public void costPowerUnit(String costPowerUnit) {
            CreateMatchCostActivity.this.costPowerUnit = costPowerUnit;
        }

        @Override
        public void powerRed(String powerRed) {
            CreateMatchCostActivity.this.powerRed= powerRed;
        }

        @Override
        public void powerGive(String powerGive) {
            CreateMatchCostActivity.this.powerGive = powerGive;
        }
    };


    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_match_cost;
    }


    @Override
    public void setView() {

        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("成本目标");

        group = (RadioGroup) findViewById(R.id.group);
        // Maps each radio button to a fixed pager index: bandwidth 0, struct 1, ip 2, power 3. The
        // listener is registered before stagePager is assigned below, which works because it only
        // reads the field when a button is later checked. An id outside the four cases leaves the
        // page unchanged.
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
        // A limit of 10 keeps that many pages on each side of the current one attached, so none of
        // the four pages getItem builds is torn down while the user switches between them, and
        // their views stay alive.
        stagePager.setOffscreenPageLimit(10);
        stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are looked up in TITLES by position; getCount uses the same array, so a
                // position can never run past its end.
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                // Builds a new fragment for a position and gives it iSelect. The default branch
                // returns the bandwidth page, so an unexpected position still yields a working
                // page.
                switch (position) {
                    case 0: {
                        CostBrandwidthFragment fragment = new CostBrandwidthFragment();
                        fragment.setiSelect(iSelect);
                        return fragment;
                    }
                    case 1: {
                        CostStructFragment fragment = new CostStructFragment();
                        fragment.setiSelect(iSelect);
                        return fragment;
                    }
                    case 2: {
                        CostIPFragment fragment = new CostIPFragment();
                        fragment.setiSelect(iSelect);
                        return fragment;
                    }
                    case 3: {
                        CostOverPowerFragment fragment = new CostOverPowerFragment();
                        fragment.setiSelect(iSelect);
                        return fragment;
                    }
                    default: {
                        CostBrandwidthFragment fragment = new CostBrandwidthFragment();
                        fragment.setiSelect(iSelect);
                        return fragment;
                    }
                }

            }

            // Pages restored by the fragment manager are not built through getItem, so every page
            // gets the callback here.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment the fragment manager already holds when one exists,
                // otherwise the one from getItem. Either way it is wired to this activity's
                // iSelect, so input reaches the current fields.
                Object item = super.instantiateItem(container, position);
                if (item instanceof CostBrandwidthFragment) {
                    ((CostBrandwidthFragment) item).setiSelect(iSelect);
                } else if (item instanceof CostStructFragment) {
                    ((CostStructFragment) item).setiSelect(iSelect);
                } else if (item instanceof CostIPFragment) {
                    ((CostIPFragment) item).setiSelect(iSelect);
                } else if (item instanceof CostOverPowerFragment) {
                    ((CostOverPowerFragment) item).setiSelect(iSelect);
                }
                return item;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        // Opens the bandwidth page; this checks no radio button, so the group shows whatever the
        // layout sets.
        stagePager.setCurrentItem(0);

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All thirteen cost values must be non-empty; a single blank shows the toast and
                // nothing is sent. For example, after filling only the bandwidth page, frameRed is
                // still empty and the check fails.
                if (bandwidthRed.isEmpty() ||
                        costBandwidthUnit.isEmpty() ||
                        reentry.isEmpty() ||
                        programme.isEmpty() ||
                        frameRed.isEmpty() ||
                        costFrameUnit.isEmpty() ||
                        frameGive.isEmpty() ||
                        ipRed.isEmpty() ||
                        costIpUnit.isEmpty() ||
                        ipGive.isEmpty() ||
                        costPowerUnit.isEmpty() ||
                        powerRed.isEmpty() ||
                        powerGive.isEmpty()) {

                    toast("请完善成本信息");

                } else {

                    Intent intent = new Intent(CreateMatchCostActivity.this, CreateMatchSendActivity.class);

                    // The first 26 extras are relayed unchanged, under the same keys, from the
                    // intent that opened this screen. getStringExtra gives null for a key that
                    // intent lacks, and that null is forwarded as is.
                    intent.putExtra("mainClass", getIntent().getStringExtra("mainClass"));
                    intent.putExtra("subClass", getIntent().getStringExtra("subClass"));
                    intent.putExtra("objective", getIntent().getStringExtra("objective"));
                    intent.putExtra("countries", getIntent().getStringExtra("countries"));
                    intent.putExtra("province", getIntent().getStringExtra("province"));
                    intent.putExtra("city", getIntent().getStringExtra("city"));
                    intent.putExtra("region", getIntent().getStringExtra("region"));
                    intent.putExtra("operator", getIntent().getStringExtra("operator"));
                    intent.putExtra("demand", getIntent().getStringExtra("demand"));
                    intent.putExtra("currency", getIntent().getStringExtra("currency"));
                    intent.putExtra("portType", getIntent().getStringExtra("portType"));
                    intent.putExtra("portAttribute", getIntent().getStringExtra("portAttribute"));
                    intent.putExtra("portUnit", getIntent().getStringExtra("portUnit"));
                    intent.putExtra("portNumber", getIntent().getStringExtra("portNumber"));
                    intent.putExtra("addressUnit", getIntent().getStringExtra("addressUnit"));
                    intent.putExtra("addressNumber", getIntent().getStringExtra("addressNumber"));
                    intent.putExtra("addressType", getIntent().getStringExtra("addressType"));
                    intent.putExtra("addressMatching", getIntent().getStringExtra("addressMatching"));
                    intent.putExtra("frameType", getIntent().getStringExtra("frameType"));
                    intent.putExtra("frameUnit", getIntent().getStringExtra("frameUnit"));
                    intent.putExtra("frameNumber", getIntent().getStringExtra("frameNumber"));
                    intent.putExtra("frameMatching", getIntent().getStringExtra("frameMatching"));
                    intent.putExtra("powerType", getIntent().getStringExtra("powerType"));
                    intent.putExtra("powerUnit", getIntent().getStringExtra("powerUnit"));
                    intent.putExtra("powerNumber", getIntent().getStringExtra("powerNumber"));
                    intent.putExtra("powerMatching", getIntent().getStringExtra("powerMatching"));
                    // The thirteen cost values are added under keys equal to their field names,
                    // the same keys CreateMatchEndActivity reads from its own intent.
                    intent.putExtra("bandwidthRed", bandwidthRed);
                    intent.putExtra("costBandwidthUnit", costBandwidthUnit);
                    intent.putExtra("reentry", reentry);
                    intent.putExtra("programme", programme);
                    intent.putExtra("frameRed", frameRed);
                    intent.putExtra("costFrameUnit", costFrameUnit);
                    intent.putExtra("frameGive", frameGive);
                    intent.putExtra("ipRed", ipRed);
                    intent.putExtra("costIpUnit", costIpUnit);
                    intent.putExtra("ipGive", ipGive);
                    intent.putExtra("costPowerUnit", costPowerUnit);
                    intent.putExtra("powerRed", powerRed);
                    intent.putExtra("powerGive", powerGive);

                    // Started for a result so that the 200 code checked in onActivityResult can
                    // close this screen too; 1234 must match the request code tested there.
                    startActivityForResult(intent,1234);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only request 1234 with the custom result code 200 counts as success. Any other result,
        // including the cancel from a back press, leaves this screen open with its values intact.
        // On success the same data intent is handed to this screen's caller before finishing, so
        // completion propagates back up the chain.
        if (requestCode == 1234 && resultCode == 200) {


            setResult(200,data);
            finish();

        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each field is saved under its own name; onRestoreInstanceState reads the same keys.
        outState.putString("bandwidthRed", bandwidthRed);
        outState.putString("costBandwidthUnit", costBandwidthUnit);
        outState.putString("reentry", reentry);
        outState.putString("programme", programme);
        outState.putString("frameRed", frameRed);
        outState.putString("costFrameUnit", costFrameUnit);
        outState.putString("frameGive", frameGive);
        outState.putString("ipRed", ipRed);
        outState.putString("costIpUnit", costIpUnit);
        outState.putString("ipGive", ipGive);
        outState.putString("costPowerUnit", costPowerUnit);
        outState.putString("powerRed", powerRed);
        outState.putString("powerGive", powerGive);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each read falls back to the field's current value, so a key missing from the bundle
        // keeps the initial value, such as the default costBandwidthUnit.
        bandwidthRed = savedInstanceState.getString("bandwidthRed", bandwidthRed);
        costBandwidthUnit = savedInstanceState.getString("costBandwidthUnit", costBandwidthUnit);
        reentry = savedInstanceState.getString("reentry", reentry);
        programme = savedInstanceState.getString("programme", programme);
        frameRed = savedInstanceState.getString("frameRed", frameRed);
        costFrameUnit = savedInstanceState.getString("costFrameUnit", costFrameUnit);
        frameGive = savedInstanceState.getString("frameGive", frameGive);
        ipRed = savedInstanceState.getString("ipRed", ipRed);
        costIpUnit = savedInstanceState.getString("costIpUnit", costIpUnit);
        ipGive = savedInstanceState.getString("ipGive", ipGive);
        costPowerUnit = savedInstanceState.getString("costPowerUnit", costPowerUnit);
        powerRed = savedInstanceState.getString("powerRed", powerRed);
        powerGive = savedInstanceState.getString("powerGive", powerGive);
    }




    /**
     * Contract between the cost fragments and this activity: one setter per cost field, each
     * called with the latest text for that field. Adding a field means adding a method here, a
     * field and override in the anonymous iSelect, a check in the next button, an intent extra,
     * and save and restore lines.
     */
    public interface ISelect {


        void bandwidthRed(String bandwidthRed);

        void costBandwidthUnit(String costBandwidthUnit);

        void reentry(String reentry);

        void programme(String programme);

        void frameRed(String frameRed);

        void costFrameUnit(String costFrameUnit);

        void frameGive(String frameGive);

        void ipRed(String ipRed);

        void costIpUnit(String costIpUnit);

        void ipGive(String ipGive);

        void costPowerUnit(String costPowerUnit);

        void powerRed(String powerRed);

        void powerGive(String powerGive);
    }
}
