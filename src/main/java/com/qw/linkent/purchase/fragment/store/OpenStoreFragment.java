/*
 * Shows the store's goods list, fetched from the server through GoodsGetter. The request is
 * filtered by the brandwidth, server, province, city and mainId argument strings and ordered by
 * one of five sortable column headers. Each header is an UpDownTextView whose change callback
 * clears the headers, stores the new sort name and reloads from page 0. A row tap checks the
 * company and qualification status saved in user info. Only when both are "3" and the
 * mall-browsing duty is granted does it open MarketPriceSuplyerActivity for that item's supplier
 * card.
 */
package com.qw.linkent.purchase.fragment.store;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.company.FindCompanyActivity;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.activity.me.MeMainActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.shop.GoodsGetter;
import com.qw.linkent.purchase.value.DutyValue;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class OpenStoreFragment extends CommonSwipRecyclerFragment {
    /**
     * Sort headers, each bound in viewSet to one server field name.
     */
    UpDownTextView type_text, server, country, city, price;
    ArrayList<GoodsGetter.Goods> arrayListGoods = new ArrayList<>();
    /**
     * Sort value from the last header change; while it is empty no sortSql is sent.
     */
    private String sort = "";

    /**
     * Calls clear on every header, passing the one that just changed, before the new sort is
     * stored.
     */
    private void UpDownClear(UpDownTextView tv) {
        type_text.clear(tv);
        server.clear(tv);
        country.clear(tv);
        city.clear(tv);
        price.clear(tv);
    }

    @Override
    public void viewSet(View parentView) {
        type_text = (UpDownTextView) parentView.findViewById(R.id.type);
        type_text.init(new UpDownTextView.IChange() {
            @Override
            public void change(String changeName) {
                UpDownClear(type_text);
                sort = changeName;
                // Page 0 reloads from the start, and load replaces the whole list in any case.
                load(0);
            }
        }, "type", true);

        server = (UpDownTextView) parentView.findViewById(R.id.server);
        server.init(new UpDownTextView.IChange() {
            @Override
            public void change(String changeName) {
                UpDownClear(server);
                sort = changeName;
                load(0);
            }
        }, "operator", true);

        country = (UpDownTextView) parentView.findViewById(R.id.country);
        country.init(new UpDownTextView.IChange() {
            @Override
            public void change(String changeName) {
                UpDownClear(country);
                sort = changeName;
                load(0);
            }
        }, "province", true);

        city = (UpDownTextView) parentView.findViewById(R.id.city);
        city.init(new UpDownTextView.IChange() {
            @Override
            public void change(String changeName) {
                UpDownClear(city);
                sort = changeName;
                load(0);
            }
        }, "city", true);

        // Unlike the other four headers, price is set up with false as the third argument and
        // sorts on average_price.
        price = (UpDownTextView) parentView.findViewById(R.id.price);
        price.init(new UpDownTextView.IChange() {
            @Override
            public void change(String changeName) {
                UpDownClear(price);
                sort = changeName;
                load(0);
            }
        }, "average_price", false);
    }

    @Override
    public int itemCount() {
        return arrayListGoods.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_goods, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder h, final int position) {
        final GoodsHolder holder = (GoodsHolder) h;

        // The operator field holds a code, which FinalValue turns into a display name.
        holder.server.setText(FinalValue.getMAIN_SERVERbyCode(arrayListGoods.get(position).operator));
        holder.type.setText(arrayListGoods.get(position).type);
        holder.province.setText(arrayListGoods.get(position).province);
        holder.city.setText(arrayListGoods.get(position).city);
        holder.middle_price.setText(arrayListGoods.get(position).average_price);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gates on the stored company status: "0" or empty sends the user to find or
                // create a company, "1" only reports that review is in progress, "2" reports a
                // failed review and reopens company search, and "3" goes on; any other value does
                // nothing.
                String com_status = getUserInfo().Read("com_status");
                String author_status = getUserInfo().Read("author_status");
                if (com_status.equals("0") || com_status.isEmpty()) {
                    getA().toast("请先加入/创建公司");
                    startActivity(new Intent(getA(), FindCompanyActivity.class));
                } else if (com_status.equals("1")) {
                    getA().toast("公司审核中");
                } else if (com_status.equals("2")) {
                    getA().toast("公司审核失败\n请重新申请或创建");
                    startActivity(new Intent(getA(), FindCompanyActivity.class));
                } else if (com_status.equals("3")) {
                    // With an approved company the user's qualification status must also be "3";
                    // otherwise the profile screen opens with a prompt to finish certification.
                    if (!author_status.equals("3")) {
                        Intent intent = new Intent(getA(), MeMainActivity.class);
                        startActivity(intent);
                        getA().toast("请先完成资质认证");
                        return;
                    }
                    // checkDuty is passed the browse-mall duty name, and the goods page opens only
                    // when it returns true.
                    if (DutyValue.checkDuty(getA(), "浏览商城")) {
                        MarketPriceSuplyerActivity.start(getContext(),
                                arrayListGoods.get(position).code,
                                arrayListGoods.get(position).suppliers_id,
                                arrayListGoods.get(position).good_id,
                                arrayListGoods.get(position).card_name
                        );
                    }
                }
            }
        });
    }

    @Override
    public void load(int pager) {
        // Filters are added only when their argument is non-null, and the sort only when it is
        // non-empty, so absent values are left out of the request rather than sent blank.
        ParamList pl = new ParamList();
        if (!sort.isEmpty()) {
            pl.add("sortSql", sort);
        }

        if (getArguments().getString("brandwidth") != null) {
            pl.add("type", getArguments().getString("brandwidth"));
        }
        if (getArguments().getString("server") != null) {
            pl.add("operator", getArguments().getString("server"));
        }
        if (getArguments().getString("province") != null) {
            pl.add("province", getArguments().getString("province"));
        }
        if (getArguments().getString("city") != null) {
            pl.add("city", getArguments().getString("city"));
        }

        if (getArguments().getString("mainId") != null) {
            pl.add("mainId", getArguments().getString("mainId"));
        }

        // The token and leve "2" go with every request; the pager number is not part of it.
        new GoodsGetter().get(getA(), pl
                .add("loginToken", getUserInfo().Read("loginToken"))
                .add("leve", "2"), new IArrayModel<GoodsGetter.Goods>() {
            @Override
            public void suc(List<GoodsGetter.Goods> l) {
                // On success the previous rows are dropped and replaced, so a re-sort leaves no
                // items from the earlier order.
                arrayListGoods.clear();
                arrayListGoods.addAll(l);
                loadFinish();
            }

            @Override
            public void fai(int code, String msg) {
                getA().toast(msg);
                // loadFinish runs on failure too, so the refresh state ends on both paths.
                loadFinish();
            }
        });
    }

    @Override
    public void dataClear() {
        // Empties the rows held for the adapter; the next load refills them.
        arrayListGoods.clear();
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_open_store;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "OpenStoreFragment";
    }

    private class GoodsHolder extends RecyclerView.ViewHolder {
        TextView type, server, province, city, middle_price;

        public GoodsHolder(@NonNull View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.type);
            server = (TextView) view.findViewById(R.id.server);
            // The province text goes in the view with id country, and the average price in the
            // view with id price.
            province = (TextView) view.findViewById(R.id.country);
            city = (TextView) view.findViewById(R.id.city);
            middle_price = (TextView) view.findViewById(R.id.price);
        }
    }
}
