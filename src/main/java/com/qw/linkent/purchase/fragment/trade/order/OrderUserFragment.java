/*
 * Displays the user details of one order, taken from an OrderDetailGetter.Detail passed in the
 * fragment arguments under "info". Two three-field groups are filled, and both read the userName,
 * phone and email of detail.orderDirect. The fragment makes no network request.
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

/**
 * 订单里面用户信息
 */

public class OrderUserFragment extends CommonFragment {

    TextView get_name;
    TextView get_phone;
    TextView get_mail;

    TextView create_name;
    TextView create_phone;
    TextView create_mail;

    OrderDetailGetter.Detail detail;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_user, container, false);
    }

    @Override
    public void setView(View parent) {
        // The fragment must be created with arguments holding a parcelable Detail under "info",
        // because every setText below reads from it.
        detail = getArguments().getParcelable("info");

        get_name = parent.findViewById(R.id.get_name);
        get_phone = parent.findViewById(R.id.get_phone);
        get_mail = parent.findViewById(R.id.get_mail);

        create_name = parent.findViewById(R.id.create_name);
        create_phone = parent.findViewById(R.id.create_phone);
        create_mail = parent.findViewById(R.id.create_mail);

        get_name.setText(detail.orderDirect.userName);
        get_phone.setText(detail.orderDirect.phone);
        get_mail.setText(detail.orderDirect.email);

        create_name.setText(detail.orderDirect.userName);
        create_phone.setText(detail.orderDirect.phone);
        create_mail.setText(detail.orderDirect.email);
    }

    /**
     * Nothing is requested here, because all of the displayed data comes from the arguments.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "OrderUserFragment";
    }
}
