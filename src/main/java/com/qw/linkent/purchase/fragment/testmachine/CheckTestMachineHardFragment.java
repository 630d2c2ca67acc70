/*
 * Shows a test machine's hardware details without letting them change. setView binds the five
 * rows, their text views and the password field, then initInfo copies string extras from an Intent
 * into them. Rows get no click action and the password field is made unfocusable. initInfo depends
 * on setView having run first, because every view field is null until then.
 */
package com.qw.linkent.purchase.fragment.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CheckTestMachineHardFragment extends CommonFragment {

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_test_machine_hard, group, false);
    }

    /**
     * Precondition: setView has already bound the fields, or the first setText throws a
     * NullPointerException. An absent extra gives null, which the TextView shows as empty text.
     * Only isRoot is translated through FinalValue before display; the other extras are shown as
     * sent.
     */
    public void initInfo(Intent intent) {
        cpu_text.setText(intent.getStringExtra("processor"));
        ram_text.setText(intent.getStringExtra("memory"));
        disk_text.setText(intent.getStringExtra("disk"));
        os_text.setText(intent.getStringExtra("os"));
        root_text.setText(FinalValue.getHAVE_OR_NOTbyCode(intent.getStringExtra("isRoot")));
        root_password_input.setText(intent.getStringExtra("password"));
        // Removing focusability after filling keeps the shown password from being edited on this
        // screen.
        root_password_input.setFocusable(false);
    }

    RelativeLayout cpu_layout, ram_layout, disk_layout, os_layout, root_layout;

    TextView cpu_text, ram_text, disk_text, os_text, root_text;

    EditText root_password_input;

    @Override
    public void setView(View view) {
        view.requestFocus();
        cpu_layout = (RelativeLayout) view.findViewById(R.id.cpu_layout);
        // Passing null leaves the row with no click action; the platform View also marks it
        // clickable, so taps are taken without opening a picker.
        cpu_layout.setOnClickListener(null);
        ram_layout = (RelativeLayout) view.findViewById(R.id.ram_layout);
        ram_layout.setOnClickListener(null);
        disk_layout = (RelativeLayout) view.findViewById(R.id.disk_layout);
        disk_layout.setOnClickListener(null);
        os_layout = (RelativeLayout) view.findViewById(R.id.os_layout);
        os_layout.setOnClickListener(null);
        root_layout = (RelativeLayout) view.findViewById(R.id.root_layout);
        root_layout.setOnClickListener(null);
        cpu_text = (TextView) view.findViewById(R.id.cpu_text);
        ram_text = (TextView) view.findViewById(R.id.ram_text);
        disk_text = (TextView) view.findViewById(R.id.disk_text);
        os_text = (TextView) view.findViewById(R.id.os_text);
        root_text = (TextView) view.findViewById(R.id.root_text);
        root_password_input = (EditText) view.findViewById(R.id.root_password_input);
    }

    @Override
    public void onCreateRequest(final Bundle savedInstanceState) {


    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "TestMachineHardFragment";
    }
}
