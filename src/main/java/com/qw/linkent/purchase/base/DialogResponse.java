package com.qw.linkent.purchase.base;

import android.content.Intent;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.login.LoginActivity;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IRes;

public abstract class DialogResponse extends IRes {

    public DialogResponse(BaseActivity Context) {
        super(Context);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.load_dialog;
    }

    @Override
    public int getDialogImgId() {
        return R.id.logo_img;
    }

    @Override
    public boolean showDialog() {
        return true;
    }

    @Override
    public int TokenFaildCode() {
        return 401;
    }

    @Override
    public void TokenFaild() {

        // On 401 the stored token and four account fields are set to empty strings before
        // LoginActivity starts, so later reads of loginToken no longer return the rejected token.
        context.getUserInfo().Write("loginToken", "");
        context.getUserInfo().Write("com_status", "");
        context.getUserInfo().Write("author_level", "");
        context.getUserInfo().Write("author_status", "");
        context.getUserInfo().Write("role_name", "");
        context.startActivity(new Intent(context, LoginActivity.class));
    }

}
