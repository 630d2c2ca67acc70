/*
 * Shows the status section of one test machine application, taking the Detail object from the
 * hosting ApplyTestMachineActivity rather than from arguments. setView binds the text views and
 * three row layouts and fills the common fields. It then chooses by apply status between showing
 * the test status and usable days rows or showing the reason row. The host activity must have its
 * detail field set before this fragment's view is created.
 */
package com.qw.linkent.purchase.fragment.testmachine.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.ApplyTestMachineActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.testmachine.TestMacDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class TestMachineStateInfoFragment extends CommonFragment {
    TestMacDetailGetter.Detail detail;
    TextView apply_time,id,address,server,supplyer,apply_state,test_state,can_use,reason;
    LinearLayout state_layout,can_use_layout,reason_layout;
    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_machine_state_info,container,false);
    }

    @Override
    public void setView(View v) {
        apply_time= (TextView) v.findViewById(R.id.apply_time);
        id= (TextView) v.findViewById(R.id.id);
        address= (TextView) v.findViewById(R.id.address);
        server= (TextView) v.findViewById(R.id.server);
        supplyer= (TextView) v.findViewById(R.id.supplyer);
        apply_state= (TextView) v.findViewById(R.id.apply_state);
        test_state= (TextView) v.findViewById(R.id.test_state);
        can_use= (TextView) v.findViewById(R.id.can_use);
        reason= (TextView) v.findViewById(R.id.reason);
        state_layout= (LinearLayout) v.findViewById(R.id.state_layout);
        can_use_layout= (LinearLayout) v.findViewById(R.id.can_use_layout);
        reason_layout= (LinearLayout) v.findViewById(R.id.reason_layout);
        // The cast requires the fragment to be hosted by ApplyTestMachineActivity, and any other
        // host throws ClassCastException. detail must already be filled, because every line below
        // reads it.
        detail=((ApplyTestMachineActivity)getA()).detail;
        apply_time.setText(detail.duration);
        id.setText(detail.code);
        // Location is joined from four fields with slashes. For example, countries A, province B,
        // city C and region D show as A/B/C/D.
        address.setText(detail.countries+"/"+detail.province+"/"+detail.city+"/"+detail.region);
        // operator is a code mapped to a display name through FinalValue.
        server.setText(FinalValue.getMAIN_SERVERbyCode(detail.operator));
        supplyer.setText(detail.name);
        apply_state.setText(FinalValueV2.getTEST_MAC_STATEbyCode(detail.apply_status));
        // Only the apply status equal to the code at index 1 of TEST_MAC_STATE selects the reason
        // view. Every other apply status shows the test status and usable days and hides the
        // reason row.
        if (!detail.apply_status.equals(FinalValueV2.TEST_MAC_STATE[1].code)){
            test_state.setText(FinalValueV2.getTEST_MAC_TEST_STATEbyCode(detail.status));
            // A dash is shown as it is, and any other value gets a unit suffix, so 5 shows as 5天.
            can_use.setText(detail.available_days.equals("-")?"-":(detail.available_days+"天"));
            reason_layout.setVisibility(View.GONE);
        }else {
            // In the index-1 case the test state and usable days rows are hidden and only the
            // reason text is filled.
            state_layout.setVisibility(View.GONE);
            can_use_layout.setVisibility(View.GONE);
            reason.setText(detail.no_reasons);
        }

    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public String pointTag() {
        return "TestMachineStateInfoFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
