/*
 * Fills in the test-machine requirements and sends them in one request, as a new application or as
 * a change to an existing one. Each row opens a picker (SelectClick) or a text input (InputClick,
 * InputNumberClick) on another screen. onActivityResult writes the chosen name into that row's
 * TextView, and for coded picks it also keeps the code in one of the String fields. On save, the
 * row texts and the stored codes go into one ParamList, which is posted with
 * ChangeRequestTestMacGetter or RequestTestMacGetter. On success the screen closes; on failure it
 * shows the message and stays open.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.testmachine.ChangeRequestTestMacGetter;
import com.qw.linkent.purchase.model.me.testmachine.RequestTestMacGetter;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.utils.InputNumberClick;
import com.qw.linkent.purchase.utils.SelectClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * Form for the requirements of a test-machine application: test duration, network and hardware.
 * With "type" "create" it applies to the supplier "comId" for the goods "id" or the deal
 * "dealId"; with "type" "change" it changes application "id" and returns 200.
 */
public class RequestTestMachineActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    TextView duration_text, ip_num_text, admin_ip_text, gateway_ip_text, same_ip_text,
            brandwidth_text, brandwidth_type_text, open80_text, special_port_text,
            cpu_text, ram_text, disk_text, os_text, root_text, save;

    /**
     * Codes of the yes/no and bandwidth type picks; the other values are sent as shown. Values
     * never picked stay "" and RequestManager leaves them out, so a change sends only what was
     * picked.
     */
    String isAdminIp = "", isGatewayIp = "", isAgreement = "", bandwidthType = "", open80 = "", isRoot = "";

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        // Read once and final so the save listener can capture it. Any other "type", including a
        // missing extra, means create.
        final boolean change = "change".equals(getIntent().getStringExtra("type"));
        actionBar.setTitle(change ? "修改测试要求" : "申请测试机");

        // row() makes the whole layout row clickable and keeps the TextView to fill later.
        // SelectClick gets the TextView's id so that onActivityResult can route the pick back to
        // this row.
        duration_text = row(R.id.duration_layout, R.id.duration_text, new SelectClick(this, R.id.duration_text, FinalValue.TEST_TIME_NAMECODE, "选择测试时长"));
        // The key "ip_nums" comes back as the "position" extra and selects this row in
        // onActivityResult. The special port row's key falls through to the else branch there.
        ip_num_text = row(R.id.ip_num_layout, R.id.ip_num_text, new InputNumberClick(this, "ip_nums", "IP数量"));
        admin_ip_text = row(R.id.admin_ip_layout, R.id.admin_ip_text, new SelectClick(this, R.id.admin_ip_text, FinalValue.YES_OR_NO_NAMECODE, "是否需要管理IP"));
        gateway_ip_text = row(R.id.gateway_ip_layout, R.id.gateway_ip_text, new SelectClick(this, R.id.gateway_ip_text, FinalValue.YES_OR_NO_NAMECODE, "是否需要网关IP"));
        // The same-network pick is stored in isAgreement and sent as "is_agreement".
        same_ip_text = row(R.id.same_ip_layout, R.id.same_ip_text, new SelectClick(this, R.id.same_ip_text, FinalValue.YES_OR_NO_NAMECODE, "是否同网段"));
        brandwidth_text = row(R.id.brandwidth_layout, R.id.brandwidth_text, new SelectClick(this, R.id.brandwidth_text, FinalValue.BRANDWIDTH_NAMECODE, "选择带宽"));
        brandwidth_type_text = row(R.id.brandwidth_type_layout, R.id.brandwidth_type_text, new SelectClick(this, R.id.brandwidth_type_text, FinalValue.BRANDWIDTH_TYPE_NAMECODE, "选择带宽类型"));
        open80_text = row(R.id.open80_layout, R.id.open80_text, new SelectClick(this, R.id.open80_text, FinalValue.YES_OR_NO_NAMECODE, "选择开启80端口"));
        special_port_text = row(R.id.special_port_layout, R.id.special_port_text, new InputClick(this, "special_port", "特殊端口"));
        cpu_text = row(R.id.cpu_layout, R.id.cpu_text, new SelectClick(this, R.id.cpu_text, FinalValue.CPU_TYPE_NAMECODE, "选择处理器"));
        ram_text = row(R.id.ram_layout, R.id.ram_text, new SelectClick(this, R.id.ram_text, FinalValue.RAM_TYPE_NAMECODE, "选择内存"));
        disk_text = row(R.id.disk_layout, R.id.disk_text, new SelectClick(this, R.id.disk_text, FinalValue.DISK_TYPE_NAMECODE, "选择硬盘"));
        os_text = row(R.id.os_layout, R.id.os_text, new SelectClick(this, R.id.os_text, FinalValue.OS_TYPE_NAMECODE, "选择操作系统"));
        root_text = row(R.id.root_layout, R.id.root_text, new SelectClick(this, R.id.root_text, FinalValue.YES_OR_NO_NAMECODE, "是否需要root权限"));

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Named as the application's fields in the list and detail models.
                ParamList params = new ParamList()
                        .add("loginToken", getUserInfo().Read("loginToken"))
                        .add("duration", duration_text.getText().toString())
                        .add("ip_nums", ip_num_text.getText().toString())
                        .add("is_adminIp", isAdminIp)
                        .add("is_gatewayIp", isGatewayIp)
                        .add("is_agreement", isAgreement)
                        .add("bandwidth", brandwidth_text.getText().toString())
                        .add("bandwidth_type", bandwidthType)
                        .add("open80", open80)
                        .add("special_port", special_port_text.getText().toString())
                        .add("processor", cpu_text.getText().toString())
                        .add("memory", ram_text.getText().toString())
                        .add("disk", disk_text.getText().toString())
                        .add("os", os_text.getText().toString())
                        .add("is_root", isRoot);
                // Both branches send the shared fields. Change mode adds the "id" extra as
                // macApplyId; create mode sends the same extra as goods_id.
                if (change) {
                    new ChangeRequestTestMacGetter().get(RequestTestMachineActivity.this,
                            params.add("macApplyId", getIntent().getStringExtra("id")), new IModel<ChangeRequestTestMacGetter.Change>() {
                        @Override
                        public void suc(ChangeRequestTestMacGetter.Change data) {
                            toast("修改成功");
                            // ApplyTestMachineActivity closes on 200 as well.
                            setResult(200);
                            finish();
                        }

                        @Override
                        public void fai(int code, String message) {
                            // Failure only shows the message, so the filled form stays and the
                            // user can save again.
                            toast(message);
                        }
                    });
                } else {
                    new RequestTestMacGetter().get(RequestTestMachineActivity.this, params
                            .add("goods_id", getIntent().getStringExtra("id"))
                            .add("supplier_com_id", getIntent().getStringExtra("comId"))
                            .add("deal_id", getIntent().getStringExtra("dealId")), new IModel<RequestTestMacGetter.Add>() {
                        @Override
                        public void suc(RequestTestMacGetter.Add data) {
                            toast("申请成功");
                            // No setResult here, so the caller gets the default RESULT_CANCELED.
                            // Only change mode reports 200.
                            finish();
                        }

                        @Override
                        public void fai(int code, String message) {
                            toast(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Both ids must exist in the layout. Otherwise findViewById returns null and setting the
     * listener throws.
     */
    private TextView row(int layoutId, int textId, View.OnClickListener click) {
        findViewById(layoutId).setOnClickListener(click);
        return findViewById(textId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2018 returns the pick with the id of the TextView that shows it.
        if (requestCode == SelectClick.RETURN_CODE && resultCode == 200) {
            // On a 200 result the picker is expected to return extras with "code", "id" and
            // "name".
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            ((TextView) findViewById(id)).setText(data.getExtras().getString("name"));
            // Duration, bandwidth, CPU, RAM, disk and OS have no case here, so only their text
            // changes, and that text is what gets sent. For example, choosing a name on the admin
            // IP row shows that name and stores its code in isAdminIp.
            switch (id) {
                case R.id.admin_ip_text:
                    isAdminIp = code;
                    break;
                case R.id.gateway_ip_text:
                    isGatewayIp = code;
                    break;
                case R.id.same_ip_text:
                    isAgreement = code;
                    break;
                case R.id.brandwidth_type_text:
                    bandwidthType = code;
                    break;
                case R.id.open80_text:
                    open80 = code;
                    break;
                case R.id.root_text:
                    isRoot = code;
                    break;
            }
        }
        // Request 2000 returns typed text with the position key of its row.
        if (requestCode == InputClick.RETURN_CODE && resultCode == 200) {
            String input = data.getExtras().getString("input");
            // Any position other than "ip_nums" goes to the special port row.
            if ("ip_nums".equals(data.getExtras().getString("position"))) {
                ip_num_text.setText(input);
            } else {
                special_port_text.setText(input);
            }
        }
    }

    /**
     * Nothing is loaded, so the form starts blank, even in change mode.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_request_test_machine;
    }

    @Override
    public List<Model> saveModelInstace() {
        // Null makes onSaveInstanceState save no models.
        return null;
    }
}
