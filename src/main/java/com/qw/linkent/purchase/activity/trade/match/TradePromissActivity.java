/*
 * Lets the buyer choose whether the supplier must pay a deposit, then hands that choice to
 * TradeShowActivity. The choice starts as "1" with the label 是 (yes). Tapping the row attaches a
 * NameCodeClick with the yes/no name-code list, and a result with request code 3000 and result
 * code 200 replaces both the label and the code. Tapping next forwards dealId, firstsecond and the
 * current code.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.utils.NameCodeClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class TradePromissActivity extends StateBarActivity {


    BackTitleActionBar actionBar;
    TextView promiss;
    RelativeLayout promiss_layout;
    TextView next;
    /**
     * Code sent as ispurchasersPremiums; it starts at "1" to match the 是 label set in setView, and
     * only a 3000/200 result changes it.
     */
    String ispurchasersPremiums="1";
    @Override
    public void onCreateRequest(Bundle bundle) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_trade_promiss;
    }

    @Override
    public void setView() {

        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("交易");

        promiss = (TextView) findViewById(R.id.promiss);
        // This starting label must agree with the default code "1" held in ispurchasersPremiums.
        promiss.setText("是");
        promiss_layout = (RelativeLayout) findViewById(R.id.promiss_layout);
        promiss_layout.setOnClickListener(new NameCodeClick(TradePromissActivity.this,"要求供应商交付保证金",R.id.promiss, FinalValue.YES_OR_NO_NAMECODE));
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(TradePromissActivity.this,TradeShowActivity.class);
                // dealId and firstsecond are passed on unchanged, with the deposit choice.
                // TradeShowActivity reads them from its own intent.
                it.putExtra("dealId",getIntent().getStringExtra("dealId"));
                it.putExtra("firstsecond",getIntent().getStringExtra("firstsecond"));
                it.putExtra("ispurchasersPremiums",ispurchasersPremiums);

                startActivityForResult(it,6789);
            }
        });



    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, so another request code or a cancelled pick leaves the label and
        // code as they were. The result must carry name and code extras; a missing code becomes
        // null and is forwarded as null.
        if(requestCode==3000&&resultCode==200){
            promiss.setText(data.getStringExtra("name"));
            ispurchasersPremiums=data.getStringExtra("code");
        }

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
