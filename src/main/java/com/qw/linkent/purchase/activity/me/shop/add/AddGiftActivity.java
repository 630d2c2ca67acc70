/*
 * Collects the gift terms for a shop offer on four tabbed pages: bandwidth, struct, IP and power.
 * A RadioGroup and a ViewPager stay in step. Each page's fragment gets the shared iSelect callback
 * and writes the user's picks into this activity's nine string fields. The save button checks
 * those fields in a fixed order and stops at the first empty one. Otherwise it starts
 * AddPayEndActivity with the pricing extras this screen was opened with plus the nine picks.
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
import com.qw.linkent.purchase.fragment.myshop.add.AddGiftBrandwidthFragment;
import com.qw.linkent.purchase.fragment.myshop.add.AddGiftIPFragment;
import com.qw.linkent.purchase.fragment.myshop.add.AddGiftPowerFragment;
import com.qw.linkent.purchase.fragment.myshop.add.AddGiftStructFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class AddGiftActivity extends StateBarActivity {

	BackTitleActionBar actionBar;
	TextView save;
	RadioGroup group;
	/**
	 * Supplies the page titles, and its length sets how many pages the adapter reports.
	 */
	FinalValue.NameCode[] TITLES = FinalValue.CHANGE_GIFT_TYPE_NAMECODE; 
	ViewPager stagePager;
	
	@Override
	public int setContentViewId() {
		return R.layout.activity_change_stage_price;
	}

	@Override
	public void setView() {
		actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新增赠送条款");
        
        group = (RadioGroup) findViewById(R.id.group);
        // Maps each radio button id to a fixed page index (0 to 3), so the order of the cases must
        // match the positions in getItem below.
        group.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						switch (arg0.getCheckedRadioButtonId()) {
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
						default:
							break;
						}
					}
				});
        stagePager = (ViewPager) findViewById(R.id.pager);
        // A limit of 10 is above the four pages handled in getItem, so the pager keeps every page
        // it has built instead of destroying the off-screen ones.
        stagePager.setOffscreenPageLimit(10);
		stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public CharSequence getPageTitle(int position) {
				// Reads the name of the NameCode at the same index, so TITLES must be ordered like
				// the fragments in getItem.
				return TITLES[position].name;
			}

			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0: {
					AddGiftBrandwidthFragment fragment = new AddGiftBrandwidthFragment();
					fragment.setiSelect(iSelect);
					return fragment;
				}
				case 1: {
					AddGiftStructFragment fragment = new AddGiftStructFragment();
					fragment.setiSelect(iSelect);
					return fragment;
				}
				case 2: {
					AddGiftIPFragment fragment = new AddGiftIPFragment();
					fragment.setiSelect(iSelect);
					return fragment;
				}
				case 3: {
					AddGiftPowerFragment fragment = new AddGiftPowerFragment();
					fragment.setiSelect(iSelect);
					return fragment;
				}
				// Any position other than 0 to 3 gets a bandwidth page.
				default: {
					AddGiftBrandwidthFragment fragment = new AddGiftBrandwidthFragment();
					fragment.setiSelect(iSelect);
					return fragment;
				}
				}
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}
		});
		stagePager.setCurrentItem(0);
		save =(TextView) findViewById(R.id.save);
		save.setText("下一步");
		// The button is relabelled to mean "next step", because it moves to the following screen
		// rather than saving.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//改定数据,进入结束页面
				if(programme.isEmpty()){
					toast("请选择带宽赠送方案");
					return;
				}
				if(unit.isEmpty()){
					toast("请选择带宽赠送要求");
					return;
				}
				if(bandwidthNum.isEmpty()){
					toast("请选择带宽赠送数量");
					return;
				}
				if(frameMatching.isEmpty()){
					toast("请选择机柜赠送方案");
					return;
				}
				if(frameNum.isEmpty()){
					toast("请选择机柜赠送数量");
					return;
				}
				if(ipMatching.isEmpty()){
					toast("请选择IP赠送方案");
					return;
				}
				if(ipNum.isEmpty()){
					toast("请选择IP赠送数量");
					return;
				}
				if(powerMatching.isEmpty()){
					toast("请选择超量电力赠送方案");
					return;
				}
				if(powerNum.isEmpty()){
					toast("请选择超量电力赠送数量");
					return;
				}

				Intent intent = new Intent(AddGiftActivity.this,AddPayEndActivity.class);

				// Copies the id and the supply prices and units received from the previous screen
				// as strings. A key that the incoming intent lacks is forwarded as null.
				intent.putExtra("id",getIntent().getStringExtra("id"));
				intent.putExtra("bandwidthSupplyQuotation" , getIntent().getStringExtra("bandwidthSupplyQuotation"));
				intent.putExtra("bandwidthMeasurementUnit" , getIntent().getStringExtra("bandwidthMeasurementUnit"));
				intent.putExtra("portGuarantee" , getIntent().getStringExtra("portGuarantee"));
				intent.putExtra("guaranteeMode" , getIntent().getStringExtra("guaranteeMode"));
				intent.putExtra("frameSupplyQuotationA" , getIntent().getStringExtra("frameSupplyQuotationA"));
				intent.putExtra("frameMeasurementUnitA" , getIntent().getStringExtra("frameMeasurementUnitA"));
				intent.putExtra("ipSupplyQuotation" , getIntent().getStringExtra("ipSupplyQuotation"));
				intent.putExtra("ipMeasurementUnit" , getIntent().getStringExtra("ipMeasurementUnit"));
				intent.putExtra("powerSupplyQuotation" , getIntent().getStringExtra("powerSupplyQuotation"));
				intent.putExtra("powerMeasurementUnit" , getIntent().getStringExtra("powerMeasurementUnit"));

				// The nine choices are sent under the same names as their fields.
				intent.putExtra("programme", programme);
				intent.putExtra("unit", unit);
				intent.putExtra("bandwidthNum", bandwidthNum);
				intent.putExtra("frameMatching", frameMatching);
				intent.putExtra("frameNum", frameNum);
				intent.putExtra("ipMatching", ipMatching);
				intent.putExtra("ipNum", ipNum);
				intent.putExtra("powerMatching", powerMatching);
				intent.putExtra("powerNum", powerNum);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onCreateRequest(Bundle savedInstanceState) {
	}

	@Override
	public List<Model> saveModelInstace() {
		return null;
	}
	
	/**
	 * Holds the callback given to every page, and the only code that writes the nine selection
	 * fields. The effect callbacks are accepted but store nothing. The last values reported win,
	 * because each call overwrites its field.
	 */
	ISelect iSelect = new ISelect() {
		@Override
		public void selectpowereffect(String effect) {
			
		}
		
		@Override
		public void selectstructeffect(String effect) {
		}
		
		@Override
		public void selectpowerNum(String number) {
			powerNum = number;
		}
		
		@Override
		public void selectpowerMatching(String match) {
			powerMatching = match;
		}
		
		@Override
		public void selectipeffect(String effect) {
		}
		
		@Override
		public void selectipNum(String number) {
			ipNum = number;
		}
		
		@Override
		public void selectipMatching(String match) {
			ipMatching = match;
		}
		
		@Override
		public void selectframeNum(String number) {
			frameNum = number;
		}
		
		@Override
		public void selectframeMatching(String match) {
			frameMatching = match;
		}
		
		@Override
		public void selectbweffect(String effect) {
		}
		
		@Override
		public void selectbandwidthNum(String number) {
			bandwidthNum = number;
		}
		
		@Override
		public void selectunit(String unit) {
			// Qualified with the outer class because the parameter has the same name as the field.
			AddGiftActivity.this.unit = unit;
		}
		
		@Override
		public void selectprogramme(String programme) {
			AddGiftActivity.this.programme = programme;
		}
	};
	/**
	 * These start as "" rather than null, so the isEmpty checks in the save handler work before
	 * any page has reported a value.
	 */
	String programme="";
	String unit="";
	String bandwidthNum="";
	String frameMatching="";
	String frameNum="";
	String ipMatching="";
	String ipNum="";
	String powerMatching="";
	String powerNum="";

	/**
	 * Implemented only by the anonymous iSelect above. It has one setter per choice and one for
	 * each page's effect.
	 */
	public interface ISelect {
		public void selectprogramme(String programme);
		public void selectunit(String unit);
		public void selectbandwidthNum(String number);
		public void selectbweffect(String effect);
		public void selectframeMatching(String match);
		public void selectframeNum(String number);
		public void selectstructeffect(String effect);
		public void selectipMatching(String match);
		public void selectipNum(String number);
		public void selectipeffect(String effect);
		public void selectpowerMatching(String match);
		public void selectpowerNum(String number);
		public void selectpowereffect(String effect);
	}
}
