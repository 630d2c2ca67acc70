/*
 * Shows a test machine's network details without letting them change. setView binds three
 * IpEdittext fields and three rows with their text views, and initInfo fills them from string
 * extras of an Intent. Each IP field is made non-focusable right after it is filled, and each row
 * gets no click action. initInfo must come after setView, since the fields stay null until then.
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
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.IpEdittext;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CheckTestMachineWebFragment extends CommonFragment {

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_test_machine_web, group, false);
    }

    /**
     * A missing extra yields null and shows as empty. Only open80 is treated as a code and passed
     * through FinalValue.getYES_OR_NObyCode; the rest are shown as given.
     */
    public void initInfo(Intent intent) {
        ip_input.setText(intent.getStringExtra("macIps"));
        ip_input.setFocusable(false);
        master_ip_input.setText(intent.getStringExtra("adminIp"));
        master_ip_input.setFocusable(false);
        gateway_input.setText(intent.getStringExtra("gatewayId"));
        gateway_input.setFocusable(false);
        brandwidth_text.setText(intent.getStringExtra("bandwidth"));
        brandwidth_type_text.setText(intent.getStringExtra("bandwidthType"));
        open80_text.setText(FinalValue.getYES_OR_NObyCode(intent.getStringExtra("open80")));
    }

    @Override
    public void setView(View view) {
        // The IP fields are cast straight to the custom IpEdittext type, so the layout must
        // declare them with that type or the cast fails.
        ip_input = (IpEdittext) view.findViewById(R.id.ip_input);
        master_ip_input = (IpEdittext) view.findViewById(R.id.master_ip_input);
        gateway_input = (IpEdittext) view.findViewById(R.id.gateway_input);

        brandwidth_layout = (RelativeLayout) view.findViewById(R.id.brandwidth_layout);
        brandwidth_type_layout = (RelativeLayout) view.findViewById(R.id.brandwidth_type_layout);
        open80_layout = (RelativeLayout) view.findViewById(R.id.open80_layout);

        brandwidth_text = (TextView) view.findViewById(R.id.brandwidth_text);
        brandwidth_type_text = (TextView) view.findViewById(R.id.brandwidth_type_text);
        open80_text = (TextView) view.findViewById(R.id.open80_text);

        // Null listeners leave the three rows without any action, so no picker opens from this
        // screen.
        brandwidth_layout.setOnClickListener(null);
        brandwidth_type_layout.setOnClickListener(null);
        open80_layout.setOnClickListener(null);


    }

    IpEdittext ip_input, master_ip_input, gateway_input;

    RelativeLayout brandwidth_layout, brandwidth_type_layout, open80_layout;

    TextView brandwidth_text, brandwidth_type_text, open80_text;

    @Override
    public void onCreateRequest(final Bundle savedInstanceState) {


    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "TestMachineWebFragment";
    }
}
