/*
 * Gates a direct purchase behind a risk acknowledgement and a trade password check. Tapping sure
 * goes on only when the checkbox is ticked; it then starts CheckTradePasswordActivity for a
 * result, with an info message about freezing a 1.5% delivery deposit. When that screen answers
 * with result code 200, the purchase values this activity received as extras are forwarded with
 * the login token to SurePayGetter, and a successful Pay is handed to SurePayResultActivity.
 */
package com.qw.linkent.purchase.activity.trade.besurepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.CheckTradePasswordActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.SurePayGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class RiskNoticeActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    CheckBox check;
    TextView sure;

    @Override public int setContentViewId() {
        return R.layout.activity_risk_notice;
    }

    @Override public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override public List<Model> saveModelInstace() {
        return null;
    }

    @Override public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("风险提示");
        check=findViewById(R.id.check);
        sure=findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With the box unticked the user gets a toast and stays here; nothing is started.
                if (!check.isChecked()){
                    toast("请确认已了解风险提示内容");
                    return;
                }
                Intent intent=new Intent(RiskNoticeActivity.this, CheckTradePasswordActivity.class);
                intent.putExtra("info","此操作将从需方账户冻结采购额1.5%的交付保证金");
                // Request code 9876 must match the check in onActivityResult; results carrying any
                // other code are ignored.
                startActivityForResult(intent,9876);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 200 from the password screen sends the order; a cancel or any other
        // code leaves the user on this screen with nothing sent.
        if (requestCode==9876&&resultCode==200){
            // Every value except the token is read from the intent that started this activity, as
            // filled in by SurePayActivity.
            new SurePayGetter().get( RiskNoticeActivity.this, new ParamList()
                    .add("loginToken",getUserInfo().Read("loginToken"))
                    .add("demandPort", getIntent().getStringExtra("demandPort"))
                    .add("demandRack",getIntent().getStringExtra("demandRack"))
                    .add("demandIp",getIntent().getStringExtra("demandIp"))
                    .add("rackUnit",getIntent().getStringExtra("rackUnit"))
                    .add("gradientId",getIntent().getStringExtra("gradientId"))
                    .add("supplierComId",getIntent().getStringExtra("suplyer")),
                    new IModel<SurePayGetter.Pay>(){
                        @Override public void suc(SurePayGetter.Pay pay) {
                            Intent intent=new Intent(RiskNoticeActivity.this,SurePayResultActivity.class);
                            // SurePayResultActivity reads this back with
                            // getParcelableExtra("info"), so the Pay must travel as a Parcelable
                            // under that key.
                            intent.putExtra("info",pay);
                            startActivity(intent);
                        }

                        @Override public void fai(int apiName, String message) {
                            // On failure only a toast is shown and the screen stays, so tapping
                            // sure again repeats the whole password step.
                            toast(message);
                        }
                    });
        }
    }
}
