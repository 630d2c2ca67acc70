/*
 * Shows the bandwidth section of a gift edit form, prefilled from a GiftDetailGetter.Gift under
 * the "info" argument, and edits its four rows through CommonSelectNameCodeActivity. Each row
 * sends a FinalValue list type, a title and its own text view id, all with request code 2018.
 * onActivityResult routes the result by the echoed id, updates the text and calls the
 * ChangeGiftActivity.ISelect callback. Choosing the gift scheme with code "1" also blanks and
 * locks the requirement and quantity rows, and any other code unlocks them. setiSelect must run
 * before any result arrives.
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
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.change.ChangeGiftActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.GiftDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class ChangeGiftBrandwidthFragment extends CommonFragment {
    TextView gift_way_text;
    RelativeLayout gift_way_layout;
    TextView gift_need_text;
    RelativeLayout gift_need_layout;
    TextView gift_number_text;
    RelativeLayout gift_number_layout;
    TextView effect_text;
    RelativeLayout effect_layout;
    /**
     * Callback that receives each chosen value. It is dereferenced unchecked in onActivityResult,
     * so it has to be set first.
     */
    ChangeGiftActivity.ISelect iSelect;

    public ChangeGiftBrandwidthFragment() {
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_change_gift_brandwidth, container, false);
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView(View view) {

        // Forces the number/effect container visible regardless of the inflated layout's setting.
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.number_effect_container);
        linearLayout.setVisibility(View.VISIBLE);

        gift_way_layout = (RelativeLayout) view.findViewById(R.id.gift_way_layout);
        gift_need_layout = (RelativeLayout) view.findViewById(R.id.gift_need_layout);
        gift_number_layout = (RelativeLayout) view.findViewById(R.id.gift_number_layout);
        effect_layout = (RelativeLayout) view.findViewById(R.id.effect_layout);

        gift_way_text = (TextView) view.findViewById(R.id.gift_way_text);
        gift_need_text = (TextView) view.findViewById(R.id.gift_need_text);
        gift_number_text = (TextView) view.findViewById(R.id.gift_number_text);
        effect_text = (TextView) view.findViewById(R.id.effect_text);

        // Stored codes for scheme and unit are mapped back to display names through FinalValue
        // lookups, while bandwidthNum is shown as stored. The effect row is not prefilled, and
        // with no "info" parcelable every row keeps its layout text.
        GiftDetailGetter.Gift gift = getArguments().getParcelable("info");

        if (gift != null) {
            gift_way_text.setText(FinalValue.getGIFT_WAY_TYPE_NAMECODE(gift.programme));
            gift_need_text.setText(FinalValue.getGIFT_TIME_TYPE_NAMECODE(gift.unit));
            gift_number_text.setText(gift.bandwidthNum);
        }




        // setOnClickListener also marks a view clickable. That is why the later setClickable calls
        // in onActivityResult can switch the requirement and quantity rows off and back on.
        gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_WAY_TYPE_NAMECODE);
                intent.putExtra("title", "选择赠送方案");
                intent.putExtra("id", R.id.gift_way_text);
                startActivityForResult(intent, 2018);
            }
        });

        gift_need_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_TIME_TYPE_NAMECODE);
                intent.putExtra("title", "选择赠送方案");
                intent.putExtra("id", R.id.gift_need_text);
                startActivityForResult(intent, 2018);
            }
        });

        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_NUMBER_TYPE_NAMECODE);
                intent.putExtra("title", "选择赠送数量");
                intent.putExtra("id", R.id.gift_number_text);
                startActivityForResult(intent, 2018);
            }
        });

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
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String nameCode = data.getExtras().getString("code");
            // An id matching none of the cases reaches default and changes nothing.
            int id = data.getExtras().getInt("id");
            switch (id) {
                default:
                    break;
                case R.id.gift_way_text:
                    gift_way_text.setText(name);
                    // The callback gets the scheme's code, not its display name.
                    iSelect.selectprogramme(nameCode);


                    // nameCode is dereferenced here, so the selector must return a "code" extra.
                    // For code "1", both dependent rows show "无" and stop taking taps. The
                    // activity also receives unit "0" and bandwidthNum "无", so its values agree
                    // with the screen.
                    if (nameCode.equals("1")){
                        gift_need_layout.setClickable(false);
                        gift_number_layout.setClickable(false);
                        gift_need_text.setText("无");
                        gift_number_text.setText("无");
                        iSelect.selectunit("0");
                        iSelect.selectbandwidthNum("无");
                    }else {
                        gift_need_layout.setClickable(true);
                        gift_number_layout.setClickable(true);
                    }


                    break;
                case R.id.gift_need_text:
                    gift_need_text.setText(name);
                    // The requirement row sends its code as the unit, while the quantity row below
                    // sends the display name as bandwidthNum.
                    iSelect.selectunit(nameCode);
                    break;
                case R.id.gift_number_text:
                    gift_number_text.setText(name);
                    iSelect.selectbandwidthNum(name);
                    break;
                case R.id.effect_text:
                    effect_text.setText(name);
                    iSelect.selectbweffect(nameCode);
                    break;
            }
        }
    }
    public void setiSelect(ChangeGiftActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "ChangeGiftBrandwidthFragment";
    }


}
