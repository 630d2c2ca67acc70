/*
 * Edits a test machine's hardware fields with no callback: all state lives in the Bundle returned
 * by values(), taken from the hosting SetTestMachineActivity. setView binds the rows, wires their
 * pickers, then fills the text from that Bundle. onActivityResult routes each result by request
 * code, 2018 for the pickers keyed by the echoed "id" extra and 2000 for the typed password, and
 * writes it to both the row and the Bundle. Because values() casts getActivity(), the fragment
 * must be hosted by SetTestMachineActivity and attached when setView or onActivityResult runs.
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
import com.qw.linkent.purchase.activity.me.info.testmachine.SetTestMachineActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Uses the same pickers as TestMachineHardFragment. Picks are written into the rows and kept in
 * SetTestMachineActivity.values, which also fills the rows when the tab returns.
 */
public class TestMachineHardSetFragment extends CommonFragment {

    /**
     * The six rows and text views pair with the Bundle keys processor, memory, disk, os, isRoot
     * and password, one row per key.
     */
    RelativeLayout cpu_layout, ram_layout, disk_layout, os_layout, root_layout,root_password_layout;

    TextView cpu_text, ram_text, disk_text, os_text, root_text,root_password_input;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_test_machine_hard_set, group, false);
    }

    @Override
    public void setView(View view) {
        cpu_layout = (RelativeLayout) view.findViewById(R.id.cpu_layout);
        cpu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.CPU_TYPE_NAMECODE);
                intent.putExtra("title", "选择处理器");
                intent.putExtra("id", R.id.cpu_layout);
                // All five pickers share request code 2018; the row's view id in the "id" extra
                // tells onActivityResult which row and Bundle key to update.
                startActivityForResult(intent, 2018);

            }
        });
        ram_layout = (RelativeLayout) view.findViewById(R.id.ram_layout);
        ram_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.RAM_TYPE_NAMECODE);
                intent.putExtra("title", "选择内存");
                intent.putExtra("id", R.id.ram_layout);
                startActivityForResult(intent, 2018);
            }
        });
        disk_layout = (RelativeLayout) view.findViewById(R.id.disk_layout);
        disk_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.DISK_TYPE_NAMECODE);
                intent.putExtra("title", "选择磁盘");
                intent.putExtra("id", R.id.disk_layout);
                startActivityForResult(intent, 2018);
            }
        });
        os_layout = (RelativeLayout) view.findViewById(R.id.os_layout);
        os_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.OS_TYPE_NAMECODE);
                intent.putExtra("title", "选择系统");
                intent.putExtra("id", R.id.os_layout);
                startActivityForResult(intent, 2018);
            }
        });
        root_layout = (RelativeLayout) view.findViewById(R.id.root_layout);
        root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.HAVE_OR_NOT_NAMECODE);
                intent.putExtra("title", "选择权限");
                intent.putExtra("id", R.id.root_layout);
                startActivityForResult(intent, 2018);
            }
        });

        root_password_layout=(RelativeLayout)view.findViewById(R.id.root_password_layout);
        // InputClick gets this fragment, the key root_password and a prompt title;
        // onActivityResult reads a request-code-2000 result's "input" extra as the password.
        root_password_layout.setOnClickListener(new InputClick(this,"root_password","填写ROOT用户密码"));

        cpu_text = (TextView) view.findViewById(R.id.cpu_text);
        ram_text = (TextView) view.findViewById(R.id.ram_text);
        disk_text = (TextView) view.findViewById(R.id.disk_text);
        os_text = (TextView) view.findViewById(R.id.os_text);
        root_text = (TextView) view.findViewById(R.id.root_text);
        root_password_input=(TextView) view.findViewById(R.id.root_password_input);
        // Runs only after every view field is bound, so setText has targets. Bundle.getString
        // returns null for an absent key, which shows as empty text, as for a record with nothing
        // picked yet.
        cpu_text.setText(values().getString("processor"));
        ram_text.setText(values().getString("memory"));
        disk_text.setText(values().getString("disk"));
        os_text.setText(values().getString("os"));
        // isRoot is stored as a code, so it is turned back into display text here; the other keys
        // hold the names shown in their rows.
        root_text.setText(FinalValue.getHAVE_OR_NOTbyCode(values().getString("isRoot")));
        root_password_input.setText(values().getString("password"));
    }

    /**
     * Casts the host on every call, so it throws ClassCastException under any other activity and a
     * NullPointerException when detached, as getActivity() then returns null.
     */
    Bundle values() {
        return ((SetTestMachineActivity) getActivity()).values;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 200 is taken as a pick; others leave rows and Bundle unchanged.
        // data.getExtras() must be non-null with an int "id". Example: a result with id
        // R.id.disk_layout and name "X" sets disk_text to "X" and stores "X" under "disk", so the
        // next setView shows it too. An id outside the five cases is ignored.
        if (requestCode == 2018 && resultCode == 200) {
            switch (data.getExtras().getInt("id")) {
                case R.id.cpu_layout:
                    String cpu_name = data.getExtras().getString("name");
                    cpu_text.setText(cpu_name);
                    values().putString("processor", cpu_name);
                    break;
                case R.id.ram_layout:
                    String ram_name = data.getExtras().getString("name");
                    ram_text.setText(ram_name);
                    values().putString("memory", ram_name);
                    break;
                case R.id.disk_layout:
                    String disk_name = data.getExtras().getString("name");
                    disk_text.setText(disk_name);
                    values().putString("disk", disk_name);
                    break;
                case R.id.os_layout:
                    String os_name = data.getExtras().getString("name");
                    os_text.setText(os_name);
                    values().putString("os", os_name);
                    break;
                case R.id.root_layout:
                    // The row shows the option's name; its code is kept.
                    String root_name = data.getExtras().getString("name");
                    root_text.setText(root_name);
                    values().putString("isRoot", data.getExtras().getString("code"));
                    break;

            }
        }
        // The typed text goes to both the row and the "password" key, the key setView reads back.
        if (requestCode == 2000 && resultCode == 200) {
            root_password_input.setText(data.getStringExtra("input"));
            values().putString("password", data.getStringExtra("input"));
        }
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
        return "TestMachineHardSetFragment";
    }
}
