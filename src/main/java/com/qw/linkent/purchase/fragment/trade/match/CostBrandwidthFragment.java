/*
 * Collects three bandwidth cost settings for the match-cost screen: a red-line value typed into a
 * decimal input screen, and two choices picked from name/code lists. Each row opens its own screen
 * for a result. onActivityResult writes the returned text into that row and forwards a value to
 * the ISelect callback, so setiSelect has to be called before any result comes back. Both list
 * pickers share request code 2018 and are told apart by the view id they send and get back in the
 * "id" extra.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputNumberDecimalActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.trade.match.CreateMatchCostActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CostBrandwidthFragment extends CommonFragment {
    RelativeLayout bandwidthRed_layout,reentry_layout,programme_layout;
    TextView bandwidthRed,reentry,programme;
    /**
     * Receiver of every chosen value; nothing in this class assigns it except setiSelect.
     */
    CreateMatchCostActivity.ISelect iSelect;
    TextView unit;
    @Override
    public String pointTag() {
        return "CostBrandwidthFragment";
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cost_brand_width,container,false);
    }

    @Override
    public void setView(View view) {
        bandwidthRed_layout=view.findViewById(R.id.bandwidthRed_layout);
        reentry_layout=view.findViewById(R.id.reentry_layout);
        programme_layout=view.findViewById(R.id.programme_layout);
        bandwidthRed=view.findViewById(R.id.bandwidthRed);
        reentry=view.findViewById(R.id.reentry);
        programme=view.findViewById(R.id.programme);
        bandwidthRed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(),CommonInputNumberDecimalActivity.class);
                intent.putExtra("title","填写带宽成本红线");
                // The min and max extras pass the bounds 2 and 15 to the decimal input screen,
                // which returns the typed text under "input" for request code 6001.
                intent.putExtra("min",2);
                intent.putExtra("max",15);
                startActivityForResult(intent,6001);
            }
        });
        reentry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.YES_OR_NO_NAMECODE);
                intent.putExtra("title","接受折算价格方案");
                // The view id travels with the request so the result can be routed back to this
                // row, because the programme row uses the same request code 2018.
                intent.putExtra("id",R.id.reentry);
                startActivityForResult(intent,2018);
            }
        });
        programme_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.GIFT_BRANDWIDTH);
                intent.putExtra("title","选择折算价格方案");
                intent.putExtra("id",R.id.programme);
                startActivityForResult(intent,2018);
            }
        });
        unit=view.findViewById(R.id.unit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 marks a completed pick; any other result code leaves the rows and
        // ISelect unchanged.
        if(requestCode==2018&&resultCode==200){
            String name=data.getExtras().getString("name");
            String code=data.getExtras().getString("code");
            int id=data.getExtras().getInt("id");
            switch (id){
                // reentry forwards the chosen code while programme forwards the display name, so
                // ISelect receives different kinds of value from the two rows; an id matching
                // neither case is ignored.
                case R.id.reentry:reentry.setText(name);iSelect.reentry(code);break;
                case R.id.programme:programme.setText(name);iSelect.programme(name);break;
            }
        }
        if (requestCode==6001&&resultCode==200){
            String str=data.getStringExtra("input");
            bandwidthRed.setText(str);
            iSelect.bandwidthRed(str);
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    public void setiSelect(CreateMatchCostActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }
}
