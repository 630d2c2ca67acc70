/*
 * Collects the payment, billing, delivery, withdrawal and testing terms for a shop being created,
 * then forwards them with every extra the previous screen supplied to CreateSelectNewSlaActivity.
 * Each option row opens CommonSelectNameCodeActivity for a result, sending a list type, a title
 * and the resource id of the label to fill. onActivityResult uses that id to choose which label
 * and which String field to update. The save button is checked against those fields in a fixed
 * order, and the next screen starts only when all seven are non-empty.
 */
package com.qw.linkent.purchase.activity.me.shop.create;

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
 * Screen for the terms step of shop creation; the shared result handler keeps each picked name in
 * both a TextView and a matching String field.
 */
public class CreatePayEndActivity
        extends StateBarActivity
{
    /**
     * Title bar; it is bound to this activity in setView before its title is set.
     */
    BackTitleActionBar actionBar;
    
    /**
     * Clickable rows, one per option; each one launches the picker with its own list type and
     * target label id.
     */
    RelativeLayout pay_time_end_layout, count_pay_way_layout, count_total_way_layout, smallest_count_layout, source_end_layout,
            source_effect_layout, end_way_layout, end_effect_layout, test_time_layout;
    
    /**
     * Labels that show the picked names; save is the button that advances to the next step.
     */
    TextView pay_time_end_text, count_pay_way_text, count_total_way_text, smallest_count_text, source_end_text, source_effect_text, end_way_text,
            end_effect_text, test_time_text, save;
    
    /**
     * The seven Strings below start as "" so the save check can call isEmpty() before the user has
     * picked anything; onActivityResult sets each one to the picked name.
     */
    String paytime = "";
    
    String chargingWays = "";
    
    String countWays = "";
    
    String minUnit = "";
    
    String resourceDelivery = "";
    
    String retreatMethod = "";
    
    String surveyTime = "";
    
    /**
     * Does nothing here; this screen loads no data of its own and works only from its incoming
     * extras and the picker results.
     */
    @Override
    public void onCreateRequest (Bundle savedInstanceState)
    {
        
    }
    
    /**
     * Supplies the layout that every findViewById call in setView reads from.
     */
    @Override
    public int setContentViewId ()
    {
        return R.layout.activity_change_pay_end;
    }
    
    /**
     * Wires the views: each option row gets a click handler that starts the picker, then the
     * labels are looked up, and the save button gets the check-and-forward handler. The labels are
     * looked up after the listeners are set, which works because their handlers and
     * onActivityResult run only after setView has returned.
     */
    @Override
    public void setView ()
    {
        actionBar = (BackTitleActionBar) findViewById (R.id.actionbar);
        // init must run before setTitle so the bar is attached to this activity.
        actionBar.init (CreatePayEndActivity.this);
        actionBar.setTitle ("交期结算退用条款");
        
        pay_time_end_layout = (RelativeLayout) findViewById (R.id.pay_time_end_layout);
        pay_time_end_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                // Each row sends the same three extras: "type" picks the option list, "title"
                // heads the picker, and "id" is the label's resource id that comes back in the
                // result for routing. All rows share request code 2018, so the id alone tells them
                // apart.
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.PAY_TIME_END_NAMECODE);
                intent.putExtra ("title", "选择付款账期");
                intent.putExtra ("id", R.id.pay_time_end_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        count_pay_way_layout = (RelativeLayout) findViewById (R.id.count_pay_way_layout);
        count_pay_way_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.COUNT_PAY_WAY_NAMECODE);
                intent.putExtra ("title", "选择计费方式");
                intent.putExtra ("id", R.id.count_pay_way_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        count_total_way_layout = (RelativeLayout) findViewById (R.id.count_total_way_layout);
        count_total_way_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.COUNT_TOTAL_WAY_NAMECODE);
                intent.putExtra ("title", "选择统计方式");
                intent.putExtra ("id", R.id.count_total_way_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        smallest_count_layout = (RelativeLayout) findViewById (R.id.smallest_count_layout);
        smallest_count_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.SMALLEST_COUNT_NAMECODE);
                intent.putExtra ("title", "选择最小计费单元");
                intent.putExtra ("id", R.id.smallest_count_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        test_time_layout = (RelativeLayout) findViewById (R.id.test_time_layout);
        test_time_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.TEST_TIME_NAMECODE);
                intent.putExtra ("title", "选择调测时间");
                intent.putExtra ("id", R.id.test_time_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        
        source_end_layout = (RelativeLayout) findViewById (R.id.source_end_layout);
        source_end_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.SOURCE_END_NAMECODE);
                intent.putExtra ("title", "选择资源交期");
                intent.putExtra ("id", R.id.source_end_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        // This row and the end_effect row send the same list type, EFFECT_ARRAY_NAMECODE. Only the
        // "id" extra (source_effect_text versus end_effect_text) decides which label the result
        // fills.
        source_effect_layout = (RelativeLayout) findViewById (R.id.source_effect_layout);
        source_effect_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra ("title", "选择影响范围");
                intent.putExtra ("id", R.id.source_effect_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        
        end_way_layout = (RelativeLayout) findViewById (R.id.end_way_layout);
        end_way_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.END_WAY_NAMECODE);
                intent.putExtra ("title", "选择退用方式");
                intent.putExtra ("id", R.id.end_way_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        // Same picker list as source_effect_layout, but the result goes to end_effect_text because
        // a different id is sent.
        end_effect_layout = (RelativeLayout) findViewById (R.id.end_effect_layout);
        end_effect_layout.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent (CreatePayEndActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra ("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra ("title", "选择影响范围");
                intent.putExtra ("id", R.id.end_effect_text);
                startActivityForResult (intent, 2018);
            }
        });
        
        // These lookups must happen before any picker result arrives, since onActivityResult
        // writes to these fields without checking them.
        pay_time_end_text = (TextView) findViewById (R.id.pay_time_end_text);
        count_pay_way_text = (TextView) findViewById (R.id.count_pay_way_text);
        count_total_way_text = (TextView) findViewById (R.id.count_total_way_text);
        smallest_count_text = (TextView) findViewById (R.id.smallest_count_text);
        source_end_text = (TextView) findViewById (R.id.source_end_text);
        source_effect_text = (TextView) findViewById (R.id.source_effect_text);
        end_way_text = (TextView) findViewById (R.id.end_way_text);
        end_effect_text = (TextView) findViewById (R.id.end_effect_text);
        test_time_text = (TextView) findViewById (R.id.test_time_text);
        
        // The shared save button is relabelled as a next-step action, since this screen forwards
        // its data rather than saving it.
        save = (TextView) findViewById (R.id.save);
        save.setText ("下一步");
        save.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View view)
            {
                // Fields are checked in a fixed order and only the first empty one is reported.
                // For example, with paytime and minUnit set but chargingWays empty, the toast asks
                // for the billing method and nothing else is checked. The two effect selections
                // are not part of this check.
                if (paytime.isEmpty ())
                {
                    toast ("请选择付款账期");
                }
                else if (chargingWays.isEmpty ())
                {
                    toast ("请选择计费方式");
                }
                else if (countWays.isEmpty ())
                {
                    toast ("请选择统计方式");
                }
                else if (minUnit.isEmpty ())
                {
                    toast ("请选择最小计费单位");
                }
                else if (resourceDelivery.isEmpty ())
                {
                    toast ("请选择资源交期");
                }
                else if (retreatMethod.isEmpty ())
                {
                    toast ("请选择退用方式");
                }
                else if (surveyTime.isEmpty ())
                {
                    toast ("请选择调测时间");
                }
                else
                {
                    // Builds the next step's intent by copying the shop data received from earlier
                    // steps under the same keys, then appending this screen's seven selections.
                    Intent intent = new Intent (CreatePayEndActivity.this, CreateSelectNewSlaActivity.class);
                    // Marks the next screen as being in create mode rather than another flow.
                    intent.putExtra ("type", "create");
                    // getStringExtra returns null for a key that is missing from the incoming
                    // intent, and that null is forwarded under the same key, so later screens see
                    // the same gaps.
                    intent.putExtra ("id", getIntent ().getStringExtra ("id"));
                    intent.putExtra ("name", getIntent ().getStringExtra ("name"));
                    intent.putExtra ("bankId", getIntent ().getStringExtra ("bankId"));
                    intent.putExtra ("countries", getIntent ().getStringExtra ("countries"));
                    intent.putExtra ("province", getIntent ().getStringExtra ("province"));
                    intent.putExtra ("city", getIntent ().getStringExtra ("city"));
                    intent.putExtra ("region", getIntent ().getStringExtra ("region"));
                    intent.putExtra ("operator", getIntent ().getStringExtra ("operator"));
                    
                    intent.putExtra ("ratio", getIntent ().getStringExtra ("ratio"));
                    intent.putExtra ("label", getIntent ().getStringExtra ("label"));
                    
                    
                    intent.putExtra ("portType", getIntent ().getStringExtra ("portType"));
                    intent.putExtra ("rackType", getIntent ().getStringExtra ("rackType"));
                    intent.putExtra ("rackPowerType", getIntent ().getStringExtra ("rackPowerType"));
                    intent.putExtra ("rackPowerNum", getIntent ().getStringExtra ("rackPowerNum"));
                    intent.putExtra ("ipType", getIntent ().getStringExtra ("ipType"));
                    
                    
                    intent.putExtra ("supplyMode", getIntent ().getStringExtra ("supplyMode"));
                    intent.putExtra ("isAuthor", getIntent ().getStringExtra ("isAuthor"));
                    intent.putExtra ("authorFile", getIntent ().getStringExtra ("authorFile"));
                    intent.putExtra ("bandwidthSupplyQuotation", getIntent ().getStringExtra ("bandwidthSupplyQuotation"));
                    intent.putExtra ("bandwidthMeasurementUnit", getIntent ().getStringExtra ("bandwidthMeasurementUnit"));
                    
                    intent.putExtra ("portGuarantee", getIntent ().getStringExtra ("portGuarantee"));
                    intent.putExtra ("guaranteeMode", getIntent ().getStringExtra ("guaranteeMode"));
                    intent.putExtra ("frameSupplyQuotationA", getIntent ().getStringExtra ("frameSupplyQuotationA"));
                    intent.putExtra ("frameMeasurementUnitA", getIntent ().getStringExtra ("frameMeasurementUnitA"));
                    intent.putExtra ("ipSupplyQuotation", getIntent ().getStringExtra ("ipSupplyQuotation"));
                    
                    intent.putExtra ("ipMeasurementUnit", getIntent ().getStringExtra ("ipMeasurementUnit"));
                    intent.putExtra ("powerSupplyQuotation", getIntent ().getStringExtra ("powerSupplyQuotation"));
                    intent.putExtra ("powerMeasurementUnit", getIntent ().getStringExtra ("powerMeasurementUnit"));
                    
                    intent.putExtra ("programme", getIntent ().getStringExtra ("programme"));
                    intent.putExtra ("unit", getIntent ().getStringExtra ("unit"));
                    intent.putExtra ("bandwidthNum", getIntent ().getStringExtra ("bandwidthNum"));
                    
                    intent.putExtra ("frameMatching", getIntent ().getStringExtra ("frameMatching"));
                    intent.putExtra ("frameNum", getIntent ().getStringExtra ("frameNum"));
                    intent.putExtra ("ipMatching", getIntent ().getStringExtra ("ipMatching"));
                    intent.putExtra ("ipNum", getIntent ().getStringExtra ("ipNum"));
                    intent.putExtra ("powerMatching", getIntent ().getStringExtra ("powerMatching"));
                    intent.putExtra ("powerNum", getIntent ().getStringExtra ("powerNum"));
                    
                    // This screen's selections are added under their own keys. Each value is the
                    // picked display name, not its code, because onActivityResult stores only the
                    // name.
                    intent.putExtra ("paytime", paytime);
                    intent.putExtra ("chargingWays", chargingWays);
                    intent.putExtra ("countWays", countWays);
                    intent.putExtra ("minUnit", minUnit);
                    intent.putExtra ("resourceDelivery", resourceDelivery);
                    intent.putExtra ("retreatMethod", retreatMethod);
                    intent.putExtra ("surveyTime", surveyTime);
                    
                    // Started with startActivity, not for a result, so this screen stays on the
                    // back stack with its selections in place.
                    startActivity (intent);
                }
                
                
            }
        });
    }
    
    /**
     * Returns no models; this screen keeps its state in the String fields instead of a model list.
     */
    @Override
    public List<Model> saveModelInstace ()
    {
        return null;
    }
    
    /**
     * Handles picker results. Only request code 2018 together with result code 200 is acted on;
     * any other pair, such as the picker being closed without a choice, leaves every label and
     * field unchanged.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 2018 && resultCode == 200)
        {
            // The "name" extra is both shown and stored. The "code" extra is read but is not used
            // by any branch below.
            String content = data.getExtras ().getString ("name");
            String code = data.getExtras ().getString ("code");
            // Comes back as the label resource id that the launching row sent, so it is the key
            // that routes the result.
            int id = data.getExtras ().getInt ("id");
            // Matches the id against the label ids used when launching. An id that matches no case
            // is ignored.
            switch (id)
            {
                case R.id.pay_time_end_text:
                    pay_time_end_text.setText (content);
                    paytime = content;
                    break;
                case R.id.count_pay_way_text:
                    count_pay_way_text.setText (content);
                    chargingWays = content;
                    break;
                case R.id.count_total_way_text:
                    count_total_way_text.setText (content);
                    countWays = content;
                    break;
                case R.id.smallest_count_text:
                    smallest_count_text.setText (content);
                    minUnit = content;
                    break;
                case R.id.source_end_text:
                    source_end_text.setText (content);
                    resourceDelivery = content;
                    break;
                // This branch only updates the label and sets no String field, so this choice is
                // neither required by the save check nor forwarded.
                case R.id.source_effect_text:
                    source_effect_text.setText (content);
                    break;
                case R.id.end_way_text:
                    end_way_text.setText (content);
                    retreatMethod = content;
                    break;
                // Like source_effect_text, this branch updates only the label, so the choice does
                // not reach the next screen.
                case R.id.end_effect_text:
                    end_effect_text.setText (content);
                    break;
                // The testing time is the last value the save check looks at before it allows the
                // next step.
                case R.id.test_time_text:
                    test_time_text.setText (content);
                    surveyTime = content;
                    break;
            }
            
        }
    }
}
