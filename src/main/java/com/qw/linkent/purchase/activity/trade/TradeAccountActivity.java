/*
 * Shows the trading account landing screen: the title comes from stored user info, four tap
 * targets open the order, account detail or match screens (one only shows a toast), and the
 * balance text is filled from a server call. Each onResume fetches the account again through
 * MyAccountGetter with the stored login token. On success the result is cached in myAccount and
 * the money view is updated on the UI thread; on failure the message is shown and the screen
 * closes. The detail screen receives whatever myAccount holds at tap time, which is null until the
 * first successful fetch.
 */
package com.qw.linkent.purchase.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.MyAccountGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class TradeAccountActivity extends StateBarActivity {
    BackTitleActionBar   actionBar;
    TextView             money;
    TextView             order;
    TextView             analys;
    TextView             account;
    TextView             match;

    /**
     * Last account returned by checkMyAccount; it is replaced on every successful fetch and sent
     * as the "account" extra to AccountDetailActivity.
     */
    MyAccountGetter.Account myAccount;

    @Override public int setContentViewId() {
        return R.layout.activity_trade_account;
    }

    @Override public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);
        // The title is the "com_name" value stored in the user info.
        actionBar.setTitle(getUserInfo().Read("com_name"));

        money=findViewById(R.id.money);
        order=findViewById(R.id.order);
        order.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(TradeAccountActivity.this,OrderActivity.class));
            }
        });
        analys=findViewById(R.id.analys);
        analys.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                toast("暂未开放");
            }
        });
        account=findViewById(R.id.account);
        account.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(TradeAccountActivity.this,AccountDetailActivity.class);
                intent.putExtra("account",myAccount);
                startActivity(intent);
            }
        });
        match=findViewById(R.id.match);
        match.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(TradeAccountActivity.this,MatchActivity.class));
            }
        });
    }

    @Override public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override public void onResume() {
        super.onResume();
        // Fetching here, with onCreateRequest left empty, refreshes the balance each time the user
        // comes back from any of the child screens.
        checkMyAccount();
    }

    private void checkMyAccount() {
        new MyAccountGetter().get( TradeAccountActivity.this, new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken"))
                ,new IModel<MyAccountGetter.Account>(){
            // The account is cached first, so a tap on the account row made after this point
            // passes the fresh data.
            @Override public void suc(final MyAccountGetter.Account account) {
                TradeAccountActivity.this.myAccount=account;
                TradeAccountActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // The balance shows the total from the account's comApply part; view
                        // changes belong on the main thread, so the update is posted there.
                        money.setText(account.comApply.total);
                    }
                });
            }

            @Override public void fai(int apiName, String message) {
                toast(message);
                // A failed fetch closes the screen instead of leaving it with an empty balance.
                finish();
            }
        });
    }

    /**
     * Returns null, so no models are registered for saving.
     */
    @Override public List<Model> saveModelInstace() {
        return null;
    }
}
