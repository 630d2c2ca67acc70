/*
 * Shows one user's details read-only and lets the viewer accept or refuse that user.
 * onCreateRequest loads the detail by the userId extra and fills five text fields, which setView
 * must already have bound. The action-bar menu either hands the extras and the loaded name to
 * AgreeUserActivity or sends a refusal directly. Both paths end by setting result 200 and
 * finishing.
 */
package com.qw.linkent.purchase.activity.me.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.user.RefuseGetter;
import com.qw.linkent.purchase.model.me.user.UserDetailGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class UserCheckActivity extends StateBarActivity {
    EditText name;
    EditText phone;
    EditText email;
    EditText wechat;
    EditText qq;
    String type="create";
    CommonBackTitleEventActionBar actionBar;
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // The request carries the stored login token and the userId extra. A failure shows the
        // message and closes the screen, because there is no detail to display.
        new UserDetailGetter().get(this, new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken"))
                .add("id",getIntent().getStringExtra("userId")), new IModel<UserDetailGetter.UserDetail>() {
            @Override
            public void suc(UserDetailGetter.UserDetail info) {
               // Field updates are posted with runOnUiThread so the views are only touched from
               // the UI thread.
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       name.setText(info.card_name);
                       phone.setText(info.phone);
                       email.setText(info.email);
                       wechat.setText(info.wx);
                       qq.setText(info.qq);
                       // Clearing focusability after filling the fields keeps them from being
                       // edited, which turns the form into a read-only view.
                       name.setFocusable(false);
                       phone.setFocusable(false);
                       email.setFocusable(false);
                       wechat.setFocusable(false);
                       qq.setFocusable(false);
                   }
               });
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
                finish();
            }
        });
    }

    @Override
    public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);
        type=getIntent().getStringExtra("type");
        actionBar.setTitle("用户详情");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow window=new CommonRecyclerPopWindow(UserCheckActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> list=new ArrayList<>();
                list.add(new CommonRecyclerPopWindow.PopItem("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(UserCheckActivity.this,AgreeUserActivity.class);
                        // The name is taken from the field, so it is empty if the detail request
                        // has not yet succeeded. The id, userId and comId extras are passed on
                        // unchanged.
                        intent.putExtra("name",name.getText().toString());
                        intent.putExtra("id",getIntent().getStringExtra("id"));
                        intent.putExtra("userId",getIntent().getStringExtra("userId"));
                        intent.putExtra("comId",getIntent().getStringExtra("comId"));
                        // A result of 200 for request 123 is what onActivityResult forwards back
                        // to this screen's caller.
                        startActivityForResult(intent,123);
                    }
                }));
               list.add(new CommonRecyclerPopWindow.PopItem("拒绝", new View.OnClickListener() {
                   @Override
                   public void onClick(View v2) {
                       // Refusing needs no extra screen: the id extra is sent as jionComId
                       // together with userId. Only success sets result 200 and closes, while a
                       // failure just shows the message and stays open.
                       new RefuseGetter().get(UserCheckActivity.this, new ParamList()
                               .add("loginToken",getUserInfo().Read("loginToken"))
                               .add("jionComId",getIntent().getStringExtra("id"))
                               .add("userId",getIntent().getStringExtra("userId")), new IModel<RefuseGetter.Success>() {
                           @Override
                           public void suc(RefuseGetter.Success success) {
                                toast("拒绝成功");
                                setResult(200);
                                finish();
                           }

                           @Override
                           public void fai(int code, String msg) {
                                toast(msg);
                           }
                       });
                   }
               }));
                // The popup is anchored to the main_view root and rebuilt on every action-bar
                // click.
                window.init(UserCheckActivity.this.findViewById(R.id.main_view),list);
            }
        });
        name=findViewById(R.id.name);
        phone=findViewById(R.id.phone);
        email=findViewById(R.id.email);
        wechat=findViewById(R.id.wechat);
        qq=findViewById(R.id.qq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Propagating 200 when the agree screen succeeds makes accept and refuse return the same
        // result to the caller.
        if (requestCode==123&&resultCode==200){
            setResult(200);
            finish();
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_user_check;
    }
}
