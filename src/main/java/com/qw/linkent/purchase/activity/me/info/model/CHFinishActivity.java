/*
 * Shows one indicator record, loaded from the server by id, and lets the user edit its name,
 * explanation, group, best answer and weight. setView reads the "type" and "id" extras, binds the
 * views and calls refresh. refresh fills the texts, re-attaches every click handler and calls
 * checkGroup to resolve the group name from the model's group list. Each editor is opened with
 * startActivityForResult. onActivityResult turns a returned choice into a ChangeSignGetter or
 * ChangeSignBestAnswerGetter request; on success the screen sets result 200 and reloads through
 * refresh. The shared id field must be set before refresh runs, because every request sends it.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.model.ChangeSignBestAnswerGetter;
import com.qw.linkent.purchase.model.me.model.ChangeSignGetter;
import com.qw.linkent.purchase.model.me.model.CheckModelGroupGetter;
import com.qw.linkent.purchase.model.me.model.CheckSignDetailGetter;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class CHFinishActivity extends StateBarActivity{
    CommonBackTitleEventActionBar actionBar;
    RelativeLayout
            explain_layout,//指标说明
            attribute_layout,//指标属性
            group_name_layout,//分组名称
            best_layout,//默认最佳答案
            weight_layout;//指标权重

    LinearLayout best_show_layout;

    TextView explain,attribute,name,group_name,best,weight,back;
    /**
     * Indicator id taken from the "id" extra in setView; it is sent as indexId when loading or
     * setting the best answer, and as id by changeInfo.
     */
    String id = "";
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_ch_finish;
    }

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
        // The "type" extra picks the mode: "create" shows the preview title with the back button
        // visible, and "check" shows the detail title with the button hidden; any other value
        // leaves the title and button as the layout defines them.
        if(getIntent().getStringExtra("type").equals("create")){
            actionBar.setTitle("新建指标预览");
            back.setVisibility(View.VISIBLE);
        }else if(getIntent().getStringExtra("type").equals("check")){
            actionBar.setTitle("指标详情");
            back.setVisibility(View.GONE);
        }
        id = getIntent().getStringExtra("id");

        explain = findViewById(R.id.explain);
        attribute = findViewById(R.id.attribute);
        name = findViewById(R.id.name);
        group_name = findViewById(R.id.group_name);
        best = findViewById(R.id.best);
        weight = findViewById(R.id.weight);


        explain_layout = findViewById(R.id.explain_layout);
        attribute_layout = findViewById(R.id.attribute_layout);
        group_name_layout = findViewById(R.id.group_name_layout);
        best_layout = findViewById(R.id.best_layout);
        weight_layout = findViewById(R.id.weight_layout);

        best_show_layout = findViewById(R.id.best_show_layout);

        // refresh comes last because its callback writes into every view bound above.
        refresh();
    }

    /**
     * Fetches the detail for id and does all view work inside runOnUiThread, so the callback is
     * not assumed to run on the main thread. Every call re-creates all listeners, so they capture
     * the newest data object; a failed load toasts the message and closes the screen.
     */
    public void refresh(){
        new CheckSignDetailGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("indexId",id), new IModel<CreateModelSignGetter.MSign>() {
            @Override
            public void suc(CreateModelSignGetter.MSign data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both pop-up entries use request code 2001, so onActivityResult handles a
                        // 200 from either editor the same way: it passes 200 on and reloads.
                        actionBar.setOnCommonEvent(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(CHFinishActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> arrayList = new ArrayList<>();
                                arrayList.add(new CommonRecyclerPopWindow.PopItem("供应商选项设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CHFinishActivity.this,ChangeModelSignInfoActivity.class);
                                        intent.putExtra("id",id);
                                        // With multip false, ChangeModelSignInfoActivity replaces
                                        // its multi-choice chooser with a toast.
                                        intent.putExtra("multip",false);
                                        startActivityForResult(intent,2001);
                                    }
                                }));
                                arrayList.add(new CommonRecyclerPopWindow.PopItem("可选应答项设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CHFinishActivity.this,ChangeSignResponseListActivity.class);
                                        // The current answer list goes along as "info"; no answer
                                        // data is re-fetched here when the sub-screen returns,
                                        // because a 200 under 2001 triggers a full refresh.
                                        intent.putExtra("info",data.matchAnswerList);
                                        intent.putExtra("id",id);
                                        intent.putExtra("type","1");
                                        startActivityForResult(intent,2001);
                                    }
                                }));
                                pop.init(findViewById(R.id.main_view),arrayList);
                            }
                        });
                        explain.setText(data.explain);
                        attribute.setText(FinalValueV2.getSIGN_TYPEbyCode(data.attribute));
                        name.setText(data.name);
                        weight.setText(data.weight);
                        // isSwitch "0" marks a default indicator. Its name only toasts when
                        // tapped, and the same test passes click=false to checkGroup, which locks
                        // group editing too. The "name" and "explain" keys given to InputClick
                        // match the position values that onActivityResult checks under request
                        // code 2000.
                        if(data.isSwitch.equals("0")){//默认指标不可更改名称
                            name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toast("默认指标不可修改名称");
                                }
                            });
                        }else{
                            name.setOnClickListener(new InputClick(CHFinishActivity.this,"name","指标名称设置"));
                        }
                        explain_layout.setOnClickListener(new InputClick(CHFinishActivity.this,"explain","指标说明设置"));

                        // Shows the content of the answer whose optimum is "1". For answers [A
                        // optimum "0", B optimum "1"] the text becomes "B". If several are marked
                        // the last one wins; if none is marked, best keeps whatever text it had
                        // before.
                        for(CreateModelSignGetter.MSign.AnswerList answerList : data.matchAnswerList){
                            if(answerList.optimum.equals("1")){
                                best.setText(answerList.content);
                            }
                        }
                        // Groups are always queried with isMatch set to SIGN_TYPE[0].code,
                        // whatever the indicator's own attribute is. Group editing is enabled
                        // unless this is a default indicator.
                        checkGroup(data.modelId,FinalValueV2.SIGN_TYPE[0].code,data.groupId,!data.isSwitch.equals("0"));


                        best_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The choices follow matchAnswerList order, with content as the
                                // name and the answer id as the code. Under 10002 that code comes
                                // back and is sent as answerId.
                                FinalValue.NameCode[] code = new FinalValue.NameCode[data.matchAnswerList.size()];
                                for(int i = 0 ; i <  data.matchAnswerList.size() ; i++){
                                    code[i] = new FinalValue.NameCode(data.matchAnswerList.get(i).content,data.matchAnswerList.get(i).id);
                                }
                                Intent intent = new Intent(CHFinishActivity.this, CommonSelectNameCodeActivity.class);
                                intent.putExtra("title","选择最佳应答");
                                intent.putExtra("type",code);
                                startActivityForResult(intent,10002);
                            }
                        });

                        weight_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CHFinishActivity.this, CommonSelectNameCodeActivity.class);
                                intent.putExtra("title","为指标赋予权重");
                                // The options are the fixed WEIGHT_STATUS list. Under 10003 the
                                // chosen name, not its code, is sent as weight.
                                intent.putExtra("type",FinalValueV2.WEIGHT_STATUS);
                                startActivityForResult(intent,10003);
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
     * Loads the groups of model id (this parameter shadows the indicator id field) filtered by
     * status. The group whose id equals gid supplies the shown name. best_show_layout is hidden
     * when that name equals MATCH_TYPE[2].name and shown otherwise. If no group matches, the text
     * and the visibility stay as they were.
     */
    private void checkGroup(String id, String status, String gid,boolean click){
        new CheckModelGroupGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("modelId",id).add("isMatch",status), new IArrayModel<CheckModelGroupGetter.MGroup>() {
            @Override
            public void suc(List<CheckModelGroupGetter.MGroup> arrays) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for(CheckModelGroupGetter.MGroup mGroup : arrays){
                            if(mGroup.id.equals(gid)){
                                group_name.setText(mGroup.groupName);
                                if(mGroup.groupName.equals(FinalValueV2.MATCH_TYPE[2].name)){
                                    best_show_layout.setVisibility(View.GONE);
                                }else{
                                    best_show_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Only the first group's isMatch is checked to decide whether the group
                        // may be changed, and an empty list always blocks it. The chooser leaves
                        // out any group named MATCH_TYPE[2].name. For groups [G1, G2, one with
                        // that name], only G1 and G2 are offered.
                        if(click){
                            group_name_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(arrays.size() == 0 || !arrays.get(0).isMatch.equals(FinalValueV2.SIGN_TYPE[0].code)){
                                        toast("非撮合指标不可修改分组");
                                    }else{
                                        ArrayList<FinalValue.NameCode> codeList = new ArrayList<>();
                                        for(int i = 0 ; i < arrays.size() ; i++){
                                            if(!arrays.get(i).groupName.equals(FinalValueV2.MATCH_TYPE[2].name)){
                                                codeList.add(new FinalValue.NameCode(arrays.get(i).groupName,arrays.get(i).id));
                                            }

                                        }
                                        // A zero-length array argument makes toArray allocate an
                                        // array of exactly codeList.size().
                                        FinalValue.NameCode[] codes = codeList.toArray(new FinalValue.NameCode[0]);
                                        Intent intent = new Intent(CHFinishActivity.this, CommonSelectNameCodeActivity.class);
                                        intent.putExtra("title","选择归属分组");
                                        intent.putExtra("type",codes);
                                        startActivityForResult(intent,10001);
                                    }

                                }
                            });
                        }else{
                            group_name_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toast("默认指标无法修改分组");
                                }
                            });
                        }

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
     * Adds the token and indicator id to the caller's list, which changes that list, and sends the
     * listed fields as one update. On success the screen reloads; on failure it only toasts, so
     * the old values stay on screen.
     */
    private void changeInfo(ParamList list){
        list.add("loginToken", getUserInfo().Read("loginToken"));
        list.add("id",id);
        new ChangeSignGetter().get(this, list, new IModel<ChangeSignGetter.Success>() {
            @Override
            public void suc(ChangeSignGetter.Success data) {
                toast("修改成功");
                // Result 200 is set before reloading, so the opener sees a change even if the user
                // leaves at once.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than 200, such as a cancel, is ignored in every branch.
        super.onActivityResult(requestCode, resultCode, data);
        // The sub-editors under 2001 save their own changes, so this screen only passes 200 on and
        // reloads.
        if(requestCode == 2001 && resultCode == 200){
            setResult(200);
            refresh();
        }else if(requestCode == 10001 && resultCode == 200){
            ParamList list = new ParamList();
            // The group chooser returns the selected group id under "code", and it becomes the new
            // groupId.
            list.add("groupId",data.getStringExtra("code"));
            changeInfo(list);
        }else if(requestCode == 10002 && resultCode == 200){
            // The best answer has its own request with indexId and answerId instead of going
            // through changeInfo. Its success path mirrors changeInfo: toast, result 200, then
            // refresh on the UI thread.
            new ChangeSignBestAnswerGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("indexId",id).add("answerId",data.getStringExtra("code")), new IModel<ChangeSignBestAnswerGetter.Success>() {
                @Override
                public void suc(ChangeSignBestAnswerGetter.Success datas) {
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
        }else if(requestCode == 10003 && resultCode == 200){
            ParamList list = new ParamList();
            // Weight is sent as the chosen name, matching the text refresh shows from data.weight.
            list.add("weight",data.getStringExtra("name"));
            changeInfo(list);
        }else if(requestCode == 2000 && resultCode == 200){
            // Input results come under 2000 and are routed by the "position" extra. "name" and
            // "explain" each update one field; any other position is ignored.
            if(data.getStringExtra("position").equals("name")){
                ParamList list = new ParamList();
                list.add("name",data.getStringExtra("input"));
                changeInfo(list);
            }else if(data.getStringExtra("position").equals("explain")){
                ParamList list = new ParamList();
                list.add("explain",data.getStringExtra("input"));
                changeInfo(list);
            }
        }
    }
}
