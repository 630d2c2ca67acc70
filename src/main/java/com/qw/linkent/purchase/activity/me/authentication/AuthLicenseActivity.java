/*
 * Collects the licence details for an authentication flow, as a yes/no choice and a licence type
 * for each of ISP, IDC and CDN. Each of the six rows opens CommonSelectNameCodeActivity for a
 * result. It passes the row's view id, which comes back so onActivityResult can route the chosen
 * code into the matching string field. Choosing code "2" on a yes/no row locks its type row to
 * "0". The next button checks the six fields, then forwards the incoming extras plus the six
 * choices to AuthLicensePictureActivity.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * 资信经营证照
 */

public class AuthLicenseActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    /**
     * The CDN fields are named cdn1 but are bound to the cdn_layout, cdn_text, cdn_type_layout and
     * cdn_type_text ids.
     */
    RelativeLayout isp_layout, idc_layout, cdn1_layout, isp_type_layout, idc_type_layout, cdn1_type_layout;
    TextView isp_text, idc_text, cdn1_text, isp_type_text, idc_type_text, cdn1_type_text;
    TextView next;

    @Override
    public int setContentViewId() {
        return R.layout.activity_auth_license;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资信认证");

        isp_layout = (RelativeLayout) findViewById(R.id.isp_layout);
        // Each row gets its own OnItemClickListener instance. The listener picks the option list
        // and title by switching on the clicked view's id.
        isp_layout.setOnClickListener(new OnItemClickListener());
        isp_text = (TextView) findViewById(R.id.isp_text);

        idc_layout = (RelativeLayout) findViewById(R.id.idc_layout);
        idc_layout.setOnClickListener(new OnItemClickListener());
        idc_text = (TextView) findViewById(R.id.idc_text);

        cdn1_layout = (RelativeLayout) findViewById(R.id.cdn_layout);
        cdn1_layout.setOnClickListener(new OnItemClickListener());
        cdn1_text = (TextView) findViewById(R.id.cdn_text);

        isp_type_layout = (RelativeLayout) findViewById(R.id.isp_type_layout);
        isp_type_layout.setOnClickListener(new OnItemClickListener());
        isp_type_text = (TextView) findViewById(R.id.isp_type_text);

        idc_type_layout = (RelativeLayout) findViewById(R.id.idc_type_layout);
        idc_type_layout.setOnClickListener(new OnItemClickListener());
        idc_type_text = (TextView) findViewById(R.id.idc_type_text);

        cdn1_type_layout = (RelativeLayout) findViewById(R.id.cdn_type_layout);
        cdn1_type_layout.setOnClickListener(new OnItemClickListener());
        cdn1_type_text = (TextView) findViewById(R.id.cdn_type_text);

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The three yes/no choices are checked first, in ISP, IDC, CDN order. Only the
                // first missing one is reported.
                if (param_have_isp.isEmpty()) {
                    toast("请选择ISP有无");
                    return;
                }
                if (param_have_idc.isEmpty()) {
                    toast("请选择IDC有无");
                    return;
                }
                if (param_have_cdn.isEmpty()) {
                    toast("请选择CDN有无");
                    return;
                }

                // A type is required only when the yes/no code equals the first entry of
                // HAVE_OR_NOT_NAMECODE. For example, if param_have_isp holds that code and
                // param_isp_type is still "", the toast shows and nothing is started. Any other
                // yes/no code skips this check.
                if (param_have_isp.equals(FinalValue.HAVE_OR_NOT_NAMECODE[0].code) && param_isp_type.isEmpty()) {
                    toast("请选择ISP");
                    return;
                }
                if (param_have_idc.equals(FinalValue.HAVE_OR_NOT_NAMECODE[0].code) && param_idc_type.isEmpty()) {
                    toast("请选择IDC");
                    return;
                }
                if (param_have_cdn.equals(FinalValue.HAVE_OR_NOT_NAMECODE[0].code) && param_cdn_type.isEmpty()) {
                    toast("请选择CDN");
                    return;
                }
                // The seven company and classification extras are copied unchanged from the
                // incoming intent, so values from the earlier steps reach the picture step.
                Intent intent = new Intent(AuthLicenseActivity.this, AuthLicensePictureActivity.class);
                intent.putExtra("param_com_name", getIntent().getStringExtra("param_com_name"));
                intent.putExtra("param_com_type", getIntent().getStringExtra("param_com_type"));
                intent.putExtra("param_taxpayer_type", getIntent().getStringExtra("param_taxpayer_type"));
                intent.putExtra("param_tax_rate", getIntent().getStringExtra("param_tax_rate"));
                intent.putExtra("param_auth_type", getIntent().getStringExtra("param_auth_type"));
                intent.putExtra("param_supply_type", getIntent().getStringExtra("param_supply_type"));
                intent.putExtra("param_leve", getIntent().getStringExtra("param_leve"));
                //ISP信息
                intent.putExtra("param_have_isp", param_have_isp);
                intent.putExtra("param_isp_type", param_isp_type);
                //IDC信息
                intent.putExtra("param_have_idc", param_have_idc);
                intent.putExtra("param_idc_type", param_idc_type);
                //CDN信息
                intent.putExtra("param_have_cdn", param_have_cdn);
                intent.putExtra("param_cdn_type", param_cdn_type);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    /**
     * All six pickers share this request code. The returned "id" extra tells the rows apart.
     */
    final int requestCode = 2018;

    /**
     * Every field starts as "", which is what the isEmpty checks in next treat as not selected.
     */
    String param_have_isp = "", param_isp_type = "", param_have_idc = "", param_idc_type = "", param_have_cdn = "", param_cdn_type = "";

    private class OnItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Each of the six registered rows matches one case below.
            FinalValue.NameCode[] nameCodes = null;
            String title = "";

            switch (view.getId()) {
                case R.id.isp_layout: {
                    nameCodes = FinalValue.HAVE_OR_NOT_NAMECODE;
                    title = "选择ISP牌照";
                    break;
                }
                case R.id.idc_layout: {
                    nameCodes = FinalValue.HAVE_OR_NOT_NAMECODE;
                    title = "选择IDC牌照";
                    break;
                }
                case R.id.cdn_layout: {
                    nameCodes = FinalValue.HAVE_OR_NOT_NAMECODE;
                    title = "选择CDN牌照";
                    break;
                }
                // The type rows use LICENSE_TYPE_NAMECODE but reuse the same titles as their
                // yes/no rows.
                case R.id.isp_type_layout: {
                    nameCodes = FinalValue.LICENSE_TYPE_NAMECODE;
                    title = "选择ISP牌照";
                    break;
                }
                case R.id.idc_type_layout: {
                    nameCodes = FinalValue.LICENSE_TYPE_NAMECODE;
                    title = "选择IDC牌照";
                    break;
                }
                case R.id.cdn_type_layout: {
                    nameCodes = FinalValue.LICENSE_TYPE_NAMECODE;
                    title = "选择CDN牌照";
                    break;
                }

            }
            Intent intent = new Intent(AuthLicenseActivity.this, CommonSelectNameCodeActivity.class);
            intent.putExtra("type", nameCodes);
            // The clicked view id is sent out and read back in onActivityResult to decide which
            // field to update.
            intent.putExtra("id", view.getId());
            intent.putExtra("title", title);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 from this request is handled. Any other result leaves the earlier
        // selections and texts as they were.
        if (requestCode == this.requestCode && resultCode == 200) {
            // The picker's result intent is expected to carry the "id", "name" and "code" extras.
            // The name is shown and the code is stored.
            int id = data.getExtras().getInt("id");
            String str = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            switch (id) {
                case R.id.isp_layout: {
                    isp_text.setText(str);
                    this.param_have_isp = code;
                    // A code of "2" presets the type to "0", shows "无" and makes the type row
                    // unclickable. Any other code makes the row clickable again and clears the
                    // preset type if the row was locked.
                    if (code.equals("2")) {
                        param_isp_type = "0";
                        isp_type_text.setText("无");
                        isp_type_layout.setClickable(false);
                    } else {
                        // Example: picking "2" sets param_isp_type to "0" and locks the row.
                        // Picking another code afterwards finds the row locked, so the type goes
                        // back to "" and the user must choose again before next passes. If the row
                        // was already clickable, the earlier type choice is kept.
                        if (!isp_type_layout.isClickable()) {
                            param_isp_type = "";
                            isp_type_text.setText("");
                        }
                        isp_type_layout.setClickable(true);
                    }

                    break;
                }
                case R.id.idc_layout: {
                    idc_text.setText(str);
                    this.param_have_idc = code;
                    // The IDC branch follows the same lock and reset rules as ISP, applied to the
                    // IDC fields.
                    if (code.equals("2")) {
                        param_idc_type = "0";
                        idc_type_text.setText("无");
                        idc_type_layout.setClickable(false);
                    } else {
                        if (!idc_type_layout.isClickable()) {
                            param_idc_type = "";
                            idc_type_text.setText("");
                        }
                        idc_type_layout.setClickable(true);
                    }

                    break;
                }
                case R.id.cdn_layout: {
                    cdn1_text.setText(str);
                    this.param_have_cdn = code;
                    // The CDN branch follows the same rules again, applied to the cdn1 type row
                    // and param_cdn_type.
                    if (code.equals("2")) {
                        param_cdn_type = "0";
                        cdn1_type_text.setText("无");
                        cdn1_type_layout.setClickable(false);
                    } else {
                        if (!cdn1_type_layout.isClickable()) {
                            param_cdn_type = "";
                            cdn1_type_text.setText("");
                        }
                        cdn1_type_layout.setClickable(true);
                    }

                    break;
                }
                // While a type row is locked it is not clickable, so taps do not open its picker.
                // These three cases only come back from rows that were unlocked when tapped.
                case R.id.isp_type_layout: {
                    isp_type_text.setText(str);
                    this.param_isp_type = code;
                    break;
                }
                case R.id.idc_type_layout: {
                    idc_type_text.setText(str);
                    this.param_idc_type = code;
                    break;
                }
                case R.id.cdn_type_layout: {
                    cdn1_type_text.setText(str);
                    this.param_cdn_type = code;
                    break;
                }
            }

        }
    }


}
