/*
 * Lists market-price goods for one city and operator, sortable by four header controls, and opens
 * a supplier page for a tapped row. getInstance puts the operator titles, the chosen position, the
 * city, the type and the id into the arguments. beforeLoad unpacks them and takes the operator
 * code from titles[position]. When a header's UpDownTextView changes, its callback clears the
 * other headers, stores the new sort value and reloads page 0. load sends type, operator, city,
 * mainId, the login token and, when set, sortSql through GoodsGetter, then replaces goodsArrayList
 * on success.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.shop.GoodsGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MarketPriceCityFragment extends CommonSwipRecyclerFragment {
    /**
     * Header sort controls. They are separate from the row TextViews with the same names in
     * CityHolder.
     */
    UpDownTextView city, middle, suplyer, atlest;
    private FinalValue.NameCode[] TITLES = null;
    private String TYPE = "";
    private String CITY = "";
    private String mainId = "";
    private String serverCode = "";
    /**
     * Assigned directly in getInstance. beforeLoad reads the position from the arguments instead.
     */
    int position = 0;

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_market_price_city;
    }

    @Override
    public void viewSet(View view) {
        city = (UpDownTextView) view.findViewById(R.id.city);
        // Each header gets a change callback and the column key it sorts on. The four callbacks
        // differ only in which header they pass to UpDownClear.
        city.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sortValue) {
                UpDownClear(city);
                sort = sortValue;
                load(0);
            }
        }, "city", true);


        middle = (UpDownTextView) view.findViewById(R.id.middle);
        middle.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sortValue) {
                UpDownClear(middle);
                sort = sortValue;
                load(0);
            }
        }, "average_price", false);


        suplyer = (UpDownTextView) view.findViewById(R.id.suplyer);
        suplyer.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sortValue) {
                UpDownClear(suplyer);
                sort = sortValue;
                load(0);
            }
        }, "card_name", true);


        atlest = (UpDownTextView) view.findViewById(R.id.atlest);
        atlest.init(new UpDownTextView.IChange() {
            @Override
            public void change(String sortValue) {
                UpDownClear(atlest);
                sort = sortValue;
                load(0);
            }
        }, "port_guarantee", false);

    }

    /**
     * Calls clear on all four controls and passes each one the header that was just changed,
     * including the changed header itself.
     */
    private void UpDownClear(UpDownTextView view) {
        city.clear(view);
        suplyer.clear(view);
        middle.clear(view);
        atlest.clear(view);
    }


    @Override
    public void beforeLoad() {
        // TITLES must be set before serverCode, because serverCode indexes into it.
        TITLES = getTITLES("titles");

        TYPE = getArguments().getString("type");
        CITY = getArguments().getString("city");
        // The position defaults to 0 when absent and must be a valid index into titles. An index
        // past the end throws ArrayIndexOutOfBoundsException.
        serverCode = TITLES[getArguments().getInt("position", 0)].code;
        mainId = getArguments().getString("id");

    }

    /**
     * Stays empty until a header is toggled. While it is empty, load sends no sortSql parameter.
     */
    private String sort = "";
    ArrayList<GoodsGetter.Goods> goodsArrayList = new ArrayList<>();

    @Override
    public void load(int page) {
        ParamList list = new ParamList();
        if (!sort.isEmpty()) {
            list.add("sortSql", sort);
        }
        // type, operator, city and mainId come from beforeLoad and are sent on every request. Only
        // the sort varies between reloads.
        list.add("type", TYPE);
        list.add("operator", serverCode);
        list.add("city", CITY);
        list.add("mainId", mainId);

        new GoodsGetter().get(getA(), list.add("loginToken", getUserInfo().Read("loginToken")),
                new IArrayModel<GoodsGetter.Goods>() {
                    @Override
                    public void suc(List<GoodsGetter.Goods> items) {
                        // Clearing before addAll makes every load, including a re-sort, replace
                        // the rows instead of appending.
                        goodsArrayList.clear();
                        goodsArrayList.addAll(items);
                        loadFinish();
                    }

                    @Override
                    public void fai(int code, String message) {
                        // On failure the current rows stay. loadFinish runs on both paths.
                        getA().toast(message);
                        loadFinish();
                    }
                });
    }

    @Override
    public int itemCount() {
        return goodsArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_price_city, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        CityHolder cityHolder = (CityHolder) holder;
        cityHolder.city.setText(goodsArrayList.get(position).city);
        cityHolder.middle.setText(goodsArrayList.get(position).average_price);
        cityHolder.suplyer.setText(goodsArrayList.get(position).card_name);
        cityHolder.atlest.setText(goodsArrayList.get(position).port_guarantee);
        // The currency code is shown next to the price text taken from average_price.
        cityHolder.money_type.setText(goodsArrayList.get(position).currency);
        cityHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Passes the tapped row's code, suppliers_id, good_id and card_name to the
                        // supplier screen.
                        MarketPriceSuplyerActivity.start(getContext() ,goodsArrayList.get(position).code , goodsArrayList.get(position).suppliers_id,goodsArrayList.get(position).good_id , goodsArrayList.get(position).card_name) ;
            }
        });
    }

    @Override
    public void dataClear() {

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
    public String pointTag() {
        return "MarketPriceRegionFragment";
    }


    /**
     * getParcelableArray returns a Parcelable[], which cannot be cast to NameCode[] as a whole.
     * Copying and casting each element gives a typed array. The key must be present, and every
     * element must be a NameCode, or a ClassCastException is thrown.
     */
    public FinalValue.NameCode[] getTITLES(String key) {
        Parcelable[] parcels = getArguments().getParcelableArray(key);
        FinalValue.NameCode[] nameCodes = new FinalValue.NameCode[parcels.length];
        for (int i = 0; i < parcels.length; i++) {
            nameCodes[i] = (FinalValue.NameCode) parcels[i];
        }
        return nameCodes;
    }

    /**
     * A static nested class, so the holder keeps no reference to the fragment.
     */
    public static class CityHolder extends RecyclerView.ViewHolder {
        TextView city, middle, atlest, suplyer, money_type;

        public CityHolder(View view) {
            super(view);
            city = (TextView) view.findViewById(R.id.city);
            middle = (TextView) view.findViewById(R.id.middle);
            atlest = (TextView) view.findViewById(R.id.atlest);
            suplyer = (TextView) view.findViewById(R.id.suplyer);
            money_type = (TextView) view.findViewById(R.id.money_type);
        }
    }

    /**
     * Values placed in the arguments Bundle are restored when the system recreates the fragment.
     * The position field assigned here is not restored.
     */
    public static MarketPriceCityFragment getInstance(FinalValue.NameCode nameCodes[], int position, String city, String type, String id) {
        MarketPriceCityFragment marketPriceCityFragment = new MarketPriceCityFragment();
        marketPriceCityFragment.position = position;
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("titles", nameCodes);
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putString("city", city);
        bundle.putInt("position", position);
        marketPriceCityFragment.setArguments(bundle);
        return marketPriceCityFragment;
    }
}
