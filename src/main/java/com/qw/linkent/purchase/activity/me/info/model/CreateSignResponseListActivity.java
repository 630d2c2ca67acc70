/*
 * Lets the user build a list of response items for a new indicator, then passes it to the next
 * step. The hosted SignResponseListFragment gets resList and the isMatch type in its bundle. Each
 * input result that arrives under request code 2000 appends an entry to resList. The next button
 * sends resList and the incoming extras on to SelectBestNameCodeActivity. When that step returns
 * 200, its result intent goes back to this activity's caller and the activity closes.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.model.SignResponseListFragment;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.utils.InputNumberDecimalClick;
import com.qw.linkent.purchase.view.CreateActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CreateSignResponseListActivity extends StateBarFragmentActivity {
    SignResponseListFragment fragment = new SignResponseListFragment();
    CreateActionBar actionBar;
    TextView next;
    /**
     * Shared with the fragment through setBundle under "info". onActivityResult appends each
     * entered item to it, and the next button sends it on as "contents".
     */
    public ArrayList<String> resList = new ArrayList<String>();

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_sign_response_list;
    }

    @Override
    public BaseFragment setFragment() {
        return fragment;
    }

    @Override
    public Bundle setBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("info", resList);
        // The fragment receives the isMatch extra under the key "type".
        bundle.putString("type", getIntent().getStringExtra("isMatch"));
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
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionBar = (CreateActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建指标向导");
        // The launching intent must carry isMatch, because equals is called on it directly. Type
        // "2" gets a free-text input; any other value gets a decimal-number input.
        if (getIntent().getStringExtra("isMatch").equals("2")) {
            actionBar.setOnCommonEvent(new InputClick(CreateSignResponseListActivity.this, "tag", "新增应答项"));
        } else {
            actionBar.setOnCommonEvent(new InputNumberDecimalClick(CreateSignResponseListActivity.this, "tag", "新增应答项"));
        }
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toast blocks the step while the list is empty, so the next screen always
                // receives at least one item.
                if (resList.size() == 0) {
                    toast("至少需要创建一个应答项");
                    return;
                }
                Intent intent = new Intent(CreateSignResponseListActivity.this, SelectBestNameCodeActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("explain", getIntent().getStringExtra("explain"));
                intent.putExtra("attribute", getIntent().getStringExtra("attribute"));
                intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                intent.putExtra("groupName", getIntent().getStringExtra("groupName"));
                intent.putExtra("isMatch", getIntent().getStringExtra("isMatch"));
                intent.putExtra("contents", resList);
                startActivityForResult(intent, 1234);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result is accepted. Its "input" string is appended, and the fragment is asked
        // to load again with argument 0.
        if (requestCode == 2000 && resultCode == 200) {
            resList.add(data.getStringExtra("input"));
            fragment.load(0);
        }
        if (requestCode == 1234 && resultCode == 200) {
            // Passes the next step's data on unchanged with the same 200 code, so the caller of
            // this activity receives the completed result.
            setResult(200, data);
            finish();
        }
    }
}
