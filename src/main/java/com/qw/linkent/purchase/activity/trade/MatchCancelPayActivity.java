/*
 * Lets the user pick a cancellation reason from options the caller passes in, then sends a cancel
 * request for the order on confirm. The "type" extra fills the radio group, "id" names the order
 * sent to the server, and "info" supplies the demand code for the next screen. On success it opens
 * the cancellation screen and returns result 200. MatchOrderDetailActivity's request 888 handler
 * uses that result to close itself as well.
 */
package com.qw.linkent.purchase.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.AgreePayGetter;
import com.qw.linkent.purchase.model.trade.CancelOrderGetter;
import com.qw.linkent.purchase.model.trade.MatchOrderDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.SelectNameCodeRadioGroup;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class MatchCancelPayActivity extends StateBarActivity {

    SelectNameCodeRadioGroup group;
    TextView sure;
    BackTitleActionBar actionbar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_cancel_pay;
    }

    @Override
    public void onCreateRequest(Bundle paramBundle) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {

        // The caller must put a Parcelable array under "type". Each element is cast to NameCode,
        // so an element of another type fails here with a ClassCastException.
        final Parcelable[] temp = getIntent().getParcelableArrayExtra("type");
        final FinalValue.NameCode[] arrayType = new FinalValue.NameCode[temp.length];

        for(int i = 0;i<temp.length;i++){
            arrayType[i] = (FinalValue.NameCode)temp[i];
        }

        group = (SelectNameCodeRadioGroup) findViewById(R.id.group);
        // The adapter returns the converted array, so the radio options appear in the same order
        // as in the extra.
        group.setAdapter(new SelectNameCodeRadioGroup.SelectRadioAdapter() {
            @Override
            public FinalValue.NameCode[] getData() {
                return arrayType;
            }
        },this);

        getIntent().getStringExtra("title");
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("选择取消原因");

        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // -1 means no button is checked. In that case the user is asked to choose a reason
                // and no request is sent.
                if(group.getCheckedRadioButtonId()!=-1){
                    intent.putExtra("id",getIntent().getIntExtra("id",0));
                    intent.putExtra("name",group.getName());
                    intent.putExtra("code",group.getCode());
                    if(getIntent().hasExtra("position")){
                        intent.putExtra("position",getIntent().getStringExtra("position"));
                    }
                }else {
                    toast("请选择取消理由");
                    return;
                }

                // The reason's display name, not its code, is sent as cancelReason, and the order
                // id is read as a String extra.
                new CancelOrderGetter().get(MatchCancelPayActivity.this,new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                        .add("orderDirectId",getIntent().getStringExtra("id")).add("cancelReason",group.getName())
                        , new IModel<AgreePayGetter.Pay>() {
                            @Override
                            public void suc(AgreePayGetter.Pay obj) {
                                Intent intent = new Intent(MatchCancelPayActivity.this, OrderCancelActivity.class);
                                // Requires a MatchOrderDetailGetter.Detail under "info". Its
                                // demand_code is what the next screen receives as "id".
                                intent.putExtra("id",((MatchOrderDetailGetter.Detail) getIntent().getParcelableExtra("info")).demand_code);
                                startActivity(intent);
                                // Result 200 is set before finish so that the detail screen, which
                                // started this one with request 888, also finishes.
                                setResult(200);
                                finish();
                            }

                            @Override
                            public void fai(int code, String str) {
                                toast(str);
                            }
                        });
            }
        });
    }
}
