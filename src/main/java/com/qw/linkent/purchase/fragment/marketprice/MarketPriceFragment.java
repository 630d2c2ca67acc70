/*
 * Lists market prices by type for one operator in a swipe-refresh list, fetched through
 * MarketPriceTypeGetter. getInstance resolves the operator code from the titles at the given
 * position and stores it, with the position, id and titles, as arguments. beforeLoad copies these
 * into fields that load then sends, together with an optional sortSql. Three sortable headers
 * reset each other, store their sort string and reload. Tapping a row opens
 * MarketPriceRegionActivity with that row's type and the same id, titles and position.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceRegionActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.marketprice.MarketPriceTypeGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MarketPriceFragment extends CommonSwipRecyclerFragment {

    UpDownTextView type;
    UpDownTextView middle;
    UpDownTextView updown;
    /**
     * Set in getInstance, then read back from the arguments in beforeLoad, with its current value
     * as the default.
     */
    int selectedPosition=0;
    /**
     * Called by a header's change callback with that header, which is handed to clear on all three
     * headers, itself included.
     */
    private void UpDownClear(UpDownTextView view){
        type.clear(view);
        middle.clear(view);
        updown.clear(view);

    }
    /**
     * The code is taken here, so position must index TITLES: with position 0, the first title's
     * code is stored as "type" and later sent as operator.
     */
    public static MarketPriceFragment getInstance(FinalValue.NameCode[] TITLES, int position, String id){
        MarketPriceFragment fragment=new MarketPriceFragment();
        fragment.selectedPosition=position;
        Bundle bundle=new Bundle();
        bundle.putString("type", TITLES[position].code);
        bundle.putInt("position",position);
        bundle.putString("id",id);
        bundle.putParcelableArray("titles",TITLES);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int itemCount() {

        // Size of the rows from the last successful load, or 0 before any succeeds.
        return typeArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_price_type,parent,false);
        return new TypeHolder(itemView);
    }

    /**
     * position is captured by the listener, which reads typeArrayList again when the row is
     * tapped.
     */
    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        TypeHolder holder1 = (TypeHolder) holder;
        holder1.type.setText(typeArrayList.get(position).type);
        holder1.middle.setText(typeArrayList.get(position).intermediate_price);
        holder1.updown.setText(typeArrayList.get(position).Rise_and_fall);
        holder1.money_type.setText(typeArrayList.get(position).currency);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getA(),MarketPriceRegionActivity.class);
                // The row's own type is sent as "type", not serverType; the id is read from the
                // arguments at tap time.
                intent.putExtra("type",typeArrayList.get(position).type);
                intent.putExtra("id",getArguments().getString("id"));
                intent.putExtra("titles", TITLES);
                intent.putExtra("position",selectedPosition);
                startActivity(intent);
            }
        });

    }

    public static class TypeHolder extends RecyclerView.ViewHolder{
        TextView type;
        TextView middle;
        TextView updown;
        TextView money_type;
        public TypeHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
            middle = itemView.findViewById(R.id.middle);
            updown = itemView.findViewById(R.id.updown);
            money_type=itemView.findViewById(R.id.money_type);

        }
    }
    /**
     * Replaced as a whole on each successful load.
     */
    ArrayList<MarketPriceTypeGetter.MaketPriceType> typeArrayList=new ArrayList<>();
    /**
     * Empty until a header is tapped; while empty, no sortSql parameter is sent.
     */
    private  String sort="";
    @Override
    public List<Model> saveModelInstace() {

        return null;
    }

    /**
     * The operator code from the "type" argument, sent as operator.
     */
    private  String serverType="";
    private FinalValue.NameCode[] TITLES=null;
    /**
     * page is not used: each call fetches the full list with the current sort.
     */
    @Override
    public void load(int page) {
        ParamList paramList = new ParamList();
        if(!sort.isEmpty()){
            paramList.add("sortSql",sort);
        }
        new MarketPriceTypeGetter().get(getA(), paramList.add("operator",serverType)
                .add("mainId",getArguments().getString("id"))
                .add("loginToken", getUserInfo().Read("loginToken"))
                ,new IArrayModel<MarketPriceTypeGetter.MaketPriceType>() {
                    @Override
                    public void suc(List<MarketPriceTypeGetter.MaketPriceType> maketPriceTypes) {
                        // Clearing first replaces rows instead of appending them, so a refresh or
                        // a re-sort does not duplicate entries.
                        typeArrayList.clear();
                        typeArrayList.addAll(maketPriceTypes);
                        loadFinish();
                    }

                    @Override
                    public void fai(int stateCode, String cause) {
                        // On failure the previous rows remain and the cause is shown as a toast;
                        // loadFinish runs in both branches.
                        getA().toast(0, cause);
                        loadFinish();
                    }
                });
    }

    @Override
    public String pointTag() {
        return "MarketPriceFragment";
    }

    @Override
    public void beforeLoad() {
        // Fills the fields that load sends, so it has to run before the first load.
        serverType=getArguments().getString("type");
        selectedPosition=getArguments().getInt("position",selectedPosition);

        TITLES=getTITLES("titles");


    }

    @Override
    public int layoutId() {
        return R.layout.fragment_market_price;
    }

    @Override
    public void viewSet(View view) {
        // Each header is given a callback, a column key and a flag; a tap clears the others,
        // stores the passed string as sort, and reloads from page 0.
        type = (UpDownTextView) view.findViewById(R.id.type);
        type.init(new UpDownTextView.IChange() {
            @Override
            public void change(String by) {
                UpDownClear(type);
                sort=by;
                load(0);

            }
        },"type",true);

        middle = (UpDownTextView) view.findViewById(R.id.middle);
        middle.init(new UpDownTextView.IChange() {
            @Override
            public void change(String by) {
                UpDownClear(middle);
                sort=by;
                load(0);

            }
        },"intermediate_price",false);
        updown = (UpDownTextView) view.findViewById(R.id.updown);
        updown.init(new UpDownTextView.IChange() {
            @Override
            public void change(String by) {
                UpDownClear(updown);
                sort=by;
                load(0);

            }
        },"Rise_and_fall",false);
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
    public void dataClear() {

    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }
    /**
     * Copies the Parcelable[] into a NameCode[] element by element, because the returned array
     * cannot be cast as a whole. The named argument must exist, or reading its length throws.
     */
    public FinalValue.NameCode[] getTITLES(String name){
        Parcelable[] parcelables= getArguments().getParcelableArray(name);
        FinalValue.NameCode[] nameCodes=new FinalValue.NameCode[parcelables.length];;
        for(int i=0;i<parcelables.length;i++){
            nameCodes[i]=(FinalValue.NameCode)parcelables[i];
        }
        return  nameCodes;
    }
}
