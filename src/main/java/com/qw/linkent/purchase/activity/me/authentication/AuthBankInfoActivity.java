/*
 * Uses the stored login token to fetch the account the company must transfer money into for bank
 * authentication, and displays it. setView only binds the views. onCreateRequest sends the request
 * through AuthBankInfoGetter, whose success callback switches to the UI thread before filling the
 * views. A failure shows the message and closes the page.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.auth.AuthBankInfoGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class AuthBankInfoActivity extends StateBarActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_auth_bank_info;
    }

    BackTitleActionBar actionBar;
    TextView get_bank_company_name;
    TextView get_bank_id;
    TextView get_bank_name;
    TextView get_bank_address;
    TextView info;

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("银行账户认证");

        get_bank_company_name = (TextView) findViewById(R.id.get_bank_company_name);
        get_bank_id = (TextView) findViewById(R.id.get_bank_number);
        get_bank_name = (TextView) findViewById(R.id.get_bank_name);
        get_bank_address = (TextView) findViewById(R.id.get_bank_address);
        info = (TextView) findViewById(R.id.info);
    }

    @Override
    public void onCreateRequest(Bundle saveState) {
        // The result is a list, and each entry's position, not its name, decides which view gets
        // it. The code therefore needs at least five entries: positions 0 to 3 for the account and
        // position 4 for the amount.
        new AuthBankInfoGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<AuthBankInfoGetter.Auth>() {
            @Override
            public void suc(final List<AuthBankInfoGetter.Auth> model) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Index 4 holds the amount to transfer, 0-3 the target account details
                        Spanned text = Html.fromHtml("请使用需要认证的企业银行在提交后<strong><font size=16dp>2</font></strong>个工作日内向以下指定账户转入\u00a5" + model.get(4).value + "元");
                        info.setText(text);

                        get_bank_company_name.setText(model.get(0).value);
                        get_bank_id.setText(model.get(1).value);
                        get_bank_name.setText(model.get(2).value);
                        get_bank_address.setText(model.get(3).value);
                    }
                });
            }

            @Override
            public void fai(final int code, final String msg) {
                // Without account data the page has nothing to show, so it closes after reporting
                // the message.
                toast(msg);
                finish();
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
