/*
 * Creates a new duty from a name and a permission list, which two fragments collect through the
 * IChange callback. A radio group switches the container between DutyInfoFragment and
 * DutySetFragment. Each fragment is handed the same iChange, which writes into this activity's
 * name and functionArrayList fields. createDuty checks both values and sends them to
 * CreateDutyGetter, with the list as fastjson JSON. It closes with result 200 on success.
 */
package com.qw.linkent.purchase.activity.me.user;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.user.DutyInfoFragment;
import com.qw.linkent.purchase.fragment.user.DutySetFragment;
import com.qw.linkent.purchase.model.me.user.CreateDutyGetter;
import com.qw.linkent.purchase.model.me.user.FunctionListGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CreateDutyActivity extends StateBarFragmentActivity{
    CommonBackTitleEventActionBar actionbar;
    RadioGroup group;
    TextView save;
    DutyInfoFragment infoFragment = new DutyInfoFragment();
    DutySetFragment setFragment = new DutySetFragment();
    /**
     * Java picks the overload by argument type: a String replaces name, and an ArrayList of
     * functions replaces functionArrayList by reference.
     */
    IChange iChange = new IChange() {
        @Override
        public void change(String text) {
            name = text;
        }

        @Override
        public void change(ArrayList<FunctionListGetter.Function> list) {
            functionArrayList = list;
        }
    };

    String name = "";
    /**
     * Stays null until the set fragment reports a list; createDuty relies on this to tell "not
     * configured" apart from a configured list.
     */
    ArrayList<FunctionListGetter.Function> functionArrayList = null;
    @Override
    public int setContentViewId() {
        return R.layout.activity_duty_info;
    }

    @Override
    public BaseFragment setFragment() {
        infoFragment.setIChange( iChange );
        return infoFragment;
    }

    @Override
    public void setView() {
        actionbar = (CommonBackTitleEventActionBar)findViewById( R.id.actionbar );
        actionbar.init( this );
        actionbar.setTitle( "新建职能" );
        actionbar.dismissEvent();

        save = (TextView)findViewById( R.id.save );
        save.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDuty();
            }
        } );
        group = (RadioGroup)findViewById( R.id.group );
        group.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the checked id from the group rather than the i argument. iChange is set
                // again before each switch, so the fragment being shown can always report back.
                switch (radioGroup.getCheckedRadioButtonId()){
                    case R.id.info:
                        infoFragment.setIChange( iChange );
                        showFragments(infoFragment, null);
                        break;
                    case R.id.set:
                        setFragment.setIChange( iChange );
                        showFragments(setFragment, null);
                        break;
                }
            }
        } );
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public Bundle setBundle() {
        return null;
    }

    public interface IChange{
        void change(String text);
        void change(ArrayList<FunctionListGetter.Function> list);
    }

    private void createDuty(){
        if (name.isEmpty()){
            toast( "请输入职能名称" );
            return;
        }
        // A null list means permissions were never configured; an empty list passes this check and
        // is sent as "[]".
        if (functionArrayList == null){
            toast( "请先配置权限" );
            return;
        }
        new CreateDutyGetter().get(this, new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("name",name)
                .add("systemMenu", JSON.toJSONString(functionArrayList)), new IModel<CreateDutyGetter.Success>() {
            @Override
            public void suc(CreateDutyGetter.Success model) {
                toast("创建成功");
                setResult(200);
                finish();
            }

            @Override
            public void fai(int error_code, String msg) {
                toast(msg);
            }
        });
    }
}
