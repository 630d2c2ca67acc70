/*
 * Presents the NameCode entries from "type" as a single-choice group and returns the chosen one.
 * The group receives the entries through an adapter and reports the checked item's name and code.
 * The finish action returns these with result code 200 plus any "id" and "position" extras, or
 * closes with no result when nothing is checked. A result for request code 2018 with code 200
 * becomes a choice named by the typed text, with code "0".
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
import com.qw.linkent.purchase.view.SelectNameCodeRadioGroup;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CommonSelectNameCodeActivity extends StateBarActivity {

    SelectNameCodeRadioGroup group;
    CommonSelectActionBar actionbar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_common_name_code_select;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {

        // "type" must be present. Elements are cast individually because the extra comes back as a
        // Parcelable[] array.
        Parcelable[] p= getIntent().getParcelableArrayExtra("type");
        final FinalValue.NameCode[] types = new FinalValue.NameCode[p.length];
        for (int i=0; i<p.length; i++){
            types[i] = (FinalValue.NameCode)p[i];
        }
        group = (SelectNameCodeRadioGroup)findViewById(R.id.group);
        group.setAdapter(new SelectNameCodeRadioGroup.SelectRadioAdapter() {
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
                // -1 means no button is checked. The screen then finishes without a result, so the
                // caller sees a cancel.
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
            // Empty typed text closes this screen without a result.
            if(!input.isEmpty()){

                // "id" is put unconditionally, so the result carries id 0 when the launching
                // Intent had none. The hasExtra branch below writes the same value again.
                intent_data.putExtra("id", getIntent().getIntExtra("id", 0));
                intent_data.putExtra("name", input);
                intent_data.putExtra("code", "0");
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
