/*
 * Shows one indicator's details loaded from the server by the "id" extra, and lets the user edit
 * its name, explanation and best answer or open two further settings screens from an action-bar
 * menu. setView binds the views and calls refresh, which runs CheckSignDetailGetter and, on
 * success, rebinds every displayed value and click handler from the response; a failed load shows
 * the message and closes the screen. Edits come back through onActivityResult by request code:
 * 2001 only reloads, 10002 posts the chosen best answer, and 2000 and 10003 go through changeInfo.
 * After each successful change the result is set to 200 for the caller and refresh reloads the
 * server state.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.model.ChangeSignBestAnswerGetter;
import com.qw.linkent.purchase.model.me.model.ChangeSignGetter;
import com.qw.linkent.purchase.model.me.model.CheckSignDetailGetter;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class XXFinishActivity extends StateBarActivity {
    /**
     * The layouts are the tap targets and the TextViews show the fetched values; all are bound in
     * setView before refresh fills them.
     */
    CommonBackTitleEventActionBar actionBar;
    TextView back;
    RelativeLayout explain_layout, attribute_layout, group_name_layout, best_layout;
    TextView explain, attribute, name, group_name, best;

    /**
     * Indicator id from the intent; it is sent as indexId when loading and as id when editing, so
     * it must be read before refresh is first called.
     */
    String id = "";

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "type" extra picks the mode: "create" shows the preview title with a visible back
        // button, "check" shows the details title and hides it, and any other value leaves the
        // layout defaults.
        if (getIntent().getStringExtra("type").equals("create")) {
            actionBar.setTitle("新建指标预览");
            back.setVisibility(View.VISIBLE);
        } else if (getIntent().getStringExtra("type").equals("check")) {
            actionBar.setTitle("指标详情");
            back.setVisibility(View.GONE);
        }

        id = getIntent().getStringExtra("id");
        explain=findViewById(R.id.explain);
        attribute=findViewById(R.id.attribute);
        name=findViewById(R.id.name);
        group_name=findViewById(R.id.group_name);
        // The group label is fixed text and is never taken from the server response.
        group_name.setText("信息");
        best=findViewById(R.id.best);

        explain_layout=findViewById(R.id.explain_layout);
        attribute_layout=findViewById(R.id.attribute_layout);
        group_name_layout=findViewById(R.id.group_name_layout);
        best_layout=findViewById(R.id.best_layout);

        refresh();

    }
    /**
     * Loads the indicator with the stored login token and id, then rebuilds the screen from the
     * returned bean; it is called again after every successful edit, so handlers always capture
     * the latest data.
     */
    public void refresh() {
        new CheckSignDetailGetter().get(this, new ParamList().
                add("loginToken", getUserInfo().Read("loginToken")).
                add("indexId", id), new IModel<CreateModelSignGetter.MSign>() {
            @Override
            public void suc(CreateModelSignGetter.MSign bean) {
                // View updates are posted through runOnUiThread so they run on the main thread
                // whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The menu is rebound on each load so its handlers see the current bean;
                        // both entries open screens under request 2001, whose 200 result triggers
                        // a reload.
                        actionBar.setOnCommonEvent(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(XXFinishActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> popItems = new ArrayList<>();
                                popItems.add(new CommonRecyclerPopWindow.PopItem("供应商选项设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(XXFinishActivity.this, ChangeModelSignInfoActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("multip", true);
                                        startActivityForResult(intent, 2001);
                                    }
                                }));
                                popItems.add(new CommonRecyclerPopWindow.PopItem("可选应答项设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(XXFinishActivity.this, ChangeSignResponseListActivity.class);
                                        // The settings screen receives the current answer list
                                        // together with the indicator id and type "2".
                                        intent.putExtra("info", bean.matchAnswerList);
                                        intent.putExtra("id", id);
                                        intent.putExtra("type", "2");
                                        startActivityForResult(intent, 2001);

                                    }
                                }));
                                window.init(findViewById(R.id.main_view), popItems);
                            }
                        });
                        explain.setText(bean.explain);
                        attribute.setText(FinalValueV2.getSIGN_TYPEbyCode(bean.attribute));
                        name.setText(bean.name);
                        // An isSwitch of "0" blocks renaming with a toast; any other value opens a
                        // text input keyed "name", which is the position onActivityResult checks.
                        if(bean.isSwitch.equals("0")){
                            name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toast("默认指标不可修改名称");
                                }
                            });
                        }else {
                            name.setOnClickListener(new InputClick(XXFinishActivity.this, "name", "指标名称设置"));
                        }
                        explain_layout.setOnClickListener(new InputClick(XXFinishActivity.this, "explain", "指标说明设置"));
                        // The best answer shown is the last entry whose optimum is "1"; if none
                        // matches, the field keeps its earlier text.
                        for (CreateModelSignGetter.MSign.AnswerList data : bean.matchAnswerList) {
                            if (data.optimum.equals("1")) {
                                best.setText(data.content);
                            }
                        }
                        group_name_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toast("非撮合指标不可修改分组");
                            }
                        });
                        best_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds one NameCode per answer, with the content as name and the
                                // answer id as code, so the picker hands back the chosen answer's
                                // id in "code" under request 10002.
                                FinalValue.NameCode[] nameCodes = new FinalValue.NameCode[bean.matchAnswerList.size()];
                                for (int i = 0; i < bean.matchAnswerList.size(); i++) {
                                    nameCodes[i] = new FinalValue.NameCode(bean.matchAnswerList.get(i).content, bean.matchAnswerList.get(i).id);
                                }
                                Intent intent = new Intent(XXFinishActivity.this, CommonSelectNameCodeActivity.class);
                                intent.putExtra("title", "选择最佳应答");
                                intent.putExtra("type", nameCodes);
                                startActivityForResult(intent, 10002);
                            }
                        });
                        attribute_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toast("指标属性不可修改");
                            }
                        });

                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
                finish();
            }
        });
    }

    /**
     * Adds the token and id to the caller's one-field list and posts the change; success sets
     * result 200 and reloads, while failure only shows the message and leaves the screen
     * unchanged.
     */
    private void changeInfo(ParamList paramList) {
        paramList.add("loginToken", getUserInfo().Read("loginToken"));
        paramList.add("id", id);
        new ChangeSignGetter().get(XXFinishActivity.this, paramList, new IModel<ChangeSignGetter.Success>() {
            @Override
            public void suc(ChangeSignGetter.Success bean) {
                toast("修改成功");
                setResult(200);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Only a result code of 200 counts as a completed edit; any other result for these requests is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2001 && resultCode == 200) {
            setResult(200);
            refresh();
        } else if (requestCode == 10002 && resultCode == 200) {
            // The best answer uses its own getter, keyed by indexId with the picker's "code" as
            // answerId, so it does not go through changeInfo.
            new ChangeSignBestAnswerGetter().get(this, new ParamList().
                    add("loginToken", getUserInfo().Read("loginToken")).
                    add("indexId", id).
                    add("answerId", intent.getStringExtra("code")), new IModel<ChangeSignBestAnswerGetter.Success>() {
                @Override
                public void suc(ChangeSignBestAnswerGetter.Success bean) {
                    toast("修改成功");
                    setResult(200);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                }

                @Override
                public void fai(int code, String msg) {
                    toast(msg);
                }
            });
        } else if (requestCode == 10003 && resultCode == 200) {
            ParamList paramList = new ParamList();
            // The returned "name" extra is sent as the weight field.
            paramList.add("weight", intent.getStringExtra("name"));
            changeInfo(paramList);

        } else if (requestCode == 2000 && resultCode == 200) {

            // A "position" of name or explain picks which field gets the typed "input"; any other
            // position is ignored.
            if (intent.getStringExtra("position").equals("name")) {
                ParamList paramList = new ParamList();
                paramList.add("name", intent.getStringExtra("input"));
                changeInfo(paramList);
            } else if (intent.getStringExtra("position").equals("explain")) {
                ParamList paramList = new ParamList();
                paramList.add("explain", intent.getStringExtra("input"));
                changeInfo(paramList);
            }

        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_xx_finish;
    }


    /**
     * Nothing happens here; the first load is started by refresh in setView.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }
}
