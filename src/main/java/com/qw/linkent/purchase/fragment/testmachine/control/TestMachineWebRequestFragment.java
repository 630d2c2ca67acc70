/*
 * Shows the network requirements of one test machine application from the Detail parcelable passed
 * in the arguments under info. setView binds the text views and two panels. Based on apply status
 * and test status, it shows either the requested IP settings or the assigned addresses. Bandwidth,
 * bandwidth type, port 80 and special ports are filled in both cases, after the branch.
 */
package com.qw.linkent.purchase.fragment.testmachine.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.testmachine.TestMacDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class TestMachineWebRequestFragment extends CommonFragment {
    LinearLayout apply_layout,info_layout;
    TextView ip_number,control_ip,gateway_ip,same_ip, open_port,test_brandwidth,brandwidth_type,open80,ip,g_ip,c_ip;
    TestMacDetailGetter.Detail detail;
    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_machine_web_request,container,false);
    }

    @Override
    public void setView(View v) {
        ip_number= (TextView) v.findViewById(R.id.ip_number);
        control_ip= (TextView) v.findViewById(R.id.control_ip);
        gateway_ip= (TextView) v.findViewById(R.id.gateway_ip);
        same_ip= (TextView) v.findViewById(R.id.same_ip);
        test_brandwidth= (TextView) v.findViewById(R.id.test_brandwidth);
        brandwidth_type= (TextView) v.findViewById(R.id.brandwidth_type);
        open80= (TextView) v.findViewById(R.id.open80);
        open_port= (TextView) v.findViewById(R.id.open_port);
        apply_layout= (LinearLayout) v.findViewById(R.id.apply_layout);
        info_layout= (LinearLayout) v.findViewById(R.id.info_layout);
        ip= (TextView) v.findViewById(R.id.ip);
        g_ip= (TextView) v.findViewById(R.id.g_ip);
        c_ip= (TextView) v.findViewById(R.id.c_ip);
        detail=getArguments().getParcelable("info");
        // The assigned addresses panel appears only when the apply status matches TEST_MAC_STATE
        // index 2 and the test status matches TEST_MAC_TEST_STATE index 3. If either differs, the
        // requested settings panel is shown instead. For example, a matching apply status with any
        // other test status still shows the requested panel.
        if (!detail.apply_status.equals(FinalValueV2.TEST_MAC_STATE[2].code)||!detail.status.equals(FinalValueV2.TEST_MAC_TEST_STATE[3].code)){
            // Only the chosen panel is made visible here, and the other keeps whatever visibility
            // the layout gives it.
            apply_layout.setVisibility(View.VISIBLE);
            ip_number.setText(detail.ip_nums);
            // The three flags are codes converted to yes-or-no text by FinalValue, while ip_nums
            // is shown raw.
            control_ip.setText(FinalValue.getYES_OR_NObyCode(detail.is_adminIp));
            gateway_ip.setText(FinalValue.getYES_OR_NObyCode(detail.is_gatewayIp));
            same_ip.setText(FinalValue.getYES_OR_NObyCode(detail.is_agreement));
        }else {
            info_layout.setVisibility(View.VISIBLE);
            // mac_ips, gateway_id and admin_ip are shown as received, with no formatting.
            ip.setText(detail.mac_ips);
            g_ip.setText(detail.gateway_id);
            c_ip.setText(detail.admin_ip);
        }
        test_brandwidth.setText(detail.bandwidth);
        // bandwidth_type is a code mapped to its display name, while bandwidth itself is shown
        // raw.
        brandwidth_type.setText(FinalValue.getBRANDWIDTH_TYPE_NAMECODEbyCode(detail.bandwidth_type));
        open80.setText(FinalValue.getYES_OR_NObyCode(detail.open80));
        // An empty special_port string is replaced by placeholder text, so an empty value still
        // shows something in the row.
        open_port.setText(detail.special_port.isEmpty()?"无":detail.special_port);
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public String pointTag() {
        return "TestMachineWebRequestFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
