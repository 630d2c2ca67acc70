/*
 * Builds the gift-bandwidth form of the gift creation flow. Four rows each launch
 * CommonSelectNameCodeActivity under request code 2018, passing a list type and the id of the
 * TextView to fill. onActivityResult routes each returned name and code by that echoed id, shows
 * the name and reports either the code or the name to CreateGiftActivity.ISelect. Choosing plan
 * code "1" forces the duration and quantity rows to fixed values and disables them until another
 * plan is picked. setiSelect must run before a result comes back.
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
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.create.CreateGiftActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CreateGiftBrandwidthFragment extends CommonFragment {
    RelativeLayout gift_way_layout;
    RelativeLayout gift_need_layout;
    RelativeLayout gift_number_layout;
    RelativeLayout effect_layout;
    TextView gift_way_text;
    TextView gift_need_text;
    TextView gift_number_text;
    TextView effect_text;
    /**
     * Callback into the gift activity. It is set only through setiSelect and used without a null
     * check on every handled result.
     */
    CreateGiftActivity.ISelect iSelect;
    @Override
    public String pointTag() {
        return "CreateGiftBrandwidthFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_gift_brandwidth, container, false);
    }

    @Override
    public void setView(View view) {
        gift_way_layout = view.findViewById(R.id.gift_way_layout);
        gift_need_layout = view.findViewById(R.id.gift_need_layout);
        gift_number_layout = view.findViewById(R.id.gift_number_layout);
        effect_layout = view.findViewById(R.id.effect_layout);

        gift_way_text = view.findViewById(R.id.gift_way_text);
        gift_need_text = view.findViewById(R.id.gift_need_text);
        gift_number_text = view.findViewById(R.id.gift_number_text);
        effect_text = view.findViewById(R.id.effect_text);

        gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_WAY_TYPE_NAMECODE);
                intent.putExtra("title","选择赠送方案");
                // The echoed id is the only thing that tells the four 2018 results apart, so each
                // row must send its own TextView id.
                intent.putExtra("id",R.id.gift_way_text);
                startActivityForResult(intent,2018);
            }
        });
        gift_need_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_TIME_TYPE_NAMECODE);
                // Shares its title extra with the plan row; only the list type and target id
                // differ.
                intent.putExtra("title","选择赠送方案");
                intent.putExtra("id",R.id.gift_need_text);
                startActivityForResult(intent,2018);
            }
        });
        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_NUMBER_TYPE_NAMECODE);
                intent.putExtra("title","选择赠送数量");
                intent.putExtra("id",R.id.gift_number_text);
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
        // Results with any code other than 200, including a cancel, are ignored and leave the
        // labels unchanged.
        if (requestCode == 2018 && resultCode == 200){
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id){
                case R.id.gift_way_text:gift_way_text.setText(name);
                    // The callback receives the plan's code, not its display name, and the lock
                    // test below compares that same code.
                    iSelect.selectprogramme(code);
                    // plan "1" locks the duration and quantity choices to "none"
                    if (code.equals("1")){
                        // setClickable(false) keeps the duration and quantity pickers from
                        // opening, so the values forced below cannot be overwritten while plan "1"
                        // is selected.
                        gift_need_layout.setClickable(false);
                        gift_number_layout.setClickable(false);
                        gift_need_text.setText("无");
                        gift_number_text.setText("无");
                        // The unit is reported as code "0", and the quantity is reported as the
                        // same text shown on screen, so the callback stays in step with the forced
                        // labels.
                        iSelect.selectunit("0");
                        iSelect.selectbandwidthNum("无");
                    }else {
                        // Any other plan code re-enables both rows. Their labels and callback
                        // values keep whatever plan "1" forced until the user picks again.
                        gift_need_layout.setClickable(true);
                        gift_number_layout.setClickable(true);
                    }
                    break;
                // Duration reports its code as the unit, while quantity and scope report the
                // display name.
                case R.id.gift_need_text:gift_need_text.setText(name);iSelect.selectunit(code);break;
                case R.id.gift_number_text:gift_number_text.setText(name);iSelect.selectbandwidthNum(name);break;
                case R.id.effect_text:effect_text.setText(name);iSelect.selectbweffect(name);break;
            }
        }
    }

    /**
     * Must be called before any result arrives, because onActivityResult calls iSelect
     * unconditionally.
     */
    public void setiSelect(CreateGiftActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
