/*
 * Collects three values for an IP gift: a gift quantity, a matching scheme and an effect scope.
 * Each value is passed to the host through AddGiftActivity.ISelect as soon as it is chosen.
 * setView makes each row open either the number-input screen (request 6001) or the name/code
 * picker (request 2018). onActivityResult then shows the returned value in the tapped row and
 * forwards it. setiSelect must be called before any result comes back, because onActivityResult
 * calls iSelect without a null check.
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

public class AddGiftIPFragment extends CommonFragment {
    RelativeLayout gift_number_layout;
    TextView gift_number_input;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_gift_ip, container, false);
    }

    RelativeLayout gift_way_layout;
    TextView gift_way_text;

    RelativeLayout effect_layout;
    TextView effect_text;
    /**
     * Host callback set through setiSelect; every successful result handled in onActivityResult is
     * forwarded to it.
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
        // The quantity row opens the numeric input with an upper bound of 2000 in the "max" extra;
        // its answer comes back under request code 6001.
        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonInputNumberActivity.class);
                intent.putExtra("title","输入赠送数量");
                intent.putExtra("max",2000);
                startActivityForResult(intent, 6001);
            }
        });
        // Both picker rows share request code 2018, so each sends its target view id in the "id"
        // extra, and onActivityResult switches on the id it reads back to tell them apart.
        gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_WAY_IP_TYPE_NAMECODE);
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

        // Only resultCode 200 counts as success; any other code leaves the rows and the host
        // unchanged, and an id matching neither row falls through the switch untouched.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                case R.id.effect_text:
                    effect_text.setText(name);

                    // The effect choice is forwarded by its display name, not by its code.
                    iSelect.selectipeffect(name);
                    break;
                case R.id.gift_way_text:
                    gift_way_text.setText(name);
                    // The matching row shows the name but reports the code; a pick with name "A"
                    // and code "1" displays A and passes "1".
                    iSelect.selectipMatching(code);
                    break;
            }
        }
        // The entered quantity arrives as a string in the "input" extra and is shown and forwarded
        // without parsing.
        if (requestCode == 6001 && resultCode == 200) {
            String type = data.getStringExtra("input");
            gift_number_input.setText(type);
            iSelect.selectipNum(type);
        }
    }
    @Override
    public String pointTag() {
        return "AddGiftIPFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        // No Model list is supplied; this override returns null rather than an empty list.
        return null;
    }

    public void setiSelect(AddGiftActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
