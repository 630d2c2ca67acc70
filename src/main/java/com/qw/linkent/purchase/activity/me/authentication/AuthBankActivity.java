/*
 * Collects the bank details for credit authentication: bank name, bank address, account number and
 * tax registration number. On Next it forwards them, together with every param_ extra received
 * from the previous step, to AuthMakeSureBankActivity. The four inputs are checked in screen
 * order. The first empty one stops the click with a toast, so nothing is forwarded until all four
 * are filled. Incoming extras are copied key by key with no checks, so a key the incoming intent
 * lacks arrives as null in the next intent.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class AuthBankActivity extends StateBarActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_auth_bank;
    }

    BackTitleActionBar actionBar;
    EditText bank_name;
    EditText bank_address;
    EditText bank_id;
    EditText tax_id;
    /**
     * The only way forward from this page. Its handler validates the inputs, then builds the next
     * intent.
     */
    TextView next;

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资信认证");

        bank_name = (EditText) findViewById(R.id.bank_name);
        bank_address = (EditText) findViewById(R.id.bank_address);
        bank_id = (EditText) findViewById(R.id.bank_id);
        tax_id = (EditText) findViewById(R.id.tax_id);

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected. Text is forwarded exactly as typed,
                // surrounding whitespace included.
                if (bank_name.getText().toString().isEmpty()) {
                    toast("请填写开户行");
                    return;
                }

                if (bank_address.getText().toString().isEmpty()) {
                    toast("请填写开户行地址");
                    return;
                }
                if (bank_id.getText().toString().isEmpty()) {
                    toast("请填写银行账号");
                    return;
                }

                if (tax_id.getText().toString().isEmpty()) {
                    toast("请填写税务登记号");
                    return;
                }

                // Each value gathered earlier is read back from this activity's own intent and
                // copied under the same key, so the next step receives the whole form plus the
                // bank data. A key added earlier in the flow must also be copied here, or it is
                // dropped.
                Intent intent = new Intent(AuthBankActivity.this, AuthMakeSureBankActivity.class);
                intent.putExtra("param_com_name", getIntent().getStringExtra("param_com_name"));
                intent.putExtra("param_com_type", getIntent().getStringExtra("param_com_type"));
                intent.putExtra("param_taxpayer_type", getIntent().getStringExtra("param_taxpayer_type"));
                intent.putExtra("param_tax_rate", getIntent().getStringExtra("param_tax_rate"));
                intent.putExtra("param_auth_type", getIntent().getStringExtra("param_auth_type"));
                intent.putExtra("param_supply_type", getIntent().getStringExtra("param_supply_type"));
                intent.putExtra("param_leve", getIntent().getStringExtra("param_leve"));
                intent.putExtra("param_have_isp", getIntent().getStringExtra("param_have_isp"));
                intent.putExtra("param_isp_type", getIntent().getStringExtra("param_isp_type"));
                intent.putExtra("param_have_idc", getIntent().getStringExtra("param_have_idc"));
                intent.putExtra("param_idc_type", getIntent().getStringExtra("param_idc_type"));
                intent.putExtra("param_have_cdn", getIntent().getStringExtra("param_have_cdn"));
                intent.putExtra("param_cdn_type", getIntent().getStringExtra("param_cdn_type"));
                intent.putExtra("param_tax_file", getIntent().getStringExtra("param_tax_file"));
                intent.putExtra("param_isp_file", getIntent().getStringExtra("param_isp_file"));
                intent.putExtra("param_idc_file", getIntent().getStringExtra("param_idc_file"));
                intent.putExtra("param_have_iso9000", getIntent().getStringExtra("param_have_iso9000"));
                intent.putExtra("param_have_iso2700", getIntent().getStringExtra("param_have_iso2700"));
                intent.putExtra("param_have_iso10004", getIntent().getStringExtra("param_have_iso10004"));
                intent.putExtra("param_have_vpn", getIntent().getStringExtra("param_have_vpn"));
                intent.putExtra("param_have_penetration", getIntent().getStringExtra("param_have_penetration"));
                intent.putExtra("param_have_game", getIntent().getStringExtra("param_have_game"));
                intent.putExtra("param_have_security", getIntent().getStringExtra("param_have_security"));
                intent.putExtra("param_is_record", getIntent().getStringExtra("param_is_record"));
                intent.putExtra("param_is_monitory", getIntent().getStringExtra("param_is_monitory"));

                // The bank data is added under new keys. bank_id is sent as param_bank_account and
                // tax_id as param_tax_code, so the receiving page must read those names.
                intent.putExtra("param_bank_name", bank_name.getText().toString());
                intent.putExtra("param_bank_address", bank_address.getText().toString());
                intent.putExtra("param_bank_account", bank_id.getText().toString());
                intent.putExtra("param_tax_code", tax_id.getText().toString());

                // This activity is not finished, so it stays on the back stack and Back from the
                // confirmation page returns here.
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle saveState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
