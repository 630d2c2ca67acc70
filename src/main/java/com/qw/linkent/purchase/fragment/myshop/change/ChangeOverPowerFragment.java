/*
 * Edits the power supply quotation. setView prefills the price and measurement unit from the
 * "info" StagePrice argument and makes the price row open a decimal-input screen with 2000 under
 * "max". When that screen returns result code 200 for request 6001, onActivityResult shows the
 * entered price and passes it, together with the unit text on screen, to the
 * ChangeStagePriceActivity.ISelect callback set through setiSelect.
 */
package com.qw.linkent.purchase.fragment.myshop.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputNumberDecimalActivity;
import com.qw.linkent.purchase.activity.me.shop.change.ChangeStagePriceActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.StagePriceDetailGetter;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class ChangeOverPowerFragment extends CommonFragment {

    ChangeStagePriceActivity.ISelect iSelect;
    RelativeLayout price_layout;
    TextView price_text;
    TextView unit;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_over_power, container, false);
    }

    @Override
    public void setView(View view) {
        //选择单位文本
        unit = view.findViewById(R.id.unit);
        //输入金额文本
        price_text = view.findViewById(R.id.price_text);
        //获取传进来的参数
        StagePriceDetailGetter.StagePrice stagePriceInfo = getArguments().getParcelable("info");
        // A missing argument leaves both views at their layout text; the unit can change only
        // through this prefill.
        if (stagePriceInfo != null) {
            price_text.setText(stagePriceInfo.power_supply_quotation);
            unit.setText(stagePriceInfo.power_measurement_unit);
        }


        price_layout = view.findViewById(R.id.price_layout);

        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonInputNumberDecimalActivity.class);
                intent.putExtra("title", "输入供应报价");
                intent.putExtra("max", 2000);
                // The reply is matched in onActivityResult by request code 6001.
                startActivityForResult(intent, 6001);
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

    @Override
    public String pointTag() {
        return "ChangeOverPowerFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 6001) {
            if (resultCode == 200) {
                // The decimal screen's value comes back as a string under "input" and is used
                // unparsed.
                String price = data.getStringExtra("input");
                price_text.setText(price);
                iSelect.selectpowerSupplyQuotation(price);
                // The unit is resent with each price even though the user cannot change it here,
                // so the host keeps a matching price and unit pair.
                iSelect.selectpowerMeasurementUnit(unit.getText().toString());
            }
        }
    }

    /**
     * Has to be called before any reply; onActivityResult dereferences iSelect without checking
     * it.
     */
    public void setiSelect(ChangeStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
