/*
 * Lists the goods of one goods group in a swipe-refresh RecyclerView with six sortable column
 * headers. Each UpDownTextView header is initialised with a sort key and a callback. Tapping a
 * header clears the others, stores the sort string it reports, and reloads. load sends that sort
 * (when non-empty) with the login token, the type argument and the group id argument, then
 * replaces the list. Tapping a row opens SuplyerGoodsActivity for that goods, and a 200 result for
 * request 6789 reloads.
 */
package com.qw.linkent.purchase.fragment.myshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.shop.SuplyerGoodsActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.MyGoodsGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsGroupFragment extends CommonSwipRecyclerFragment {
    /**
     * Column headers, found by the same view ids that GoodsHolder uses for the row cells.
     */
    UpDownTextView id_view, country_view, city_view, server_view, type_view, state_view;
    /**
     * Sort string from the last tapped header. While it is empty, no sortSql parameter is sent.
     */
    private String sort = "";
    String type = "";

    /**
     * Calls clear on all six headers, the tapped one included, passing the tapped header each
     * time.
     */
    private void UpDownClear(UpDownTextView selelct_view) {
        id_view.clear(selelct_view);
        country_view.clear(selelct_view);
        city_view.clear(selelct_view);
        server_view.clear(selelct_view);
        type_view.clear(selelct_view);
        state_view.clear(selelct_view);
    }

    @Override
    public void viewSet(View rootView) {
        // load sends no page number, so every call fetches and replaces the whole list.
        closeLoadMore();
        id_view = (UpDownTextView) rootView.findViewById(R.id.id);
        // Every header callback follows the same steps: clear all headers, store the reported
        // sort, then reload with n = 0. Only the second init argument differs: code, province,
        // city, operator, port_type or status.
        id_view.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sort) {
                UpDownClear(id_view);
                MyGoodsGroupFragment.this.sort = sort;
                load(0);
            }
        }, "code", true);
        country_view = (UpDownTextView) rootView.findViewById(R.id.country);
        country_view.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sort) {
                UpDownClear(country_view);
                MyGoodsGroupFragment.this.sort = sort;
                load(0);
            }
        }, "province", true);
        city_view = (UpDownTextView) rootView.findViewById(R.id.city);
        city_view.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sort) {
                UpDownClear(city_view);
                MyGoodsGroupFragment.this.sort = sort;
                load(0);
            }
        }, "city", true);
        server_view = (UpDownTextView) rootView.findViewById(R.id.server);
        server_view.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sort) {
                UpDownClear(server_view);
                MyGoodsGroupFragment.this.sort = sort;
                load(0);
            }
        }, "operator", true);
        type_view = (UpDownTextView) rootView.findViewById(R.id.type);
        type_view.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sort) {
                UpDownClear(type_view);
                MyGoodsGroupFragment.this.sort = sort;
                load(0);
            }
        }, "port_type", true);
        state_view = (UpDownTextView) rootView.findViewById(R.id.state);
        state_view.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sort) {
                UpDownClear(state_view);
                MyGoodsGroupFragment.this.sort = sort;
                load(0);
            }
        }, "status", true);
    }

    /**
     * Backs the adapter. It is replaced on each successful load and emptied by dataClear.
     */
    ArrayList<MyGoodsGetter.MyGoods> myGoodsArrayList = new ArrayList<>();

    private class GoodsHolder extends RecyclerView.ViewHolder {
        TextView id, country, city, server, state, type;

        public GoodsHolder(View itemView) {
            super(itemView);
            id = (TextView) itemView.findViewById(R.id.id);
            country = (TextView) itemView.findViewById(R.id.country);
            city = (TextView) itemView.findViewById(R.id.city);
            server = (TextView) itemView.findViewById(R.id.server);
            type = (TextView) itemView.findViewById(R.id.type);
            state = (TextView) itemView.findViewById(R.id.state);
        }
    }

    @Override
    public int itemCount() {
        return myGoodsArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_goods, viewGroup, false);
        return new GoodsHolder(inflate);
    }

    /**
     * Every code must be non-null, since its length is read. Example: the 10-character code
     * "ABCDEFG123" shows as "123", while a 7-character code is shown whole. Operator and status
     * are shown through FinalValue lookups, not as raw codes.
     */
    @Override
    public void holderBind(RecyclerView.ViewHolder viewHolder, final int i) {
        // codes longer than 7 characters are shown without their first 7 characters
        if(myGoodsArrayList.get(i).code.length()>7){
            ((GoodsHolder) viewHolder).id.setText(myGoodsArrayList.get(i).code.substring(7));

        }else ((GoodsHolder) viewHolder).id.setText(myGoodsArrayList.get(i).code);
        ((GoodsHolder) viewHolder).country.setText(myGoodsArrayList.get(i).province);
        ((GoodsHolder) viewHolder).city.setText(myGoodsArrayList.get(i).city);
        ((GoodsHolder) viewHolder).server.setText(FinalValue.getMAIN_SERVERbyCode(myGoodsArrayList.get(i).operator));
        ((GoodsHolder) viewHolder).state.setText(FinalValue.getGOODS_TYPEbyCode(myGoodsArrayList.get(i).status));
        ((GoodsHolder) viewHolder).type.setText(myGoodsArrayList.get(i).portType);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes code, comId, id and status of the item at index i, read at click time.
                SuplyerGoodsActivity.start(MyGoodsGroupFragment.this, myGoodsArrayList.get(i).code, myGoodsArrayList.get(i).comId,myGoodsArrayList.get(i).id, myGoodsArrayList.get(i).status);
            }
        });

    }

    @Override
    public void load(int n) {
        MyGoodsGetter getter = new MyGoodsGetter();
        ParamList paramList = new ParamList();
        // sortSql is added only after a header has reported a sort, so the first load is unsorted.
        if (!sort.isEmpty()) paramList.add("sortSql", sort);
        // goodBankId is read from the "id" argument on every load, while type is the value
        // beforeLoad stored.
        getter.get(getA(), paramList.add("loginToken", getUserInfo().Read("loginToken"))
                .add("type", type)
                .add("goodBankId", getArguments().getString("id")), new IArrayModel<MyGoodsGetter.MyGoods>() {
            @Override
            public void suc(List<MyGoodsGetter.MyGoods> instance) {
                myGoodsArrayList.clear();
                myGoodsArrayList.addAll(instance);
                loadFinish();
            }

            @Override
            public void fai(int code, String msg) {
                // On failure the old rows are kept; loadFinish runs on both outcomes.
                loadFinish();
            }
        });
    }

    @Override
    public void dataClear() {
        myGoodsArrayList.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_goods_group;
    }

    @Override
    public void beforeLoad() {
        // Must run before load, which sends type; until then type is empty.
        type = getArguments().getString("type");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 6789 with result 200 reloads the list using the current sort.
        if (requestCode == 6789 && resultCode == 200) {
            load(0);
        }
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public String pointTag() {
        return "MyGoodsGroupFragment";
    }
}
