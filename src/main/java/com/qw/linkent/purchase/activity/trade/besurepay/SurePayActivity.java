/*
 * Collects quantities for a direct purchase of one priced resource tier and forwards them to the
 * risk notice step. onCreateRequest loads the tier named by the "id" extra through
 * StagePriceDetailGetter; the unit text after "/" goes into struct_unit, and the rack row gets a
 * picker chosen by which SUPPLY_UNIT_NAMECODE entry the unit matches, or only a toast otherwise.
 * The port, rack and IP rows open selectors with request code 2018 and pass their own view id,
 * which onActivityResult uses to pick the TextView to fill. The sure button checks every field and
 * passes the values, the tier id and the supplier extra to RiskNoticeActivity.
 */
package com.qw.linkent.purchase.activity.trade.besurepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.CommonSelectNumberNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.StagePriceDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SurePayActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    LinearLayout port_number_layout;
    TextView port_number;
    LinearLayout struct_number_layout;
    TextView struct_number;
    TextView struct_unit;
    LinearLayout ip_number_layout;
    TextView ip_number;
    TextView sure;

    StagePriceDetailGetter.StagePrice stagePrice;
    /**
     * Replaced by the "id" extra in onCreateRequest; used both as goodGradientId for the tier
     * request and as gradientId for the next screen.
     */
    String gradientId="";
    @Override public int setContentViewId() {
        return R.layout.activity_sure_pay;
    }

    @Override public void onCreateRequest(Bundle savedInstanceState) {
        gradientId=getIntent().getStringExtra("id");
        new StagePriceDetailGetter().get( this, new ParamList()
                .add("goodGradientId",gradientId)
                .add("loginToken",getUserInfo().Read("loginToken")),
                new IModel<StagePriceDetailGetter.StagePrice>(){
                    @Override public void suc(final StagePriceDetailGetter.StagePrice p) {
                        stagePrice=p;
                        SurePayActivity.this.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                // Only the part after the first "/" is shown: for a unit text such
                                // as "a/b" the label reads "b".
                                struct_unit.setText(p.frame_measurement_unit_A.split("/")[1]);
                                // Default rack-row action, a toast naming the unit; it stays in
                                // place when the unit matches neither known entry, so no rack
                                // count can then be chosen.
                                struct_number_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        toast("该资源机架单位为"+p.frame_measurement_unit_A.split("/")[1]);
                                    }
                                });

                                // A unit equal to the first entry's name gets the numbered
                                // selector with the STRUCT_NUMBER_U_NC list, replacing the toast
                                // listener.
                                if (p.frame_measurement_unit_A.equals(FinalValue.SUPPLY_UNIT_NAMECODE[0].name)){

                                    struct_number_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            Intent intent=new Intent(SurePayActivity.this, CommonSelectNumberNameCodeActivity.class);
                                            intent.putExtra("type", FinalValueV2.STRUCT_NUMBER_U_NC);
                                            intent.putExtra("title","选择机架数量");
                                            intent.putExtra("id",R.id.struct_number);
                                            // All three selectors share request code 2018; only
                                            // the id extra tells their results apart on return.
                                            startActivityForResult(intent,2018);
                                        }
                                    });
                                }else if (p.frame_measurement_unit_A.equals(FinalValue.SUPPLY_UNIT_NAMECODE[1].name)){
                                    // A unit equal to the second entry's name gets the plain
                                    // name-code selector with the STRUCT_NUMBER_G_NC list.
                                    struct_number_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            Intent intent=new Intent(SurePayActivity.this, CommonSelectNameCodeActivity.class);
                                            intent.putExtra("type", FinalValueV2.STRUCT_NUMBER_G_NC);
                                            intent.putExtra("title","选择机架数量");
                                            intent.putExtra("id",R.id.struct_number);
                                            startActivityForResult(intent,2018);
                                        }
                                    });
                                }

                            }
                        });
                    }

                    @Override public void fai(int apiName, String message) {
                        toast(message);
                        // Without the tier details the unit label and rack picker cannot be set
                        // up, so a failed load closes the screen.
                        finish();
                    }
                });
    }

    @Override public List<Model> saveModelInstace() {
        return null;
    }

    @Override public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资源直购");
        port_number_layout=findViewById(R.id.port_number_layout);
        port_number=findViewById(R.id.port_number);
        struct_number_layout=findViewById(R.id.struct_number_layout);
        struct_number=findViewById(R.id.struct_number);
        struct_unit=findViewById(R.id.struct_unit);
        ip_number_layout=findViewById(R.id.ip_number_layout);
        ip_number=findViewById(R.id.ip_number);

        port_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(SurePayActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.PORT_NUMBER_NC);
                intent.putExtra("title","选择端口数量");
                intent.putExtra("id",R.id.port_number);
                startActivityForResult(intent,2018);
            }
        });
        ip_number_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(SurePayActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValueV2.IP_NUMBER_NC);
                intent.putExtra("title","选择IP数量");
                intent.putExtra("id",R.id.ip_number);
                startActivityForResult(intent,2018);
            }
        });


        sure=findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Checks run in row order and stop at the first empty field with its own toast.
                if (port_number.getText().toString().isEmpty()){
                    toast("请选择端口数量");return;
                }
                if (struct_number.getText().toString().isEmpty()){
                    toast("请选择机架数量");return;
                }
                // struct_unit is filled only by the tier request, so an empty value means the
                // details never arrived; the screen closes instead of asking the user.
                if (struct_unit.getText().toString().isEmpty()){
                    toast("机架数据错误");
                    finish();
                    return;
                }
                if (ip_number.getText().toString().isEmpty()){
                    toast("请选择IP数量");return;
                }

                Intent intent=new Intent(SurePayActivity.this,RiskNoticeActivity.class);
                intent.putExtra("demandPort",port_number.getText().toString());
                intent.putExtra("demandRack",struct_number.getText().toString());
                intent.putExtra("demandIp",ip_number.getText().toString());
                intent.putExtra("rackUnit",struct_unit.getText().toString());
                // The supplier is passed on unchanged from this activity's own "suplyer" extra,
                // under the same key that RiskNoticeActivity reads.
                intent.putExtra("suplyer",getIntent().getStringExtra("suplyer"));
                intent.putExtra("gradientId",gradientId);
                // Started normally, not for a result; this screen stays underneath with the chosen
                // values still shown.
                startActivity(intent);
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==2018&&resultCode==200){
            // The shown name is also the value sent onward; the code in the result is read but not
            // kept.
            String name=data.getExtras().getString("name");
            data.getExtras().getString("code");
            int id=data.getExtras().getInt("id");
            // The switch relies on the selector returning the id extra it was given; an id
            // matching none of the three rows is ignored.
            switch (id){
                case R.id.port_number:port_number.setText(name);break;
                case R.id.ip_number:ip_number.setText(name);break;
                case R.id.struct_number:struct_number.setText(name);break;
            }
        }
    }
}
