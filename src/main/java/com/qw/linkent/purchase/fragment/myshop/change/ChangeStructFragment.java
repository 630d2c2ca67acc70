/*
 * Edits frame supply quotation A and its measurement unit. setView prefills both from the "info"
 * StagePrice argument, then wires a unit row to the shared name/code picker (request 2018, target
 * id R.id.unit) and a price row to a decimal-input screen (request 6001, 10000 under "max").
 * onActivityResult applies only replies with result code 200: it updates the matching TextView and
 * pushes the value to the ChangeStagePriceActivity.ISelect callback set through setiSelect. Unit
 * and price are reported separately, so the host hears only about the field the user changed.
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
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.change.ChangeStagePriceActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.StagePriceDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class ChangeStructFragment extends CommonFragment {

    ChangeStagePriceActivity.ISelect iSelect;
    RelativeLayout price_layout;
    TextView price_text;
    TextView unit;
    RelativeLayout unit_layout;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_struct, container, false);
    }

    @Override
    public void setView(View view) {
        price_text = view.findViewById(R.id.price_text);
        unit_layout = view.findViewById(R.id.unit_layout);
        unit = view.findViewById(R.id.unit);
        StagePriceDetailGetter.StagePrice stagePriceInfo = getArguments().getParcelable("info");
        // With no argument, both views keep their layout text until the user picks or types a
        // value.
        if (stagePriceInfo != null) {
            price_text.setText(stagePriceInfo.frame_supply_quotation_A);
            unit.setText(stagePriceInfo.frame_measurement_unit_A);
        }

        unit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent goIntent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                goIntent.putExtra("type", FinalValue.SUPPLY_UNIT_NAMECODE);
                goIntent.putExtra("title", "选择计量单位");
                // The view id goes out under "id" and is matched against the reply's "id" extra in
                // onActivityResult to find the field to update.
                goIntent.putExtra("id", R.id.unit);
                startActivityForResult(goIntent, 2018);
            }
        });

        price_layout = view.findViewById(R.id.price_layout);
        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), CommonInputNumberDecimalActivity.class);
                intent.putExtra("title", "输入供应报价");
                // This cap, 10000 under "max", is higher than the 2000 the IP and power fragments
                // send.
                intent.putExtra("max", 10000);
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
        return "ChangeStructFragment";
    }

    /**
     * The host must call this before any reply, since both result branches call iSelect unguarded.
     */
    public void setiSelect(ChangeStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 2018 is the unit picker; its reply carries "name", "code" and the echoed "id".
        if (requestCode == 2018) {
            if (resultCode == 200) {
                String name = data.getExtras().getString("name");
                String code = data.getExtras().getString("code");
                switch (data.getExtras().getInt("id")) {
                    // The braces only scope the case body; the break after them still ends the
                    // switch, so nothing falls through.
                    case R.id.unit: {
                        unit.setText(name);
                        // Forwards the name just shown, read back from the view, rather than the
                        // picker's code. A reply named N sends N, the same string the user sees.
                        iSelect.selectframeMeasurementUnitA(unit.getText().toString());
                    }
                    break;
                }
            }
        }

        if (requestCode == 6001) {
            if (resultCode == 200) {
                // The price comes back as a string under "input" and is shown and forwarded
                // without parsing.
                String price = data.getStringExtra("input");
                price_text.setText(price);
                iSelect.selectframeSupplyQuotationA(price);
            }
        }

    }

}
