/*
 * Collects a demand's push strategy and forwards it, with every demand field received from the
 * previous screen, to CreateMatchEndActivity. The strategy is made of a send range, a filter
 * strategy, a filter list, a matching model, an SLA and a fixed mode. Model, SLA and filter-list
 * choices are fetched from the server with the stored loginToken and offered as name/code pairs.
 * Picks come back to onActivityResult under request 3000 and are routed by the "id" read from the
 * returned data. Choosing a filter strategy rewires the filter-list row, so that row only works
 * after a strategy is picked.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.info.model.CreateNewModelActivity;
import com.qw.linkent.purchase.activity.me.info.sla.CreateNewSLAActivity;
import com.qw.linkent.purchase.activity.me.info.whiteblack.WhiteBlackActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.blackwhite.BlackWhiteListGetter;
import com.qw.linkent.purchase.model.me.blackwhite.OneOfBlackWhiteListGetter;
import com.qw.linkent.purchase.model.me.model.MyModelGetter;
import com.qw.linkent.purchase.model.me.sla.MySLAGetter;
import com.qw.linkent.purchase.utils.NameCodeClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

//需求推送策略

public class CreateMatchSendActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView range, listType, listCode,model,slaId,mode;
    /**
     * Tappable rows for each field. listCode_layout's listener is replaced in onActivityResult and
     * in getBlackWhite, so what a tap on it does depends on the strategy chosen last.
     */
    LinearLayout range_layout, listType_layout, listCode_layout,model_layout,slaId_layout,mode_layout;
    TextView next;

    /**
     * Server codes of the chosen items. An empty string means "not chosen yet", which the next
     * button checks. The filter list has no code field here: its displayed text is what gets sent.
     */
    String p_range = "", p_listType = "", p_model ="", p_slaId ="";

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("需求推送策略");
        range = (TextView) findViewById(R.id.range);
        listType = (TextView) findViewById(R.id.listType);
        listCode = (TextView) findViewById(R.id.listCode);
        model = (TextView) findViewById(R.id.model);
        slaId = (TextView) findViewById(R.id.slaId);
        mode = (TextView) findViewById(R.id.mode);
        // 推送范围
        range_layout = (LinearLayout) findViewById(R.id.range_layout);
        // R.id.range is handed to NameCodeClick as the target id. onActivityResult matches picks
        // on that same id, so the two must stay in step.
        range_layout.setOnClickListener(new NameCodeClick(this, "推送范围", R.id.range, FinalValueV2.LEVEL_SEND));
        // 过滤策略
        listType_layout = (LinearLayout) findViewById(R.id.listType_layout);
        // The result of this pick also rewires the filter-list row in onActivityResult.
        listType_layout.setOnClickListener(new NameCodeClick(this, "过滤策略", R.id.listType, FinalValueV2.SAFE_SET2_TYPE_NAMECODE));
        // 过滤名单ID
        listCode_layout = (LinearLayout) findViewById(R.id.listCode_layout);
        // Placeholder listener until a filter strategy is picked. onActivityResult replaces it for
        // strategy codes "1", "2" and "3".
        listCode_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("请先选择过滤策略");
            }
        });
        // 撮合模型
        model_layout = (LinearLayout) findViewById(R.id.model_layout);
        model_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's models are fetched on every tap with type "2" and are not cached. A
                // model created in CreateNewModelActivity therefore shows up on the next tap.
                new MyModelGetter().get(CreateMatchSendActivity.this,new ParamList().add("loginToken",
                        getUserInfo().Read("loginToken")).add("type","2"),new IArrayModel<MyModelGetter.M>() {
                    @Override
                    public void suc(List<MyModelGetter.M> data) {
                        // With no models there is nothing to pick, so the user is sent to create
                        // one and no selection screen opens.
                        if(data.size()==0){
                            toast("您还未创建模型\n请先前往创建");
                            startActivity(new Intent(CreateMatchSendActivity.this,CreateNewModelActivity.class));
                        }else{
                            // Each model becomes a name/code pair. The model name is displayed,
                            // and its id is what onActivityResult stores in p_model.
                            FinalValue.NameCode[] types=new FinalValue.NameCode[data.size()];
                            for(int i=0;i<data.size();i++){
                                types[i]=new FinalValue.NameCode(data.get(i).modelName,data.get(i).id);
                            }
                            Intent intent=new Intent(CreateMatchSendActivity.this,CommonSelectNameCodeActivity.class);
                            intent.putExtra("type",types);
                            intent.putExtra("title","撮合模型选择");
                            // onActivityResult routes on the "id" it reads from the returned data.
                            // Request 3000 is shared by the model and SLA pickers.
                            intent.putExtra("id",R.id.model);
                            CreateMatchSendActivity.this.startActivityForResult(intent,3000);
                        }
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });
            }
        });
        //SLA
        slaId_layout = (LinearLayout) findViewById(R.id.slaId_layout);
        slaId_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the model row, but with type "0" and each SLA's name and id.
                new MySLAGetter().get(CreateMatchSendActivity.this,new ParamList().add("type","0").add("loginToken",getUserInfo().Read("loginToken")),new IArrayModel<MySLAGetter.SLA>() {
                    @Override
                    public void suc(List<MySLAGetter.SLA> data) {
                        if(data.size()==0){
                            toast("您还未创建SLA\n请先前往创建");
                            startActivity(new Intent(CreateMatchSendActivity.this,CreateNewSLAActivity.class));
                        }else{
                            FinalValue.NameCode[] types=new FinalValue.NameCode[data.size()];
                            for(int i=0;i<data.size();i++){
                                types[i]=new FinalValue.NameCode(data.get(i).name,data.get(i).id);
                            }
                            Intent intent=new Intent(CreateMatchSendActivity.this,CommonSelectNameCodeActivity.class);
                            intent.putExtra("type",types);
                            intent.putExtra("title","选择一个SLA");
                            intent.putExtra("id",R.id.slaId);
                            CreateMatchSendActivity.this.startActivityForResult(intent,3000);
                        }
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });
            }
        });
        //撮合模式
        mode_layout = (LinearLayout) findViewById(R.id.mode_layout);
        // Mode has no picker, because mode_layout gets no listener. This fixed text is exactly
        // what is forwarded as "mode".
        mode.setText("整体");
        // 下一步
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four codes must be set and the list text must be non-empty. Under strategy
                // "1" the list text is filled with the strategy name, so the check passes without
                // a list pick. Under "2" or "3" the text was cleared, so a list must be picked
                // first.
                if (p_range.isEmpty() || p_listType.isEmpty()
                        || p_model.isEmpty() || p_slaId.isEmpty()
                        ||listCode.getText().toString().isEmpty()
                       ) {
                    toast("请完善推送策略");
                    return;
                } else {
                    // Every demand field is copied unchanged from the incoming intent, and a key
                    // missing there is forwarded as null. A field added to the demand flow has to
                    // be added here as well.
                    Intent i = new Intent(CreateMatchSendActivity.this, CreateMatchEndActivity.class);
                    i.putExtra("mainClass",getIntent().getStringExtra("mainClass"));
                    i.putExtra("subClass",getIntent().getStringExtra("subClass"));
                    i.putExtra("objective",getIntent().getStringExtra("objective"));
                    i.putExtra("countries",getIntent().getStringExtra("countries"));
                    i.putExtra("province",getIntent().getStringExtra("province"));
                    i.putExtra("city",getIntent().getStringExtra("city"));
                    i.putExtra("region",getIntent().getStringExtra("region"));
                    i.putExtra("operator",getIntent().getStringExtra("operator"));
                    i.putExtra("demand",getIntent().getStringExtra("demand"));
                    i.putExtra("currency",getIntent().getStringExtra("currency"));
                    i.putExtra("portType",getIntent().getStringExtra("portType"));
                    i.putExtra("portAttribute",getIntent().getStringExtra("portAttribute"));
                    i.putExtra("portUnit",getIntent().getStringExtra("portUnit"));
                    i.putExtra("portNumber",getIntent().getStringExtra("portNumber"));
                    i.putExtra("addressUnit",getIntent().getStringExtra("addressUnit"));
                    i.putExtra("addressNumber",getIntent().getStringExtra("addressNumber"));
                    i.putExtra("addressType",getIntent().getStringExtra("addressType"));
                    i.putExtra("addressMatching",getIntent().getStringExtra("addressMatching"));
                    i.putExtra("frameType",getIntent().getStringExtra("frameType"));
                    i.putExtra("frameUnit",getIntent().getStringExtra("frameUnit"));
                    i.putExtra("frameNumber",getIntent().getStringExtra("frameNumber"));
                    i.putExtra("frameMatching",getIntent().getStringExtra("frameMatching"));
                    i.putExtra("powerType",getIntent().getStringExtra("powerType"));
                    i.putExtra("powerUnit",getIntent().getStringExtra("powerUnit"));
                    i.putExtra("powerNumber",getIntent().getStringExtra("powerNumber"));
                    i.putExtra("powerMatching",getIntent().getStringExtra("powerMatching"));
                    i.putExtra("bandwidthRed",getIntent().getStringExtra("bandwidthRed"));
                    i.putExtra("costBandwidthUnit",getIntent().getStringExtra("costBandwidthUnit"));
                    i.putExtra("reentry",getIntent().getStringExtra("reentry"));
                    i.putExtra("programme",getIntent().getStringExtra("programme"));
                    i.putExtra("frameRed",getIntent().getStringExtra("frameRed"));
                    i.putExtra("costFrameUnit",getIntent().getStringExtra("costFrameUnit"));
                    i.putExtra("frameGive",getIntent().getStringExtra("frameGive"));
                    i.putExtra("ipRed",getIntent().getStringExtra("ipRed"));
                    i.putExtra("costIpUnit",getIntent().getStringExtra("costIpUnit"));
                    i.putExtra("ipGive",getIntent().getStringExtra("ipGive"));
                    i.putExtra("costPowerUnit",getIntent().getStringExtra("costPowerUnit"));
                    i.putExtra("powerRed",getIntent().getStringExtra("powerRed"));
                    i.putExtra("powerGive",getIntent().getStringExtra("powerGive"));
                    i.putExtra("range", p_range);
                    // No row asks for it: the purchaser's deposit default, as TradePromissActivity has it.
                    i.putExtra("premiums", "1");
                    i.putExtra("listType", p_listType);
                    i.putExtra("listCode", listCode.getText().toString());
                    i.putExtra("model", p_model);
                    i.putExtra("slaId", p_slaId);
                    i.putExtra("mode", mode.getText().toString());
                    // Request 1234 is matched in onActivityResult so the end screen's result can
                    // be relayed.
                    startActivityForResult(i, 1234);
                }
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_match_send;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 200 from the end screen is passed to this screen's caller with the same data, and then
        // this screen finishes.
        if (requestCode == 1234 && resultCode == 200) {
            setResult(200, data);
            finish();
        }else if(requestCode==3000&&resultCode==200){
            String name=data.getStringExtra("name");
            String code=data.getStringExtra("code");
            // The default 0 matches no case, so a result without an "id" changes nothing.
            switch(data.getIntExtra("id",0)){
                case R.id.model:
                    model.setText(name);
                    p_model= code;
                    break;
                case R.id.slaId:
                    slaId.setText(name);
                    p_slaId= code;
                    break;
                case R.id.range:
                    range.setText(name);
                    p_range=code;
                    break;
                // Only the name is kept for a list pick and the code is dropped. getBlackWhite
                // builds that name from each list's listCode, and it is what the next button
                // forwards.
                case R.id.listCode:
                    listCode.setText(name);
                    break;
                case R.id.listType:
                    listType.setText(name);
                    p_listType = code;
                    // Picking a strategy rewires the list row. For example, code "2" clears any
                    // earlier list text and makes a tap load lists of type "1", while code "3"
                    // loads type "2". A code outside "1" to "3" leaves the previous listener and
                    // text in place.
                    switch (code) {
                        // The list text takes the strategy name so the next-button check passes.
                        // The row then only explains that no list is needed.
                        case "1"://全部供应商
                            listCode.setText(name);
                            listCode_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                  toast("允许所有供应商无需选择黑白名单");
                                }
                            });
                            break;
                        case "2":
                            listCode.setText("");
                            listCode_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBlackWhite("1");
                                }
                            });
                            break;
                        case "3":
                            listCode.setText("");
                            listCode_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBlackWhite("2");
                                }
                            });
                            break;
                    }
                    break;
            }

        }
    }

    /**
     * Loads the user's black/white lists of the given type. If any exist, the list row becomes a
     * NameCodeClick picker and is clicked at once, so the first tap both fetches the lists and
     * opens the picker. Later taps reuse that picker without fetching again, until another
     * strategy is picked.
     */
    public void getBlackWhite(String type) {
        ParamList params = new ParamList();
        params.add("type", type);
        new OneOfBlackWhiteListGetter().get(this, params.add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<BlackWhiteListGetter.BlackWhite>() {
            @Override
            public void suc(List<BlackWhiteListGetter.BlackWhite> data) {
                // With no lists the user is sent to WhiteBlackActivity. The row keeps its fetching
                // listener, so the next tap queries again.
                if (data.size() == 0) {
                    toast("您还未创建名单\n请先前往创建");
                    startActivity(new Intent(CreateMatchSendActivity.this, WhiteBlackActivity.class));
                    return;
                }
                // Declared final so the Runnable below can read it.
                final FinalValue.NameCode[] types = new FinalValue.NameCode[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    types[i] = new FinalValue.NameCode(data.get(i).listCode, data.get(i).id);
                }
                // The listener swap and the immediate click are posted to the UI thread before the
                // view is touched.
                CreateMatchSendActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listCode_layout.setOnClickListener(new NameCodeClick(CreateMatchSendActivity.this, "过滤名单选择", R.id.listCode, types));
                        listCode_layout.callOnClick();
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
            }
        });
    }
}
