/*
 * Shows one province's market prices per city for one port type and operator in a swipe-refresh
 * list, fetched through MarketPriceCountryGetter. getInstance packs the titles, type, province, id
 * and position into the arguments. beforeLoad copies them into fields, and load sends those fields
 * as request parameters, so beforeLoad has to run before the first load. Four sortable column
 * headers each reset the others, store their sort string and reload. Tapping a row opens
 * MarketPriceCityActivity with that row's city and the same id, type, titles and position.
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
import com.qw.linkent.purchase.activity.marketprice.MarketPriceCityActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.marketprice.MarketPriceCountryGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MarketPriceCountryFragment extends CommonSwipRecyclerFragment {

    /**
     * Filled from the "titles" argument in beforeLoad and null until then; serverCode is picked
     * from it by index, and it is passed on unchanged to the city screen.
     */
    private FinalValue.NameCode[] TITLES=null;
    UpDownTextView city;
    UpDownTextView middle;
    UpDownTextView updown;
    UpDownTextView country;
    private  String TYPE="";
    private  String PROVINCE="";
    /**
     * Sent as the mainId and operator request parameters; serverCode is the code of the title at
     * the selected position.
     */
    private String mainId="",serverCode="";
    /**
     * Set directly on the new instance in getInstance and forwarded to the city screen as
     * "position".
     */
    int selectedPosition=0;
    /**
     * Each header's change callback calls this with the header that was tapped, before it stores
     * the new sort; the same header is handed to clear on all four headers, including itself.
     */
    private void UpDownClear(UpDownTextView view){
        city.clear(view);
        country.clear(view);
        middle.clear(view);
        updown.clear(view);


    }
    /**
     * position indexes NC, and beforeLoad reads NC[position].code as the operator, so it must be
     * in range: position 2 needs at least three titles.
     */
    public static MarketPriceCountryFragment getInstance(FinalValue.NameCode[] NC,int position,String type,String province,String id){
        MarketPriceCountryFragment marketPriceCountryFragment=new MarketPriceCountryFragment();
        marketPriceCountryFragment.selectedPosition=position;
        Bundle bundle=new Bundle();
        bundle.putParcelableArray("titles", NC);
        bundle.putString("type",type);
        bundle.putString("province",province);
        bundle.putString("id",id);
        bundle.putInt("position",position);
        marketPriceCountryFragment.setArguments(bundle);
        return marketPriceCountryFragment;
    }
    @Override
    public int itemCount() {

        // Size of the rows from the last successful load, or 0 before any succeeds.
        return countryArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_price_country,parent,false);
        return new CounrtyHolder(itemView);
    }

    /**
     * position is captured by the click listener, which reads countryArrayList again when the row
     * is tapped rather than at bind time.
     */
    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        CounrtyHolder holder1 = (CounrtyHolder) holder;
        holder1.city.setText(countryArrayList.get(position).city);
        holder1.middle.setText(countryArrayList.get(position).intermediatePrice);
        holder1.updown.setText(countryArrayList.get(position).riseFall);
        holder1.country.setText(countryArrayList.get(position).province);
        holder1.money_type.setText(countryArrayList.get(position).currency);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getA(), MarketPriceCityActivity.class);
                // Only the city comes from the row; id, type, titles and position are this
                // fragment's own values, so the city screen keeps the same main id, port type and
                // selected title.
                intent.putExtra("city",countryArrayList.get(position).city);
                intent.putExtra("id",mainId);
                intent.putExtra("type",TYPE);
                intent.putExtra("titles", TITLES);
                intent.putExtra("position",selectedPosition);
                startActivity(intent);
            }
        });

    }

    public static class CounrtyHolder extends RecyclerView.ViewHolder{
        TextView city;

        TextView middle;
        TextView updown;
        TextView country;
        TextView money_type;
        public CounrtyHolder(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.city);

            middle = itemView.findViewById(R.id.middle);
            updown = itemView.findViewById(R.id.updown);
            country = itemView.findViewById(R.id.country);
            money_type=itemView.findViewById(R.id.money_type);

        }
    }
    /**
     * Holds the rows of the most recent successful response; each success replaces the whole list.
     */
    ArrayList<MarketPriceCountryGetter.MaketPriceCountry> countryArrayList=new ArrayList<>();
    /**
     * Empty until a header is tapped; while empty, no sortSql parameter is sent.
     */
    private  String sort="";
    @Override
    public List<Model> saveModelInstace() {

        return null;
    }

    /**
     * page is not used: every call asks for the full list with the stored filters plus the current
     * sort.
     */
    @Override
    public void load(int page) {
        ParamList paramList = new ParamList();
        if(!sort.isEmpty()){
            paramList.add("sortSql",sort);
        }
        new MarketPriceCountryGetter().get(getA(), paramList
                .add("mainId",mainId)
                .add("operator",serverCode)
                .add("provinces",PROVINCE)
                .add("portType",TYPE)
                .add("loginToken", getUserInfo().Read("loginToken"))
                , new IArrayModel<MarketPriceCountryGetter.MaketPriceCountry>() {
                    @Override
                    public void suc(List<MarketPriceCountryGetter.MaketPriceCountry> maketPriceCountries) {
                        // Clearing before adding replaces rows instead of appending them, so a
                        // refresh or a re-sort does not duplicate entries.
                        countryArrayList.clear();
                        countryArrayList.addAll(maketPriceCountries);
                        loadFinish();
                    }

                    @Override
                    public void fai(int stateCode, String cause) {
                        // On failure the old rows stay in place and the cause is shown as a toast;
                        // loadFinish is still called, so a failed request ends the load the same
                        // way a successful one does.
                        getA().toast(0, cause);
                        loadFinish();
                    }
                });
    }

    @Override
    public String pointTag() {
        return "MarketPriceRegionFragment";
    }

    @Override
    public void beforeLoad() {
        // Must come before the serverCode line, which indexes TITLES.
        TITLES = getTITLES("titles");
       TYPE=getArguments().getString("type");
       PROVINCE=getArguments().getString("province");
       mainId=getArguments().getString("id");
       // The stored position, defaulting to 0, selects the operator code: with two titles and
       // position 1, operator is the second title's code. A position past the end throws
       // ArrayIndexOutOfBoundsException.
       serverCode=TITLES[getArguments().getInt("position",0)].code;


    }

    @Override
    public int layoutId() {
        return R.layout.fragment_market_price_country;
    }

    @Override
    public void viewSet(View view) {

        // Every header is initialised with a callback, a column key and a flag; a tap clears the
        // other headers, stores the string it passes as sort, and reloads from page 0.
        city = (UpDownTextView) view.findViewById(R.id.city);
        city.init(new UpDownTextView.IChange() {
            @Override
            public void change(String by) {
                UpDownClear(city);
                sort=by;
                load(0);

            }
        },"city",true);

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
        },"rise_fall",true);
        country = (UpDownTextView) view.findViewById(R.id.country);
        country.init(new UpDownTextView.IChange() {
            @Override
            public void change(String by) {
                UpDownClear(country);
                sort=by;
                load(0);

            }
        },"province",true);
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
     * getParcelableArray returns Parcelable[], which cannot be cast to NameCode[] as a whole, so
     * the elements are cast and copied one by one. The named argument must be present, or reading
     * its length throws.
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
