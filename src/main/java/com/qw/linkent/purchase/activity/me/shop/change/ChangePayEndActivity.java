/*
 * Edits a set of term fields (paytime, chargingWays, countWays, minUnit, resourceDelivery,
 * retreatMethod, surveyTime plus money, resources and reuse) for one entry named by the "id"
 * intent extra. onCreateRequest loads the current values into both the string fields and the
 * matching text views. setView wires nine rows that each open CommonSelectNameCodeActivity under
 * request code 2018 and pass the target text view's resource id. onActivityResult uses that echoed
 * id to update one label and one field. The save button checks seven fields in a fixed order and
 * then submits all ten fields through ChangePayEndGetter.
 */
package com.qw.linkent.purchase.activity.me.shop.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.BussinessDetailGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.ChangePayEndGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ChangePayEndActivity extends StateBarActivity{

    @Override
    public List<Model> saveModelInstace() {
        // Returns null, so this screen hands no Model instances back through saveModelInstace.
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

        // Loads the current values, sending the "id" extra as goodGraidentId along with the stored
        // loginToken, so the form starts from the server's values. Until this succeeds every field
        // stays "" and save is refused at the first check.
        new BussinessDetailGetter().get(this,new ParamList().add("goodGraidentId",getIntent().getStringExtra("id")).add("loginToken",getUserInfo().Read("loginToken")),new IModel<BussinessDetailGetter.Bussiness>() {
            @Override
            public void suc(final BussinessDetailGetter.Bussiness result) {
                paytime = result.paytime;
                chargingWays = result.chargingWays;
                countWays = result.countWays;
                minUnit = result.minUnit;
                resourceDelivery = result.resourceDelivery;
                retreatMethod = result.retreatMethod;
                surveyTime = result.surveyTime;
                // These three are reset to "1" on every successful load instead of being read from
                // the result, so a load that finishes after a pick discards the chosen effect
                // ranges.
                money  = "1";
                resources = "1";
                reuse = "1";

                // Labels are set inside runOnUiThread so the view updates happen on the UI thread
                // whatever thread delivers suc. The text views must already be bound by setView
                // when this runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pay_time_end_text.setText(result.paytime);
                        count_pay_way_text.setText(result.chargingWays);
                        count_total_way_text.setText(result.countWays);
                        smallest_count_text.setText(result.minUnit);
                        source_end_text.setText(result.resourceDelivery);
                        end_way_text.setText(result.retreatMethod);
                        test_time_text.setText(result.surveyTime);
                    }
                });

            }

            @Override
            public void fai(int status, String msg) {
                // Without the current values there is nothing to edit, so a load failure shows the
                // message and closes the screen.
                toast(msg);
                finish();
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_change_pay_end;
    }

    BackTitleActionBar actionBar;

    /**
     * Each row opens the picker for one field; the matching text view below is the label that
     * shows the picked name.
     */
    RelativeLayout pay_time_end_layout,count_pay_way_layout,count_total_way_layout,smallest_count_layout,source_end_layout,source_effect_layout,end_way_layout,end_effect_layout,test_time_layout;

    TextView pay_time_end_text,count_pay_way_text,count_total_way_text,smallest_count_text,source_end_text,source_effect_text,
            end_way_text,end_effect_text,test_time_text;

    TextView save;

    @Override
    public void setView() {

        actionBar = (BackTitleActionBar)findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("修改交期结算退用条款");
        ((LinearLayout)findViewById(R.id.sourceend_effect_container)).setVisibility(View.VISIBLE);
        ((LinearLayout)findViewById(R.id.endway_effect_container)).setVisibility(View.VISIBLE);

        // Every row passes its own text view id as the "id" extra and shares request code 2018.
        // The picker's result carries that id back, and it is the only thing onActivityResult uses
        // to tell the nine pickers apart, so a new row needs both a listener here and a case
        // there.
        pay_time_end_layout = (RelativeLayout)findViewById(R.id.pay_time_end_layout);
        pay_time_end_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.PAY_TIME_END_NAMECODE);
                intent.putExtra("title", "选择付款账期");
                intent.putExtra("id",R.id.pay_time_end_text);
                startActivityForResult(intent,2018);
            }
        });
        count_pay_way_layout = (RelativeLayout)findViewById(R.id.count_pay_way_layout);
        count_pay_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.COUNT_PAY_WAY_NAMECODE);
                intent.putExtra("title", "选择计费方式");
                intent.putExtra("id",R.id.count_pay_way_text);

                startActivityForResult(intent,2018);
            }
        });
        count_total_way_layout = (RelativeLayout)findViewById(R.id.count_total_way_layout);
        count_total_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.COUNT_TOTAL_WAY_NAMECODE);
                intent.putExtra("title", "选择统计方式");
                intent.putExtra("id",R.id.count_total_way_text);
                startActivityForResult(intent,2018);
            }
        });
        smallest_count_layout = (RelativeLayout)findViewById(R.id.smallest_count_layout);
        smallest_count_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type",  FinalValue.SMALLEST_COUNT_NAMECODE);
                intent.putExtra("title", "选择最小计费单元");
                intent.putExtra("id",R.id.smallest_count_text);

                startActivityForResult(intent,2018);
            }
        });
        test_time_layout = (RelativeLayout)findViewById(R.id.test_time_layout);
        test_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type",  FinalValue.TEST_TIME_NAMECODE);
                intent.putExtra("title", "选择调测时间");
                intent.putExtra("id",R.id.test_time_text);

                startActivityForResult(intent,2018);
            }
        });

        source_end_layout = (RelativeLayout)findViewById(R.id.source_end_layout);
        source_end_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.SOURCE_END_NAMECODE);
                intent.putExtra("title", "选择资源交期");
                intent.putExtra("id",R.id.source_end_text);
                startActivityForResult(intent,2018);
            }
        });
        source_effect_layout = (RelativeLayout)findViewById(R.id.source_effect_layout);
        source_effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                // Both effect rows use the same EFFECT_ARRAY_NAMECODE option set; only the id
                // extra decides whether the pick lands in resources or reuse.
                intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra("title", "选择影响范围");
                intent.putExtra("id",R.id.source_effect_text);
                startActivityForResult(intent,2018);
            }
        });
        end_way_layout = (RelativeLayout)findViewById(R.id.end_way_layout);
        end_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.END_WAY_NAMECODE);
                intent.putExtra("title", "选择退用方式");
                intent.putExtra("id",R.id.end_way_text);
                startActivityForResult(intent,2018);
            }
        });
        end_effect_layout = (RelativeLayout)findViewById(R.id.end_effect_layout);
        end_effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra("title", "选择影响范围");
                intent.putExtra("id",R.id.end_effect_text);
                startActivityForResult(intent,2018);
            }
        });

        pay_time_end_text = (TextView)findViewById(R.id.pay_time_end_text);
        count_pay_way_text = (TextView)findViewById(R.id.count_pay_way_text);
        count_total_way_text = (TextView)findViewById(R.id.count_total_way_text);
        smallest_count_text = (TextView)findViewById(R.id.smallest_count_text);
        source_end_text = (TextView)findViewById(R.id.source_end_text);
        source_effect_text = (TextView)findViewById(R.id.source_effect_text);
        end_way_text = (TextView)findViewById(R.id.end_way_text);
        end_effect_text = (TextView)findViewById(R.id.end_effect_text);
        test_time_text = (TextView)findViewById(R.id.test_time_text);

        save = (TextView)findViewById(R.id.save);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order and stop at the first empty field, so with nothing
                // chosen only the payment-term prompt appears. money, resources and reuse are not
                // checked because they start at "1".
                if(paytime.isEmpty()) {
                    toast("请选择付款账期");
                    return;
                }
                if(chargingWays.isEmpty()) {
                    toast("请选择计费方式");
                    return;
                }
                if(countWays.isEmpty()) {
                    toast("请选择统计方式");
                    return;
                }
                if(minUnit.isEmpty()) {
                    toast("请选择最小计费单位");
                    return;
                }
                if(resourceDelivery.isEmpty()) {
                    toast("请选择资源交期");
                    return;
                }
                if(retreatMethod.isEmpty()) {
                    toast("请选择退用方式");
                    return;
                }
                if(surveyTime.isEmpty()) {
                    toast("请选择调测时间");
                    return;
                }

                // The intent's "goodId" extra is sent under the key goodsId, while id is the same
                // entry id used for loading.
                new ChangePayEndGetter().get(ChangePayEndActivity.this,new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                        .add("id",getIntent().getStringExtra("id"))
                        .add("goodsId",getIntent().getStringExtra("goodId"))
                        .add("paytime",paytime)
                        .add("chargingWays",chargingWays)
                        .add("countWays",countWays)
                        .add("minUnit",minUnit)
                        .add("resourceDelivery",resourceDelivery)
                        .add("retreatMethod",retreatMethod)
                        .add("surveyTime",surveyTime)
                        .add("money",money)
                        .add("resources",resources)
                        .add("reuse",reuse),new IModel<ChangePayEndGetter.Success>() {
                    @Override
                    public void suc(ChangePayEndGetter.Success result) {
                        toast("修改成功");
                        // Closing on success returns the user to the previous screen.
                        finish();
                    }

                    @Override
                    public void fai(int status, String msg) {
                        // On failure the screen stays open with the picks intact, so save can be
                        // pressed again.
                        toast(msg);
                    }
                });
            }
        });

    }

    /**
     * State shared by the load callback, onActivityResult and the save handler; "" marks a field
     * not chosen yet.
     */
    String paytime = "";
    String chargingWays = "";
    String countWays = "";
    String minUnit = "";
    String resourceDelivery = "";
    String retreatMethod = "";
    String surveyTime = "";
    /**
     * No picker reassigns money, so it is always sent as "1".
     */
    String money = "1";
    String resources = "1";
    String reuse = "1";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from this screen's pickers with status 200 are applied. Any other result
        // code leaves fields and labels unchanged, and an id matching no case is ignored.
        if (requestCode == 2018) {
            if (resultCode == 200) {
                String name = data.getExtras().getString("name");
                String code = data.getExtras().getString("code");

                int id = data.getExtras().getInt("id");
                switch (id) {
                    case R.id.count_pay_way_text:
                        count_pay_way_text.setText(name);
                        chargingWays = name;
                        break;
                    case R.id.count_total_way_text:
                        count_total_way_text.setText(name);
                        countWays = name;
                        break;
                    case R.id.smallest_count_text:
                        smallest_count_text.setText(name);
                        minUnit = name;
                        break;
                    case R.id.source_end_text:
                        source_end_text.setText(name);
                        resourceDelivery = name;
                        break;
                    // The two effect rows store the option's code rather than its name, so their
                    // label and submitted value can differ; every other row submits the displayed
                    // name.
                    case R.id.source_effect_text:
                        source_effect_text.setText(name);
                        resources = code;
                        break;
                    case R.id.end_way_text:
                        end_way_text.setText(name);
                        retreatMethod = name;
                        break;
                    case R.id.end_effect_text:
                        end_effect_text.setText(name);
                        reuse = code;
                        break;
                    case R.id.pay_time_end_text:
                        pay_time_end_text.setText(name);
                        paytime = name;
                        break;
                    case R.id.test_time_text:
                        test_time_text.setText(name);
                        surveyTime = name;
                        break;
                }

            }
        }
    }
}
