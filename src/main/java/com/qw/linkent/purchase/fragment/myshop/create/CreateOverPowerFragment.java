/*
 * Collects the supply quotation for the power item. Tapping the price row opens a decimal input
 * screen, and the returned text is shown in price_text. It is then forwarded through
 * CreateStagePriceActivity.ISelect's power methods together with the unit view's current text. The
 * unit is fixed by the layout and never changed here, so it is re-sent with every accepted price.
 * setiSelect must be called before a result arrives, because the handler uses iSelect without a
 * check.
 */
package com.qw.linkent.purchase.fragment.myshop.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputNumberDecimalActivity;
import com.qw.linkent.purchase.activity.me.shop.create.CreateStagePriceActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * 供电 供应报价 输入
 */

public class CreateOverPowerFragment extends CommonFragment {

    TextView unit;
    TextView price_text;
    RelativeLayout price_layout;


    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        return inflater.inflate(R.layout.fragment_over_power, container, false);
    }

    @Override
    public void setView(View root) {

        this.unit = (TextView) root.findViewById(R.id.unit);
        this.price_text = (TextView) root.findViewById(R.id.price_text);
        this.price_layout = (RelativeLayout) root.findViewById(R.id.price_layout);
        this.price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CommonInputNumberDecimalActivity.class);
                intent.putExtra("title", "输入供应报价");
                // The cap is 2000, and request code 6001 ties the reply to the single branch in
                // onActivityResult.
                intent.putExtra("max", 2000);
                startActivityForResult(intent, 6001);
            }
        });

    }

    @Override
    public String pointTag() {

        return "CostOverPowerFragment";
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the 6001 request with result code 200 updates the price, so any other reply is
        // ignored.
        if (requestCode == 6001 && resultCode == 200) {
            String input = data.getStringExtra("input");
            price_text.setText(input);
            this.iSelect.selectpowerSupplyQuotation(input);
            // Sent after the price, and it reads the unit at the moment of the result rather than
            // at the moment the input screen opened.
            this.iSelect.selectpowerMeasurementUnit(unit.getText().toString()); // 计量单位

        }
    }

    /**
     * Callback for the power quotation and unit, assigned through setiSelect.
     */
    CreateStagePriceActivity.ISelect iSelect;

    public void setiSelect(CreateStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
