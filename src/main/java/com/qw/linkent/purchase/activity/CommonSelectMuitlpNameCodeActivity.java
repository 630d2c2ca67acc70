/*
 * Shows one checkbox per NameCode entry passed in "type" and returns all checked items. Each box
 * shows the name and carries the code as its tag. On finish the group is walked in display order
 * to build parallel name and code lists, and an empty selection gets a toast and keeps the screen
 * open. A result for request code 2018 with code 200 instead returns typed text as a single name
 * with code "0". Both paths use result code 200 and echo any "id" and "position" extras.
 */
package com.qw.linkent.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonSelectActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选
 */
public class CommonSelectMuitlpNameCodeActivity extends StateBarActivity {

    LinearLayout group;
    CommonSelectActionBar actionbar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_common_multip_name_code_select;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {

        // The launching Intent must carry "type". The array arrives typed as Parcelable[], so
        // elements are cast one by one; the array itself cannot be cast to NameCode[].
        Parcelable[] p= getIntent().getParcelableArrayExtra("type");
        final FinalValue.NameCode[] types = new FinalValue.NameCode[p.length];
        for (int i=0; i<p.length; i++){
            types[i] = (FinalValue.NameCode)p[i];
        }
        group = (LinearLayout)findViewById(R.id.group);
        for (int i=0; i<types.length; i++){
            // Inflated with a null parent, so layout_* attributes on the item's root are not
            // applied and the group's default params are used.
            CheckBox checkBox = (CheckBox)LayoutInflater.from(this).inflate(R.layout.item_checkbox, null);
            checkBox.setTag(types[i].code);
            checkBox.setText(types[i].name);
            group.addView(checkBox);
        }
        String title = getIntent().getStringExtra("title");

        actionbar = (CommonSelectActionBar)findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setFinishAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_data = new Intent();
                ArrayList<String> select_name_list = new ArrayList<>();
                ArrayList<String> select_code_list = new ArrayList<>();
                // Every child is cast to CheckBox, so the group must hold only the boxes added
                // above.
                for(int i=0; i<group.getChildCount(); i++){
                    if(((CheckBox)group.getChildAt(i)).isChecked()){
                        select_name_list.add(((CheckBox)group.getChildAt(i)).getText().toString());
                        select_code_list.add(((CheckBox)group.getChildAt(i)).getTag().toString());
                    }
                }
                if(select_name_list.size()==0 || select_code_list.size()==0){
                    toast("请至少选择一项");
                    return;
                }
                // ArrayList has no dedicated putExtra overload, so the lists go in through the
                // Serializable one. Index i of "name" matches index i of "code".
                intent_data.putExtra("name", select_name_list);
                intent_data.putExtra("code", select_code_list);
                if(getIntent().hasExtra("id")){
                    intent_data.putExtra("id", getIntent().getIntExtra("id", 0));
                }
                if(getIntent().hasExtra("position")){
                    intent_data.putExtra("position", getIntent().getStringExtra("position"));
                }
                setResult(200, intent_data);
                finish();
            }
        });
        if(title!=null){

            actionbar.setTitle(title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode==2018 && resultCode==200){

            Intent intent_data = new Intent();
            // On this path "name" is a single String, not a list, so the receiver must handle both
            // shapes. Empty text closes the screen without a result.
            String input = data.getStringExtra("input");
            if(!input.isEmpty()){

                if(getIntent().hasExtra("id")){
                    intent_data.putExtra("id", getIntent().getIntExtra("id", 0));
                }
                if(getIntent().hasExtra("position")){
                    intent_data.putExtra("position", getIntent().getStringExtra("position"));
                }
                intent_data.putExtra("name", input);
                intent_data.putExtra("code", "0");
                setResult(200, intent_data);
            }
            finish();
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
