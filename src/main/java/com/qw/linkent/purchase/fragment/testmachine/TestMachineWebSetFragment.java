/*
 * Edits a test machine's web settings, which have three plain IP inputs and five picker rows, and
 * writes every typed or picked value straight into the values Bundle of the hosting
 * SetTestMachineActivity. setView binds the views, fills each one from that Bundle and attaches
 * listeners. Typing is saved by the TextWatcher set up in keep, and picks come back through
 * onActivityResult, which updates both the row and the Bundle. The Bundle is owned by the
 * activity, so a freshly built view reads back what was entered earlier.
 */
package com.qw.linkent.purchase.fragment.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.SetTestMachineActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Form for a test machine's web settings, with plain EditText inputs and five pickers. What is typed
 * or picked is also kept in SetTestMachineActivity.values, and shown again when the tab returns.
 */
public class TestMachineWebSetFragment extends CommonFragment {

    EditText test_ip_input;
    EditText control_ip_input;
    EditText gateway_ip_input;

    RelativeLayout brandwidth_layout;
    RelativeLayout brandwidth_type_layout;
    RelativeLayout open80_layout;

    RelativeLayout use_time_layout;
    RelativeLayout limit_close_layout;

    TextView brandwidth_text;
    TextView brandwidth_type_text;
    TextView open80_text;
    TextView use_time_text;
    TextView limit_close_text;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_machine_web_set, container, false);
    }

    @Override
    public void setView(View view) {
        test_ip_input = (EditText) view.findViewById(R.id.test_ip_input);
        control_ip_input = (EditText) view.findViewById(R.id.control_ip_input);
        gateway_ip_input = (EditText) view.findViewById(R.id.gateway_input);
        brandwidth_layout = (RelativeLayout) view.findViewById(R.id.brandwidth_layout);
        brandwidth_type_layout = (RelativeLayout) view.findViewById(R.id.brandwidth_type_layout);
        open80_layout = (RelativeLayout) view.findViewById(R.id.open80_layout);
        use_time_layout = (RelativeLayout) view.findViewById(R.id.use_time_layout);
        limit_close_layout = (RelativeLayout) view.findViewById(R.id.limit_close_layout);

        brandwidth_text = (TextView) view.findViewById(R.id.brandwidth_text);
        brandwidth_type_text = (TextView) view.findViewById(R.id.brandwidth_type_text);
        open80_text = (TextView) view.findViewById(R.id.open80_text);
        use_time_text = (TextView) view.findViewById(R.id.can_use_text);
        limit_close_text = (TextView) view.findViewById(R.id.limit_close_text);
        // These keys are the same extras that TestMachineWebFragment.initInfo reads, so both forms
        // use one naming for the same settings.
        keep(test_ip_input, "macIps");
        keep(control_ip_input, "adminIp");
        keep(gateway_ip_input, "gatewayId");
        // Picker rows are filled straight from the Bundle, and a key not stored yet reads as null,
        // which TextView shows as empty. open80 and isClose are kept as codes and turned into
        // display text here, while bandwidth, bandwidthType and availableDays are kept as the
        // shown names.
        brandwidth_text.setText(values().getString("bandwidth"));
        brandwidth_type_text.setText(values().getString("bandwidthType"));
        open80_text.setText(FinalValue.getYES_OR_NObyCode(values().getString("open80")));
        use_time_text.setText(values().getString("availableDays"));
        limit_close_text.setText(FinalValue.getYES_OR_NObyCode(values().getString("isClose")));

        // Every picker row starts CommonSelectNameCodeActivity with request code 2018. The "id"
        // extra names the TextView to fill and comes back in the result, so onActivityResult can
        // tell the five picks apart.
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

        use_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.PAY_TIME_END_NAMECODE);
                intent.putExtra("title","选择可用时间");
                // The id passed is R.id.can_use_text, the id use_time_text was bound from, and
                // onActivityResult switches on this same id.
                intent.putExtra("id",R.id.can_use_text);
                startActivityForResult(intent, 2018);
            }
        });

        limit_close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                // Reuses the YES_OR_NO_NAMECODE list also used for port 80; only the id extra
                // separates their results.
                intent.putExtra("type", FinalValue.YES_OR_NO_NAMECODE);
                intent.putExtra("title","选择到期自动关闭");
                intent.putExtra("id",R.id.limit_close_text);
                startActivityForResult(intent, 2018);
            }
        });
    }

    /**
     * Looks up the activity-owned Bundle on every call instead of caching it. It works only while
     * the fragment is attached: getActivity() is null once detached, and the cast throws under any
     * host other than SetTestMachineActivity.
     */
    Bundle values() {
        return ((SetTestMachineActivity) getActivity()).values;
    }

    /** Shows the kept text of the input, and keeps what is typed next. */
    void keep(EditText input, final String key) {
        // Setting the text before adding the watcher keeps this initial fill from being written
        // back into the Bundle.
        input.setText(values().getString(key));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                values().putString(key, s.toString());
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "TestMachineWebSetFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String name;
        String code;
        // Only request 2018 with result code 200 is handled; other results, such as a cancelled
        // pick, leave both the row and the Bundle as they were.
        if (requestCode == 2018 && resultCode == 200) {
            name = intent.getExtras().getString("name");
            code = intent.getExtras().getString("code");

            // Each case shows the picked name and stores one value under the key setView reads
            // back: names for bandwidth, bandwidthType and availableDays, and codes for open80 and
            // isClose. For example, a port 80 pick returning name N and code C shows N now and
            // stores C. When setView runs again, C is turned back into display text by
            // getYES_OR_NObyCode.
            switch (intent.getExtras().getInt("id")) {
                case R.id.brandwidth_text:
                    brandwidth_text.setText(name);
                    values().putString("bandwidth", name);
                    break;
                case R.id.brandwidth_type_text:
                    brandwidth_type_text.setText(name);
                    values().putString("bandwidthType", name);
                    break;
                case R.id.open80_text:
                    open80_text.setText(name);
                    values().putString("open80", code);
                    break;
                case R.id.can_use_text:
                    use_time_text.setText(name);
                    values().putString("availableDays", name);
                    break;
                case R.id.limit_close_text:
                    limit_close_text.setText(name);
                    values().putString("isClose", code);
                    break;
            }
        }
    }
}
