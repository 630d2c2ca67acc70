/*
 * Shows a sortable list of regional market prices for one page of a tabbed screen, and opens a
 * per-province detail screen when a row is tapped. getInstance packs the titles, type, id and page
 * index into the arguments. beforeLoad reads them back and takes the operator code from the titles
 * entry at that index. load sends those values, plus an optional sort key chosen through the four
 * column headers, and on success replaces regionArrayList, which itemCount, holderBind and the
 * click handler all read. A row tap must pass login, company, certification and permission checks
 * before it navigates.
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
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.company.FindCompanyActivity;
import com.qw.linkent.purchase.activity.login.LoginActivity;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceCountryActivity;
import com.qw.linkent.purchase.activity.me.MeMainActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.marketprice.MarketPriceRegionGetter;
import com.qw.linkent.purchase.value.DutyValue;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 区域-国家市场价
 */
public class MarketPriceRegionFragment extends CommonSwipRecyclerFragment {
    /**
     * Tab titles restored from the arguments; they are forwarded whole to the detail screen, and
     * the entry at position supplies serverCode.
     */
    private FinalValue.NameCode[] TITLES = null;
    private String TYPE = "";
    /**
     * Sent as the mainId and operator request parameters; serverCode is TITLES[position].code, set
     * in beforeLoad.
     */
    String mainId = "";
    String serverCode = "";
    /**
     * Page index. getInstance sets it directly and also stores it under "position". beforeLoad
     * restores this field from the argument copy, and the row click forwards this field.
     */
    int position = 0;
    /**
     * Sortable column headers bound in viewSet; each one's change callback clears all four headers
     * and reloads from page 0 with its new sort key.
     */
    UpDownTextView region;
    UpDownTextView country;
    UpDownTextView middle;
    UpDownTextView updown;
    /**
     * Sort key last reported by a header; while it is empty no sortSql parameter is sent.
     */
    private String sort = "";

    /**
     * Rows from the latest successful load; cleared and refilled only in the success callback, so
     * a failed load keeps the previous rows on screen.
     */
    ArrayList<MarketPriceRegionGetter.MaketPriceRegion> regionArrayList = new ArrayList<>();

    /**
     * Calls clear on every header, the clicked one included, passing the clicked header so each
     * one is told which was just tapped.
     */
    private void UpDownClear(UpDownTextView thisClick) {
        region.clear(thisClick);
        country.clear(thisClick);
        middle.clear(thisClick);
        updown.clear(thisClick);
    }

    @Override
    public String pointTag() {
        return "MarketPriceRegionFragment";
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_market_price_region;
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
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public int itemCount() {
        return regionArrayList.size();
    }

    /**
     * The titles array is stored as Parcelables, which is why getTITLES has to cast it back
     * element by element.
     */
    public static MarketPriceRegionFragment getInstance(FinalValue.NameCode[] marketPriceTitles, int currentPage, String marketPriceType, String marketPriceId) {
        MarketPriceRegionFragment marketPriceRegionFragment = new MarketPriceRegionFragment();
        marketPriceRegionFragment.position = currentPage;
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("titles", marketPriceTitles);
        bundle.putString("type", marketPriceType);
        bundle.putString("id", marketPriceId);
        bundle.putInt("position", currentPage);
        marketPriceRegionFragment.setArguments(bundle);
        return marketPriceRegionFragment;
    }

    /**
     * Holds the five text cells of one row, looked up once per inflated item view.
     */
    public static class RegionHolder extends RecyclerView.ViewHolder {
        TextView region;
        TextView middle;
        TextView updown;
        TextView country;
        TextView money_type;

        public RegionHolder(View itemView) {
            super(itemView);
            region = itemView.findViewById(R.id.region);
            middle = itemView.findViewById(R.id.middle);
            updown = itemView.findViewById(R.id.updown);
            country = itemView.findViewById(R.id.country);
            money_type = itemView.findViewById(R.id.money_type);
        }
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_price_region, parent, false);
        return new RegionHolder(v);
    }

