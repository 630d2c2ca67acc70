/*
 * Shows the resource and price section of a direct order. It uses the same
 * fragment_order_pay_detail layout and view ids as MatchOrderDetailFragment, but its source is an
 * OrderDetailGetter.Detail. setView reads that Detail from the "info" argument and finds the ten
 * TextViews. It then copies in the port, rack and IP counts, their quotations and units, and the
 * port guarantee, all from the nested orderDirect object.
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
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class OrderDetailFragment   extends CommonFragment {
    @Override
    public String pointTag() {
        return "OrderDetailFragment";
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_pay_detail,parent,false);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * Left empty; the page is filled entirely from the arguments in setView.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    OrderDetailGetter.Detail detail;
    TextView  port,struct,ip
            ,port_price,port_unit,struct_price,struct_unit
            ,ip_price,ip_unit,atlest;

    @Override
    public void setView(View main_view) {
        // The arguments must carry an OrderDetailGetter.Detail under "info". There is no fallback
        // if they do not.
        detail=getArguments().getParcelable("info");

        port=(TextView)main_view.findViewById(R.id.port);
        struct=(TextView)main_view.findViewById(R.id.struct);
        ip=(TextView)main_view.findViewById(R.id.ip);
        port_price=(TextView)main_view.findViewById(R.id.port_price);
        port_unit=(TextView)main_view.findViewById(R.id.port_unit);
        struct_price=(TextView)main_view.findViewById(R.id.struct_price);
        struct_unit=(TextView)main_view.findViewById(R.id.struct_unit);
        ip_price=(TextView)main_view.findViewById(R.id.ip_price);
        ip_unit=(TextView)main_view.findViewById(R.id.ip_unit);
        atlest=(TextView)main_view.findViewById(R.id.atlest);

        // Every value below is read through detail.orderDirect, so that object must be non-null.
        // The rack price and unit come from the A-suffixed frame fields.
        port.setText(detail.orderDirect.demand_port);
        struct.setText(detail.orderDirect.demand_rack);
        ip.setText(detail.orderDirect.demand_ip);
        port_price.setText(detail.orderDirect.bandwidth_supply_quotation);
        port_unit.setText(detail.orderDirect.bandwidth_measurement_unit);
        struct_price.setText(detail.orderDirect.frame_supply_quotation_A);
        struct_unit.setText(detail.orderDirect.frame_measurement_unit_A);
        ip_price.setText(detail.orderDirect.ip_supply_quotation);
        ip_unit.setText(detail.orderDirect.ip_measurement_unit);
        atlest.setText(detail.orderDirect.port_guarantee);

    }
}
