/*
 * Collects seven billing, delivery and retreat terms on a form screen before moving on to the SLA
 * step. Each row opens CommonSelectNameCodeActivity with a list type, a title and the resource id
 * of the label to fill. The picker's reply comes back through onActivityResult, which uses that id
 * to set the label and the matching string field. The Next button checks the seven fields in a
 * fixed order, then starts AddSelectNewSlaActivity with the extras this screen received plus the
 * seven choices. The string fields are the state shared between the result handler and the save
 * click.
 */
package com.qw.linkent.purchase.activity.me.shop.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * setContentViewId supplies the layout, and setView finds the views and wires every click handler.
 */
public class AddPayEndActivity extends StateBarActivity {
    BackTitleActionBar actionBar;

    /**
     * Labels that show each chosen name; save is the button that advances to the next step.
     */
    TextView pay_time_end_text,count_pay_way_text,count_total_way_text,smallest_count_text,
            source_end_text,source_effect_text,end_way_text,end_effect_text,test_time_text,save;
    /**
     * Whole rows act as tap targets, so a tap anywhere on a row opens its picker.
     */
    RelativeLayout pay_time_end_layout,count_pay_way_layout,count_total_way_layout,smallest_count_layout,
            source_end_layout,source_effect_layout,end_way_layout,end_effect_layout,test_time_layout;

    /**
     * Chosen names, empty until a pick comes back; save treats an empty string as "not chosen".
     * The two effect rows have no field here.
     */
    String paytime = "",// 付款账期
            chargingWays = "",// 计费方式
            countWays = "",// 统计方式
            minUnit = "",// 最小计费单元
            resourceDelivery = "", // 资源交期
            retreatMethod = "",// 退用方式
            surveyTime = "";// 调测时间
    @Override
    public int setContentViewId() {
        return R.layout.activity_change_pay_end;
    }

