/*
 * Shows the detail fields of one source record, identified by the "id" argument, and refreshes
 * them on pull-to-refresh. setOnCreateView looks up the text views, onCreateRequest reads id and
 * type from the arguments and calls r, and the swipe listener calls r again. r fetches the record
 * with the login token. On the UI thread it fills every view and wires a tap on the host area to
 * an edit screen or a view screen, depending on type.
 */
package com.qw.linkent.purchase.fragment.marketprice;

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

public class SourceInfoFragment extends CommonSwipFragment {
    /**
     * Pull-to-refresh reruns the same fetch as the first load.
     */
    @Override
    public SwipeRefreshLayout.OnRefreshListener setSwipeRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                r();
            }
        };
    }

    /**
     * Both values are set from the fragment arguments in onCreateRequest; ID is the request key
     * and also the extra passed to the IDC screens.
     */
    String ID = "";
    String type = "";
    TextView host_area;
    TextView price;
    TextView in_out;
    TextView source_area;
    TextView goods_code;//产品编号

    TextView suply_way;
    TextView interface_type;
    TextView struct_type;
    TextView struct_power;
    TextView struct_power_type;
    TextView ip_type;

    /**
     * Caches every text view once so the fetch callback can fill them without further lookups; the
     * fields stay null until this has run.
     */
    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_source_info, container, false);
        host_area = view.findViewById(R.id.host_area);
        price = view.findViewById(R.id.price);
        in_out = view.findViewById(R.id.in_out);
        source_area = view.findViewById(R.id.source_area);
        goods_code = view.findViewById(R.id.goods_code);
        suply_way = view.findViewById(R.id.suply_way);
        interface_type = view.findViewById(R.id.interface_type);
        struct_type = view.findViewById(R.id.struct_type);
        struct_power = view.findViewById(R.id.struct_power);
        struct_power_type = view.findViewById(R.id.struct_power_type);
        ip_type = view.findViewById(R.id.ip_type);
        return view;
    }

    /**
     * Reads the arguments before the first fetch, because r uses ID and its success path compares
     * type.
     */
    @Override
    public void onCreateRequest(Bundle onceRecoverBundle) {
        ID = getArguments().getString("id");
        type = getArguments().getString("type");
        r();
    }

    /**
     * Requests the record by id and login token. On success all view updates are posted through
     * runOnUiThread and the refresh is ended. On failure the message is shown and the refresh is
     * ended without touching the views, so earlier values remain.
     */
    public void r() {
        new MyGoodsInfoSourceGetter()
                .get(getA(), new ParamList().add("id", ID).add("loginToken", getUserInfo().Read("loginToken")),
                        new IModel<MyGoodsInfoSourceGetter.Info>() {
                            @Override
                            public void suc(final MyGoodsInfoSourceGetter.Info data) {
                                getA().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        host_area.setText(data.roomaddress);
                                        // Each refresh replaces the previous listener. type "set"
                                        // opens ChangeIDCActivity; any other value, including
                                        // empty, opens CheckIDCActivity. Both receive the same id.
                                        if (type.equals("set")) {
                                            host_area.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(getA(), ChangeIDCActivity.class);
                                                    intent.putExtra("id", ID);
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            host_area.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(getA(), CheckIDCActivity.class);
                                                    intent.putExtra("id", ID);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                        price.setText(data.minprice);
                                        in_out.setText(data.ratio);
                                        // The operator code is mapped to a name by
                                        // FinalValue.getMAIN_SERVERbyCode and joined with
                                        // province, city and region by slashes; for example, name
                                        // N with province P, city C and region R gives "N/P/C/R".
                                        source_area.setText(FinalValue.getMAIN_SERVERbyCode(data.operator) + "/"
                                                + data.province + "/" + data.city + "/" + data.region);
                                        suply_way.setText(data.supply_mode);
                                        interface_type.setText(data.port_type);
                                        struct_type.setText(data.rack_type);
                                        struct_power_type.setText(data.rack_power_type);
                                        struct_power.setText(data.rack_power_num);
                                        ip_type.setText(data.ip_type);
                                        goods_code.setText(data.code);
                                        // Called only after every field above has been set.
                                        RefreshComplite();
                                    }
                                });
                            }

                            @Override
                            public void fai(int code, String msg) {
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
