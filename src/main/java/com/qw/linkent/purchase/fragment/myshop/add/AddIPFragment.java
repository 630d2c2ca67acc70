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
 * Takes a supply quote for IP through a decimal input screen and reports both the price and the
 * unit shown on screen to AddStagePriceActivity.ISelect. The unit is never set here; it is read
 * from the layout's unit view each time a price arrives. setiSelect must be called before a result
 * comes back.
 */
public class AddIPFragment extends CommonFragment {
    TextView unit;
RelativeLayout price_layout;
TextView price_text;
AddStagePriceActivity.ISelect iSelect;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_ip, container, false);
    }

    @Override
    public void setView(View view) {
        unit= (TextView) view.findViewById(R.id.unit);
        price_text= (TextView) view.findViewById(R.id.price_text);
        price_layout= (RelativeLayout) view.findViewById(R.id.price_layout);
        // The price row opens the decimal input with a "max" of 2000 under request code 6001.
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
    public void setiSelect(AddStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;

        }
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only request 6001 with resultCode 200 is handled; the entered value arrives as a
            // string in "input".
            if (requestCode == 6001 && resultCode == 200) {
                String type = data.getStringExtra("input");
               price_text.setText(type);
                iSelect.selectipSupplyQuotation(type);
                // The unit is reported only together with a price, using whatever text the unit
                // view holds at that moment.
                iSelect.selectipMeasurementUnit(unit.getText().toString());
            }
        }
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public String pointTag() {
        return "AddIPFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
