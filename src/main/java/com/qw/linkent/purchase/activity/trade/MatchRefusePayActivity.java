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

/**
 * Lets the user pick a rejection reason from the "type" choices and send it. On success it opens
 * MatchOrderStateActivity and reports result 200 before closing.
 */
public class MatchRefusePayActivity extends StateBarActivity {
    BackTitleActionBar actionbar;
    SelectNameCodeRadioGroup group;
    TextView sure;

    @Override
    public int setContentViewId() {
        return R.layout.activity_refuse_pay;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        // The caller must supply the "type" array. Every element is cast to FinalValue.NameCode,
        // so an element of another Parcelable type fails that cast.
        Parcelable[] parcelableArrayExtra = getIntent().getParcelableArrayExtra("type");
        // The elements are copied one by one because the array returned at runtime is a
        // Parcelable[], and casting it whole to NameCode[] would throw ClassCastException.
        final FinalValue.NameCode[] arrayType = new FinalValue.NameCode[parcelableArrayExtra.length];
        for (int i = 0; i < parcelableArrayExtra.length; i++) {
            arrayType[i] = (FinalValue.NameCode) parcelableArrayExtra[i];
        }
        group = (SelectNameCodeRadioGroup) findViewById(R.id.group);
        group.setAdapter(new SelectNameCodeRadioGroup.SelectRadioAdapter() {
            @Override
            public FinalValue.NameCode[] getData() {
                return arrayType;
            }
        }, this);
        String title = getIntent().getStringExtra("title");

        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(MatchRefusePayActivity.this);
        actionbar.setTitle("驳回交付申请");
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                // RadioGroup reports -1 when no button is checked, so nothing is sent until a
                // reason is chosen.
                if (checkedRadioButtonId != -1) {
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    intent.putExtra("name", group.getName());
                    intent.putExtra("code", group.getCode());
                    if (getIntent().hasExtra("position")) {
                        intent.putExtra("position", getIntent().getStringExtra("position"));
                    }
                    // The chosen reason's name is sent as "rejectRefusal". The reply is parsed as
                    // AgreePayGetter.Pay.
                    new RefusePayGetter().get(MatchRefusePayActivity.this, new ParamList()
                                    .add("loginToken", getUserInfo().Read("loginToken"))
                                    .add("orderDirectId", getIntent().getStringExtra("id"))
                                    .add("rejectRefusal", group.getName())
                            , new IModel<AgreePayGetter.Pay>() {
                                @Override
                                public void suc(AgreePayGetter.Pay object) {
                                    Intent intent = new Intent(MatchRefusePayActivity.this, MatchOrderStateActivity.class);
                                    intent.putExtra("info", (Parcelable) getIntent().getParcelableExtra("info"));
                                    intent.putExtra("result", object);
                                    startActivity(intent);
                                    // Result 200 is what the screens in this package check for to
                                    // learn that the order changed.
                                    setResult(200);
                                    finish();
                                }

                                @Override
                                public void fai(int code, String msg) {
                                    // On failure the screen stays open so the user can pick again
                                    // and retry.
                                    toast(msg);
                                }
                            });
                } else {
                    toast("请选择驳回理由");
                }
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
