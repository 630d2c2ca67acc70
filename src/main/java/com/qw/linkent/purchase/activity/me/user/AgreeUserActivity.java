/*
 * Collects a group, role and duty for a user passed in through the intent, then submits them with
 * AgreeGetter to approve that user. Each of the three rows fetches its options with the login
 * token and turns them into a NameCode array. It then opens CommonSelectNameCodeActivity under the
 * shared request code 2018, tagging the request with the id of the text view to fill.
 * onActivityResult uses that id to put the picked name on the matching label and the code into
 * groupId, roleId or functionId. Save calls the server only once all three ids are set, and
 * finishes with result 200 on success.
 */
package com.qw.linkent.purchase.activity.me.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.user.AgreeGetter;
import com.qw.linkent.purchase.model.me.user.CheckMyDutyGetter;
import com.qw.linkent.purchase.model.me.user.CheckMyGroupGetter;
import com.qw.linkent.purchase.model.me.user.CheckMyRoleGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class AgreeUserActivity extends StateBarActivity{
    BackTitleActionBar actionBar;
    RelativeLayout group_layout,role_layout,duty_layout;
    TextView group_text,role_text,duty_text,save;
    EditText name;
    /**
     * The three ids start empty and are set only in onActivityResult; save treats an empty id as
     * "not chosen yet".
     */
    String functionId = "";
    String roleId = "";
    String groupId = "";
    @Override
    public int setContentViewId() {
        return R.layout.activity_agree_user;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar)findViewById( R.id.actionbar );
        actionBar.init( this );
        actionBar.setTitle( "配置用户" );

        group_layout = (RelativeLayout)findViewById( R.id.group_layout );
        role_layout = (RelativeLayout)findViewById( R.id.role_layout );
        duty_layout = (RelativeLayout)findViewById( R.id.duty_layout );
        group_text = (TextView)findViewById( R.id.group_text );
        role_text = (TextView)findViewById( R.id.role_text );
        duty_text = (TextView)findViewById( R.id.duty_text );
        name = (EditText)findViewById( R.id.name );
        // The name comes from the "name" extra and the field is made non-focusable, so it shows
        // the user's name rather than taking input; if the extra is absent the field stays empty
        // and save stops at its first check.
        name.setText( getIntent().getStringExtra( "name" ) );
        name.setFocusable( false );

        group_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are fetched on every tap, so the list reflects the server at that
                // moment; on failure the server message is toasted and no picker opens.
                new CheckMyGroupGetter().get(AgreeUserActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckMyGroupGetter.Group>() {
                    @Override
                    public void suc(List<CheckMyGroupGetter.Group> models) {
                        // Each group becomes a NameCode of (name, id); the array is sized from the
                        // list, so an empty result still opens the picker, just with no entries.
                        FinalValue.NameCode[] array = new FinalValue.NameCode[models.size()];
                        for (int i = 0; i < models.size(); i++) {
                            array[i] = new FinalValue.NameCode(models.get(i).name, models.get(i).id);
                        }
                        Intent intent = new Intent(AgreeUserActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", array);
                        intent.putExtra("title", "选择分组");
                        // The id extra tags which label this pick belongs to; all three pickers
                        // share request code 2018, so this tag is the only thing onActivityResult
                        // can use to tell them apart.
                        intent.putExtra("id", R.id.group_text);
                        startActivityForResult(intent, 2018);
                    }

                    @Override
                    public void fai(int error_code, String msg) {
                        toast(msg);
                    }
                });
            }
        } );

        role_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the group row, but routed to role_text and roleId.
                new CheckMyRoleGetter().get(AgreeUserActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckMyRoleGetter.Role>() {
                    @Override
                    public void suc(List<CheckMyRoleGetter.Role> models) {
                        FinalValue.NameCode[] array = new FinalValue.NameCode[models.size()];
                        for (int i = 0; i < models.size(); i++) {
                            array[i] = new FinalValue.NameCode(models.get(i).name, models.get(i).id);
                        }
                        Intent intent = new Intent(AgreeUserActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", array);
                        intent.putExtra("title", "选择角色");
                        intent.putExtra("id", R.id.role_text);
                        startActivityForResult(intent, 2018);
                    }

                    @Override
                    public void fai(int error_code, String msg) {
                        toast(msg);
                    }
                });
            }
        } );

        duty_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow again, routed to duty_text; the chosen code is stored in functionId,
                // which is the server field for the duty.
                new CheckMyDutyGetter().get(AgreeUserActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckMyDutyGetter.Duty>() {
                    @Override
                    public void suc(List<CheckMyDutyGetter.Duty> models) {
                        FinalValue.NameCode[] array = new FinalValue.NameCode[models.size()];
                        for (int i = 0; i < models.size(); i++) {
                            array[i] = new FinalValue.NameCode(models.get(i).name, models.get(i).id);
                        }
                        Intent intent = new Intent(AgreeUserActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", array);
                        intent.putExtra("title", "选择职能");
                        intent.putExtra("id", R.id.duty_text);
                        startActivityForResult(intent, 2018);
                    }

                    @Override
                    public void fai(int error_code, String msg) {
                        toast(msg);
                    }
                });
            }
        } );

        save = (TextView)findViewById( R.id.save );
        save.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order name, group, role, duty, and only the first missing
                // value is reported; with a group picked but neither role nor duty, the user sees
                // only the role prompt.
                if (name.getText().toString().isEmpty()){
                    toast("请输入姓名");
                    return;
                }
                if (groupId.isEmpty()){
                    toast("请选择分组");
                    return;
                }
                if (roleId.isEmpty()){
                    toast("请选择角色");
                    return;
                }
                if (functionId.isEmpty()){
                    toast("请选择职能");
                    return;
                }
                // The request sends the target user from the "userId" extra, the company from
                // "comId" and the "id" extra as jionComId, together with the three chosen ids.
                new AgreeGetter().get(AgreeUserActivity.this, new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                        .add("id",getIntent().getStringExtra("userId"))
                        .add("ComId",getIntent().getStringExtra("comId"))
                        .add("jionComId",getIntent().getStringExtra("id"))
                        .add("functionId",functionId)
                        .add("roleId",roleId)
                        .add("groupId",groupId), new IModel<AgreeGetter.Success>() {
                    @Override
                    public void suc(AgreeGetter.Success model) {
                        toast("通过成功");
                        // 200 is the same code this screen checks for from its own pickers in
                        // onActivityResult, used here in place of RESULT_OK.
                        setResult(200);
                        finish();
                    }

                    @Override
                    public void fai(int error_code, String msg) {
                        toast(msg);
                    }
                });
            }
        } );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with code 200 are handled; any other result leaves the previous label and
        // id in place.
        if (requestCode == 2018 && resultCode == 200){
            int id = data.getExtras().getInt("id");
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            // Routes by the returned view id; for example, a result with id R.id.role_text, name n
            // and code c sets role_text to n and roleId to c. An id matching none of the cases
            // changes nothing.
            switch (id){
                case R.id.role_text:
                    role_text.setText(name);
                    roleId = code;
                    break;
                case R.id.group_text:
                    group_text.setText(name);
                    groupId = code;
                    break;
                case R.id.duty_text:
                    duty_text.setText(name);
                    functionId = code;
                    break;
            }
        }
    }

    /**
     * Nothing is loaded on creation; each option list is fetched when its row is tapped.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
