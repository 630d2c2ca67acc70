/*
 * Creates a new user or shows and edits an existing one, depending on the "type" intent extra
 * ("create" or "change"). setView reads that extra, binds the views and wires every click handler.
 * In change mode, onCreateRequest loads the record named by the "id" extra and fills the form and
 * the four id fields. The group, role and duty pickers fetch their options from the server, while
 * the state picker uses a fixed list. All four open the same selector screen with request code
 * 2018, and their choices come back through onActivityResult. Save checks the form in a fixed
 * order, then sends either a create or a change request and ends with result 200 on success.
 */
package com.qw.linkent.purchase.activity.me.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.user.ChangeUserGetter;
import com.qw.linkent.purchase.model.me.user.CheckMyDutyGetter;
import com.qw.linkent.purchase.model.me.user.CheckMyGroupGetter;
import com.qw.linkent.purchase.model.me.user.CheckMyRoleGetter;
import com.qw.linkent.purchase.model.me.user.CreateUserGetter;
import com.qw.linkent.purchase.model.me.user.DeletUserGetter;
import com.qw.linkent.purchase.model.me.user.UserDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the form views plus four id strings (groupId, roleId, functionId, status) that track the
 * chosen picker entries. The text views only show names; only these strings are sent on save.
 */
public class AddUserActivity extends StateBarActivity {
    CommonBackTitleEventActionBar actionBar;
    TextView save;
    EditText name;
    EditText phone;
    EditText email;
    EditText wechat;
    EditText qq;
    RelativeLayout group_layout;
    RelativeLayout role_layout;
    RelativeLayout duty_layout;
    RelativeLayout state_layout;
    TextView group_text;
    TextView role_text;
    TextView duty_text;
    TextView state_text;
    LinearLayout from_layout;
    TextView from_text;
    /**
     * Starts as "create" but is replaced in setView by the intent's "type" extra. Every later mode
     * check compares against "create" or "change", so any other value makes save send neither
     * request.
     */
    String type="create";
    /**
     * An empty string means nothing has been chosen yet, and save refuses to submit while any of
     * these four ids is empty. In change mode they are filled from the loaded record; in create
     * mode only the pickers fill them.
     */
    String functionId="";
    String roleId="";
    String groupId="";
    String status="";
    @Override
    public int setContentViewId() {
        return R.layout.activity_add_user;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // Reads type, which holds the intent value only once setView has run. While it is still
        // the default "create", no detail request is made and the form stays blank.
        if(type.equals("change"))
        {
            // The same "id" extra identifies the user for the load here and for the later delete
            // and change requests, so all three act on one user.
            new UserDetailGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("id",getIntent().getStringExtra("id")), new IModel<UserDetailGetter.UserDetail>() {
                @Override
                public void suc(final UserDetailGetter.UserDetail data) {
                    // Views are written through runOnUiThread so the updates land on the main
                    // thread, whichever thread delivers suc. The ids are stored next to the names
                    // so that saving without edits resends the existing group, role, function and
                    // status.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            name.setText(data.card_name);
                            group_text.setText(data.fz_name);
                            groupId=data.group_id;
                            role_text.setText(data.js_name);
                            roleId=data.role_id;
                            duty_text.setText(data.zn_name);
                            functionId=data.function_id;
                            status=data.STATUS;
                            phone.setText(data.phone);
                            email.setText(data.email);
                            wechat.setText(data.wx);
                            qq.setText(data.qq);
                            // Status and source arrive as codes and are turned into display labels
                            // by FinalValue lookups. The status field keeps the raw code for
                            // saving.
                            state_text.setText(FinalValue.getUSER_TYPE_STRINGbyCode(data.STATUS));
                            from_text.setText(FinalValue.getUSER_FROMbyCode(data.com_from));
                        }
                    });
                }

