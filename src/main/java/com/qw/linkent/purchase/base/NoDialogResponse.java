package com.qw.linkent.purchase.base;

import android.content.Intent;

import com.qw.linkent.purchase.activity.login.LoginActivity;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IRes;

public abstract class NoDialogResponse extends IRes {
    public NoDialogResponse(BaseActivity Context) {
        super(Context);
    }

    @Override
    public int getDialogLayoutId() {
        return 0;
    }

    @Override
    public int getDialogImgId() {
        return 0;
    }

    @Override
    public boolean showDialog() {
        return false;
    }

    @Override
    public int TokenFaildCode() {
        return 401;
    }

    @Override
    public void TokenFaild() {
        // Clears the token and four account fields to empty strings, then starts LoginActivity;
        // the current screen is not finished.
        context.getUserInfo().Write("loginToken", "");
        context.getUserInfo().Write("com_status", "");
        context.getUserInfo().Write("author_level", "");
        context.getUserInfo().Write("author_status", "");
        context.getUserInfo().Write("role_name", "");
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
