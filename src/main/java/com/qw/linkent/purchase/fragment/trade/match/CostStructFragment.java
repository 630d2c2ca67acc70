/*
 * Collects the structure cost settings for the match-cost screen: a unit from
 * SUPPLY_UNIT_NAMECODE, a supply price red line, and whether gifts are accepted. The unit governs
 * the red line. Its input screen will not open until a unit is chosen, it takes its range from
 * whichever unit is shown, and a later unit change wipes the entered price. Results come back
 * through onActivityResult, are shown in the row and passed to ISelect, which setiSelect must
 * supply first. Request code 2018 serves both list pickers, told apart by the echoed "id" extra,
 * and 6001 serves the price.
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
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CostStructFragment extends CommonFragment {
    RelativeLayout frameRed_layout,costFrameUnit_layout,frameGive_layout;
    TextView frameRed,costFrameUnit,frameGive;
    /**
     * Set from outside through setiSelect and called for every value returned, including the empty
     * string used to clear frameRed.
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
        return  inflater.inflate(R.layout.fragment_cost_struct,container,false);
    }

    @Override
    public void setView(View view) {
        frameRed_layout=view.findViewById(R.id.frameRed_layout);
        costFrameUnit_layout=view.findViewById(R.id.costFrameUnit_layout);
        frameGive_layout=view.findViewById(R.id.frameGive_layout);
        frameRed=view.findViewById(R.id.frameRed);
        costFrameUnit=view.findViewById(R.id.costFrameUnit);
        frameGive=view.findViewById(R.id.frameGive);
        costFrameUnit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.SUPPLY_UNIT_NAMECODE);
                intent.putExtra("title","选择计量单位");
                intent.putExtra("id",R.id.costFrameUnit);
                startActivityForResult(intent,2018);
            }
        });
        frameRed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit is read from the displayed text, so an empty label means no unit has
                // been picked yet and the user is asked to choose one first.
                if(costFrameUnit.getText().toString().isEmpty()){
                    getA().toast("请先选择单位");return;
                }
                // Ranges follow the unit: the first SUPPLY_UNIT_NAMECODE entry gives 100 to 400
                // and the second gives 2000 to 5500; a label matching neither entry opens nothing.
                if(costFrameUnit.getText().toString().equals(FinalValue.SUPPLY_UNIT_NAMECODE[0].name)){
                    Intent intent=new Intent(getContext(),CommonInputNumberDecimalActivity.class);
                    intent.putExtra("title","输入供应报价");
                    intent.putExtra("min",100);
                    intent.putExtra("max",400);
                    startActivityForResult(intent,6001);
                }else if(costFrameUnit.getText().toString().equals(FinalValue.SUPPLY_UNIT_NAMECODE[1].name)){
                    Intent intent=new Intent(getContext(),CommonInputNumberDecimalActivity.class);
                    intent.putExtra("title","输入供应报价");
                    intent.putExtra("min",2000);
                    intent.putExtra("max",5500);
                    startActivityForResult(intent,6001);
                }
            }
        });
        frameGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.YES_OR_NO_NAMECODE);
                intent.putExtra("title","选择接受赠送");
                intent.putExtra("id",R.id.frameGive);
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
                // Changing the unit here clears a frameRed value entered under the previous unit.
                case R.id.costFrameUnit:
                    // Example: a price of 3000 entered under the second unit lies outside the
                    // first unit's 100 to 400 range, so switching units clears it in both the view
                    // and ISelect; picking the same unit again keeps the price.
                    if(!costFrameUnit.getText().toString().equals(name)){frameRed.setText("");iSelect.frameRed("");}
                    costFrameUnit.setText(name);iSelect.costFrameUnit(name);break;
                case R.id.frameGive:
                    frameGive.setText(name);
                    iSelect.frameGive(code);
                    break;
            }
        }
        // The returned text goes to both the row and ISelect, so the two hold the same price at
        // every update shown here.
        if (requestCode==6001&&resultCode==200){
            String str=data.getStringExtra("input");
            frameRed.setText(str);
            iSelect.frameRed(str);
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

}
