/*
 * Lets the user view and add answer options for one indicator, shown through a
 * ChangeSignResponseListFragment. The list arrives in the "info" intent extra, is copied into
 * resList in setView, and is handed to the fragment through setBundle under the same key. A new
 * option comes back through onActivityResult under request 2000. It is sent to the server with
 * AddSignAnswerGetter, and then refresh reloads the list with CheckSignDetailGetter. A result
 * under request 1234 is passed up to the caller unchanged.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.model.ChangeSignResponseListFragment;
import com.qw.linkent.purchase.model.me.model.AddSignAnswerGetter;
import com.qw.linkent.purchase.model.me.model.CheckSignDetailGetter;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.utils.InputNumberDecimalClick;
import com.qw.linkent.purchase.view.CreateActionBar;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChangeSignResponseListActivity extends StateBarFragmentActivity {
    CreateActionBar actionBar;

    /**
     * The fragment shares this list: refresh clears and refills this same list before asking the
     * fragment to reload, so the fragment sees the server's current answers.
     */
    public ArrayList<CreateModelSignGetter.MSign.AnswerList> resList=new ArrayList<>();
    ChangeSignResponseListFragment fragment=new ChangeSignResponseListFragment();
    @Override
    public BaseFragment setFragment() {
        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public Bundle setBundle() {
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("info",resList);
        return bundle;
    }

    @Override
    public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);

        actionBar.setTitle("可选应答项设置");
        // A "type" extra of "2" gets an InputClick and any other value gets an
        // InputNumberDecimalClick; both are given the same tag and title.
        if (getIntent().getStringExtra("type").equals("2"))
        {
            actionBar.setOnCommonEvent(new InputClick(this,"tag","新增应答项"));
        }else {
            actionBar.setOnCommonEvent(new InputNumberDecimalClick(this,"tag","新增应答项"));
        }

        resList.addAll(getIntent().getParcelableArrayListExtra("info"));
    }
    /**
     * Asks the server for the indicator named by the "id" extra and replaces resList's contents
     * with its matchAnswerList; clearing first keeps old rows from appearing twice. The list
     * change and fragment.load(0) run inside runOnUiThread so they happen on the UI thread.
     */
    public void refresh(){
        new CheckSignDetailGetter().get(this, new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken"))
                .add("indexId",getIntent().getStringExtra("id")), new IModel<CreateModelSignGetter.MSign>() {
            @Override
            public void suc(CreateModelSignGetter.MSign success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resList.clear();
                        resList.addAll(success.matchAnswerList);
                        fragment.load(0);
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2000 with result code 200 posts a new answer, and its text is read from the
        // "input" extra of the returned intent.
        if (requestCode==2000&&resultCode==200)
        {
            new AddSignAnswerGetter().get(this, new ParamList()
                    .add("loginToken",getUserInfo().Read("loginToken"))
                    .add("indexId",getIntent().getStringExtra("id"))
                    .add("content",data.getStringExtra("input")), new IModel<AddSignAnswerGetter.Success>() {
                @Override
                public void suc(AddSignAnswerGetter.Success success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("成功");
                            // Sets this screen's result to 200 so the caller can tell the answers
                            // changed, even if the user just backs out afterwards.
                            setResult(200);

                            refresh();

                        }
                    });
                }

                @Override
                public void fai(int code, String msg) {
                    toast(msg);
                }
            });
        }

        // A 1234 result with code 200 is forwarded with its data, and this screen closes.
        if (requestCode==1234&&resultCode==200)
        {
                setResult(200,data);
                finish();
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
    public int setContentViewId() {
        return R.layout.activity_change_sign_response_list;
    }
}
