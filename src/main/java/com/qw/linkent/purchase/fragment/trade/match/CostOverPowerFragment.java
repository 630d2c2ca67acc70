/*
 * Collects the over-power cost settings for the match-cost screen: a unit from
 * POWER_UNIT_NAMECODE, a unit-price red line entered as a decimal, and whether gifts are accepted.
 * Each tap opens another screen for a result. onActivityResult copies the returned value into the
 * matching text view and reports it to ISelect, which setiSelect must provide before any result is
 * delivered. The two list pickers share request code 2018 and are separated by the view id echoed
 * in the "id" extra; request code 6001 is used only for the red line.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputNumberDecimalActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.trade.match.CreateMatchCostActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CostOverPowerFragment extends CommonFragment {
    RelativeLayout powerRed_layout,costPowerUnit_layout,powerGive_layout;
    TextView powerRed,costPowerUnit,powerGive;
    /**
     * Callback that receives every value chosen here; nothing in this class assigns it except
     * setiSelect.
     */
    CreateMatchCostActivity.ISelect iSelect;

    @Override
    public String pointTag() {
        return "CostStructFragment";
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cost_over_power,container,false);
    }

    @Override
    public void setView(View view) {
        powerRed_layout=view.findViewById(R.id.powerRed_layout);
        costPowerUnit_layout=view.findViewById(R.id.costPowerUnit_layout);
        powerGive_layout=view.findViewById(R.id.powerGive_layout);
        powerRed=view.findViewById(R.id.powerRed);
        costPowerUnit=view.findViewById(R.id.costPowerUnit);
        powerGive=view.findViewById(R.id.powerGive);
        costPowerUnit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.POWER_UNIT_NAMECODE);
                intent.putExtra("title","选择计量单位");
                // Passing R.id.costPowerUnit as "id" lets onActivityResult tell this pick apart
                // from the powerGive pick, which uses the same request code.
                intent.putExtra("id",R.id.costPowerUnit);
                startActivityForResult(intent,2018);
            }
        });
        powerRed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),CommonInputNumberDecimalActivity.class);
                intent.putExtra("title","填写单价红线");
                // The red line is bounded by 200 and 500, passed as min and max to the decimal
                // input screen.
                intent.putExtra("min",200);
                intent.putExtra("max",500);
                startActivityForResult(intent,6001);

            }
        });
        // The listener is attached to the powerGive text view rather than powerGive_layout, so the
        // picker opens only from taps on that text.
        powerGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.YES_OR_NO_NAMECODE);
                intent.putExtra("title","选择接受赠送");
                intent.putExtra("id",R.id.powerGive);
                startActivityForResult(intent,2018);
            }
        });
    }

    public void setiSelect(CreateMatchCostActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==2018&&resultCode==200){
            String name=data.getExtras().getString("name");
            String code=data.getExtras().getString("code");
            int id=data.getExtras().getInt("id");
            switch (id){
                // The unit is reported by name, whereas the gift choice is reported by its code;
                // an unrecognised id updates nothing.
                case R.id.costPowerUnit:costPowerUnit.setText(name);iSelect.costPowerUnit(name);break;
                case R.id.powerGive:
                    powerGive.setText(name);
                    iSelect.powerGive(code);
                    break;
            }
        }
        // Any result code other than 200 is dropped, leaving the previous red line in place.
        if (requestCode==6001&&resultCode==200){
            String str=data.getStringExtra("input");
            powerRed.setText(str);
            iSelect.powerRed(str);
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

}
