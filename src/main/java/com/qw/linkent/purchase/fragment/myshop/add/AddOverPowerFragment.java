package com.qw.linkent.purchase.fragment.myshop.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputNumberDecimalActivity;
import com.qw.linkent.purchase.activity.me.shop.add.AddStagePriceActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Takes a supply quote for over-power through the decimal input screen and forwards the entered
 * price to AddStagePriceActivity.ISelect. The fixed unit text from the layout is forwarded with
 * it. Nothing is reported until a price result arrives, and iSelect must already be set through
 * setiSelect by then.
 */
public class AddOverPowerFragment extends CommonFragment {
    TextView unit;
RelativeLayout price_layout;
TextView price_text;
AddStagePriceActivity.ISelect iSelect;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_over_power, container, false);
    }

    @Override
    public void setView(View view) {
        unit= (TextView) view.findViewById(R.id.unit);
        price_text= (TextView) view.findViewById(R.id.price_text);
        price_layout= (RelativeLayout) view.findViewById(R.id.price_layout);
        // Tapping the price row starts the decimal input with a 2000 "max" under request code
        // 6001.
        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonInputNumberDecimalActivity.class);
                intent.putExtra("max", 2000);
                intent.putExtra("title", "输入供应报价");
                startActivityForResult(intent, 6001);
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is accepted only for request 6001 with resultCode 200; the price is read from
        // the "input" extra as a string.
        if (requestCode == 6001 && resultCode == 200) {
            String type = data.getStringExtra("input");
            price_text.setText(type);
            iSelect.selectpowerSupplyQuotation(type);
            // The unit is read from the view on each price result, so it always matches what is
            // displayed.
            iSelect.selectpowerMeasurementUnit(unit.getText().toString());
        }
    }

    public void setiSelect(AddStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }

    @Override
    public String pointTag() {
        return "AddOverPowerFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
