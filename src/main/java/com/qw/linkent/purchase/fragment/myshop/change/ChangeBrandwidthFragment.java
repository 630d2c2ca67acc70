/*
 * Shows the bandwidth section of a stage-price edit form, prefilled from a
 * StagePriceDetailGetter.StagePrice passed under the "info" argument. Each editable row opens
 * another screen for a result. The price row opens CommonInputNumberDecimalActivity, and the other
 * three rows open CommonSelectNameCodeActivity. onActivityResult writes the returned value into
 * the matching TextView and forwards it to the ChangeStagePriceActivity.ISelect callback. All
 * three selector rows share one request code and are told apart by the view id that goes out and
 * comes back under "id". setiSelect has to be called before any result arrives, because the
 * handler calls iSelect with no null check.
 */
package com.qw.linkent.purchase.fragment.myshop.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class ChangeBrandwidthFragment extends CommonFragment {
    TextView port_atlest_text;
    RelativeLayout port_atlest_layout;
    TextView atlest_way_text;
    RelativeLayout atlest_way_layout;
    TextView effect_text;
    RelativeLayout effect_layout;
    TextView price_text;
    RelativeLayout price_layout;
    TextView unit;
    /**
     * Receives every edited value. It is supplied from outside through setiSelect, not through the
     * arguments.
     */
    ChangeStagePriceActivity.ISelect iSelect;

    public ChangeBrandwidthFragment() {
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_change_brand_width, container, false);
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView(View view) {
        // Forces the bandwidth effect container visible, whatever visibility the inflated layout
        // gives it.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.brandwidth_effect_container);
        linearLayout.setVisibility(View.VISIBLE);

        port_atlest_text = (TextView) view.findViewById(R.id.port_atlest_text);
        atlest_way_text = (TextView) view.findViewById(R.id.atlest_way_text);
        effect_text = (TextView) view.findViewById(R.id.effect_text);
        price_text = (TextView) view.findViewById(R.id.price_text);
        unit = (TextView) view.findViewById(R.id.unit);

        // getArguments() must be non-null here. When no "info" parcelable is present, every row
        // keeps its layout text. Only four fields are prefilled, so the effect row always starts
        // from the layout.
        StagePriceDetailGetter.StagePrice stagePrice = getArguments().getParcelable("info");
        if (stagePrice != null) {
            port_atlest_text.setText(stagePrice.port_guarantee);
            atlest_way_text.setText(stagePrice.guarantee_mode);
            price_text.setText(stagePrice.bandwidth_supply_quotation);
            // The unit has no click listener in this fragment. The value shown here is the one
            // later re-sent with each new price.
            unit.setText(stagePrice.bandwidth_measurement_unit);
        }

        price_layout = (RelativeLayout) view.findViewById(R.id.price_layout);
        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered price returns under request code 6001 as the "input" extra. The
                // "max" extra of 256 is handed to the input screen unchanged.
                Intent intent = new Intent(getContext(), CommonInputNumberDecimalActivity.class);
                intent.putExtra("title", "输入供应报价");
                intent.putExtra("max", 256);
                startActivityForResult(intent, 6001);
            }
        });


        port_atlest_layout = (RelativeLayout) view.findViewById(R.id.port_atlest_layout);
        port_atlest_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.PORT_ATLEST_NAMECODE);
                intent.putExtra("title", "选择端口保底");
                // The row's own text view id travels out with the request and comes back under
                // "id". That is the only way onActivityResult knows which field was picked, since
                // all three selectors use request code 2018.
                intent.putExtra("id", R.id.port_atlest_text);
                startActivityForResult(intent, 2018);
            }
        });

        atlest_way_layout = (RelativeLayout) view.findViewById(R.id.atlest_way_layout);
        atlest_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.ALL_OR_PORT_NAMECODE);
                intent.putExtra("title", "选择保底方式");
                intent.putExtra("id", R.id.atlest_way_text);
                startActivityForResult(intent, 2018);
            }
        });

        effect_layout = (RelativeLayout) view.findViewById(R.id.effect_layout);
        effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra("title", "选择影响范围");
                intent.putExtra("id", R.id.effect_text);
                startActivityForResult(intent, 2018);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with any other request code, or any result code other than 200, falls through
        // both checks and leaves the form untouched.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String nameCode = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                default:
                    break;
                case R.id.port_atlest_text:
                    port_atlest_text.setText(name);
                    // Port guarantee and guarantee mode forward the display name, but the effect
                    // row below forwards the code instead.
                    iSelect.selectBWportGuarantee(name);
                    break;
                case R.id.atlest_way_text:
                    atlest_way_text.setText(name);
                    iSelect.selectBWguaranteeMode(name);
                    break;
                case R.id.effect_text:
                    effect_text.setText(name);
                    iSelect.selectBWeffect(nameCode);
                    break;
            }
        }

        if (requestCode == 6001 && resultCode == 200) {
            String input = data.getStringExtra("input");
            price_text.setText(input);
            iSelect.selectBWprice(input);
            // The unit is read back from its text view and sent with every new price, so the
            // activity receives both values even though only the price was edited.
            iSelect.selectBWunit(unit.getText().toString());

        }

    }

    public void setiSelect(ChangeStagePriceActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "ChangeBrandwidthFragment";
    }


}