                @Override
                public void fai(int code, String msg) {
                    // The edit form cannot be filled without the record, so a failed load shows
                    // the message and closes the screen.
                    toast(msg);
                    finish();
                }
            });
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        // The launching intent must carry "type". It decides the title here, whether the source
        // row shows, which action bar menu is offered and which request save sends.
        type=getIntent().getStringExtra("type");
        if(type.equals("change"))
            actionBar.setTitle("用户详情");
        else
            actionBar.setTitle("新建用户");
        name=(EditText) findViewById(R.id.name);
        phone=(EditText) findViewById(R.id.phone);
        email=(EditText) findViewById(R.id.email);
        wechat=(EditText) findViewById(R.id.wechat);
        qq=(EditText) findViewById(R.id.qq);
        group_layout=(RelativeLayout) findViewById(R.id.group_layout);
        role_layout=(RelativeLayout) findViewById(R.id.role_layout);
        duty_layout=(RelativeLayout) findViewById(R.id.duty_layout);
        state_layout=(RelativeLayout) findViewById(R.id.state_layout);
        group_text=(TextView) findViewById(R.id.group_text);
        role_text=(TextView) findViewById(R.id.role_text);
        duty_text=(TextView) findViewById(R.id.duty_text);
        state_text=(TextView) findViewById(R.id.state_text);
        from_layout=(LinearLayout) findViewById(R.id.from_layout);
        from_text=(TextView) findViewById(R.id.from_text);
        group_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches the group list again with the stored login token; nothing is
                // cached between taps.
                new CheckMyGroupGetter().get(AddUserActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckMyGroupGetter.Group>() {
                    @Override
                    public void suc(List<CheckMyGroupGetter.Group> data) {
                        // Server entries are copied into NameCode pairs of display name and id, so
                        // one selector screen can serve groups, roles and duties alike. An empty
                        // list still opens the selector, with no entries.
                        FinalValue.NameCode[] tmpdata=new FinalValue.NameCode[data.size()];
                        for(int i=0;i<data.size();i++)
                        {
                            tmpdata[i]=new FinalValue.NameCode(data.get(i).name,data.get(i).id);
                        }
                        Intent intent=new Intent(AddUserActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", tmpdata);
                        intent.putExtra("title","选择分组");
                        // The target TextView id travels with the request and is read back in
                        // onActivityResult. This is how the four pickers are told apart even
                        // though they share request code 2018.
                        intent.putExtra("id",R.id.group_text);
                        startActivityForResult(intent,2018);
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });
            }
        });
        role_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CheckMyRoleGetter().get(AddUserActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckMyRoleGetter.Role>() {
                    @Override
                    public void suc(List<CheckMyRoleGetter.Role> data) {
                        // Same conversion and launch as the group picker, with the role text as
                        // the target.
                        FinalValue.NameCode[] tmpdata=new FinalValue.NameCode[data.size()];
                        for(int i=0;i<data.size();i++)
                        {
                            tmpdata[i]=new FinalValue.NameCode(data.get(i).name,data.get(i).id);
                        }
                        Intent intent=new Intent(AddUserActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", tmpdata);
                        intent.putExtra("title","选择角色");
                        intent.putExtra("id",R.id.role_text);
                        startActivityForResult(intent,2018);
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });
            }
        });
        duty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CheckMyDutyGetter().get(AddUserActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckMyDutyGetter.Duty>() {
                    @Override
                    public void suc(List<CheckMyDutyGetter.Duty> data) {
                        // Same conversion and launch as the group picker, with the duty text as
                        // the target.
                        FinalValue.NameCode[] tmpdata=new FinalValue.NameCode[data.size()];
                        for(int i=0;i<data.size();i++)
                        {
                            tmpdata[i]=new FinalValue.NameCode(data.get(i).name,data.get(i).id);
                        }
                        Intent intent=new Intent(AddUserActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", tmpdata);
                        intent.putExtra("title","选择职能");
                        intent.putExtra("id",R.id.duty_text);
                        startActivityForResult(intent,2018);
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });
            }
        });
        // The source row is shown only when editing an existing user, whose com_from value is
        // written there after loading.
        if(type.equals("change"))
            from_layout.setVisibility(View.VISIBLE);
        else
            from_layout.setVisibility(View.GONE);
        state_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddUserActivity.this, CommonSelectNameCodeActivity.class);
                // Status choices come from a fixed FinalValue list rather than the server, so no
                // request is made before the selector opens.
                intent.putExtra("type", FinalValue.CHANGE_USER_TYPE_STRING_NAMECODE);
                intent.putExtra("title","选择状态");
                intent.putExtra("id",R.id.state_text);
                startActivityForResult(intent,2018);
            }
        });


        save=(TextView) findViewById(R.id.save);
        // In create mode the action bar button opens a pop-up with links to the group, role and
        // duty management screens, where the options offered by the pickers are kept.
        if(type.equals("create")) {
            actionBar.setOnCommonEvent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(AddUserActivity.this);
                    ArrayList<CommonRecyclerPopWindow.PopItem> data = new ArrayList<>();
                    data.add(new CommonRecyclerPopWindow.PopItem("分组管理", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(AddUserActivity.this,UserSetGroupActivity.class));
                        }
                    }));
                    data.add(new CommonRecyclerPopWindow.PopItem("角色管理", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(AddUserActivity.this,UserSetRoleActivity.class));
                        }
                    }));
                    data.add(new CommonRecyclerPopWindow.PopItem("职能管理", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(AddUserActivity.this,UserSetDutyActivity.class));
                        }
                    }));
                    window.init(findViewById(R.id.main_view), data);
                }
            });
        }
        else
        {
            // Any mode other than "create" gets a pop-up with a single delete entry instead.
            actionBar.setOnCommonEvent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(AddUserActivity.this);
                    ArrayList<CommonRecyclerPopWindow.PopItem> data = new ArrayList<>();
                    data.add(new CommonRecyclerPopWindow.PopItem("删除用户", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the entry sends the delete at once for the user named by the
                            // "id" extra; there is no confirmation step here.
                            new DeletUserGetter().get(AddUserActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("id",getIntent().getStringExtra("id")), new IModel<DeletUserGetter.Success>() {
                                @Override
                                public void suc(DeletUserGetter.Success data) {
                                    toast("删除成功");
                                    // Result code 200 tells the caller the user list changed. This
                                    // screen also treats 200 as the success code when a result
                                    // comes back from the selector in onActivityResult.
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
                    window.init(findViewById(R.id.main_view), data);
                }
            });
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: name, group, role, duty, phone present, email present,
                // status, email format, phone format. The first failure shows its message and
                // stops. For example, a new user with every field filled but no state picked gets
                // the status prompt, even if the email is also malformed.
                if(name.getText().toString().isEmpty())
                {
                    toast("请输入姓名");
                    return;
                }
                if(groupId.isEmpty())
                {
                    toast("请选择分组");
                    return;
                }
                if(roleId.isEmpty())
                {
                    toast("请选择角色");
                    return;
                }
                if(functionId.isEmpty())
                {
                    toast("请选择职能");
                    return;
                }
                if(phone.getText().toString().isEmpty())
                {
                    toast("请输入联系方式");
                    return;
                }
                if(email.getText().toString().isEmpty())
                {
                    toast("请输入电子邮件");
                    return;
                }
                if(status.isEmpty())
                {
                    toast("请选择用户状态");
                    return;
                }
                if(!checkEmail(email.getText().toString()))
                {
                    toast("邮箱格式错误");
                    return;
                }
                if(!checkPhone(phone.getText().toString()))
                {
                    toast("手机号格式错误");
                    return;
                }
                if(type.equals("create")) {
                    // Create sends a fixed registrType "2" and globalRoaming "0086" along with the
                    // form values. The qq and wechat values may be empty because they are never
                    // checked.
                    new CreateUserGetter().get(AddUserActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("registrType", "2").add("roleId", roleId).add("groupId", groupId).add("functionId", functionId).add("status", status).add("cardname", name.getText().toString()).add("qq", qq.getText().toString()).add("wx", wechat.getText().toString()).add("email", email.getText().toString()).add("globalRoaming", "0086").add("phone", phone.getText().toString()), new IModel<CreateUserGetter.Success>() {
                        @Override
                        public void suc(CreateUserGetter.Success data) {
                            toast("添加成功");
                            setResult(200);
                            finish();
                        }

                        @Override
                        public void fai(int code, String msg) {
                            toast(msg);
                        }
                    });
                }
                else if(type.equals("change"))
                {
                    // Change sends the record id in place of registrType and globalRoaming, and
                    // otherwise the same fields as create.
                    new ChangeUserGetter().get(AddUserActivity.this, new ParamList().add("id",getIntent().getStringExtra("id")).add("loginToken", getUserInfo().Read("loginToken")).add("roleId", roleId).add("groupId", groupId).add("functionId", functionId).add("status", status).add("cardname", name.getText().toString()).add("qq", qq.getText().toString()).add("wx", wechat.getText().toString()).add("email", email.getText().toString()).add("phone", phone.getText().toString()), new IModel<ChangeUserGetter.Success>() {
                        @Override
                        public void suc(ChangeUserGetter.Success data) {
                            toast("修改成功");
                            setResult(200);
                            finish();
                        }

                        @Override
                        public void fai(int code, String msg) {
                            toast(msg);
                        }
                    });
                }
            }
        });


    }



    /**
     * Acts only on selector results for request 2018 that finished with result code 200. A
     * cancelled selection leaves the previous name and id in place.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==2018&&resultCode==200)
        {
            // The selector's result must include the extras "id", "name" and "code". The name is
            // shown, and the code is stored as the id sent on save.
            int id = data.getExtras().getInt("id");
            String name=data.getExtras().getString("name");
            String code= data.getExtras().getString("code");
            // An id that matches none of the four text views is ignored.
            switch(id)
            {
                case R.id.group_text:
                    group_text.setText(name);
                    groupId=code;
                    break;
                case R.id.role_text:
                    role_text.setText(name);
                    roleId=code;
                    break;
                case R.id.duty_text:
                    duty_text.setText(name);
                    functionId=code;
                    break;
                case R.id.state_text:
                    state_text.setText(name);
                    status=code;
                    break;
            }
        }
    }
    public boolean checkEmail(String email){

        String regex = "[A-Za-z0-9._%+-]+[@][A-Za-z0-9-]+([.][A-Za-z0-9-]+)*[.][A-Za-z]{2,}";

        if (email.matches(regex))
            return true;
        else
            return false;

    }
    public boolean checkPhone(String phone){

        // Accepts exactly 11 characters starting with "1", for example "13800000000". A number
        // written with a country prefix, such as "+8613800000000", is 14 characters and fails.
        // Only the length and the first character are examined.
        if(phone.length()==11&&phone.startsWith("1"))
            return true;
        else
            return false;

    }
}
