/*
 * Lets the user pick an SLA (and an effect scope) for a stage price, then submits the finished
 * stage price to the server and opens its detail screen. The save handler forwards every pricing
 * extra this activity was started with, unchanged, together with the chosen slaId and the login
 * token, through AddStagePriceGetter. Both pickers launch CommonSelectNameCodeActivity with
 * request code 2018. onActivityResult tells the two apart by the view id echoed back in the
 * result, so the SLA pick must complete before save is accepted. The SLA picker first fetches the
 * user's SLA list, and sends the user to create one when that list is empty.
 */
package com.qw.linkent.purchase.activity.me.shop.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.me.info.sla.CreateNewSLAActivity;
import com.qw.linkent.purchase.activity.me.shop.GoodsStagePriceDetailActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.AddStagePriceGetter;
import com.qw.linkent.purchase.model.me.sla.MySLAGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class AddSelectNewSlaActivity extends StateBarActivity {


    BackTitleActionBar actionbar;
    RelativeLayout sla_layout, effect_layout;
    TextView effect_text, sla_text, save;

    /**
     * Empty means no SLA has been picked yet. Only onActivityResult sets it, to the code of the
     * chosen SLA, and the save handler refuses to submit while it is still empty.
     */
    String slaId = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_select_new_sla;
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
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("新增一个SLA");
        save = (TextView) findViewById(R.id.save);
        save.setText("下一步");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard is what makes the SLA pick mandatory. Without it the request would go
                // out with an empty slaId.
                if(slaId.isEmpty()){
                    toast("请选择SLA");
                    return;
                }
                // Apart from loginToken and slaId, every parameter is copied from this activity's
                // own launch intent, with the product id sent as goodId. A key that was never put
                // on that intent is read as null and passed on as is.
                new AddStagePriceGetter().get(AddSelectNewSlaActivity.this
                        , new ParamList()
                                .add("loginToken", getUserInfo().Read("loginToken"))
                                .add("slaId", slaId)
                                .add("goodId", getIntent().getStringExtra("id"))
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
                                .add("surveyTime", getIntent().getStringExtra("surveyTime"))
                        , new IModel<AddStagePriceGetter.Success>() {
                            // On success, the detail screen is opened for the gradient id returned
                            // by the server. It receives the same product id that arrived in this
                            // activity's "id" extra.
                            @Override
                            public void suc(AddStagePriceGetter.Success data) {
                                toast("添加成功");

                                // This runs before the detail screen is started, so the new
                                // activity is launched after the call that targets MainActivity by
                                // its simple name.
                                backHomeActivity(MainActivity.class.getSimpleName());

                                Intent intent = new Intent(AddSelectNewSlaActivity.this, GoodsStagePriceDetailActivity.class);
                                intent.putExtra("id",data.goodGradientId);
                                // getIntent() still refers to the intent that started this
                                // activity, not to the intent being built here.
                                intent.putExtra("goodId",getIntent().getStringExtra("id"));
                                intent.putExtra("delete",true);
                                startActivity(intent);
                            }

                            @Override
                            public void fai(int type, String msg) {
                                toast(msg);
                            }
                        });
            }
        });
        sla_text = (TextView) findViewById(R.id.sla_text);
        effect_text = (TextView) findViewById(R.id.effect_text);
        sla_layout = (RelativeLayout) findViewById(R.id.sla_layout);
        effect_layout = (RelativeLayout) findViewById(R.id.effect_layout);
        sla_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SLA list is requested with type "0" and the current login token every time
                // the row is tapped. Nothing is cached between taps.
                new MySLAGetter().get(AddSelectNewSlaActivity.this
                        , new ParamList()
                                .add("type", "0")
                                .add("loginToken", getUserInfo().Read("loginToken"))
                        , new IArrayModel<MySLAGetter.SLA>() {
                            @Override
                            public void suc(List<MySLAGetter.SLA> data) {
                                // With no SLAs, the picker is not opened at all. The user is sent
                                // to CreateNewSLAActivity instead, and slaId stays as it was.
                                if (data.size() == 0) {
                                    toast("您还未创建SLA\n请先前往创建");
                                    startActivity(new Intent(AddSelectNewSlaActivity.this, CreateNewSLAActivity.class));
                                    return;
                                }
                                // Each SLA becomes a NameCode whose display name is the SLA name
                                // and whose code is the SLA id. For example, two SLAs give a
                                // two-element array, and picking the second returns its id as
                                // "code".
                                FinalValue.NameCode[] codes = new FinalValue.NameCode[data.size()];
                                for (int i = 0; i < data.size(); i++) {
                                    codes[i] = new FinalValue.NameCode(data.get(i).name, data.get(i).id);
                                }
                                Intent intent = new Intent(AddSelectNewSlaActivity.this, CommonSelectNameCodeActivity.class);
                                intent.putExtra("type", codes);
                                intent.putExtra("title", "选择一个SLA");
                                // The target view id is passed along so the result can be routed
                                // back to the right label. Both pickers share request code 2018,
                                // so this id is the only thing that distinguishes them.
                                intent.putExtra("id", R.id.sla_text);
                                startActivityForResult(intent, 2018);
                            }

                            @Override
                            public void fai(int type, String msg) {
                                toast(msg);
                            }
                        });
            }
        });
        effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The effect picker shows a fixed list from FinalValue and needs no server call.
                Intent intent = new Intent(AddSelectNewSlaActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra("title", "选择影响的范围");
                intent.putExtra("id", R.id.effect_text);
                startActivityForResult(intent, 2018);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 2018 with the custom result code 200 are handled. This is
        // not Activity.RESULT_OK, which is -1, so any other result code leaves the screen
        // unchanged.
        if (requestCode == 2018 && resultCode == 200) {
            String choose = data.getExtras().getString("name");
            String choosecode = data.getExtras().getString("code");
            // This relies on the result carrying back the same view id the picker was launched
            // with. A missing id defaults to 0, which matches no case, so nothing is updated.
            int resource = data.getIntExtra("id", 0);
            switch (resource) {
                case R.id.sla_text:
                    sla_text.setText(choose);
                    // Storing the code here is what unlocks the save button's check. The label
                    // shows the SLA name, while the request uses this id.
                    slaId = choosecode;
                    break;
                case R.id.effect_text:
                    // For the effect scope, only the label text is updated. No field keeps the
                    // chosen code, and it is not sent with the request.
                    effect_text.setText(choose);
                    break;
            }
        }
    }
}
