/*
 * Builds the gift-structure form. Three tappable rows each open an input or picker screen for a
 * result, and onActivityResult writes the returned value into that row's text view and forwards it
 * through the CreateGiftActivity.ISelect callback. The gift number uses request 6001. The
 * matching-scheme and effect-range pickers both use request 2018 and are told apart by the view id
 * sent in the "id" extra. setiSelect has to be called before any result comes back, because every
 * handled result calls iSelect without a null check.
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
import com.qw.linkent.purchase.activity.CommonInputNumberActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.create.CreateGiftActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * 赠送结构
 */

public class CreateGiftStructFragment extends CommonFragment {

    /**
     * 赠送数量
     */
    TextView gift_number_input;
    RelativeLayout gift_number_layout;
    /**
     * 匹配方案
     */
    RelativeLayout gift_way_layout;
    TextView gift_way_text;
    /**
     * 影响范围
     */
    RelativeLayout effect_layout;
    TextView effect_text;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        return inflater.inflate(R.layout.fragment_change_gift_struct, container, false);
    }

    @Override
    public void setView(View root) {

        this.gift_number_input = (TextView) root.findViewById(R.id.gift_number_input);
        this.gift_way_layout = (RelativeLayout) root.findViewById(R.id.gift_way_layout);
        this.gift_way_text = (TextView) root.findViewById(R.id.gift_way_text);

        this.effect_layout = (RelativeLayout) root.findViewById(R.id.effect_layout);
        this.effect_text = (TextView) root.findViewById(R.id.effect_text);

        gift_number_layout = (RelativeLayout) root.findViewById(R.id.gift_number_layout);
        // Opens a whole-number input screen capped at 10000, and request code 6001 routes its
        // reply to the branch that fills gift_number_input.
        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonInputNumberActivity.class);
                intent.putExtra("max", 10000);
                intent.putExtra("title", "输入赠送数量");
                startActivityForResult(intent, 6001);
            }
        });
        this.gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                // The "type" extra is the only difference from the effect-range request below
                // besides title and id, so it is what makes the picker serve a different list.
                intent.putExtra("type", FinalValue.GIFT_WAY_STRUCT_TYPE_NAMECODE);
                intent.putExtra("title", "选择匹配方案");
                // The target view id travels with the request so that onActivityResult, which gets
                // code 2018 from both pickers, can tell which row to fill.
                intent.putExtra("id", R.id.gift_way_text);
                startActivityForResult(intent, 2018);
            }
        });
        this.effect_layout.setOnClickListener(new View.OnClickListener() {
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
    public String pointTag() {
        return "CreateGiftStructFragment";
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

        // Only result code 200 is acted on, so any other result leaves the row text and the
        // callback untouched.
        if (requestCode == 2018 && resultCode == 200) {

            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");

            int id = data.getExtras().getInt("id");

            // An id that matches neither row falls through the switch, so nothing is shown or
            // forwarded.
            switch (id) {
                case R.id.gift_way_text:
                    gift_way_text.setText(name);
                    // The matching scheme forwards the code, while the effect range below forwards
                    // the display name rather than its code.
                    iSelect.selectframeMatching(code);
                    break;
                case R.id.effect_text:
                    effect_text.setText(name);
                    iSelect.selectstructeffect(name);
                    break;
            }

        }

        if (requestCode == 6001 && resultCode == 200) {
            // The input comes back as a string, e.g. "25", and is shown and forwarded as-is
            // without parsing.
            String input = data.getStringExtra("input");
            gift_number_input.setText(input);
            iSelect.selectframeNum(input);
        }
    }

    /**
     * Receives every chosen value and is set by the owner through setiSelect.
     */
    CreateGiftActivity.ISelect iSelect;

    public void setiSelect(CreateGiftActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }

}
