/*
 * Shows the company account's balances and links to the deposit, withdrawal and history screens.
 * Balances are fetched with MyAccountGetter in onResume, so they refresh each time the screen
 * comes back to the front, for example after a withdrawal. The fetched account is kept in a field
 * and handed to GetMoneyActivity as the "account" extra. A failed fetch shows the error and closes
 * the screen.
 */
package com.qw.linkent.purchase.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.qw.linkent.purchase.model.trade.MyAccountGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class AccountDetailActivity extends StateBarActivity {

    BackTitleHomeActionBar actionBar;

    TextView money, can_use, freeze_money, get, save, history;

    /**
     * Holds the most recent successful fetch; it is replaced on every resume and read by the
     * withdraw button.
     */
    MyAccountGetter.Account account;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_account_detail;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleHomeActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getUserInfo().Read("com_name"));

        money = (TextView) findViewById(R.id.money);
        can_use = (TextView) findViewById(R.id.can_use);
        freeze_money = (TextView) findViewById(R.id.freeze_money);
        save = (TextView) findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountDetailActivity.this, SaveMoneyActivity.class));
            }
        });

        get = (TextView) findViewById(R.id.get);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountDetailActivity.this, GetMoneyActivity.class);
                intent.putExtra("account", account);
                startActivity(intent);
            }
        });

        history = (TextView) findViewById(R.id.history);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountDetailActivity.this, InOutDetailActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, not only on create, so balances reflect changes made on
        // the screens opened from here.
        checkMyAccount();
    }

    private void checkMyAccount() {
        new MyAccountGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IModel<MyAccountGetter.Account>() {
            @Override
            public void suc(MyAccountGetter.Account info) {
                // The account is stored before posting to the UI thread, so the Runnable and the
                // withdraw button read the same object.
                account = info;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // total and freeze come from the nested comApply object, while usable sits
                        // directly on the account.
                        money.setText(account.comApply.total);
                        can_use.setText(account.usable);
                        freeze_money.setText(account.comApply.freeze);
                    }
                });
            }

            @Override
            public void fai(int code, String info) {
                // A failed fetch closes the screen instead of leaving empty balances on display.
                toast(info);
                finish();
            }
        });
    }
}
