/*
 * Fills the summary page of a direct order from the OrderDetailGetter.Detail passed under the
 * "info" argument, without issuing a request. It has the same structure as MatchOrderInfoFragment
 * but differs in three ways: it inflates fragment_order_info, shows a good_id where that page
 * shows a demand id, and reads every value from the nested orderDirect object instead of from
 * Detail itself. On the way, the status, operator and timestamps are turned into text through
 * FinalValueV2, FinalValue and Time.
 */
package com.qw.linkent.purchase.fragment.trade.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.trade.OrderDetailGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class OrderInfoFragment   extends CommonFragment {
    @Override
    public String pointTag() {
        return "OrderInfoFragment";
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_info,parent,false);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    OrderDetailGetter.Detail detail;
    TextView
            good_id,order_id,status,order_time,sure_time
            ,supplyer,promiss
            ,from,type,price,total,end_time,urge;

    @Override
    public void setView(View main_view) {
        // Requires the arguments Bundle and the Detail under "info". The orderDirect object inside
        // the Detail must also be non-null, because each later line reads through it.
        detail=getArguments().getParcelable("info");

        good_id=(TextView) main_view.findViewById(R.id.good_id);
        order_id=(TextView) main_view.findViewById(R.id.order_id);
        status=(TextView) main_view.findViewById(R.id.status);
        order_time=(TextView) main_view.findViewById(R.id.order_time);
        sure_time=(TextView) main_view.findViewById(R.id.sure_time);
        supplyer=(TextView) main_view.findViewById(R.id.supplyer);
        promiss=(TextView) main_view.findViewById(R.id.promiss);
        from=(TextView) main_view.findViewById(R.id.from);
        type=(TextView) main_view.findViewById(R.id.type);
        price=(TextView) main_view.findViewById(R.id.price);
        total=(TextView) main_view.findViewById(R.id.total);
        end_time=(TextView) main_view.findViewById(R.id.end_time);
        urge=(TextView) main_view.findViewById(R.id.urge);

        good_id.setText(detail.orderDirect.code);
        order_id.setText(detail.orderDirect.order_num);
        // The stored state code is replaced by its FinalValueV2 label. The lower, confirm,
        // reservation and urge times are all formatted by Time.longToStringWithTime.
        status.setText(FinalValueV2.getORDER_STATUSbyCode(detail.orderDirect.current_state));
        order_time.setText(Time.longToStringWithTime(detail.orderDirect.lower_time));
        sure_time.setText(Time.longToStringWithTime(detail.orderDirect.confirm_time));
        // The supplier column shows orderDirect.userName here, where the matched-order page uses
        // supplierUserName.
        supplyer.setText(detail.orderDirect.userName);

        promiss.setText(detail.orderDirect.purchasers_premiums);
        // Builds the operator label, province, city and region joined by "/". With province P,
        // city C and region R the text is "<operator label>/P/C/R", and a null part appears as the
        // text null.
        from.setText(FinalValue.getMAIN_SERVERbyCode(detail.orderDirect.operator)+"/"+detail.orderDirect.province+"/"+detail.orderDirect.city+"/"+detail.orderDirect.region);
        type.setText(detail.orderDirect.port_type);
        // The price column shows bandwidth_supply_quotation, the same field OrderDetailFragment
        // shows as the port price.
        price.setText(detail.orderDirect.bandwidth_supply_quotation);
        total.setText(detail.orderDirect.total);
        end_time.setText(Time.longToStringWithTime(detail.orderDirect.reservation_date));
        urge.setText(Time.longToStringWithTime(detail.orderDirect.urge_order));
    }
}
