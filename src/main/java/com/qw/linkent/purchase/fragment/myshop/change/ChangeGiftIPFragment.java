/*
 * Shows the IP section of a gift edit form, prefilled from a GiftDetailGetter.Gift under the
 * "info" argument. The matching-scheme and effect rows open CommonSelectNameCodeActivity with
 * request code 2018 and their own text view id. The quantity row opens CommonInputNumberActivity
 * with request code 6001. onActivityResult separates the two kinds of result by request code, and
 * separates selector results further by the echoed id. It then shows the value and reports it to
 * the ChangeGiftActivity.ISelect set through setiSelect.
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

public class ChangeGiftIPFragment extends CommonFragment {
    TextView gift_way_text;
    TextView gift_number_input;
    RelativeLayout gift_way_layout;
    RelativeLayout gift_number_layout;
    TextView effect_text;
    RelativeLayout effect_layout;
    /**
     * Callback for each edited value. It must be assigned via setiSelect before any result
     * returns, since it is called without a check.
     */
    ChangeGiftActivity.ISelect iSelect;

    public ChangeGiftIPFragment() {
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_change_gift_ip, container, false);
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView(View view) {

        // Forces the IP effect container visible whatever the layout says.
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.ip_effect_container);
        linearLayout.setVisibility(View.VISIBLE);

        gift_number_input = (TextView)view.findViewById(R.id.gift_number_input);

        gift_way_layout = (RelativeLayout) view.findViewById(R.id.gift_way_layout);
        gift_way_text = (TextView) view.findViewById(R.id.gift_way_text);

        effect_layout = (RelativeLayout) view.findViewById(R.id.effect_layout);
        effect_text = (TextView) view.findViewById(R.id.effect_text);

        // ipMatching is stored as a code and turned into its display name through FinalValue,
        // while ipNum is shown as stored. The effect row is not prefilled, and with no parcelable
        // the layout text stays.
        GiftDetailGetter.Gift gift = getArguments().getParcelable("info");

        if (gift != null) {
            gift_way_text.setText(FinalValue.getGIFT_WAY_IP_TYPE_NAMECODE(gift.ipMatching));
            gift_number_input.setText(gift.ipNum);
        }




        gift_number_layout = (RelativeLayout) view.findViewById(R.id.gift_number_layout);
        gift_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonInputNumberActivity.class);
                // The input screen receives "max" 2000 and returns its text as "input". That text
                // is shown and forwarded without being parsed here.
                intent.putExtra("max", 2000);
                intent.putExtra("title", "输入赠送数量");
                startActivityForResult(intent, 6001);
            }
        });

        gift_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.GIFT_WAY_IP_TYPE_NAMECODE);
                intent.putExtra("title", "选择匹配方案");
                // The text view id comes back under "id" and lets the shared 2018 handler tell
                // this row from the effect row.
                intent.putExtra("id", R.id.gift_way_text);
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
        // Only results with result code 200 are applied. Anything else leaves the rows and the
        // callback untouched.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String nameCode = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                default:
                    break;
                case R.id.gift_way_text:
                    gift_way_text.setText(name);
                    // Both selector rows forward the code rather than the shown name.
                    iSelect.selectipMatching(nameCode);
                    break;
                case R.id.effect_text:
                    effect_text.setText(name);
                    iSelect.selectipeffect(nameCode);
                    break;
            }
        }

        if (requestCode == 6001 && resultCode == 200) {
            String input = data.getStringExtra("input");
            gift_number_input.setText(input);
            // The quantity reaches the activity as the entered string, exactly as shown on screen.
            iSelect.selectipNum(input);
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
        return "ChangeGiftIPFragment";
    }


}
