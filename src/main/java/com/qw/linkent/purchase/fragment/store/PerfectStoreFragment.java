/*
 * Shows a refreshable list of store goods fetched through GoodsGetter, with five column headers
 * that each re-sort the list. When a header changes, the other headers are cleared, its state
 * string is stored in sort, and load(0) is called. load builds request parameters from sort plus
 * any filters in the fragment arguments, and on success replaces arrayListGoods before calling
 * loadFinish. Tapping a row checks the company status and qualification status from stored user
 * info, and only when both pass does it open the supplier price screen for that row.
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

public class PerfectStoreFragment extends CommonSwipRecyclerFragment {

    /**
     * Column headers that also act as sort toggles; UpDownClear hands the tapped header to clear()
     * on all five, so every header hears about each new sort.
     */
    UpDownTextView type_text, server, country, city, price;

    /**
     * Backing data for itemCount and holderBind; a successful load replaces it as a whole and
     * dataClear empties it, so both methods always read the same list.
     */
    ArrayList<GoodsGetter.Goods> arrayListGoods = new ArrayList<>();
    @Override
    public void viewSet(View view) {
        type_text = view.findViewById(R.id.type);
        // Each header passes its own state string as the new sort and reloads from state 0; the
        // key given to init ("type", "operator", "province", "city", "average_price") matches the
        // goods field that column shows.
        type_text.init(new UpDownTextView.IChange() {
            @Override
            public void change(String state) {
                UpDownClear(type_text);
                sort = state;
                load(0);
            }
        }, "type", true);
        server = view.findViewById(R.id.server);
        server.init(new UpDownTextView.IChange() {
            @Override
            public void change(String state) {
                UpDownClear(server);
                sort = state;
                load(0);
            }
        }, "operator", true);
        country = view.findViewById(R.id.country);
        country.init(new UpDownTextView.IChange() {
            @Override
            public void change(String state) {
                UpDownClear(country);
                sort = state;
                load(0);
            }
        }, "province", true);
        city = view.findViewById(R.id.city);
        city.init(new UpDownTextView.IChange() {
            @Override
            public void change(String state) {
                UpDownClear(city);
                sort = state;
                load(0);
            }
        }, "city", true);
        price = view.findViewById(R.id.price);
        price.init(new UpDownTextView.IChange() {
            @Override
            public void change(String state) {
                UpDownClear(price);
                sort = state;
                load(0);
            }
        }, "average_price", false);
    }

    /**
     * The tapped header is passed as the argument to every clear call, including its own.
     */
    private void UpDownClear(UpDownTextView except) {
        type_text.clear(except);
        server.clear(except);
        country.clear(except);
        city.clear(except);
        price.clear(except);
    }

    @Override
    public String pointTag() {
        return "PerfectStoreFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_open_store;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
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
    public int itemCount() {
        return arrayListGoods.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_goods,parent,false);
        return new GoodsHolder(view);
    }

    /**
     * Empty means no sortSql parameter is sent; otherwise it holds whatever state the last tapped
     * header reported, and it stays set across later reloads.
     */
    private String sort = "";
    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        GoodsHolder holder1 = (GoodsHolder) holder;
        // Operator is stored as a code and turned into a display name through FinalValue; the
        // other fields are shown exactly as stored.
        holder1.server.setText(FinalValue.getMAIN_SERVERbyCode(arrayListGoods.get(position).operator));
        holder1.type.setText(arrayListGoods.get(position).type);
        holder1.province.setText(arrayListGoods.get(position).province);
        holder1.city.setText(arrayListGoods.get(position).city);
        holder1.middle_price.setText(arrayListGoods.get(position).average_price);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both statuses are read at click time rather than bind time, so changes made
                // since the row was bound take effect.
                String comtp = getUserInfo().Read("com_status");
                String auth_status = getUserInfo().Read("author_status");
                // Company status gates the tap: "0" or empty goes to company search, "1" only
                // toasts that review is pending, "2" toasts the failure and goes to search, "3"
                // goes on to the qualification check; any other value does nothing.
                if(comtp.equals("0")||comtp.isEmpty()){
                    getA().toast("请先加入/创建公司");
                    startActivity(new Intent(getA(),FindCompanyActivity.class));
                }
                else if(comtp.equals("1")){
                    getA().toast("公司审核中");
                }
                else if(comtp.equals("2")){
                    getA().toast("公司审核失败\n请重新申请或创建");
                    startActivity(new Intent(getA(),FindCompanyActivity.class));
                }
                else if(comtp.equals("3")){
                    // With the company approved, qualification "3" plus a passing "浏览商城" duty
                    // check opens the supplier price screen with this row's code, supplier id,
                    // goods id and card name; a failing duty check does nothing here, and any
                    // other qualification status sends the user to MeMainActivity.
                    if(auth_status.equals("3")) {
                        if(DutyValue.checkDuty(getA(),"浏览商城"))
                        MarketPriceSuplyerActivity.start(getContext(),
                                arrayListGoods.get(position).code,arrayListGoods.get(position).suppliers_id,
                                arrayListGoods.get(position).good_id,arrayListGoods.get(position).card_name);
                    }
                    else {
                        startActivity(new Intent(getA(), MeMainActivity.class));
                        getA().toast("请先完成资质认证");
                    }
                }
            }
        });
    }
    @Override
    public void load(final int state) {
        ParamList params = new ParamList();
        if(!sort.isEmpty())params.add("sortSql",sort);
        if(getArguments().getString("brandwidth")!=null)params.add("type",getArguments().getString("brandwidth"));
        if(getArguments().getString("server")!=null)params.add("operator",getArguments().getString("server"));
        if(getArguments().getString("province")!=null)params.add("province",getArguments().getString("province"));
        if(getArguments().getString("city")!=null)params.add("city",getArguments().getString("city"));
        if(getArguments().getString("mainId")!=null)params.add("mainId",getArguments().getString("mainId"));
        // loginToken and leve=1 are always added; ParamList.add returns the list itself, which
        // lets these calls chain onto the filter params.
        new GoodsGetter().get(getA(), params.add("loginToken",getUserInfo().Read("loginToken"))
                .add("leve","1"), new IArrayModel<GoodsGetter.Goods>() {
            @Override
            public void suc(List<GoodsGetter.Goods> data) {
                // clear followed by addAll replaces the rows instead of appending, so repeated
                // loads never duplicate entries.
                arrayListGoods.clear();
                arrayListGoods.addAll(data);
                loadFinish();
            }

            @Override
            public void fai(int error, String message) {
                // On failure the previous rows stay, the server message is toasted, and loadFinish
                // is still called so the base class sees the load end either way.
                getA().toast(message);
                loadFinish();
            }
        });
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void dataClear() {
        arrayListGoods.clear();
    }

    /**
     * The row layout reuses the header ids: the province text sits under R.id.country and the
     * average price under R.id.price.
     */
    private class GoodsHolder extends RecyclerView.ViewHolder{
        TextView type,server,province,city,middle_price;
        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
            server = itemView.findViewById(R.id.server);
            province = itemView.findViewById(R.id.country);
            city = itemView.findViewById(R.id.city);
            middle_price = itemView.findViewById(R.id.price);
        }
    }
}
