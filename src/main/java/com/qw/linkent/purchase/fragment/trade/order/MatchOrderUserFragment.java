/*
 * Shows contact details for a matched order as two groups of three TextViews: a name, a phone and
 * an email. The values are copied from the MatchOrderDetailGetter.Detail passed under the "info"
 * argument. No request is made, and setView does all the work in one pass.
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

public class MatchOrderUserFragment   extends CommonFragment {
    @Override
    public String pointTag() {
        return "OrderUserFragment";
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_user,parent,false);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * Left empty; every value comes from the arguments.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    MatchOrderDetailGetter.Detail detail;
    TextView get_name,get_phone,get_mail,create_name,create_phone,create_mail;

    @Override
    public void setView(View main_view) {
        // setView requires an arguments Bundle with the Detail under "info" and does not check for
        // its absence.
        detail=getArguments().getParcelable("info");
        get_name=(TextView)main_view.findViewById(R.id.get_name);
        get_phone=(TextView)main_view.findViewById(R.id.get_phone);
        get_mail=(TextView)main_view.findViewById(R.id.get_mail);
        create_name=(TextView)main_view.findViewById(R.id.create_name);
        create_phone=(TextView)main_view.findViewById(R.id.create_phone);
        create_mail=(TextView)main_view.findViewById(R.id.create_mail);

        // The get_ group and the create_ group below both read supplierUserName, supplierPhone and
        // supplierEmail, so the two groups show the same text.
        get_name.setText(detail.supplierUserName);
        get_phone.setText(detail.supplierPhone);
        get_mail.setText(detail.supplierEmail);

        create_name.setText(detail.supplierUserName);
        create_phone.setText(detail.supplierPhone);
        create_mail.setText(detail.supplierEmail);
    }
}
