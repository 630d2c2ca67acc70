/*
 * Gathers the quantity, matching scheme and effect scope for a power gift and pushes each choice
 * to AddGiftActivity.ISelect the moment it returns. The quantity row opens the numeric input under
 * request 6001. The scheme and effect rows open the name/code picker under the shared request
 * 2018. onActivityResult updates the matching TextView and calls the matching selectpower method.
 * iSelect is used without a null check, so setiSelect has to run before the first result is
 * delivered.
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
import com.qw.linkent.purchase.activity.CommonInputNumberActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.add.AddGiftActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class AddGiftPowerFragment extends CommonFragment {
    RelativeLayout gift_number_layout;
    TextView gift_number_input;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_gift_power, container, false);
    }

    RelativeLayout gift_way_layout;
    TextView gift_way_text;

    RelativeLayout effect_layout;
    TextView effect_text;
    /**
     * Receives each selection; assigned by setiSelect and required by every branch of
     * onActivityResult.
     */
    AddGiftActivity.ISelect iSelect;
    @Override
    public void setView(View view) {
        gift_number_input = (TextView) view.findViewById(R.id.gift_number_input);
            gift_way_layout = (RelativeLayout) view.findViewById(R.id.gift_way_layout);
        gift_way_text = (TextView) view.findViewById(R.id.gift_way_text);
        effect_layout = (RelativeLayout) view.findViewById(R.id.effect_layout);
        effect_text = (TextView) view.findViewById(R.id.effect_text);
        gift_number_layout = (RelativeLayout) view.findViewById(R.id.gift_number_layout);
        // Quantity input is capped by the "max" extra of 2000 and returns on request code 6001.
        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonInputNumberActivity.class);
                intent.putExtra("max",2000);
                intent.putExtra("title","输入赠送数量");
                startActivityForResult(intent, 6001);
            }
        });
        // The scheme and effect rows share request code 2018, so the view id sent as "id" is what
        // lets onActivityResult decide which row a returned choice belongs to.
        gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_WAY_POWER_TYPE_NAMECODE);
                intent.putExtra("title","选择匹配方案");
                intent.putExtra("id",R.id.gift_way_text);
                startActivityForResult(intent, 2018);
            }
        });
    effect_layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
            intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
            intent.putExtra("title","选择影响范围");
            intent.putExtra("id",R.id.effect_text);
            startActivityForResult(intent, 2018);
        }
    });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than resultCode 200 are ignored, and an id that is neither effect_text nor
        // gift_way_text does nothing.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                case R.id.effect_text:
                    effect_text.setText(name);
                    // Unlike the display, which shows the name, the effect choice is forwarded to
                    // the host by its code.
                    iSelect.selectpowereffect(code);
                    break;
                case R.id.gift_way_text:
                    gift_way_text.setText(name);
                    // The matching scheme is likewise shown by name and reported by code.
                    iSelect.selectpowerMatching(code);
                    break;
            }
        }
        // The number screen's answer is read as a string from the "input" extra, then displayed
        // and forwarded unchanged.
        if (requestCode == 6001 && resultCode == 200) {
            String type = data.getStringExtra("input");
            gift_number_input.setText(type);
            iSelect.selectpowerNum(type);
        }
    }
    @Override
    public String pointTag() {
        return "AddGiftPowerFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        // Returns null; no Model instances are exposed by this fragment.
        return null;
    }

    public void setiSelect(AddGiftActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