    @Override
    public void setView() {
        // The action bar is initialised with this activity before its title is set.
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新增交期结算退用条款");

        // Every row uses request code 2018, so the code cannot tell rows apart. The id extra
        // carries the target label's resource id, and the picker must return it for
        // onActivityResult to know which row to fill.
        pay_time_end_layout = (RelativeLayout) findViewById(R.id.pay_time_end_layout);
        pay_time_end_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.PAY_TIME_END_NAMECODE);
                intent.putExtra("title", "选择付款账期");
                intent.putExtra("id",R.id.pay_time_end_text);
                startActivityForResult(intent, 2018);
            }
        });
        // Same pattern as the row above; only the list type, title and target id change.
        count_pay_way_layout = (RelativeLayout) findViewById(R.id.count_pay_way_layout);
        count_pay_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.COUNT_PAY_WAY_NAMECODE);
                intent.putExtra("title", "选择计费方式");
                intent.putExtra("id",R.id.count_pay_way_text);
                startActivityForResult(intent, 2018);
            }
        });
        count_total_way_layout = (RelativeLayout) findViewById(R.id.count_total_way_layout);
        count_total_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.COUNT_TOTAL_WAY_NAMECODE);
                intent.putExtra("title", "选择统计方式");
                intent.putExtra("id",R.id.count_total_way_text);
                startActivityForResult(intent, 2018);
            }
        });
        smallest_count_layout = (RelativeLayout) findViewById(R.id.smallest_count_layout);
        smallest_count_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.SMALLEST_COUNT_NAMECODE);
                intent.putExtra("title", "选择最小计费单元");
                intent.putExtra("id",R.id.smallest_count_text);
                startActivityForResult(intent, 2018);
            }
        });

        // The debugging-time row is wired here, before the delivery rows, but the result handler
        // routes by id, so this order has no effect.
        test_time_layout = (RelativeLayout) findViewById(R.id.test_time_layout);
        test_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.TEST_TIME_NAMECODE);
                intent.putExtra("title", "选择调测时间");
                intent.putExtra("id",R.id.test_time_text);
                startActivityForResult(intent, 2018);
            }
        });

        source_end_layout = (RelativeLayout) findViewById(R.id.source_end_layout);
        source_end_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.SOURCE_END_NAMECODE);
                intent.putExtra("title", "选择资源交期");
                intent.putExtra("id",R.id.source_end_text);
                startActivityForResult(intent, 2018);
            }
        });
        // Both effect rows use the same list type EFFECT_ARRAY_NAMECODE and the same title. Only
        // the returned id keeps their results apart.
        source_effect_layout = (RelativeLayout) findViewById(R.id.source_effect_layout);
        source_effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra("title", "选择影响范围");
                intent.putExtra("id",R.id.source_effect_text);
                startActivityForResult(intent, 2018);
            }
        });
        end_way_layout = (RelativeLayout) findViewById(R.id.end_way_layout);
        end_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.END_WAY_NAMECODE);
                intent.putExtra("title", "选择退用方式");
                intent.putExtra("id",R.id.end_way_text);
                startActivityForResult(intent, 2018);
            }
        });
        // Sends the retreat-side effect label's id, so the same list fills a different label from
        // the row above.
        end_effect_layout = (RelativeLayout) findViewById(R.id.end_effect_layout);
        end_effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra("title", "选择影响范围");
                intent.putExtra("id",R.id.end_effect_text);
                startActivityForResult(intent, 2018);
            }
        });

        // Labels are looked up after the listeners are set. This works because listeners and
        // results only run after setView has returned.
        pay_time_end_text = (TextView)findViewById(R.id.pay_time_end_text);
        count_pay_way_text = (TextView)findViewById(R.id.count_pay_way_text);
        count_total_way_text = (TextView)findViewById(R.id.count_total_way_text);
        smallest_count_text = (TextView)findViewById(R.id.smallest_count_text);
        source_end_text = (TextView)findViewById(R.id.source_end_text);
        source_effect_text = (TextView)findViewById(R.id.source_effect_text);
        end_way_text = (TextView) findViewById(R.id.end_way_text);
        end_effect_text = (TextView) findViewById(R.id.end_effect_text);
        test_time_text = (TextView) findViewById(R.id.test_time_text);

        save = (TextView) findViewById(R.id.save);
        // Replaces the layout's button text with "下一步", since this screen leads to another step
        // rather than saving.
        save.setText("下一步");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, and only the first empty field is reported. For
                // example, with paytime set but chargingWays and countWays empty, only the
                // charging-method toast appears and nothing is started.
                if (paytime.isEmpty()){
                    toast("请选择付款账期");
                }else if (chargingWays.isEmpty()){
                    toast("请选择计费方式");
                }else if (countWays.isEmpty()){
                    toast("请选择统计方式");
                }else if (minUnit.isEmpty()){
                    toast("请选择最小计费单位");
                }else if (resourceDelivery.isEmpty()){
                    toast("请选择资源交期");
                }else if (retreatMethod.isEmpty()){
                    toast("请选择退用方式");
                }else if (surveyTime.isEmpty()){
                    toast("请选择调测时间");
                }else {
                    // Copies twenty string extras from the incoming intent unchanged. An extra the
                    // previous screen did not set comes back as null from getStringExtra and is
                    // passed on as null. A new upstream field needs its own line here to reach the
                    // next screen.
                    Intent intent = new Intent(AddPayEndActivity.this, AddSelectNewSlaActivity.class);
                    intent.putExtra("id",getIntent().getStringExtra("id"));
                    intent.putExtra("bandwidthSupplyQuotation",getIntent().getStringExtra("bandwidthSupplyQuotation"));
                    intent.putExtra("bandwidthMeasurementUnit",getIntent().getStringExtra("bandwidthMeasurementUnit"));
                    intent.putExtra("portGuarantee",getIntent().getStringExtra("portGuarantee"));
                    intent.putExtra("guaranteeMode",getIntent().getStringExtra("guaranteeMode"));
                    intent.putExtra("frameSupplyQuotationA",getIntent().getStringExtra("frameSupplyQuotationA"));
                    intent.putExtra("frameMeasurementUnitA",getIntent().getStringExtra("frameMeasurementUnitA"));
                    intent.putExtra("ipSupplyQuotation",getIntent().getStringExtra("ipSupplyQuotation"));
                    intent.putExtra("ipMeasurementUnit",getIntent().getStringExtra("ipMeasurementUnit"));
                    intent.putExtra("powerSupplyQuotation",getIntent().getStringExtra("powerSupplyQuotation"));
                    intent.putExtra("powerMeasurementUnit",getIntent().getStringExtra("powerMeasurementUnit"));
                    intent.putExtra("programme",getIntent().getStringExtra("programme"));
                    intent.putExtra("unit",getIntent().getStringExtra("unit"));
                    intent.putExtra("bandwidthNum",getIntent().getStringExtra("bandwidthNum"));
                    intent.putExtra("frameMatching",getIntent().getStringExtra("frameMatching"));
                    intent.putExtra("frameNum",getIntent().getStringExtra("frameNum"));
                    intent.putExtra("ipMatching",getIntent().getStringExtra("ipMatching"));
                    intent.putExtra("ipNum",getIntent().getStringExtra("ipNum"));
                    intent.putExtra("powerMatching",getIntent().getStringExtra("powerMatching"));
                    intent.putExtra("powerNum",getIntent().getStringExtra("powerNum"));
                    // The seven choices go out under keys spelled the same as their fields.
                    intent.putExtra("paytime",paytime);
                    intent.putExtra("chargingWays",chargingWays);
                    intent.putExtra("countWays",countWays);
                    intent.putExtra("minUnit",minUnit);
                    intent.putExtra("resourceDelivery",resourceDelivery);
                    intent.putExtra("retreatMethod",retreatMethod);
                    intent.putExtra("surveyTime",surveyTime);
                    // This screen is not finished, so it stays on the back stack and keeps its
                    // choices if the user comes back.
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Nothing is requested on creation, because every value comes from the incoming intent or from
     * a picker.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply is handled only when both the request code 2018 and the result code 200 match.
        // Any other result, such as backing out of the picker, leaves the current label and field
        // unchanged.
        if (requestCode == 2018 && resultCode == 200) {
            // Only the display name is kept, and the same name is both shown and stored.
            String name = data.getExtras().getString("name");
            data.getExtras().getString("code");
            // The id the picker echoes back decides the target. An id matching no case falls
            // through the switch and changes nothing.
            int id = data.getExtras().getInt("id");
            switch (id) {
                // Each case sets the label and its field together, which keeps the screen
                // consistent with what save validates and sends.
                case R.id.pay_time_end_text:
                    pay_time_end_text.setText(name);
                    paytime = name;
                    break;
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
                case R.id.test_time_text:
                    test_time_text.setText(name);
                    surveyTime = name;
                    break;
                case R.id.source_end_text:
                    source_end_text.setText(name);
                    resourceDelivery = name;
                    break;

                // Only the label changes for this row. No field stores the choice, so save neither
                // requires it nor forwards it.
                case R.id.source_effect_text:
                    source_effect_text.setText(name);
                    break;

                case R.id.end_way_text:
                    end_way_text.setText(name);
                    retreatMethod = name;
                    break;

                // The retreat-side effect row, like the source-side one, updates only its label.
                case R.id.end_effect_text:
                    end_effect_text.setText(name);
                    break;
            }
        }
    }

    /**
     * Returns null, so this screen gives the base class no Model list.
     */
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
