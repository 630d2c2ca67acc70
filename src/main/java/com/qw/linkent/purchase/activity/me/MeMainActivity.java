/*
 * Reads the stored company review code and authentication code once, fills five status labels from
 * them, and wires four entry buttons. The review code com_status controls the screen. Unless it is
 * "3", the labels show the review stage, and every entry is greyed out with no click handler. When
 * it is "3", the labels show the authentication stage taken from auth. Entries that stay enabled
 * open pages on click: the authentication entry picks its target from auth, and the other three
 * first pass DutyValue.checkDuty. Both codes live in fields, because ClickClose and the click
 * handlers read them after setView has loaded them.
 */
package com.qw.linkent.purchase.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.authentication.AuthFinishStateActivity;
import com.qw.linkent.purchase.activity.me.authentication.AuthPurchaseBaseActivity;
import com.qw.linkent.purchase.activity.me.info.InfoActivity;
import com.qw.linkent.purchase.activity.me.shop.MyShopActivity;
import com.qw.linkent.purchase.activity.me.user.UserActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.value.DutyValue;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.MeMainActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Home page of the "me" section. It shows the company review and authentication state read from
 * stored user info, and enables or disables four entries based on that state.
 */
public class MeMainActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_me_main;
    }

    MeMainActionBar actionbar;

    TextView user_type;
    TextView auth_type;
    TextView auth_state;
    TextView suply_type;
    TextView check_time;

    TextView auth_control;
    TextView info_control;
    TextView company_control;
    TextView shop_control;

    /**
     * Authentication code loaded in setView. The auth entry's click handler reads it later to
     * choose the next page, so it holds the value from view setup, not a fresh one.
     */
    String auth = "0";

    /**
     * Company review code. ClickClose compares it with "3", so it must be loaded from user info
     * before any entry is wired.
     */
    String com_status = "0";

    @Override
    public void setView() {
        actionbar = (MeMainActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("我的首页");

        user_type = (TextView) findViewById(R.id.user_type);
        auth_type = (TextView) findViewById(R.id.auth_type);
        auth_state = (TextView) findViewById(R.id.auth_state);
        suply_type = (TextView) findViewById(R.id.suply_type);
        check_time = (TextView) findViewById(R.id.check_time);

        // These reads must come before the entries below are wired, since ClickClose and the
        // handlers depend on both codes.
        auth = (String) getUserInfo().Read("author_status");
        com_status = (String) getUserInfo().Read("com_status");

        String role_name = (String) getUserInfo().Read("role_name");
        String supply_type = (String) getUserInfo().Read("supply_type");
        String sub_time = (String) getUserInfo().Read("sub_time");
        String com_type = (String) getUserInfo().Read("com_type");
        String auth_type_code = (String) getUserInfo().Read("auth_type");

        // Company review status "3" means reviewed; only then is the authentication status shown
        if (com_status.equals("3")) {
            // An empty or "0" code means not yet authenticated. All four detail labels get the
            // same placeholder, so no stored detail is shown early.
            if (auth.equals("0") || auth.isEmpty()) {
                auth_type.setText("未认证");
                auth_state.setText("未认证");
                suply_type.setText("未认证");
                check_time.setText("未认证");

                // The role gets a suffix naming the stage, e.g. role R with auth "0" shows R(已审核).
                // An empty role shows 未知 with no suffix.
                user_type.setText(role_name.isEmpty() ? "未知" : role_name + "(已审核)");
            } else if (auth.equals("1")) {
                auth_type.setText("认证审核中");
                auth_state.setText("认证审核中");
                suply_type.setText("认证审核中");
                check_time.setText("认证审核中");

                user_type.setText(role_name.isEmpty() ? "未知" : role_name + "(认证审核中)");
            } else if (auth.equals("2")) {

                auth_type.setText("认证失败");
                auth_state.setText("认证失败");
                suply_type.setText("认证失败");
                check_time.setText("认证失败");

                user_type.setText(role_name.isEmpty() ? "未知" : role_name + "(认证失败)");
            } else if (auth.equals("3")) {
                // Only code "3" shows real values. The stored codes are mapped to labels through
                // FinalValue lookups, and sub_time is shown exactly as stored.
                auth_type.setText(FinalValue.getAUTH_TYPEbyCode(auth_type_code));
                auth_state.setText(FinalValue.getAUTHbyCode(auth));
                suply_type.setText(FinalValue.getSERVER_TYPEbyCode(supply_type));
                check_time.setText(sub_time);
                user_type.setText(role_name.isEmpty() ? "未知" : role_name + "(已认证)");
            } else if (auth.equals("4")) {

                auth_type.setText("资质已过期");
                auth_state.setText("资质已过期");
                suply_type.setText("资质已过期");
                check_time.setText("资质已过期");

                user_type.setText(role_name.isEmpty() ? "未知" : role_name + "(资质已过期)");
            } else {
                auth_type.setText("未知");
                auth_state.setText("未知");
                suply_type.setText("未知");
                check_time.setText("未知");

                user_type.setText("未知");
            }
        } else {
            // Reached whenever com_status is not "3". The labels then describe the company review
            // stage, and auth is not consulted.
            if (com_status.equals("0") || com_status.isEmpty()) {
                auth_type.setText("未审核");
                auth_state.setText("未审核");
                suply_type.setText("未审核");
                check_time.setText("未审核");

                user_type.setText(role_name.isEmpty() ? "未知" : role_name + "(未审核)");
            } else if (com_status.equals("1")) {
                auth_type.setText("审核中");
                auth_state.setText("审核中");
                suply_type.setText("审核中");
                check_time.setText("审核中");

                user_type.setText(role_name.isEmpty() ? "未知" : role_name + "(审核中)");
            } else if (com_status.equals("2")) {

                auth_type.setText("审核失败");
                auth_state.setText("审核失败");
                suply_type.setText("审核失败");
                check_time.setText("审核失败");

                user_type.setText(role_name.isEmpty() ? "未知" : role_name + "(审核失败)");
            } else {
                auth_type.setText("未知");
                auth_state.setText("未知");
                suply_type.setText("未知");
                check_time.setText("未知");

                user_type.setText("未知");
            }
        }

        auth_control = (TextView) findViewById(R.id.auth_control);
        // ClickClose runs first. For an unreviewed company it clears the listener and greys the
        // text, so the listener below is attached only when com_status is "3".
        if (!ClickClose(auth_control))
            auth_control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes "3" and "1" open the status page with a title, message, state text and
                    // type extra that match that state. Every other code, including failed or
                    // expired, starts the authentication form at AuthPurchaseBaseActivity.
                    if (auth.equals("3")) {
                        Intent intent = new Intent(MeMainActivity.this, AuthFinishStateActivity.class);
                        intent.putExtra("title", "认证成功");
                        intent.putExtra("info", "恭喜认证通过!");
                        intent.putExtra("state", "通过");
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    } else if (auth.equals("1")) {
                        Intent intent = new Intent(MeMainActivity.this, AuthFinishStateActivity.class);
                        intent.putExtra("title", "认证审核中");
                        intent.putExtra("info", "资信认证审核中!");
                        intent.putExtra("state", "审核中");
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MeMainActivity.this, AuthPurchaseBaseActivity.class));
                    }
                }
            });

        info_control = (TextView) findViewById(R.id.info_control);
        if (!ClickClose(info_control))
            info_control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page opens only when checkDuty returns true for the permission name
                    // passed in. The same pattern guards the user and shop entries.
                    if (DutyValue.checkDuty(MeMainActivity.this, "信息管理"))
                        startActivity(new Intent(MeMainActivity.this, InfoActivity.class));
                }
            });

        company_control = (TextView) findViewById(R.id.company_control);
        if (!ClickClose(company_control))
            company_control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DutyValue.checkDuty(MeMainActivity.this, "用户管理"))
                        startActivity(new Intent(MeMainActivity.this, UserActivity.class));
                }
            });

        shop_control = (TextView) findViewById(R.id.shop_control);
        if (!ClickClose(shop_control))
            shop_control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DutyValue.checkDuty(MeMainActivity.this, DutyValue.SPGL))
                        startActivity(new Intent(MeMainActivity.this, MyShopActivity.class));
                }
            });


    }

    @Override
    public void onCreateRequest(Bundle saveState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    // Disables and greys out the entry while the company is not reviewed; returns true if disabled
    private boolean ClickClose(TextView textView) {
        // A reviewed company leaves the view untouched and returns false, so the caller attaches
        // its own listener. Any other code returns true after disabling the entry.
        if (!com_status.equals("3")) {
            textView.setOnClickListener(null);
            textView.setTextColor(getResources().getColor(R.color.base_hint));
            return true;
        }
        return false;
    }
}
