/*
 * Builds the gift-IP form. A quantity row opens a numeric input capped at 2000 under request code
 * 6001. The matching-plan and scope rows open the shared name-code picker under request code 2018,
 * and the target TextView id is echoed back with the result. Each result is shown in its TextView
 * and forwarded to CreateGiftActivity.ISelect: the plan as its code, the scope as its name and the
 * quantity as the raw input string. setiSelect must be called before results arrive.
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

public class CreateGiftIPFragment extends CommonFragment {
    TextView gift_number_input;
    RelativeLayout gift_way_layout;
    TextView gift_way_text;
    RelativeLayout effect_layout;
    TextView effect_text;
    RelativeLayout gift_number_layout;
    /**
     * Receives every accepted value. It is assigned only by setiSelect and never null-checked.
     */
    CreateGiftActivity.ISelect iSelect;
    @Override
    public String pointTag() {
        return "CreateGiftIPFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_gift_ip, container, false);
    }

    @Override
    public void setView(View view) {
        gift_number_input = view.findViewById(R.id.gift_number_input);
        gift_way_layout = view.findViewById(R.id.gift_way_layout);
        gift_way_text = view.findViewById(R.id.gift_way_text);
        effect_layout = view.findViewById(R.id.effect_layout);
        effect_text = view.findViewById(R.id.effect_text);
        gift_number_layout = view.findViewById(R.id.gift_number_layout);
        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonInputNumberActivity.class);
                // The value 2000 is only passed to the input activity; this fragment does not
                // recheck the returned number, so any bound comes from that screen.
                intent.putExtra("max",2000);
                intent.putExtra("title","输入赠送数量");
                startActivityForResult(intent,6001);
            }
        });
        gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_WAY_IP_TYPE_NAMECODE);
                intent.putExtra("title","选择匹配方案");
                // The echoed id is what the switch in onActivityResult uses, since both pickers
                // return under request code 2018.
                intent.putExtra("id",R.id.gift_way_text);
                startActivityForResult(intent,2018);
            }
        });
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
        // Only result code 200 is treated as a selection. Other codes, such as a cancel, leave the
        // labels unchanged.
        if (requestCode == 2018 && resultCode == 200){
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id){
                // The matching plan is forwarded as its code and the scope as its display name.
                case R.id.gift_way_text:gift_way_text.setText(name);iSelect.selectipMatching(code);break;
                case R.id.effect_text:effect_text.setText(name);iSelect.selectipeffect(name);break;
            }
        }
        // The quantity comes back as the string extra "input" and is shown and forwarded without
        // being parsed to a number.
        if (requestCode == 6001 && resultCode == 200){
            String number = data.getStringExtra("input");
            gift_number_input.setText(number);
            iSelect.selectipNum(number);
        }
    }
    /**
     * Must run before a result comes back; otherwise the callbacks above would hit a null iSelect.
     */
    public void setiSelect(CreateGiftActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
