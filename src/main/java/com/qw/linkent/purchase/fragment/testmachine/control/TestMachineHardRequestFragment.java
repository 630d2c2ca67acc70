/*
 * Displays the hardware requirements of one test machine application as read-only text. setView
 * binds seven text views and fills them from the Detail parcelable passed in the arguments under
 * the key info. The fragment must therefore be created with that argument before its view is set
 * up.
 */
package com.qw.linkent.purchase.fragment.testmachine.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.testmachine.TestMacDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class TestMachineHardRequestFragment extends CommonFragment {
    TextView cpu,ram,disk,os,download,root,password;
    TestMacDetailGetter.Detail detail;
    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_machine_hard_request,container,false);
    }

    @Override
    public void setView(View v) {
        cpu= (TextView) v.findViewById(R.id.cpu);
        ram= (TextView) v.findViewById(R.id.ram);
        disk= (TextView) v.findViewById(R.id.disk);
        os= (TextView) v.findViewById(R.id.os);
        download= (TextView) v.findViewById(R.id.download);
        root= (TextView) v.findViewById(R.id.root);
        password= (TextView) v.findViewById(R.id.password);
        // The arguments must carry a Detail under info. Without it, detail is null and the field
        // reads below fail.
        detail=getArguments().getParcelable("info");
        cpu.setText(detail.processor);
        ram.setText(detail.memory);
        disk.setText(detail.disk);
        os.setText(detail.os);
        // The download field is always shown as a dash, because no Detail field feeds it.
        download.setText("-");
        // is_root is a code turned into yes-or-no text by FinalValue; the other fields are shown
        // as received.
        root.setText(FinalValue.getYES_OR_NObyCode(detail.is_root));
        password.setText(detail.password);
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public String pointTag() {
        return "TestMachineHardRequestFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
