/*
 * Lets the user pick a reason for cancelling an order and submits it. The reasons arrive as a
 * Parcelable array under "type"; they are cast to FinalValue.NameCode and fed to
 * SelectNameCodeRadioGroup through an adapter. Pressing the confirm button with a reason checked
 * sends that reason's name as "cancelReason" through CancelOrderGetter. On success it opens
 * OrderCancelActivity with the order code from the "info" extra, sets result 200 and closes. If no
 * reason is checked, only a toast is shown.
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
import com.qw.linkent.purchase.model.trade.OrderDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.SelectNameCodeRadioGroup;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CancelPayActivity extends StateBarActivity {

    SelectNameCodeRadioGroup group;

    BackTitleActionBar actionbar;

    TextView sure;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_cancel_pay;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        Parcelable[]
                parcelables = getIntent().getParcelableArrayExtra("type");
        // Each element is cast on its own, because a Parcelable[] cannot be cast to NameCode[] as
        // a whole; any element of another type throws ClassCastException here.
        final FinalValue.NameCode[] arrayType = new FinalValue.NameCode[parcelables.length];
        for (int i = 0; i < parcelables.length; i++) {
            arrayType[i] = (FinalValue.NameCode) parcelables[i];
        }

        group = (SelectNameCodeRadioGroup) findViewById(R.id.group);
        group.setAdapter(new SelectNameCodeRadioGroup.SelectRadioAdapter() {
            @Override
            public FinalValue.NameCode[] getData() {
                return arrayType;
            }
        }, this);

        getIntent().getStringExtra("title");
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("选择取消原因");

        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // getCheckedRadioButtonId returns -1 when no button is checked, which sends the
                // click to the toast branch.
                if (group.getCheckedRadioButtonId() != -1) {
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    intent.putExtra("name", group.getName());
                    intent.putExtra("code", group.getCode());

                    // position is copied only when the caller supplied it.
                    if (getIntent().hasExtra("position")) {
                        intent.putExtra("position", getIntent().getStringExtra("position"));
                    }

                    // The reason's display name, not its code, is what the server receives as
                    // "cancelReason".
                    new CancelOrderGetter().get(CancelPayActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("orderDirectId", getIntent().getStringExtra("id"))
                            .add("cancelReason", group.getName()), new IModel<AgreePayGetter.Pay>() {
                        @Override
                        public void suc(AgreePayGetter.Pay info) {
                            Intent intent = new Intent(CancelPayActivity.this, OrderCancelActivity.class);
                            // The "info" extra must hold an OrderDetailGetter.Detail; its
                            // orderDirect.code becomes the "id" for the cancel screen.
                            intent.putExtra("id", ((OrderDetailGetter.Detail)getIntent().getParcelableExtra("info")).orderDirect.code);
                            startActivity(intent);
                            // Result 200 tells the caller the order was cancelled; this screen
                            // then closes, leaving OrderCancelActivity on top.
                            setResult(200);
                            finish();
                        }

                        @Override
                        public void fai(int code, String info) {
                            // On failure the screen stays open, so the user can pick another
                            // reason or try again.
                            toast(info);
                        }
                    });
                } else {
                    toast("请选择取消理由");
                }
            }
        });
    }
}
