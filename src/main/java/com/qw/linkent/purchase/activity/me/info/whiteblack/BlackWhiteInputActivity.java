/*
 * Free-text entry screen that hands its text back to the caller. The title comes from the optional
 * "title" extra, and the clear button empties the field. The finish action returns the text under
 * "input" with result code 200, and also the caller's "position" extra when one was given.
 */
package com.qw.linkent.purchase.activity.me.info.whiteblack;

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

public class BlackWhiteInputActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_blackwhite_input;
    }


    EditText input;
    CommonInputActionBar actionbar;
    ImageView clear;


    @Override
    public void setView() {
        String title=getIntent().getStringExtra("title");
        input = findViewById(R.id.input);
        clear = findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
        actionbar = findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setFinishAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("input", input.getText().toString());
                // The position string is echoed back only when the caller supplied one.
                if (getIntent().hasExtra("position")) {
                    intent.putExtra("position", getIntent().getStringExtra("position"));
                }
                // The code is 200 rather than RESULT_OK; ChangeWhiteBlackActivity checks for 200.
                setResult(200, intent);
                finish();
            }
        });

        // Without a "title" extra, the action bar keeps the title set by its own init.
        if (title!=null) {
            actionbar.setTitle(title);
        }
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
