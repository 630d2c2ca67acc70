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
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.add.AddStagePriceActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Collects a struct supply quote made of a measurement unit, chosen from the name/code picker, and
 * a price, entered in the decimal input. Each part goes to AddStagePriceActivity.ISelect
 * separately, as soon as its own result returns. The unit does not wait for a price, and the price
 * does not wait for a unit. onActivityResult tells the two apart by request code, 2018 for the
 * unit and 6001 for the price. setiSelect must be called first.
 */
public class AddStructFragment extends CommonFragment {
    RelativeLayout unit_layout;
    TextView unit;

    RelativeLayout price_layout;
    TextView price_text;
    AddStagePriceActivity.ISelect iSelect;
    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_struct, container, false);
    }

    @Override
    public void setView(View view) {

        price_text = (TextView) view.findViewById(R.id.price_text);
        unit_layout= (RelativeLayout) view.findViewById(R.id.unit_layout);
        unit= (TextView) view.findViewById(R.id.unit);
        // The unit row sends R.id.unit as "id" so the returned result can be matched back to this
        // row.
        unit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.SUPPLY_UNIT_NAMECODE);
                intent.putExtra("title","选择计量单位");
                intent.putExtra("id",R.id.unit);
                startActivityForResult(intent, 2018);
            }
        });
        price_layout= (RelativeLayout) view.findViewById(R.id.price_layout);
        // Price entry here allows up to 10000, higher than the 2000 used for IP and over-power.
        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonInputNumberDecimalActivity.class);
                intent.putExtra("title", "输入供应报价");
                intent.putExtra("max", 10000);
                startActivityForResult(intent, 6001);
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }
    public void setiSelect(AddStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only resultCode 200 is handled; the switch acts only on R.id.unit, so any other returned
        // id is ignored.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                case R.id.unit:
                    unit.setText(name);
                    // The unit is forwarded as the text just placed in the view, which is the
                    // picked name rather than its code.
                    iSelect.selectframeMeasurementUnitA(unit.getText().toString());
                    break;
            }
        }
        // The price arrives as a string in "input" and is displayed and forwarded without parsing.
        if (requestCode == 6001 && resultCode == 200) {
            String type = data.getStringExtra("input");
            price_text.setText(type);
            iSelect.selectframeSupplyQuotationA(type);
        }
    }

    @Override
    public String pointTag() {
        return "AddStructFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
