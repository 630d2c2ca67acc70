/*
 * Screen for joining or creating a company. setFragment supplies a SearchComanyFragment, and
 * getContainerId supplies the R.id.container view meant to hold it. A "create" button opens
 * CreateCompanyActivity.
 */
package com.qw.linkent.purchase.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.company.SearchComanyFragment;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class FindCompanyActivity extends StateBarFragmentActivity {

    BackTitleActionBar actionbar;
    TextView create;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("加入或创建企业");
        create = (TextView) findViewById(R.id.create);
        // Opens CreateCompanyActivity without finishing this screen, so Back returns to the
        // search.
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FindCompanyActivity.this, CreateCompanyActivity.class));
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_find_company;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public BaseFragment setFragment() {
        // A new fragment instance is built on each call. setBundle returns null, so no Bundle is
        // supplied for it.
        return new SearchComanyFragment();
    }

    @Override
    public Bundle setBundle() {
        return null;
    }
}
