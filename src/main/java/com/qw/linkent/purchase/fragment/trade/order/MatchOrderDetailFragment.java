/*
 * Shows the resource and price section of a matched order as a read-only page: the port, rack and
 * IP counts, each one's price and unit, and the guarantee text. It sends no request of its own.
 * setView takes the MatchOrderDetailGetter.Detail passed in the arguments and copies its fields
 * into the TextViews of fragment_order_pay_detail, the same layout OrderDetailFragment inflates.
 */
package com.qw.linkent.purchase.fragment.trade.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.trade.MatchOrderDetailGetter;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MatchOrderDetailFragment   extends CommonFragment {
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
     * Left empty because setView takes every value it shows from the arguments, not from a
     * request.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    /**
     * Set once in setView and read only there.
     */
    MatchOrderDetailGetter.Detail detail;
    TextView  port,struct,ip
            ,port_price,port_unit,struct_price,struct_unit
            ,ip_price,ip_unit,atlest;

    @Override
    public void setView(View main_view) {
        // The fragment must be created with an arguments Bundle holding a
        // MatchOrderDetailGetter.Detail under the key "info". Neither the Bundle nor the Detail is
        // checked for null before the fields are read below.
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

        // A matched order carries these values as flat fields on Detail, while OrderDetailFragment
        // fills the same view ids from a nested orderDirect object.
        port.setText(detail.port_number);
        struct.setText(detail.frame_number);
        ip.setText(detail.address_number);
        port_price.setText(detail.bandwidth_price);
        port_unit.setText(detail.cost_bandwidth_unit);
        struct_price.setText(detail.rack_price);
        struct_unit.setText(detail.cost_frame_unit);
        ip_price.setText(detail.ip_price);
        ip_unit.setText(detail.cost_ip_unit);
        atlest.setText(detail.answer);

    }
}
