/*
 * Fills a test machine's web form, which has three IP inputs and three picker rows, and reports
 * each change to an AddTestMachineActivity.ISelect callback instead of storing it. The IP inputs
 * report through their IChange listeners. The bandwidth, bandwidth type and port 80 rows open
 * CommonSelectNameCodeActivity for a result, and onActivityResult writes the chosen name into the
 * row and forwards a value to the callback. setView binds the fields, so initInfo must come after
 * it, and setiSelect must be called before any input changes or any pick returns.
 */
package com.qw.linkent.purchase.fragment.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.AddTestMachineActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.IpEdittext;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class TestMachineWebFragment extends CommonFragment{

    IpEdittext ip_input;
    IpEdittext master_ip_input;
    IpEdittext gateway_input;

    RelativeLayout brandwidth_layout;
    RelativeLayout brandwidth_type_layout;
    RelativeLayout open80_layout;

    TextView brandwidth_text;
    TextView brandwidth_type_text;
    TextView open80_text;

    /**
     * Receives every edit and pick; apart from what the views show, the fragment keeps no copy of
     * the entered values, so the callback's owner holds the form's state.
     */
    AddTestMachineActivity.ISelect iSelect;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    public void setiSelect(AddTestMachineActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_machine_web,container,false);
    }

    /**
     * Fills the form from extras whose keys match the ISelect method names. open80 arrives as a
     * code and is turned into display text by FinalValue.getYES_OR_NObyCode, while the bandwidth
     * values are shown as given. It reads fields bound in setView, so calling it earlier would hit
     * unbound views.
     */
    public void initInfo(Intent intent){
        ip_input.setText(intent.getStringExtra("macIps"));
        master_ip_input.setText(intent.getStringExtra("adminIp"));
        gateway_input.setText(intent.getStringExtra("gatewayId"));
        brandwidth_text.setText(intent.getStringExtra("bandwidth"));
        brandwidth_type_text.setText(intent.getStringExtra("bandwidthType"));
        open80_text.setText(FinalValue.getYES_OR_NObyCode(intent.getStringExtra("open80")));
    }

    @Override
    public void setView(View view) {
        ip_input = (IpEdittext) view.findViewById(R.id.ip_input);
        // Each IP input forwards its text to the matching ISelect method whenever IpEdittext
        // reports a change.
        ip_input.setIChange(new IpEdittext.IChange() {
            @Override
            public void change(String s) {
                iSelect.macIps(s);
            }
        });

        master_ip_input = (IpEdittext) view.findViewById(R.id.master_ip_input);
        master_ip_input.setIChange(new IpEdittext.IChange() {
            @Override
            public void change(String s) {
                iSelect.adminIp(s);
            }
        });

        gateway_input = (IpEdittext) view.findViewById(R.id.gateway_input);
        gateway_input.setIChange(new IpEdittext.IChange() {
            @Override
            public void change(String s) {
                iSelect.gatewayId(s);
            }
        });

        brandwidth_layout = (RelativeLayout) view.findViewById(R.id.brandwidth_layout);
        brandwidth_type_layout = (RelativeLayout) view.findViewById(R.id.brandwidth_type_layout);
        open80_layout = (RelativeLayout) view.findViewById(R.id.open80_layout);

        brandwidth_text = (TextView) view.findViewById(R.id.brandwidth_text);
        brandwidth_type_text = (TextView) view.findViewById(R.id.brandwidth_type_text);
        open80_text = (TextView) view.findViewById(R.id.open80_text);

        // All three picker rows start the same activity with the same request code 2018. The
        // "type" extra chooses the list, "title" sets the heading, and "id" names the TextView to
        // fill. The result must carry "id" back, because onActivityResult reads it to tell the
        // picks apart.
        brandwidth_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type",FinalValue.BRANDWIDTH_NAMECODE);
                intent.putExtra("title","选择带宽");
                intent.putExtra("id",R.id.brandwidth_text);
                startActivityForResult(intent, 2018);
            }
        });

        brandwidth_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type",FinalValue.BRANDWIDTH_TYPE_NAMECODE);
                intent.putExtra("title","选择带宽类型");
                intent.putExtra("id",R.id.brandwidth_type_text);
                startActivityForResult(intent, 2018);
            }
        });

        open80_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type",FinalValue.YES_OR_NO_NAMECODE);
                intent.putExtra("title","选择开启80端口");
                intent.putExtra("id",R.id.open80_text);
                startActivityForResult(intent, 2018);
            }
        });

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "TestMachineWebFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String name;
        String code;
        // Only results with request code 2018 and result code 200 are handled; any other result,
        // such as a cancelled pick, leaves the row unchanged.
        if (requestCode == 2018 && resultCode == 200) {
            name = intent.getExtras().getString("name");
            code = intent.getExtras().getString("code");

            // The id chosen in setView selects the row. Bandwidth and bandwidth type forward the
            // shown name, but open80 forwards the code, which matches initInfo: it expects a code
            // for open80 and converts it back to display text. An id matching no case is dropped.
            switch (intent.getExtras().getInt("id")){
                case R.id.brandwidth_text:
                    brandwidth_text.setText(name);
                    iSelect.bandwidth(name);
                    break;
                case R.id.brandwidth_type_text:
                    brandwidth_type_text.setText(name);
                    iSelect.bandwidthType(name);
                    break;
                case R.id.open80_text:
                    open80_text.setText(name);
                    iSelect.open80(code);
                    break;
            }
        }
    }
}
