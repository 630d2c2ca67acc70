/*
 * Reads an ID card image on the server and, once the user confirms the result, creates a company
 * from it. Card path, licence path, company name and email come in as intent extras in setView.
 * onCreateRequest sends the card's file name to IDCardGetter, and its success callback stores the
 * result in idCard. The next button reads idCard, so it only submits to CreateCompanyGetter after
 * recognition has succeeded and the check box is ticked. On success the user's stored role and
 * company fields are updated before moving on.
 */
package com.qw.linkent.purchase.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.qw.linkent.purchase.model.company.CreateCompanyGetter;
import com.qw.linkent.purchase.model.company.IDCardGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class IDInfoActivity extends StateBarActivity {

    BackTitleHomeActionBar actionbar;
    TextView name, id;
    TextView next;
    CheckBox sure;

    /**
     * Full local path of the card image; only its last path segment is sent to the server.
     */
    String card_path = "";
    /**
     * Path of the business licence image, sent as "busLice" by its file name.
     */
    String server_path = "";
    String name_str = "";
    String code_str = "";
    String email_str = "";

    /**
     * Null until IDCardGetter succeeds; the next button uses this to tell whether recognition has
     * finished.
     */
    IDCardGetter.IDCard idCard;

    @Override
    public int setContentViewId() {
        return R.layout.activity_id_info;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        //身份证识别
        new IDCardGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken"))
                .add("filename", card_path.split("/")[card_path.split("/").length - 1]), new IModel<IDCardGetter.IDCard>() {
            @Override
            public void suc(IDCardGetter.IDCard model) {
                // Stored before the completeness check, but when name or number is empty the
                // activity finishes anyway.
                idCard = model;
                // The view changes and finish() are posted with runOnUiThread rather than run
                // directly in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty name or empty number counts as a failed read: the user is told
                        // to upload again and the screen closes.
                        if (model.name.isEmpty() || model.num.isEmpty()) {
                            toast("身份证信息识别不完整\n请重新上传");
                            finish();
                            return;
                        }

                        name.setText(model.name);
                        id.setText(model.num);
                    }
                });
            }

            @Override
            public void fai(int code, String mes) {
                // Any recognition error closes the screen, so the user never sees an empty form.
                toast("身份证信息识别失败");
                finish();
            }
        });
    }

    @Override
    public void setView() {
        actionbar = (BackTitleHomeActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("ID信息读取");
        name = (TextView) findViewById(R.id.name);
        id = (TextView) findViewById(R.id.id);
        card_path = getIntent().getStringExtra("card");
        server_path = getIntent().getStringExtra("server");
        name_str = getIntent().getStringExtra("name");
        code_str = getIntent().getStringExtra("code");
        email_str = getIntent().getStringExtra("email");

        next = (TextView) findViewById(R.id.next);
        sure = (CheckBox) findViewById(R.id.sure);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box must be ticked first, whatever the recognition state.
                if (!sure.isChecked()) {
                    toast("请确认以上信息无误");
                    return;
                }
                // A tap that comes before the recognition callback gets a "please wait" message
                // instead of a request.
                if (idCard == null) {
                    toast("身份证信息识别中，请稍候");
                    return;
                }
                // The card name and number come from the recognized result, not from the text
                // views; each image goes by file name only, e.g. "/sdcard/img/card.jpg" splits on
                // "/" and its last element gives "card.jpg".
                new CreateCompanyGetter().get(IDInfoActivity.this, new ParamList()
                                .add("cardName", idCard.name)
                                .add("cardId", idCard.num)
                                .add("cardImage", card_path.split("/")[card_path.split("/").length - 1])
                                .add("name", name_str)
                                .add("busLice", server_path.split("/")[server_path.split("/").length - 1])
                                .add("mobile", email_str)
                                .add("loginToken", getUserInfo().Read("loginToken"))
                        , new IModel<CreateCompanyGetter.Success>() {
                            @Override
                            public void suc(CreateCompanyGetter.Success model) {
                                toast("创建成功");
                                // These stored values mark the user as the manager of a new
                                // company with status "1" and authorization fields reset to "0",
                                // so later screens that read them see the new company.
                                getUserInfo().Write("role_name", "管理员");
                                getUserInfo().Write("com_status", "1");
                                getUserInfo().Write("com_name", name_str);
                                getUserInfo().Write("author_status", "0");
                                getUserInfo().Write("author_level", "0");

                                // Returns to MainActivity's task position first, then opens the
                                // finish screen on top of it.
                                backHomeActivity(MainActivity.class.getSimpleName());
                                startActivity(new Intent(IDInfoActivity.this, CreateFinishActivity.class));
                            }

                            @Override
                            public void fai(int code, String mes) {
                                // The server's message is shown as is and the user stays on this
                                // screen to retry.
                                toast(mes);
                            }
                        });
            }
        });
    }
}
