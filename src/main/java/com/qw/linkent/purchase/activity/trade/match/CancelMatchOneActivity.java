/*
 * Lets the user pick a reason for cancelling a match and submits it. The radio group is filled
 * from FinalValueV2.CANCEL_MATCH_ONE. On confirm, the chosen reason's name is sent to
 * CancelMatchGetter with the login token and the intent's id. A success opens
 * CancelFinishActivity, returns result code 200 to the caller and closes; a failure only shows the
 * reason, so the user can try again.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.match.CancelMatchGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.SelectNameCodeRadioGroup;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CancelMatchOneActivity extends StateBarActivity {

    BackTitleActionBar actionbar;
    SelectNameCodeRadioGroup group;
    TextView sure;

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }


    @Override
    public void setView() {
        group = (SelectNameCodeRadioGroup) findViewById(R.id.group);
        // The adapter hands the group the fixed CANCEL_MATCH_ONE name/code array, and
        // group.getName later reads back the chosen entry's name.
        group.setAdapter(new SelectNameCodeRadioGroup.SelectRadioAdapter() {
            @Override
            public FinalValue.NameCode[] getData() {

                return FinalValueV2.CANCEL_MATCH_ONE;
            }
        }, this);
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("取消撮合");
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when no button is checked, so the request is
                // never sent without a reason. In that case the toast asks the user to choose one.
                if(group.getCheckedRadioButtonId()==-1){
                    toast("请选择取消理由");
                    return;
                }
                new CancelMatchGetter().get(CancelMatchOneActivity.this,
                        new ParamList()
                                .add("loginToken", getUserInfo().Read("loginToken"))
                                .add("id", getIntent().getStringExtra("id"))
                                .add("cancel", group.getName())
                        , new IModel<CancelMatchGetter.Success>() {
                            @Override
                            public void suc(CancelMatchGetter.Success data) {
                                // The finish screen is started before this activity finishes.
                                // setResult(200) is called before finish so that the caller
                                // receives that code.
                                startActivity(new Intent(CancelMatchOneActivity.this, CancelFinishActivity.class));
                                toast("取消成功");
                                setResult(200);
                                finish();
                            }

                            @Override
                            public void fai(int code, String reason) {
                                toast(reason);
                            }
                        });
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_cancel_match_one;
    }
}
