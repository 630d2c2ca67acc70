/*
 * Shows the user list screen: a UserListFragment filtered by a user type, a radio group that swaps
 * in a fresh fragment for another type, and an action-bar menu that opens the create, group, role
 * and duty screens. The first fragment comes from setFragment with the bundle from setBundle, so
 * it starts on USER_TYPE[1], the same value the normal button selects. Only the create entry is
 * launched for a result. When it returns with request 123 and result 200, the current list is
 * reloaded through load(0).
 */
package com.qw.linkent.purchase.activity.me.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.user.UserListFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends StateBarFragmentActivity{


    RadioGroup group;
    CommonBackTitleEventActionBar actionBar;
    RadioGroup.OnCheckedChangeListener checkedChangeListener;
    @Override
    public BaseFragment setFragment() {
        return new UserListFragment();
    }

    @Override
    public Bundle setBundle() {
        Bundle bundle=new Bundle();
        // Index 1 matches the R.id.normal case in the radio listener, so the initial list agrees
        // with that button's filter.
        bundle.putInt("type",FinalValue.USER_TYPE[1]);
        return bundle;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("用户列表");
        // The popup and its four entries are rebuilt on every click of the action-bar event, so no
        // menu state is kept between opens.
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow window=new CommonRecyclerPopWindow(UserActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> data=new ArrayList<>();
                data.add(new CommonRecyclerPopWindow.PopItem("新建用户", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(UserActivity.this,AddUserActivity.class);
                        intent.putExtra("type","create");
                        // Only this entry uses startActivityForResult, and request code 123 is the
                        // one onActivityResult checks before reloading.
                        startActivityForResult(intent,123);
                    }
                }));
                data.add(new CommonRecyclerPopWindow.PopItem("分组管理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(UserActivity.this,UserSetGroupActivity.class));
                    }
                }));
                data.add(new CommonRecyclerPopWindow.PopItem("角色管理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(UserActivity.this,UserSetRoleActivity.class));
                    }
                }));
                data.add(new CommonRecyclerPopWindow.PopItem("职能管理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(UserActivity.this,UserSetDutyActivity.class));
                    }
                }));
                window.init(findViewById(R.id.main_view),data);
            }
        });
        group=findViewById(R.id.group);
        checkedChangeListener=new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Bundle bundle=new Bundle();
                // This reads the group's checked id rather than the checkedId argument. For an id
                // outside the three cases the bundle stays empty and the new fragment gets no
                // type.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.check:bundle.putInt("type",FinalValue.USER_TYPE[0]);break;
                    case R.id.normal:bundle.putInt("type",FinalValue.USER_TYPE[1]);break;
                    case R.id.refuse:bundle.putInt("type",FinalValue.USER_TYPE[2]);break;
                }
                // A new UserListFragment is built on every change instead of reusing the shown
                // one, so each switch starts from a fresh fragment.
                showFragments(new UserListFragment(),bundle);
            }
        };
        group.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 200 result for request 123 refreshes the list. The cast relies on every fragment
        // this activity supplies being a UserListFragment.
        if (requestCode==123&&resultCode==200){
            ((UserListFragment) mFragment).load(0);
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_user;
    }
}
