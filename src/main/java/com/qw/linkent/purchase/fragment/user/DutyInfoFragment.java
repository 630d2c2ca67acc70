/*
 * Lets the user type in a duty name by tapping a text view, which opens CommonInputActivity with a
 * title extra. When that activity returns 200 for request 6001, the entered text is shown in the
 * view and forwarded to the IChange listener if one has been set.
 */
package com.qw.linkent.purchase.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.activity.me.user.CreateDutyActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class DutyInfoFragment extends CommonFragment {
    TextView name;
    /**
     * Optional listener supplied through setIChange; it may stay null, and in that case input is
     * only displayed.
     */
    CreateDutyActivity.IChange iChange;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duty_info,container,false);
        name = view.findViewById(R.id.name);

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonInputActivity.class);
                intent.putExtra("title","输入职能名称");
                // Request code 6001 is matched in onActivityResult; the entered text comes back
                // under the "input" extra.
                startActivityForResult(intent,6001);
            }
        });
        return view;
    }

    @Override
    public void setView(View parent) {

    }

    public void setIChange(CreateDutyActivity.IChange iChange){
        this.iChange =iChange;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result leaves the name and the listener untouched.
        if(requestCode ==6001 && resultCode == 200){
            String name_input = data.getStringExtra("input");
            name.setText(name_input);
            if(iChange != null){
                iChange.change(name_input);
            }
        }
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "DutyInfoFragment";
    }
}
