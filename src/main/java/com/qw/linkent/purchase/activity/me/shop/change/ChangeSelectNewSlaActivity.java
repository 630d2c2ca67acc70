/*
 * Lets the user replace the SLA attached to one entry and choose its effect range. setView first
 * requests the entry's current SLA to preset slaId and the label, then binds a save button and two
 * rows. The SLA row fetches the user's SLA list and hands it to CommonSelectNameCodeActivity as a
 * NameCode array, while the effect row uses a fixed option set. Both pickers share request code
 * 2018, and onActivityResult routes each result by the echoed text view id. Save sends slaId and
 * sla through ChangeSLAGetter.
 */
package com.qw.linkent.purchase.activity.me.shop.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.info.sla.CreateNewSLAActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.ChangeSLAGetter;
import com.qw.linkent.purchase.model.me.sla.GetStageSLAGetter;
import com.qw.linkent.purchase.model.me.sla.MySLAGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ChangeSelectNewSlaActivity extends StateBarActivity{

    BackTitleActionBar actionbar;
    TextView save;

    RelativeLayout sla_layout,effect_layout;
    TextView sla_text,effect_text;

    @Override
    public int setContentViewId() {
        return R.layout.activity_select_new_sla;
    }

    @Override
    public void setView() {

        actionbar = (BackTitleActionBar)findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("重新选择一个SLA");
        ((LinearLayout)findViewById(R.id.sla_effect_container)).setVisibility(View.VISIBLE);

        // Presets the current SLA so save works without a new pick. sla_text is assigned further
        // down in this method, and the callback touches it only inside runOnUiThread, so it relies
        // on setView having finished before the label is set.
        new GetStageSLAGetter().get(this,new ParamList().add("loginToken",getUserInfo().Read("loginToken")).add("goodGraidentId",getIntent().getStringExtra("id")),new IModel<GetStageSLAGetter.GetStageSLA>() {
            @Override
            public void suc(final GetStageSLAGetter.GetStageSLA g) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        slaId = g.slaId;
                        sla_text.setText(g.slaName);
                    }
                });

            }

            @Override
            public void fai(int status, String msg) {
                // If the current SLA cannot be loaded, the screen shows the message and closes.
                toast(msg);
                finish();
            }
        });

        save = (TextView)findViewById(R.id.save);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // slaId stays "" until the preset load or a pick supplies it. sla is not checked
                // because it starts at "1".
                if(slaId.isEmpty()) {
                    toast("请选择SLA");
                    return;
                }

                // Sends the entry id and the intent's goodId together with the chosen SLA code and
                // effect code.
                new ChangeSLAGetter().get(ChangeSelectNewSlaActivity.this,new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                        .add("id",getIntent().getStringExtra("id"))
                        .add("goodId",getIntent().getStringExtra("goodId"))
                        .add("slaId",slaId)
                        .add("sla",sla),new IModel<ChangeSLAGetter.Success>() {
                    @Override
                    public void suc(ChangeSLAGetter.Success result) {
                        toast("修改成功");
                        finish();
                    }

                    @Override
                    public void fai(int status, String msg) {
                        toast(msg);
                    }
                });

            }
        });

        sla_text = (TextView)findViewById(R.id.sla_text);
        effect_text = (TextView)findViewById(R.id.effect_text);

        sla_layout = (RelativeLayout)findViewById(R.id.sla_layout);
        effect_layout = (RelativeLayout)findViewById(R.id.effect_layout);

        sla_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is fetched with type "0" on every tap, so SLAs created since the screen
                // opened appear in it.
                new MySLAGetter().get(ChangeSelectNewSlaActivity.this,new ParamList().add("type","0").add("loginToken",getUserInfo().Read("loginToken")),new IArrayModel<MySLAGetter.SLA>() {
                    @Override
                    public void suc(List<MySLAGetter.SLA> results) {

                        // With no SLAs there is nothing to pick, so the user is sent to the
                        // creation screen instead of an empty picker.
                        if(results.size() == 0) {
                            toast("您还未创建SLA\n请先前往创建");
                            startActivity(new Intent(ChangeSelectNewSlaActivity.this,CreateNewSLAActivity.class));
                            return;
                        }


                        // Each SLA becomes a NameCode of (name, id); three results give a
                        // three-element array. The picker returns the chosen entry's id as "code",
                        // and that becomes slaId.
                        FinalValue.NameCode  slas[] = new FinalValue.NameCode[results.size()];
                        for (int i = 0;i<results.size();i++) {
                            slas[i] = new FinalValue.NameCode(results.get(i).name,results.get(i).id);
                        }

                        Intent intent = new Intent(ChangeSelectNewSlaActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", slas);
                        intent.putExtra("title", "选择一个SLA");
                        intent.putExtra("id",R.id.sla_text);
                        startActivityForResult(intent,2018);
                    }

                    @Override
                    public void fai(int status, String msg) {
                        toast(msg);
                    }
                });

            }
        });
        effect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeSelectNewSlaActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.EFFECT_ARRAY_NAMECODE);
                intent.putExtra("title", "选择影响的范围");
                intent.putExtra("id",R.id.effect_text);
                startActivityForResult(intent,2018);
            }
        });
    }

    /**
     * slaId starts empty and is required for save; sla is sent as "1" when no effect range is
     * picked.
     */
    String slaId="",sla="1";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2018) {
            if (resultCode == 200) {
                String name = data.getExtras().getString("name");
                String namecode = data.getExtras().getString("code");
                // A missing id extra reads as 0, which matches no case, so that result is dropped.
                int id = data.getIntExtra("id",0);
                switch (id) {
                    case R.id.sla_text:
                        sla_text.setText(name);
                        slaId = namecode;
                        break;
                    case R.id.effect_text:
                        effect_text.setText(name);
                        sla = namecode;
                        break;
                }
            }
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
