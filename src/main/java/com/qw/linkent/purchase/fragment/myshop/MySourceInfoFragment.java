/*
 * Shows the details of one resource entry, fetched by MyGoodsInfoSourceGetter using the "id"
 * argument and the login token. onCreateRequest reads the "id" and "type" arguments and calls r,
 * and the pull-to-refresh listener calls r as well. On success, r fills the TextViews bound in
 * setOnCreateView on the UI thread and ends the refresh; on failure it shows a toast and ends the
 * refresh. The "type" argument decides whether tapping the host area opens the editing screen or
 * the view-only screen.
 */
package com.qw.linkent.purchase.fragment.myshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.shop.ChangeIDCActivity;
import com.qw.linkent.purchase.activity.me.shop.CheckIDCActivity;
import com.qw.linkent.purchase.base.CommonSwipFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.MyGoodsInfoSourceGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class MySourceInfoFragment extends CommonSwipFragment {



    TextView host_area;
    TextView price;
    TextView source_state;
    TextView in_out;

    TextView source_area;
    TextView suply_way;
    TextView interface_type;
    TextView struct_type;
    TextView struct_power_type;
    TextView struct_power;
    TextView ip_type;
    TextView goods_code;
    TextView label;

    /**
     * Filled from fragment arguments in onCreateRequest. r compares type against "set" to choose
     * the host-area action.
     */
    String ID="";
    String type="";


    @Override
    public SwipeRefreshLayout.OnRefreshListener setSwipeRefreshListener() {
        // Each pull refetches everything through r unconditionally.
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新现在是不做判断的
                r();
            }
        };
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_my_source_info,container,false);

        // Views are only looked up here. The host-area click listener is attached later, inside r,
        // after data arrives.
        host_area=(TextView)view.findViewById(R.id.host_area);
        price=(TextView)view.findViewById(R.id.price);
        source_state=(TextView)view.findViewById(R.id.source_state);
        source_area=(TextView)view.findViewById(R.id.source_area);
        goods_code=(TextView)view.findViewById(R.id.goods_code);
        suply_way=(TextView)view.findViewById(R.id.suply_way);
        interface_type=(TextView)view.findViewById(R.id.interface_type);
        struct_type=(TextView)view.findViewById(R.id.struct_type);
        struct_power=(TextView)view.findViewById(R.id.struct_power);
        struct_power_type=(TextView)view.findViewById(R.id.struct_power_type);
        ip_type=(TextView)view.findViewById(R.id.ip_type);
        label=(TextView)view.findViewById(R.id.label);
        in_out=(TextView)view.findViewById(R.id.in_out);


        return view;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // The arguments must exist before r runs, because r sends ID in the request and reads type
        // in its success path.
        ID=getArguments().getString("id");
        type=getArguments().getString("type");
        r();
    }

    public void r(){

        // The request carries the entry id and the stored loginToken.
        new MyGoodsInfoSourceGetter().get(getA(), new ParamList().add("id",ID).add("loginToken",getUserInfo().Read("loginToken")), new IModel<MyGoodsInfoSourceGetter.Info>() {
            @Override
            public void suc(final MyGoodsInfoSourceGetter.Info info) {

                // The view updates are posted to the UI thread, and RefreshComplite runs inside
                // the same Runnable, so the indicator stops only after the fields are filled.
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                           host_area.setText(info.roomaddress);

                           //set 模式下进入修改机房，否则仅查看
                           if(type.equals("set")){
                               // Each successful load replaces the previous listener. Both target
                               // screens get the same id and are started without a result, so this
                               // fragment does not reload on return.
                               host_area.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {

                                       Intent s=new Intent(getA(),ChangeIDCActivity.class);
                                       s.putExtra("id",ID);
                                       startActivity(s);

                                   }
                               });
                           }else{
                               host_area.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {

                                       Intent s=new Intent(getA(),CheckIDCActivity.class);
                                       s.putExtra("id",ID);
                                       startActivity(s);

                                   }
                               });
                           }

                            price.setText(info.minprice);
                            // Status and label are codes mapped to display text through
                            // FinalValue. The price, ratio and rack fields are shown as received.
                            source_state.setText(FinalValue.getGOODS_TYPEbyCode(info.status));
                            in_out.setText(info.ratio);

                            // Joins the operator's display text with province, city and region,
                            // separated by "/". For example, operator text O, province P, city C
                            // and region R show as "O/P/C/R".
                            source_area.setText(FinalValue.getMAIN_SERVERbyCode(info.operator)+"/"+info.province+
                                    "/"+info.city+"/"+info.region);
                            suply_way.setText(info.supply_mode);
                            interface_type.setText(info.port_type);

                            struct_type.setText(info.rack_type);
                            struct_power_type.setText(info.rack_power_type);
                            struct_power.setText(info.rack_power_num);
                            ip_type.setText(info.ip_type);

                            goods_code.setText(info.code);
                            label.setText(FinalValue.getTAG_TYPEbyCode(info.label));

                        RefreshComplite();

                    }
                });

            }

            @Override
            public void fai(int code, String msg) {

                // On failure the server's message is toasted, and any previously shown values stay
                // in place.
                getA().toast(msg);
                RefreshComplite();

            }
        });

    }


    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public String pointTag() {
        return "SourceInfoFragment";
    }


    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

}
