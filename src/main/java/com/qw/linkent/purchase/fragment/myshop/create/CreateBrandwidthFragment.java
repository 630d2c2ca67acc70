/*
 * Builds the bandwidth pricing form. Each row opens a picker or number-input activity for a
 * result, and onActivityResult writes the returned value into that row's TextView and forwards it
 * to the CreateStagePriceActivity.ISelect callback. The three name-code pickers share request code
 * 2018 and are told apart by the view id each one sends in the "id" extra and receives back. The
 * price input uses request code 6001. setiSelect must be called before any result arrives, because
 * results are forwarded to iSelect without a null check.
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

public class CreateBrandwidthFragment extends CommonFragment {
    TextView port_atlest_text;
    TextView atlest_way_text;
    TextView effect_text;
    TextView price_text;
    TextView unit;
    RelativeLayout price_layout;
    RelativeLayout port_atlest_layout;
    RelativeLayout atlest_way_layout;
    RelativeLayout effect_layout;
    /**
     * Receiver for every accepted selection. It is assigned only through setiSelect and
     * dereferenced on each handled result.
     */
    CreateStagePriceActivity.ISelect iSelect;
    @Override
    public String pointTag() {
        return "CostBrandwidthFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_brand_width, container, false);
    }

    @Override
    public void setView(View view) {
        port_atlest_text = view.findViewById(R.id.port_atlest_text);
        atlest_way_text = view.findViewById(R.id.atlest_way_text);
        effect_text = view.findViewById(R.id.effect_text);
        price_text = view.findViewById(R.id.price_text);
        unit = view.findViewById(R.id.unit);
        price_layout = view.findViewById(R.id.price_layout);
        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonInputNumberDecimalActivity.class);
                intent.putExtra("title","输入供应报价");
                // (int)Math.pow(2,8) evaluates to the double 256.0, which is cast to the int 256
                // before being stored as the "max" extra for the decimal input screen.
                intent.putExtra("max",(int)Math.pow(2,8));
                startActivityForResult(intent,6001);
            }
        });
        port_atlest_layout = view.findViewById(R.id.port_atlest_layout);
        port_atlest_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.PORT_ATLEST_NAMECODE);
                intent.putExtra("title","选择端口保底");
                // The picker returns this id unchanged, so onActivityResult can route the choice
                // to this row's TextView even though all three pickers share request code 2018.
                intent.putExtra("id",R.id.port_atlest_text);
                startActivityForResult(intent,2018);
            }
        });
        atlest_way_layout = view.findViewById(R.id.atlest_way_layout);
        atlest_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.ALL_OR_PORT_NAMECODE);
                intent.putExtra("title","选择保底方式");
                intent.putExtra("id",R.id.atlest_way_text);
                startActivityForResult(intent,2018);
            }
        });
        effect_layout = view.findViewById(R.id.effect_layout);
        effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra("title","选择影响范围");
                intent.putExtra("id",R.id.effect_text);
                startActivityForResult(intent,2018);
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 is handled here. A cancelled picker (0) or a plain RESULT_OK (-1)
        // falls through, and the row keeps its previous text.
        if (requestCode == 2018 && resultCode == 200){
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            // Each case updates the visible label first and then passes the display name, not the
            // code, to the matching callback method.
            switch (id){
                case R.id.atlest_way_text:atlest_way_text.setText(name);iSelect.selectBWguaranteeMode(name);break;
                case R.id.effect_text:effect_text.setText(name);iSelect.selectBWeffect(name);break;
                case R.id.port_atlest_text:port_atlest_text.setText(name);iSelect.selectBWportGuarantee(name);break;

            }
        }
        // The price entered on the decimal input screen comes back as a string under "input". It
        // is shown and forwarded as is, without parsing.
        if (requestCode ==6001 && resultCode == 200){
            String number = data.getStringExtra("input");
            price_text.setText(number);
            iSelect.selectBWprice(number);
            // The unit is read from whatever the unit TextView currently shows, so it is re-sent
            // with every price change rather than being chosen separately.
            iSelect.selectBWunit(unit.getText().toString());
        }
    }

    /**
     * Must run before any picker result arrives; otherwise the callbacks in onActivityResult would
     * dereference a null iSelect.
     */
    public void setiSelect(CreateStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
