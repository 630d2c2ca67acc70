/*
 * Collects bandwidth pricing options (price, port guarantee, guarantee mode and effect range) and
 * passes each choice to an AddStagePriceActivity.ISelect callback. Each row opens a shared picker
 * or number-input screen for a result. onActivityResult writes the returned value into the
 * matching TextView and forwards it through iSelect, which must be set with setiSelect first. The
 * three pickers share request code 2018 and are told apart by the view id they send as "id", which
 * the picker returns; the price input uses request code 6001.
 */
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

public class AddBrandwidthFragment extends CommonFragment {

    //报价，选择项
    TextView port_atlest_text; //端口保底
    TextView atlest_way_text; //保底方式
    TextView effect_text; //影响范围


    TextView price_text;
    /**
     * Its text comes from the layout and is never changed here. It is forwarded to iSelect each
     * time a price is entered.
     */
    TextView unit;

    RelativeLayout price_layout;
    RelativeLayout atlest_way_layout;
    RelativeLayout port_atlest_layout;
    RelativeLayout effect_layout;


    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_brand_width,container,false);
        return view;
    }

    @Override
    public void setView(View view) {
        port_atlest_text=(TextView)view.findViewById(R.id.port_atlest_text);
        atlest_way_text=(TextView)view.findViewById(R.id.atlest_way_text);
        effect_text=(TextView)view.findViewById(R.id.effect_text);

        price_text=(TextView)view.findViewById(R.id.price_text);
        unit=(TextView)view.findViewById(R.id.unit);

        price_layout=(RelativeLayout)view.findViewById(R.id.price_layout);
        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent s=new Intent(getContext(), CommonInputNumberDecimalActivity.class);
                s.putExtra("title","输入供应报价");
                s.putExtra("max",256);
                // Request code 6001 routes the typed value back to the price branch of
                // onActivityResult.
                startActivityForResult(s,6001);

            }
        });

        port_atlest_layout=(RelativeLayout)view.findViewById(R.id.port_atlest_layout);
        port_atlest_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent s=new Intent(getContext(), CommonSelectNameCodeActivity.class);
                s.putExtra("type", FinalValue.PORT_ATLEST_NAMECODE);
                s.putExtra("title","选择端口保底");
                // The target TextView's id travels as the "id" extra, so results under the shared
                // code 2018 can be routed back to this field.
                s.putExtra("id",R.id.port_atlest_text);
                startActivityForResult(s,2018);

            }
        });


        atlest_way_layout=(RelativeLayout)view.findViewById(R.id.atlest_way_layout);
        atlest_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent s=new Intent(getContext(), CommonSelectNameCodeActivity.class);
                s.putExtra("type",FinalValue.ALL_OR_PORT_NAMECODE);
                s.putExtra("title","选择保底方式");
                s.putExtra("id",R.id.atlest_way_text);
                startActivityForResult(s,2018);

            }
        });

        effect_layout=(RelativeLayout)view.findViewById(R.id.effect_layout);
        effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent s=new Intent(getContext(), CommonSelectNameCodeActivity.class);
                s.putExtra("type",FinalValue.EFFECT_ARRAY_NAMECODE);
                s.putExtra("title","选择影响范围");
                s.putExtra("id",R.id.effect_text);
                startActivityForResult(s,2018);

            }
        });

    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 200 is handled, and data is used without a null check in that case.
        if(requestCode==2018&&resultCode== 200){

            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");

            // The returned "id" picks the field to update; an id matching no case changes nothing.
            switch (id){

                case R.id.port_atlest_text:
                    port_atlest_text.setText(name);
                    // iSelect is dereferenced without a check, so setiSelect must be called before
                    // any picker result can arrive.
                    iSelect.selectBWportGuarantee(name);
                    break;
                case R.id.atlest_way_text:
                    atlest_way_text.setText(name);
                    iSelect.selectBWguaranteeMode(name);
                    break;
                case R.id.effect_text:
                    effect_text.setText(name);
                    iSelect.selectBWeffect(name);
                    break;

            }
        }

        if(requestCode==6001&&resultCode==200){

            String input = data.getStringExtra("input");
            price_text.setText(input);

            iSelect.selectBWprice(input);
            // The unit's current text is sent together with every new price.
            iSelect.selectBWunit(unit.getText().toString());

        }

    }

    @Override
    public String pointTag() {
        return "AddBrandwidthFragment";
    }


    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


    /**
     * Host-supplied callback that receives every selection; it is null until setiSelect is called.
     */
    AddStagePriceActivity.ISelect iSelect;

    public void setiSelect(AddStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
