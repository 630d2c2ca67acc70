/*
 * Collects the IP cost settings for the match-cost screen: a unit picked from IP_UNIT_NAMECODE, a
 * unit-price red line typed as a decimal, and a yes/no choice on accepting gifts. Clicks start
 * picker or input screens for a result. onActivityResult shows what came back and passes it on to
 * the ISelect callback, which must be supplied through setiSelect before any result arrives.
 * Request code 2018 covers both list pickers, with the "id" extra echoed in the result deciding
 * which row is updated, while request code 6001 carries the typed red line.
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

public class CostIPFragment extends CommonFragment {
    RelativeLayout ipRed_layout,costIpUnit_layout,ipGive_layout;
    TextView ipRed,costIpUnit,ipGive;
    CreateMatchCostActivity.ISelect iSelect;
    @Override
    public String pointTag() {
        return "CostStructFragment";
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cost_ip,container,false);
    }

    @Override
    public void setView(View view) {
        ipRed_layout =view.findViewById(R.id.ipRed_layout);
        costIpUnit_layout =view.findViewById(R.id.costIpUnit_layout);
        ipGive_layout =view.findViewById(R.id.ipGive_layout);
        ipRed=view.findViewById(R.id.ipRed);
        costIpUnit =view.findViewById(R.id.costIpUnit);
        ipGive =view.findViewById(R.id.ipGive);
        costIpUnit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.IP_UNIT_NAMECODE);
                intent.putExtra("title","选择计量单位");
                // R.id.costIpUnit is sent as the "id" extra and matched again in onActivityResult
                // to route the returned name to this row.
                intent.putExtra("id",R.id.costIpUnit);
                startActivityForResult(intent,2018);
            }
        });
        ipRed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),CommonInputNumberDecimalActivity.class);
                intent.putExtra("title","填写单价红线");
                // Bounds 10 and 80 go to the decimal input screen as min and max; its text comes
                // back under "input".
                intent.putExtra("min",10);
                intent.putExtra("max",80);
                startActivityForResult(intent,6001);
            }
        });
        // Unlike the other two rows, this listener sits on the ipGive text itself, so the yes/no
        // picker opens only from taps on that text.
        ipGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.YES_OR_NO_NAMECODE);
                intent.putExtra("title","选择接受赠送");
                intent.putExtra("id",R.id.ipGive);
                startActivityForResult(intent,2018);
            }
        });
    }

    public void setiSelect(CreateMatchCostActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==2018&&resultCode==200){
            String name=data.getExtras().getString("name");
            String code=data.getExtras().getString("code");
            int id=data.getExtras().getInt("id");
            switch (id){
                case R.id.costIpUnit:
                    costIpUnit.setText(name);
                    // The unit is forwarded by its display name, whereas ipGive below forwards the
                    // code of the chosen option.
                    iSelect.costIpUnit(name);
                    break;
                case R.id.ipGive:
                    ipGive.setText(name);
                    iSelect.ipGive(code);
                    break;
            }
        }
        // Request code 6001 is used only by the red-line input, so no id check is needed; the
        // typed text is shown and forwarded as returned.
        if (requestCode==6001&&resultCode==200){
            String str=data.getStringExtra("input");
            ipRed.setText(str);
            iSelect.ipRed(str);
        }
    }
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
