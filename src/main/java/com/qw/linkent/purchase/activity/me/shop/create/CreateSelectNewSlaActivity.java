/*
 * Collects the SLA for a goods listing being created and submits the listing. setView wires three
 * clicks: the SLA row fetches the user's SLAs and opens a shared name/code picker, the effect row
 * opens the same picker with a fixed list, and the next button sends the creation request. Both
 * pickers return through onActivityResult, which fills the matching label and, for the SLA, sets
 * slaId. The submit handler checks slaId before sending, so an SLA must be picked first. The other
 * listing fields come from extras this activity was started with.
 */
package com.qw.linkent.purchase.activity.me.shop.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.info.sla.CreateNewSLAActivity;
import com.qw.linkent.purchase.activity.me.shop.CreateGoodsFinishActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.CreateGoodsGetter;
import com.qw.linkent.purchase.model.me.sla.MySLAGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CreateSelectNewSlaActivity extends StateBarActivity {
	BackTitleActionBar actionbar;
	TextView save, sla_text, effect_text;
	RelativeLayout sla_layout, effect_layout;
	/**
	 * Holds the code of the chosen SLA. It starts empty and is set only by onActivityResult, so an
	 * empty value means no SLA has been picked yet.
	 */
	String slaId = "";

	@Override
	public void onCreateRequest(Bundle bundle) {
	}

	@Override
	public List<Model> saveModelInstace() {
		return null;
	}

	@Override
	public int setContentViewId() {
		return R.layout.activity_select_new_sla;
	}

	@Override
	public void setView() {
		actionbar = findViewById(R.id.actionbar);
		actionbar.init(this);
		actionbar.setTitle("选择一个SLA");
		save = findViewById(R.id.save);
		save.setText("下一步");
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guard: nothing is sent until an SLA has been picked from the list.
				if (slaId.isEmpty()) {
					toast("请选择SLA");
					return;
				}
				// The request merges the login token, the chosen slaId and each listing field read
				// one by one from this activity's launch extras under the same key. An extra that
				// was not supplied is passed as whatever getStringExtra returns for a missing key.
				new CreateGoodsGetter().get(CreateSelectNewSlaActivity.this, new ParamList().add("loginToken",
								getUserInfo().Read("loginToken")).add("slaId", slaId)
								.add("bankId", getIntent().getStringExtra("bankId"))
								.add("countries", getIntent().getStringExtra("countries"))
								.add("province", getIntent().getStringExtra("province"))
								.add("city", getIntent().getStringExtra("city"))
								.add("region", getIntent().getStringExtra("region"))
								.add("operator", getIntent().getStringExtra("operator"))
								.add("ratio", getIntent().getStringExtra("ratio"))
								.add("label", getIntent().getStringExtra("label"))
								.add("portType", getIntent().getStringExtra("portType"))
								.add("rackType", getIntent().getStringExtra("rackType"))
								.add("rackPowerType", getIntent().getStringExtra("rackPowerType"))
								.add("rackPowerNum", getIntent().getStringExtra("rackPowerNum"))
								.add("ipType", getIntent().getStringExtra("ipType"))
								.add("supplyMode", getIntent().getStringExtra("supplyMode"))
								.add("isAuthor", getIntent().getStringExtra("isAuthor"))
								.add("authorFile", getIntent().getStringExtra("authorFile"))
								.add("bandwidthSupplyQuotation", getIntent().getStringExtra("bandwidthSupplyQuotation"))
								.add("bandwidthMeasurementUnit", getIntent().getStringExtra("bandwidthMeasurementUnit"))
								.add("portGuarantee", getIntent().getStringExtra("portGuarantee"))
								.add("guaranteeMode", getIntent().getStringExtra("guaranteeMode"))
								.add("frameSupplyQuotationA", getIntent().getStringExtra("frameSupplyQuotationA"))
								.add("frameMeasurementUnitA", getIntent().getStringExtra("frameMeasurementUnitA"))
								.add("ipSupplyQuotation", getIntent().getStringExtra("ipSupplyQuotation"))
								.add("ipMeasurementUnit", getIntent().getStringExtra("ipMeasurementUnit"))
								.add("powerSupplyQuotation", getIntent().getStringExtra("powerSupplyQuotation"))
								.add("powerMeasurementUnit", getIntent().getStringExtra("powerMeasurementUnit"))
								.add("programme", getIntent().getStringExtra("programme"))
								.add("unit", getIntent().getStringExtra("unit"))
								.add("bandwidthNum", getIntent().getStringExtra("bandwidthNum"))
								.add("frameMatching", getIntent().getStringExtra("frameMatching"))
								.add("frameNum", getIntent().getStringExtra("frameNum"))
								.add("ipMatching", getIntent().getStringExtra("ipMatching"))
								.add("ipNum", getIntent().getStringExtra("ipNum"))
								.add("powerMatching", getIntent().getStringExtra("powerMatching"))
								.add("powerNum", getIntent().getStringExtra("powerNum"))
								.add("paytime", getIntent().getStringExtra("paytime"))
								.add("chargingWays", getIntent().getStringExtra("chargingWays"))
								.add("countWays", getIntent().getStringExtra("countWays"))
								.add("minUnit", getIntent().getStringExtra("minUnit"))
								.add("resourceDelivery", getIntent().getStringExtra("resourceDelivery"))
								.add("retreatMethod", getIntent().getStringExtra("retreatMethod"))
								.add("surveyTime", getIntent().getStringExtra("surveyTime")),
						new IModel<CreateGoodsGetter.Success>() {
							@Override
							public void suc(CreateGoodsGetter.Success success) {
								// On success the finish screen gets the returned code as "id".
								// This activity's own "id" extra is forwarded as "groupId", and
								// its "name" extra is passed on unchanged.
								toast("创建成功");
								Intent intent = new Intent(CreateSelectNewSlaActivity.this, CreateGoodsFinishActivity.class);
								intent.putExtra("id", success.code);
								intent.putExtra("groupId", getIntent().getStringExtra("id"));
								intent.putExtra("name", getIntent().getStringExtra("name"));
								startActivity(intent);
							}

							@Override
							public void fai(int errCode, String errInfo) {
								// On failure only the server's error text is shown, and the user
								// stays on this screen to retry.
								toast(errInfo);
							}
						});
			}
		});
		sla_text = findViewById(R.id.sla_text);
		effect_text = findViewById(R.id.effect_text);
		sla_layout = findViewById(R.id.sla_layout);
		effect_layout = findViewById(R.id.effect_layout);
		sla_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type "0" and the login token are the only parameters of the SLA list query. The
				// list is fetched again on every tap, so SLAs created elsewhere show up next time.
				new MySLAGetter().get(CreateSelectNewSlaActivity.this, new ParamList()
								.add("type", "0")
								.add("loginToken", getUserInfo().Read("loginToken")),
						new IArrayModel<MySLAGetter.SLA>() {
							@Override
							public void suc(List<MySLAGetter.SLA> data) {
								// An empty list means there is nothing to choose, so the user is
								// sent to the SLA creation screen instead of the picker.
								if (data.size() == 0) {
									toast("您还未创建SLA\n请先前往创建");
									startActivity(new Intent(CreateSelectNewSlaActivity.this, CreateNewSLAActivity.class));
								} else {
									// Each SLA is turned into a name/id pair in list order. The
									// picker shows the name, and the id comes back as "code".
									final FinalValue.NameCode[] array = new FinalValue.NameCode[data.size()];
									for (int i = 0; i < data.size(); i++) {
										array[i] = new FinalValue.NameCode(data.get(i).name, data.get(i).id);
									}
									Intent intent = new Intent(CreateSelectNewSlaActivity.this, CommonSelectNameCodeActivity.class);
									intent.putExtra("type", array);
									intent.putExtra("title", "选择一个SLA");
									// The target view id travels with the request. Both pickers
									// share request code 2018, and this value is what later tells
									// them apart.
									intent.putExtra("id", R.id.sla_text);
									startActivityForResult(intent, 2018);
								}
							}

							@Override
							public void fai(int errCode, String errInfo) {
								toast(errInfo);
							}
						});
			}
		});
		effect_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CreateSelectNewSlaActivity.this, CommonSelectNameCodeActivity.class);
				// The effect picker uses a fixed array from FinalValue rather than a server list,
				// so it needs no network call.
				intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
				intent.putExtra("title", "选择影响的范围");
				intent.putExtra("id", R.id.effect_text);
				startActivityForResult(intent, 2018);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 2018 with result code 200 is handled. Any other result, such as one with no
		// data, is ignored and leaves the labels and slaId as they were.
		if (requestCode == 2018 && resultCode == 200) {
			String name = data.getExtras().getString("name");
			String code = data.getExtras().getString("code");
			// The "id" int in the result decides which label to update. If it is missing, the
			// value is 0, which matches neither case, so nothing changes.
			int viewId = data.getIntExtra("id", 0);
			switch (viewId) {
				case R.id.sla_text:
					sla_text.setText(name);
					// Picking an SLA again replaces both the label and slaId, so the last choice
					// is the one submitted.
					slaId = code;
					break;
				case R.id.effect_text:
					// The effect choice only updates its label. It is not stored in a field and is
					// not among the request parameters built above.
					effect_text.setText(name);
					break;
			}
		}
	}
}
