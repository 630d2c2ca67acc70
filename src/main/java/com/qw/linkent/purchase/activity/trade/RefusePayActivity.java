/*
 * Lets the user pick a reason for rejecting a delivery request and submits that rejection. setView
 * copies the reason list from the "type" extra into a radio group, then wires the confirm button.
 * The confirm button checks that a reason is chosen and sends the login token, the "id" extra and
 * the reason name through RefusePayGetter. On success it opens OrderStateActivity with the
 * returned result, sets result code 200 for the caller and closes.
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
import com.qw.linkent.purchase.model.trade.RefusePayGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.SelectNameCodeRadioGroup;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class RefusePayActivity extends StateBarActivity {

    BackTitleActionBar actionbar;
    TextView sure;
    SelectNameCodeRadioGroup group;

    @Override
    public int setContentViewId() {
        return R.layout.activity_refuse_pay;
    }

    @Override
    public void setView() {
        // The "type" extra is required: getParcelableArrayExtra returns null when it is absent,
        // and reading p.length then throws.
        Parcelable[] p = getIntent().getParcelableArrayExtra("type");
        // The extra comes back as a Parcelable[], so each element is cast into a new NameCode
        // array rather than casting the whole array; the array is final so the adapter below can
        // capture it.
        final FinalValue.NameCode[] a = new FinalValue.NameCode[p.length];
        for (int i = 0; i < p.length; i++)
            a[i] = (FinalValue.NameCode) p[i];
        group = (SelectNameCodeRadioGroup) findViewById(R.id.group);
        group.setAdapter(new SelectNameCodeRadioGroup.SelectRadioAdapter() {
            @Override
            public FinalValue.NameCode[] getData() {
                return a;
            }
        }, this);
        getIntent().getStringExtra("title");
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("驳回交付申请");
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // RadioGroup reports -1 when no button is checked; in that case nothing is sent
                // and the user is asked to choose a reason.
                if (group.getCheckedRadioButtonId() != -1) {
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    intent.putExtra("name", group.getName());
                    intent.putExtra("code", group.getCode());
                    if (getIntent().hasExtra("position")) {
                        intent.putExtra("position", getIntent().getStringExtra("position"));
                    }
                    // The order id is sent as orderDirectId and the chosen reason's display name
                    // as rejectRefusal; the code from the group is not part of the request.
                    new RefusePayGetter().get(RefusePayActivity.this, new ParamList()
                                    .add("loginToken", getUserInfo().Read("loginToken"))
                                    .add("orderDirectId", getIntent().getStringExtra("id"))
                                    .add("rejectRefusal", group.getName()),
                            new IModel<AgreePayGetter.Pay>() {
                                @Override
                                public void suc(AgreePayGetter.Pay bean) {
                                    // The "info" parcelable this screen received is passed on
                                    // unchanged together with the returned Pay bean, so the order
                                    // state screen has both the order and the new result.
                                    Intent intent = new Intent(RefusePayActivity.this, OrderStateActivity.class);
                                    intent.putExtra("info", (Parcelable) getIntent().getParcelableExtra("info"));
                                    intent.putExtra("result", bean);
                                    startActivity(intent);
                                    // Result 200 tells the launching screen that the rejection
                                    // went through before this one closes.
                                    setResult(200);
                                    finish();
                                }

                                @Override
                                public void fai(int code, String msg) {
                                    // On failure the server message is shown and the screen stays
                                    // open, so the user can retry with the same selection.
                                    toast(msg);
                                }
                            });
                } else
                    toast("请选择驳回理由");
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle save) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

}
