/*
 * Loads the test-machine detail first and wires the send button only after the load succeeds. If
 * the load fails, the screen shows the message and closes. Sending reads the three fields and
 * checks both addresses, then builds an EmailSender on a new thread. Its callbacks return the
 * company name, the addresses, a subject with the detail code, an HTML table of the detail and the
 * mailbox login. The boolean from send() decides whether the screen closes or stays for another
 * try.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.testmachine.TestMacDetailGetter;
import com.qw.linkent.purchase.utils.EmailSender;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * Forwards the test machine of the application for "goodId" and "dealId" by e-mail. The mail
 * goes out through the sender's own mailbox (address and password typed here) with EmailSender.
 */
public class SendEmailActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    EditText sender, password, getter;
    TextView send;

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("转发测试机信息");
        sender = findViewById(R.id.sender);
        password = findViewById(R.id.password);
        getter = findViewById(R.id.getter);
        send = findViewById(R.id.send);
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // The detail is looked up by the goods and deal ids passed in the intent, plus the login
        // token.
        new TestMacDetailGetter().get(this, new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken"))
                .add("goodId", getIntent().getStringExtra("goodId"))
                .add("dealId", getIntent().getStringExtra("dealId")), new IModel<TestMacDetailGetter.Detail>() {
            @Override
            public void suc(final TestMacDetailGetter.Detail detail) {
                // Send is wired only once there is something to forward.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Until this runs, the button has no listener, so taps before the load do
                        // nothing.
                        send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                send(detail);
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
                // Without a detail there is nothing to forward, so the screen closes.
                finish();
            }
        });
    }

    private void send(final TestMacDetailGetter.Detail detail) {
        final String from = sender.getText().toString().trim();
        // The password is taken as typed; unlike the two addresses, it is not trimmed.
        final String pass = password.getText().toString();
        final String to = getter.getText().toString().trim();
        // The only check is that the text contains "@". For example, "a@" passes.
        if (!from.contains("@")) {
            toast("请输入发件邮箱");
            return;
        }
        if (!to.contains("@")) {
            toast("请输入收件邮箱");
            return;
        }
        // Read on the UI thread before the worker starts, and captured as final for the anonymous
        // sender.
        final String comName = getUserInfo().Read("com_name");
        // Mail goes out over the network, so off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // send() runs on this worker thread and returns whether the mail went out.
                boolean sent = new EmailSender() {
                    @Override
                    public String senderName() {
                        return comName;
                    }

                    @Override
                    public String senderAddress() {
                        return from;
                    }

                    @Override
                    public String getterName() {
                        // The recipient address also serves as the recipient's display name.
                        return to;
                    }

                    @Override
                    public String getterAddress() {
                        return to;
                    }

                    @Override
                    public String subject() {
                        return "测试机信息 " + detail.code;
                    }

                    @Override
                    public String htmlMessage() {
                        // Each detail field fills one table row, in the order shown, and is
                        // inserted as it is.
                        return "<table>"
                                + "<tr><td>供应商</td><td>" + detail.name + "</td></tr>"
                                + "<tr><td>测试机IP</td><td>" + detail.mac_ips + "</td></tr>"
                                + "<tr><td>网关IP</td><td>" + detail.gateway_id + "</td></tr>"
                                + "<tr><td>管理IP</td><td>" + detail.admin_ip + "</td></tr>"
                                + "<tr><td>带宽</td><td>" + detail.bandwidth + "</td></tr>"
                                + "<tr><td>操作系统</td><td>" + detail.os + "</td></tr>"
                                + "<tr><td>密码</td><td>" + detail.password + "</td></tr>"
                                + "<tr><td>可用天数</td><td>" + detail.available_days + "</td></tr>"
                                + "</table>";
                    }

                    @Override
                    public String username() {
                        // The mailbox login uses the sender address as the username, with the
                        // typed password.
                        return from;
                    }

                    @Override
                    public String password() {
                        return pass;
                    }
                }.send();
                if (sent) {
                    // toast() posts to the UI thread, so calling it from this worker thread is
                    // allowed.
                    toast("发送成功");
                    finish();
                } else {
                    toast("发送失败");
                }
            }
        }).start();
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_send_email;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