    /**
     * Fills one row from regionArrayList by its adapter index. The click listener re-reads the
     * login and company values from getUserInfo on each tap, so the checks use the state at click
     * time rather than at bind time.
     */
    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        final RegionHolder holder1 = (RegionHolder) holder;
        holder1.region.setText(regionArrayList.get(position).largeArea);
        holder1.middle.setText(regionArrayList.get(position).intermediatePrice);
        holder1.updown.setText(regionArrayList.get(position).riseFall);
        holder1.country.setText(regionArrayList.get(position).province);
        holder1.money_type.setText(regionArrayList.get(position).currency);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String loginToken = getUserInfo().Read("loginToken");
                // Not logged in: calls backHomeActivity with MainActivity's simple name, then
                // opens LoginActivity.
                if (loginToken.isEmpty()) {
                    getA().toast("请先登录");
                    getA().backHomeActivity(MainActivity.class.getSimpleName());
                    startActivity(new Intent(getA(), LoginActivity.class));
                    return;
                }
                // Company status is checked in order: "0" or empty opens FindCompanyActivity, "1"
                // only shows a toast, "2" opens FindCompanyActivity again, and any other value
                // falls through to the certification check; for example "3" with author_status "3"
                // reaches the permission check.
                String comStatus = getUserInfo().Read("com_status");
                if (comStatus.equals("0") || comStatus.isEmpty()) {
                    getA().toast("请先加入/创建公司");
                    startActivity(new Intent(getA(), FindCompanyActivity.class));
                    return;
                } else if (comStatus.equals("1")) {
                    getA().toast("公司审核中");
                    return;
                } else if (comStatus.equals("2")) {
                    getA().toast("公司审核失败\n请重新申请或创建");
                    startActivity(new Intent(getA(), FindCompanyActivity.class));
                    return;
                } else if (!getUserInfo().Read("author_status").equals("3")) {
                    startActivity(new Intent(getA(), MeMainActivity.class));
                    getA().toast("请先完成资质认证");
                    return;
                }
                // The final gate is DutyValue.checkDuty with a fixed permission name; when it
                // returns false, nothing is started.
                if (DutyValue.checkDuty(getA(), "浏览行情")) {
                    Intent intent = new Intent(getA(), MarketPriceCountryActivity.class);
                    intent.putExtra("province", regionArrayList.get(position).province);
                    intent.putExtra("type", TYPE);
                    intent.putExtra("titles", TITLES);
                    intent.putExtra("id", mainId);
                    // This is the field, not the row index parameter that shadows it, so the
                    // detail screen gets the page index that selects the same title.
                    intent.putExtra("position", MarketPriceRegionFragment.this.position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Needs the argument keys written by getInstance. For example, position 2 gives serverCode =
     * TITLES[2].code.
     */
    @Override
    public void beforeLoad() {
        TITLES = getTITLES("titles");
        TYPE = getArguments().getString("type");
        mainId = getArguments().getString("id");
        position = getArguments().getInt("position", 0);
        serverCode = TITLES[position].code;
    }

    /**
     * Each header gets a callback, a column key and a boolean; the callback stores the string it
     * receives as sort and reloads from page 0.
     */
    @Override
    public void viewSet(View views) {
        region = views.findViewById(R.id.region);
        region.init(new UpDownTextView.IChange() {
            @Override
            public void change(String newSort) {
                UpDownClear(region);
                sort = newSort;
                load(0);
            }
        }, "large_area", true);

        middle = views.findViewById(R.id.middle);
        middle.init(new UpDownTextView.IChange() {
            @Override
            public void change(String newSort) {
                UpDownClear(middle);
                sort = newSort;
                load(0);
            }
        }, "intermediate_price", false);

        updown = views.findViewById(R.id.updown);
        updown.init(new UpDownTextView.IChange() {
            @Override
            public void change(String newSort) {
                UpDownClear(updown);
                sort = newSort;
                load(0);
            }
        }, "rise_fall", false);

        country = views.findViewById(R.id.country);
        country.init(new UpDownTextView.IChange() {
            @Override
            public void change(String newSort) {
                UpDownClear(country);
                sort = newSort;
                load(0);
            }
        }, "province", true);
    }

    /**
     * The page argument is not added to the request. Every call fetches with the current sort,
     * type, mainId, serverCode and token, and the success callback replaces the whole list before
     * loadFinish.
     */
    @Override
    public void load(int page) {
        ParamList paramList = new ParamList();
        if (!sort.isEmpty()) {
            paramList.add("sortSql", sort);
        }
        new MarketPriceRegionGetter()
                .get(getA(), paramList.add("portType", TYPE).add("mainId", mainId).add("operator", serverCode).add("loginToken", getUserInfo().Read("loginToken"))
                        , new IArrayModel<MarketPriceRegionGetter.MaketPriceRegion>() {
                            @Override
                            public void suc(List<MarketPriceRegionGetter.MaketPriceRegion> datas) {
                                regionArrayList.clear();
                                regionArrayList.addAll(datas);
                                loadFinish();
                            }

                            // On failure the list is left as it was, and loadFinish still runs.
                            @Override
                            public void fai(int code, String msg) {
                                getA().toast(0, msg);
                                loadFinish();
                            }
                        });
    }

    /**
     * Left empty; the list is reset only inside load's success callback.
     */
    @Override
    public void dataClear() {
    }

    /**
     * getParcelableArray returns Parcelable[], which cannot be cast to NameCode[] as a whole, so
     * each element is cast into a new array of the same length.
     */
    public FinalValue.NameCode[] getTITLES(String key) {
        Parcelable[] parcelables = getArguments().getParcelableArray(key);
        FinalValue.NameCode[] nameCodes = new FinalValue.NameCode[parcelables.length];
        for (int i = 0; i < parcelables.length; i++) {
            nameCodes[i] = (FinalValue.NameCode) parcelables[i];
        }
        return nameCodes;
    }

    /**
     * Returns null, so no models are handed to the base class for saving.
     */
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
