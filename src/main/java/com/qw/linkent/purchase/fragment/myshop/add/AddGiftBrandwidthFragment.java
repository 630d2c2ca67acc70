/*
 * Collects gift bandwidth options (plan, duration, quantity and effect range) for AddGiftActivity
 * through the shared name/code picker. All four rows use request code 2018 and identify themselves
 * by the TextView id sent as "id". onActivityResult routes the returned name and code to that
 * TextView and to the ISelect set with setiSelect. Choosing plan code "1" locks the duration and
 * quantity rows and reports fixed values for them instead.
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
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.add.AddGiftActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

//赠送
public class AddGiftBrandwidthFragment extends CommonFragment {

    //赠送带宽信息
    RelativeLayout gift_way_layout;
    /**
     * These layouts are the click targets. The duration and quantity rows can be made
     * non-clickable depending on the chosen plan.
     */
    RelativeLayout gift_need_layout;
    RelativeLayout gift_number_layout;
    RelativeLayout effect_layout;


    TextView gift_way_text;
    TextView gift_need_text;
    TextView gift_number_text;
    TextView effect_text;


    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_gift_brandwidth,container,false);
        return view;
    }

    @Override
    public void setView(View view) {
        gift_way_layout=(RelativeLayout)view.findViewById(R.id.gift_way_layout);
        gift_need_layout=(RelativeLayout)view.findViewById(R.id.gift_need_layout);
        gift_number_layout=(RelativeLayout)view.findViewById(R.id.gift_number_layout);
        effect_layout=(RelativeLayout)view.findViewById(R.id.effect_layout);

        gift_way_text=(TextView)view.findViewById(R.id.gift_way_text);
        gift_need_text=(TextView)view.findViewById(R.id.gift_need_text);
        gift_number_text=(TextView)view.findViewById(R.id.gift_number_text);
        effect_text=(TextView)view.findViewById(R.id.effect_text);

        gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent s=new Intent(getContext(), CommonSelectNameCodeActivity.class);
                s.putExtra("type", FinalValue.GIFT_WAY_TYPE_NAMECODE);
                s.putExtra("title","选择赠送方案");
                s.putExtra("id",R.id.gift_way_text);
                startActivityForResult(s,2018);

            }
        });

        // Duration row. Its result is forwarded to iSelect by code rather than by display name.
        gift_need_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent s=new Intent(getContext(), CommonSelectNameCodeActivity.class);
                s.putExtra("type",FinalValue.GIFT_TIME_TYPE_NAMECODE);
                s.putExtra("title","选择赠送方案");
                s.putExtra("id",R.id.gift_need_text);
                startActivityForResult(s,2018);

            }
        });

        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent s=new Intent(getContext(), CommonSelectNameCodeActivity.class);
                s.putExtra("type",FinalValue.GIFT_NUMBER_TYPE_NAMECODE);
                s.putExtra("title","选择赠送数量");
                s.putExtra("id",R.id.gift_number_text);
                startActivityForResult(s,2018);

            }
        });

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
        // Only result code 200 is handled, and data and its extras are read without null checks.
        if(requestCode==2018&&resultCode== 200){

            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");


            switch (id){

                case R.id.gift_way_text:

                    gift_way_text.setText(name);
                    // The plan is forwarded by its code, whereas quantity and effect range are
                    // forwarded by display name.
                    iSelect.selectprogramme(code);
                    // Plan "1" has no duration or quantity. Both rows stop responding to clicks,
                    // show "无", and the host is sent unit "0" and number "无" so those fields still
                    // get values.
                    if(code.equals("1")){

                        //方案为 "1" 时不选时长和数量
                        gift_need_layout.setClickable(false);
                        gift_number_layout.setClickable(false);

                        gift_need_text.setText("无");
                        gift_number_text.setText("无");

                        iSelect.selectunit("0");
                        iSelect.selectbandwidthNum("无");


                    }else{

                        // Any other plan only re-enables the two rows. Their texts and the values
                        // already reported stay as they were until the user picks again.
                        gift_need_layout.setClickable(true);
                        gift_number_layout.setClickable(true);

                    }

                    break;

                case R.id.gift_need_text:

                    gift_need_text.setText(name);
                    // Duration is reported through selectunit using the picker's code.
                    iSelect.selectunit(code);

                    break;

                case R.id.gift_number_text:

                    gift_number_text.setText(name);
                    // Quantity is reported by its display name, not its code.
                    iSelect.selectbandwidthNum(name);

                    break;

                case R.id.effect_text:

                    effect_text.setText(name);
                    iSelect.selectbweffect(name);
                    break;

            }
        }
    }


    @Override
    public String pointTag() {
        return "AddGiftBrandwidthFragment";
    }


    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


    /**
     * Receives every selection; it must be set with setiSelect before a picker result arrives,
     * since it is used without a null check.
     */
    AddGiftActivity.ISelect iSelect;

    public void setiSelect(AddGiftActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
