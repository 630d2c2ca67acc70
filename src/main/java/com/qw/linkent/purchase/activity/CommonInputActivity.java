/*
 * Lets the user type free text and hands it back to the caller. The finish action packs the text
 * as "input" and copies "position" (a String) and "id" (an int) from the launching Intent when
 * present. It then sets result code 200 and closes. The clear icon empties the field. Empty text
 * is returned as an empty string, not rejected.
 */
package com.qw.linkent.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.view.CommonInputActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CommonInputActivity extends StateBarActivity{

    EditText input;
    ImageView clear;

    CommonInputActionBar actionbar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_common_input;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {

        String title = getIntent().getStringExtra("title");

        input = (EditText)findViewById(R.id.input);
        clear = (ImageView)findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                input.setText("");
            }
        });
        actionbar = (CommonInputActionBar)findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setFinishAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_data = new Intent();
                intent_data.putExtra("input", input.getText().toString());
                if(getIntent().hasExtra("position")){
                    intent_data.putExtra("position", getIntent().getStringExtra("position"));
                }
                if(getIntent().hasExtra("id")){
                    intent_data.putExtra("id", getIntent().getIntExtra("id", 0));
                }
                // 200 is this app's own success code, not RESULT_OK, so callers must test for 200.
                // Leaving with the back key gives the default canceled result instead.
                setResult(200, intent_data);
                finish();
            }
        });
        // Without a "title" extra the action bar keeps the title it already has.
        if(title!=null){

            actionbar.setTitle(title);
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
