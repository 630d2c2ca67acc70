/*
 * Security settings screen that shows the stored phone number partly masked. It links to the two
 * change flows: the login password through ChangePasswordActivity and the trade password through
 * ChangeTradePasswordActivity. Both targets are started with no extras, as each reads the phone
 * from stored user info and requests its own SMS code.
 */
package com.qw.linkent.purchase.activity.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class SafeActivity extends StateBarActivity {
    BackTitleActionBar actionbar;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_safe;
    }

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("设置");
        phone = (TextView) findViewById(R.id.phone);
        String Phone = getUserInfo().Read("phone");
        // Keeps the first three and last four characters around four asterisks, e.g. 12345678901
        // becomes 123****8901; the stored phone needs at least seven characters for both substring
        // calls to stay in range.
        String phone_String = Phone.substring(0, 3) + "****" + Phone.substring(Phone.length() - 4, Phone.length());
        phone.setText(phone_String);

        change_psw = (RelativeLayout) findViewById(R.id.change_psw);
        change_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login-password change, which sends an SMS code as soon as it appears.
                startActivity(new Intent(SafeActivity.this, ChangePasswordActivity.class));
            }
        });
        change_trade = (RelativeLayout) findViewById(R.id.change_trade);
        change_trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the trade-password change, which also sends an SMS code on appearing.
                startActivity(new Intent(SafeActivity.this, ChangeTradePasswordActivity.class));
            }
        });
    }

    TextView phone;
    RelativeLayout change_psw, change_trade;
}
