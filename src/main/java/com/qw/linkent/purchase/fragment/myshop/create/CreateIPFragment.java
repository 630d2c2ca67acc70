/*
 * Collects the supply quotation for the IP item. Tapping the price row opens a decimal input
 * screen, and the returned text is shown in price_text. It is then forwarded, together with the
 * current text of the unit view, through CreateStagePriceActivity.ISelect. The unit has no click
 * handler here, so whatever the layout shows is sent as the measurement unit each time a price
 * arrives. setiSelect must run before a result is delivered, since onActivityResult calls iSelect
 * directly.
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
 * 供应报价 输入
 */

public class CreateIPFragment extends CommonFragment {

    TextView unit;
    TextView price_text;
    RelativeLayout price_layout;


    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        return inflater.inflate(R.layout.fragment_add_ip, container, false);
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
                // Decimal input is capped at 2000, and request code 6001 is the only one
                // onActivityResult handles.
                intent.putExtra("max", 2000);
                startActivityForResult(intent, 6001);
            }
        });

    }

    @Override
    public String pointTag() {

        return "CostIPFragment";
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

        // Ignores every reply except code 6001 with result 200, so a cancelled input sends nothing
        // to iSelect.
        if (requestCode == 6001 && resultCode == 200) {
            String input = data.getStringExtra("input");
            price_text.setText(input);
            this.iSelect.selectipSupplyQuotation(input);
            // The price is forwarded before the unit, and both are sent on each accepted input, so
            // re-entering a price re-sends the same unit text too.
            this.iSelect.selectipMeasurementUnit(unit.getText().toString()); // 计量单位

        }
    }

    /**
     * Callback for the quotation and unit, assigned through setiSelect.
     */
    CreateStagePriceActivity.ISelect iSelect;

    public void setiSelect(CreateStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
