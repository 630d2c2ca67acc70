/*
 * Joins the signed-in user to an existing company, whose id and name arrive in the "id" and "name"
 * extras. The user sends a code to an email, confirms it, then submits. The send and confirm
 * callbacks record the session id, the email the code went to and the code the server accepted in
 * shared fields. Submitting compares the current inputs against those fields, so editing either
 * one after verifying forces a new check. On success AddFinishActivity is opened.
 */
package com.qw.linkent.purchase.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.qw.linkent.purchase.model.company.AddCompanyGetter;
import com.qw.linkent.purchase.model.loginregist.MailCodeGetter;
import com.qw.linkent.purchase.model.loginregist.SureCodeGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
* 加入新企业
*/
public class  AddCompanyActivity extends StateBarActivity {
    BackTitleHomeActionBar actionbar;
    EditText user_name;
    EditText company_mail;
    EditText mail_code;
    TextView send_code;
    TextView sure_code;
    TextView next;
    /**
     * Read once from the "id" extra in setView and sent as comId on submit.
     */
    String comId = "";//企业Id
    /**
     * Empty until a mail has been sent; confirming a code is refused while it is empty.
     */
    String sessionId = "";//验证码的sessionId
    /**
     * Becomes true only inside the verify success callback, and false again when a new mail is
     * sent. Submitting is refused until then, or when the email or code has changed since.
     */
    boolean code_been_sure = false;//验证码是否被确认
    String sure_mail = "";//验证码对应的邮箱
    String sure_mail_code = "";//已验证的验证码

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionbar = (BackTitleHomeActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("加入" + getIntent().getStringExtra("name"));
        comId = getIntent().getStringExtra("id");
        user_name = (EditText) findViewById(R.id.user_name);
        company_mail = (EditText) findViewById(R.id.company_mail);
        mail_code = (EditText) findViewById(R.id.company_mail_code);
        send_code = (TextView) findViewById(R.id.send_code);

        send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//发送验证码
                if (company_mail.getText().toString().isEmpty()) {
                    toast("请填写邮箱");
                    return;
                }
                // Captured before the request so that sure_mail records the address the code was
                // sent to, even if the field is edited while the request runs.
                final String mail = company_mail.getText().toString();
                new MailCodeGetter().get(AddCompanyActivity.this, new ParamList().add("email", company_mail.getText().toString()), new IModel<MailCodeGetter.Success>() {
                    @Override
                    public void suc(MailCodeGetter.Success success) {
                        // A resend replaces the session id and clears any earlier confirmation, so
                        // a code confirmed for the previous mail no longer counts.
                        sessionId = success.sessionId;
                        code_been_sure = false;
                        sure_mail = mail;
                        toast("邮件已发送");
                    }
                    @Override
                    public void fai(int i, String returnMsg) {
                        toast(returnMsg);
                    }
                });
            }
        });

        sure_code = (TextView) findViewById(R.id.sure_code);
        sure_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确认验证码
                if (sessionId.isEmpty()) {
                    toast("请先发送邮件");
                    return;
                }
                // Captured at click time so that sure_mail_code holds exactly the code the server
                // accepted, not whatever the field holds later.
                final String code = mail_code.getText().toString();
                new SureCodeGetter().get(AddCompanyActivity.this, new ParamList().add("sessionId", sessionId).add("code", mail_code.getText().toString()), new IModel<SureCodeGetter.Success>() {
                    @Override
                    public void suc(SureCodeGetter.Success success) {
                        // Runs through runOnUiThread because it changes the text of the sure_code
                        // view as well as the verification fields.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sure_mail_code = code;
                                code_been_sure = true;
                                sure_code.setText("已验证");
                                toast("验证成功");
                            }
                        });

                    }
                    @Override
                    public void fai(int i, String returnMsg) {
                        toast(returnMsg);
                    }
                });
            }
        });

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//提交
                // The name is checked first, so an empty name is reported before any email
                // problem.
                if (user_name.getText().toString().isEmpty()) {
                    toast("请填写用户名");
                    return;
                }
                if (!code_been_sure || !company_mail.getText().toString().equals(sure_mail) || !mail_code.getText().toString().equals(sure_mail_code)) {
                    toast("请先验证邮箱");
                    return;
                }

                // The email and code are read again at submit time and sent with the stored
                // loginToken; the check above makes them the ones that were verified.
                new AddCompanyGetter().get(AddCompanyActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("email", company_mail.getText().toString()).add("comId", comId).add("name", user_name.getText().toString())
                        .add("code", mail_code.getText().toString()), new IModel<AddCompanyGetter.Success>() {
                    @Override
                    public void suc(AddCompanyGetter.Success success) {
                        toast("加入企业成功");
                        // AddFinishActivity is started on top without finishing this screen.
                        startActivity(new Intent(AddCompanyActivity.this, AddFinishActivity.class));
                    }

                    @Override
                    public void fai(int i, String returnMsg) {
                        // Server failures show the returned message; the numeric code is not used.
                        toast(returnMsg);
                    }
                });
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_add_company;
    }
}
