/*
 * Shows the bank account details to deposit into and leads on to the deposit notice form.
 * onCreateRequest loads the details with the login token and fills four text views. The next
 * button opens SureSaveMoneyActivity for a result, and this screen closes as well when that form
 * reports success.
 */
package com.qw.linkent.purchase.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.auth.AuthBankInfoGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SaveMoneyActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView com_name;
    TextView bank_number;
    TextView bank_name;
    TextView bank_address;
    TextView next;
    @Override
    public void onCreateRequest(Bundle save) {
        // The response list is read by position: index 0 is the company name, 1 the account
        // number, 2 the bank name and 3 the address. A list with fewer than four entries throws on
        // get.
        new AuthBankInfoGetter().get(this, new ParamList().add("loginToken",getUserInfo().Read("loginToken")), new IArrayModel<AuthBankInfoGetter.Auth>() {
            @Override
            public void suc(final List<AuthBankInfoGetter.Auth> beans) {
                // Text views may only be changed on the UI thread, so the updates are posted
                // there. They also depend on setView having assigned the view fields first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com_name.setText(beans.get(0).value);
                        bank_number.setText(beans.get(1).value);
                        bank_name.setText(beans.get(2).value);
                        bank_address.setText(beans.get(3).value);
                    }
                });
            }

            @Override
            public void fai(int i, String s) {
                // Without the account details there is nothing to show, so a failed load shows the
                // message and closes the screen.
                toast(s);
                finish();
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_save_money;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("存入资金");
        com_name = (TextView) findViewById(R.id.com_name);
        bank_number = (TextView) findViewById(R.id.bank_number);
        bank_name = (TextView) findViewById(R.id.bank_name);
        bank_address = (TextView) findViewById(R.id.bank_address);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaveMoneyActivity.this,SureSaveMoneyActivity.class);
                // Request code 9876 is what onActivityResult matches to recognise the return from
                // the deposit form.
                startActivityForResult(intent,9876);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SureSaveMoneyActivity sets 200 only after the user acknowledges a successful notice, so
        // both screens close together. Any other code, such as backing out of the form, leaves
        // this screen open.
        if (requestCode==9876 && resultCode==200){
            finish();
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
