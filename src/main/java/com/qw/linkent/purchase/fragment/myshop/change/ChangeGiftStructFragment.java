/*
 * Lets the user edit a gift's frame settings: the quantity, the matching scheme and the effect
 * range. setView prefills the quantity and scheme from the "info" Parcelable argument and wires
 * three rows that open either a number-input screen (request 6001) or a shared name/code picker
 * (request 2018). onActivityResult applies each reply with result code 200: it shows the value in
 * the matching TextView and pushes it to the ChangeGiftActivity.ISelect callback, so the host
 * activity holds the edited state. setiSelect must run before any reply arrives.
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
import com.qw.linkent.purchase.activity.CommonInputNumberActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.change.ChangeGiftActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.GiftDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class ChangeGiftStructFragment extends CommonFragment {

    RelativeLayout effect_layout;
    TextView effect_text;
    TextView gift_number_input;
    RelativeLayout gift_number_layout;
    RelativeLayout gift_way_layout;
    TextView gift_way_text;
    /**
     * Receives every value the user picks or types here; the host supplies it through setiSelect.
     */
    ChangeGiftActivity.ISelect iSelect;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_change_gift_struct, container, false);
    }

    @Override
    public void setView(View view) {
        ((LinearLayout) view.findViewById(R.id.struct_effect_container)).setVisibility(View.VISIBLE);

        gift_number_input = view.findViewById(R.id.gift_number_input);
        gift_way_layout = view.findViewById(R.id.gift_way_layout);
        gift_way_text = view.findViewById(R.id.gift_way_text);

        effect_layout = view.findViewById(R.id.effect_layout);
        effect_text = view.findViewById(R.id.effect_text);

        // Prefill source: when no gift is passed, the views keep their layout text. The matching
        // value goes through FinalValue.getGIFT_WAY_STRUCT_TYPE_NAMECODE before display, while
        // frameNum is shown as it is.
        GiftDetailGetter.Gift gift = getArguments().getParcelable("info");
        if (gift != null) {
            gift_way_text.setText(FinalValue.getGIFT_WAY_STRUCT_TYPE_NAMECODE(gift.frameMatching));
            gift_number_input.setText(gift.frameNum);
        }

        gift_number_layout = view.findViewById(R.id.gift_number_layout);
        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cj_intent = new Intent(getContext(), CommonInputNumberActivity.class);
                // Sends 10000 under "max" to the number-input screen; its reply comes back to
                // onActivityResult under request code 6001.
                cj_intent.putExtra("max", 10000);
                cj_intent.putExtra("title", "输入赠送数量");
                startActivityForResult(cj_intent, 6001);
            }
        });

        gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goIntent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                goIntent.putExtra("type", FinalValue.GIFT_WAY_STRUCT_TYPE_NAMECODE);
                goIntent.putExtra("title", "选择匹配方案");
                // Both pickers share request code 2018, so the target view id sent under "id" is
                // what onActivityResult switches on to tell their replies apart.
                goIntent.putExtra("id", R.id.gift_way_text);
                startActivityForResult(goIntent, 2018);
            }
        });

        effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goIntent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                goIntent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                goIntent.putExtra("title", "选择影响范围");
                goIntent.putExtra("id", R.id.effect_text);
                startActivityForResult(goIntent, 2018);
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
        return "CreateGiftStructFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 is applied; any other code, including a cancel, leaves the views
        // and the callback untouched.
        if (requestCode == 2018) {
            if (resultCode == 200) {
                String name = data.getExtras().getString("name");
                String code = data.getExtras().getString("code");
                // Example: a scheme reply carrying id gift_way_text puts its name on screen and
                // sends its code to selectframeMatching. An id that matches neither view is
                // ignored.
                switch (data.getExtras().getInt("id")) {
                    case R.id.gift_way_text:
                        gift_way_text.setText(name);
                        iSelect.selectframeMatching(code);
                        break;
                    case R.id.effect_text:
                        effect_text.setText(name);
                        iSelect.selectstructeffect(code);
                        break;
                }
            }
        }
        if (requestCode == 6001) {
            if (resultCode == 200) {
                // The quantity arrives as a string under "input" and is shown and forwarded
                // without being parsed.
                String price = data.getStringExtra("input");
                gift_number_input.setText(price);
                iSelect.selectframeNum(price);
            }
        }
    }

    /**
     * Must be called by the host before any picker reply, since onActivityResult calls iSelect
     * without a null check.
     */
    public void setiSelect(ChangeGiftActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
