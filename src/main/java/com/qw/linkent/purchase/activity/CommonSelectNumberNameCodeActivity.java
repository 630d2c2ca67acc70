/*
 * Presents the NameCode entries from "type" in a SelectNumberNameCodeRadioGroup and returns the
 * checked item's name and code. The finish action sets result code 200 with these values and any
 * "id" and "position" extras, or closes with no result when nothing is checked. A result for
 * request code 2018 with code 200 is returned as a choice named by the typed text, with code "0".
 */
package com.qw.linkent.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonSelectActionBar;
import com.qw.linkent.purchase.view.SelectNumberNameCodeRadioGroup;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CommonSelectNumberNameCodeActivity extends StateBarActivity {

    SelectNumberNameCodeRadioGroup group;
    CommonSelectActionBar actionbar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_common_number_name_code_select;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {

        // The launching Intent must supply "type". The Parcelable[] array is copied element by
        // element because it cannot be cast to NameCode[] as a whole.
        Parcelable[] p= getIntent().getParcelableArrayExtra("type");
        final FinalValue.NameCode[] types = new FinalValue.NameCode[p.length];
        for (int i=0; i<p.length; i++){
            types[i] = (FinalValue.NameCode)p[i];
        }
        group = (SelectNumberNameCodeRadioGroup)findViewById(R.id.group);
        group.setAdapter(new SelectNumberNameCodeRadioGroup.SelectRadioAdapter() {
            @Override
            public FinalValue.NameCode[] getData() {
                return types;
            }
        }, this);
        String title = getIntent().getStringExtra("title");

        actionbar = (CommonSelectActionBar)findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setFinishAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_data = new Intent();
                // No checked button (-1) means no setResult, so the caller gets the default
                // canceled result.
                if(group.getCheckedRadioButtonId()!=-1){
                    intent_data.putExtra("name", group.getName());
                    intent_data.putExtra("code", group.getCode());
                    if(getIntent().hasExtra("id")){
                        intent_data.putExtra("id", getIntent().getIntExtra("id", 0));
                    }
                    if(getIntent().hasExtra("position")){
                        intent_data.putExtra("position", getIntent().getStringExtra("position"));
                    }
                    setResult(200, intent_data);
                }
                finish();
            }
        });
        if(title!=null){

            actionbar.setTitle(title);
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode==2018 && resultCode==200){

            Intent intent_data = new Intent();
            String input = data.getStringExtra("input");
            // Empty typed text still closes this screen, but without a result.
            if(!input.isEmpty()){

                intent_data.putExtra("name", input);
                intent_data.putExtra("code", "0");
                // Unlike the other single-choice screen, "id" is added here only when the
                // launching Intent had one, so a result without "id" is possible.
                if(getIntent().hasExtra("id")){
                    intent_data.putExtra("id", getIntent().getIntExtra("id", 0));
                }
                if(getIntent().hasExtra("position")){
                    intent_data.putExtra("position", getIntent().getStringExtra("position"));
                }
                setResult(200, intent_data);
            }
            finish();
        }
    }
}
