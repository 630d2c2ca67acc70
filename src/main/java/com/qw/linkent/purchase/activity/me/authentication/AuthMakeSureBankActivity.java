/*
 * Submits the full authentication form as soon as the screen is created, then shows the bank
 * account and amount the server returns. onCreateRequest reads every param_* extra gathered on the
 * earlier screens, adds the stored login token and sends it through AuthGetter. On success it
 * fills the four account fields and an HTML notice that carries the amount. On failure it shows
 * the message as a toast and closes the screen. The next button calls backHomeActivity with
 * MainActivity's simple name and then opens AuthFinishActivity.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.auth.AuthGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class AuthMakeSureBankActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_auth_make_sure_bank;
    }

    BackTitleActionBar actionBar;
    TextView get_bank_company_name;
    TextView get_bank_id;
    TextView get_bank_name;
    TextView get_bank_address;
    TextView info;
    TextView next;
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("银行账户认证");

        get_bank_company_name = (TextView) findViewById(R.id.get_bank_company_name);
        // The account-number view is bound to R.id.get_bank_number and displays entry 1 of the
        // response.
        get_bank_id = (TextView) findViewById(R.id.get_bank_number);
        get_bank_name = (TextView) findViewById(R.id.get_bank_name);
        get_bank_address = (TextView) findViewById(R.id.get_bank_address);
        info = (TextView) findViewById(R.id.info);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return to the main screen happens before AuthFinishActivity is started, so
                // the finish screen is opened after that call.
                AuthMakeSureBankActivity.this.backHomeActivity(MainActivity.class.getSimpleName());
                startActivity(new Intent(AuthMakeSureBankActivity.this,AuthFinishActivity.class));
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // authType is fixed to the code of AUTH_TYPE_NAMECODE entry 0. The param_auth_type extra
        // forwarded by earlier screens is not used here. All the other values come straight from
        // intent extras with the same meaning and a renamed key.
        new AuthGetter().get(this, new ParamList()
                .add("comName",getIntent().getStringExtra("param_com_name"))
                .add("comType",getIntent().getStringExtra("param_com_type"))
                .add("taxpayerType",getIntent().getStringExtra("param_taxpayer_type"))
                .add("taxRate",getIntent().getStringExtra("param_tax_rate"))
                .add("authType", FinalValue.AUTH_TYPE_NAMECODE[0].code)
                .add("supplyType",getIntent().getStringExtra("param_supply_type"))
                .add("leve",getIntent().getStringExtra("param_leve"))
                .add("haveIsp",getIntent().getStringExtra("param_have_isp"))
                .add("ispType",getIntent().getStringExtra("param_isp_type"))
                .add("haveIdc",getIntent().getStringExtra("param_have_idc"))
                .add("idcType",getIntent().getStringExtra("param_idc_type"))
                .add("haveCdn",getIntent().getStringExtra("param_have_cdn"))
                .add("cdnType",getIntent().getStringExtra("param_cdn_type"))
                .add("taxFile",getIntent().getStringExtra("param_tax_file"))
                .add("ispFile",getIntent().getStringExtra("param_isp_file"))
                .add("idcFile",getIntent().getStringExtra("param_idc_file"))
                .add("haveIso9000",getIntent().getStringExtra("param_have_iso9000"))
                .add("haveIso2700",getIntent().getStringExtra("param_have_iso2700"))
                .add("haveIso10004",getIntent().getStringExtra("param_have_iso10004"))
                .add("haveVpn",getIntent().getStringExtra("param_have_vpn"))
                .add("havePenetration",getIntent().getStringExtra("param_have_penetration"))
                .add("haveGame",getIntent().getStringExtra("param_have_game"))
                .add("haveSecurity",getIntent().getStringExtra("param_have_security"))
                .add("isRecord",getIntent().getStringExtra("param_is_record"))
                .add("isMonitory",getIntent().getStringExtra("param_is_monitory"))
                .add("bankName",getIntent().getStringExtra("param_bank_name"))
                .add("bankAddress",getIntent().getStringExtra("param_bank_address"))
                .add("bankAccount",getIntent().getStringExtra("param_bank_account"))
                .add("taxCode",getIntent().getStringExtra("param_tax_code"))
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<AuthGetter.Auth>() {
                    @Override
                    public void suc(List<AuthGetter.Auth> list) {
                        // Copied into a final local so the UI Runnable can read it.
                        final List<AuthGetter.Auth> auth_list = list;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // entries 0-3: company name, account number, bank name, bank address; entry 4: amount
                                Spanned show_text = Html.fromHtml("请使用需要认证的企业银行在提交后<strong><font size=16dp>2</font></strong>个工作日内向以下指定账户转入" + "\u00a5" + auth_list.get(4).value +"元");
                                info.setText(show_text);
                                get_bank_company_name.setText(auth_list.get(0).value);
                                get_bank_id.setText(auth_list.get(1).value);
                                get_bank_name.setText(auth_list.get(2).value);
                                get_bank_address.setText(auth_list.get(3).value);
                            }
                        });
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                        // Closes the screen after a failed request, so it is never left showing
                        // empty account fields.
                        finish();
                    }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
