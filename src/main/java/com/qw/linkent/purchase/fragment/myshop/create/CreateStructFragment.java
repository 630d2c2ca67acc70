/*
 * Collects a supply quotation and its measurement unit. The unit row opens the shared name/code
 * picker with request 2018, and the price row opens a decimal input screen capped at 10000 with
 * request 6001. onActivityResult shows each returned value in its text view and forwards it
 * through CreateStagePriceActivity.ISelect: the unit through selectframeMeasurementUnitA and the
 * price through selectframeSupplyQuotationA. Unlike the price-only fragments, the unit is chosen
 * by the user and sent only when picked, independently of the price. setiSelect must be called
 * before either result arrives.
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
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.create.CreateStagePriceActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * 供应报价与计量单位 输入
 */

public class CreateStructFragment extends CommonFragment {

    TextView price_text;
    /**
     * 计量单位
     */
    TextView unit;
    RelativeLayout unit_layout;
    RelativeLayout price_layout;


    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        return inflater.inflate(R.layout.fragment_add_struct, container, false);
    }

    @Override
    public void setView(View root) {

        this.price_text = (TextView) root.findViewById(R.id.price_text);
        this.unit_layout = (RelativeLayout) root.findViewById(R.id.unit_layout);
        this.unit = (TextView) root.findViewById(R.id.unit);
        this.unit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.SUPPLY_UNIT_NAMECODE);
                intent.putExtra("title", "选择计量单位");
                // R.id.unit rides along as the "id" extra, and the result branch only updates the
                // unit when that same id comes back.
                intent.putExtra("id", R.id.unit);
                startActivityForResult(intent, 2018);
            }
        });
        this.price_layout = (RelativeLayout) root.findViewById(R.id.price_layout);
        this.price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getContext(), CommonInputNumberDecimalActivity.class);
                intent.putExtra("title", "输入供应报价");
                // The cap here is 10000, compared with 2000 in the IP and power price screens.
                intent.putExtra("max", 10000);
                startActivityForResult(intent, 6001);
            }
        });

    }

    @Override
    public String pointTag() {

        return "CostStructFragment";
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

        // Only result 200 counts, and the code extra is read but only the display name is used.
        if (requestCode == 2018 && resultCode == 200) {

            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");

            int id = data.getExtras().getInt("id");

            switch (id) {
                case R.id.unit:
                    unit.setText(name);
                    // Reads back the text just set, so the forwarded unit equals the picked name.
                    this.iSelect.selectframeMeasurementUnitA(unit.getText().toString());
                    break;
            }

        }

        if (requestCode == 6001 && resultCode == 200) {
            String input = data.getStringExtra("input");
            price_text.setText(input);
            // The raw input string, e.g. "12.5", is forwarded unparsed.
            this.iSelect.selectframeSupplyQuotationA(input);
        }

    }

    /**
     * Shared callback for both values, which is null until setiSelect is called.
     */
    CreateStagePriceActivity.ISelect iSelect;

    public void setiSelect(CreateStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
