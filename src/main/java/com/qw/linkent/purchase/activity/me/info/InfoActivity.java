/*
 * Shows the information-management menu and opens one sub-screen per tapped row: company info,
 * SLA, test machines, models, and the white/black list. It requests no data on creation. The
 * company-info and SLA rows first pass DutyValue.checkDuty with a named duty, and the other three
 * rows open without any check.
 */
package com.qw.linkent.purchase.activity.me.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.model.ModelControlActivity;
import com.qw.linkent.purchase.activity.me.info.sla.SLAControlActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.TestMachineControlActivity;
import com.qw.linkent.purchase.activity.me.info.whiteblack.WhiteBlackActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.qw.linkent.purchase.value.DutyValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class InfoActivity extends StateBarActivity {

    BackTitleHomeActionBar actionBar;

    LinearLayout company_info;
    LinearLayout sla;
    LinearLayout test_machine;
    LinearLayout model;
    LinearLayout white_black_list;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = (BackTitleHomeActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("信息管理");

        company_info = (LinearLayout) findViewById(R.id.company_info);
        company_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens company settings only when checkDuty returns true for this duty label;
                // what happens otherwise is decided inside checkDuty.
                if(DutyValue.checkDuty(InfoActivity.this,"信息管理")) {
                    startActivity(new Intent(InfoActivity.this, CompanyInfoSetActivity.class));
                }
            }
        });

        sla = (LinearLayout) findViewById(R.id.sla);
        sla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the company-info row, but with the SLA duty label.
                if(DutyValue.checkDuty(InfoActivity.this,"SLA管理")) {
                    startActivity(new Intent(InfoActivity.this, SLAControlActivity.class));
                }
            }
        });

        test_machine = (LinearLayout) findViewById(R.id.test_machine);
        test_machine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two rows above, this row and the two below open directly with no duty
                // check.
                startActivity(new Intent(InfoActivity.this,TestMachineControlActivity.class));
            }
        });

        model = (LinearLayout) findViewById(R.id.model);
        model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoActivity.this,ModelControlActivity.class));
            }
        });

        white_black_list = (LinearLayout) findViewById(R.id.white_black_list);
        white_black_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoActivity.this, WhiteBlackActivity.class));
            }
        });

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_info;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
