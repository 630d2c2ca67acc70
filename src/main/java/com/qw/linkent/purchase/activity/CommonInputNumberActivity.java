/*
 * Collects a number with optional bounds and returns it as text. "max" and "min" come from the
 * launching Intent, and 0 means that bound is not checked. On finish, empty input closes the
 * screen with no result. Text that fails to parse, or lies outside a set bound, gets a toast and
 * keeps the screen open. Otherwise the raw text and any "position" and "id" extras are returned
 * with result code 200.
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

public class CommonInputNumberActivity extends StateBarActivity {

    EditText input;
    ImageView clear;

    CommonInputActionBar actionbar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_common_input_number;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {

        String title = getIntent().getStringExtra("title");
        // Missing extras read as 0, which the checks below treat as no limit.
        final int max = getIntent().getIntExtra("max",0);
        final int min = getIntent().getIntExtra("min",0);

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
                // Finishing here calls no setResult, so the caller gets a canceled result rather
                // than an empty value.
                if(input.getText().toString().isEmpty()){
                    finish();
                    return;
                }
                try {
                    // The text is parsed as a float against int bounds. For example, with max 100,
                    // "100.5" is rejected, while "100" passes because the test is strictly
                    // greater.
                    if(max!=0 && Float.parseFloat(input.getText().toString())>max){
                        toast("超过最大值"+max);
                        return;
                    }
                    if(min!=0 && Float.parseFloat(input.getText().toString())<min){
                        toast("小于最小值"+min);
                        return;
                    }
                } catch (NumberFormatException e) {
                    toast("请输入有效数字");
                    return;
                }
                Intent intent_data = new Intent();
                // The original text is returned, not the parsed number, so "007" comes back as
                // "007".
                intent_data.putExtra("input", input.getText().toString());
                if(getIntent().hasExtra("position")){
                    intent_data.putExtra("position", getIntent().getStringExtra("position"));
                }
                if(getIntent().hasExtra("id")){
                    intent_data.putExtra("id", getIntent().getIntExtra("id", 0));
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
    public List<Model> saveModelInstace() {
        return null;
    }
}
