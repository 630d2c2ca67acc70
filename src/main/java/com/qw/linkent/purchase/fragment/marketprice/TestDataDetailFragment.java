/*
 * Shows one row per city with its average delay and packet loss for a goods item, using the goods
 * id, day and type found in the host activity's Intent. The base swipe-refresh fragment drives the
 * flow: beforeLoad copies day and type from the Intent, load sends them to TestDataDetailGetter,
 * and a successful reply replaces detailArrayList before loadFinish is called. The adapter hooks
 * itemCount, holderView and holderBind all read that one list, so the screen shows whatever the
 * latest successful load stored.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.marketprice.TestDataDetailGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists per-city delay and packet loss from TestDataDetailGetter, for the goods id, day and type
 * taken from the launching activity's Intent.
 */
public class TestDataDetailFragment extends CommonSwipRecyclerFragment {
    /**
     * Both fields start empty and hold nothing useful until beforeLoad copies the Intent extras
     * into them. getStringExtra returns null when an extra is missing, so either field can become
     * null.
     */
    String day="";
    String type="";

    @Override
    public String pointTag() {
        return "TestDataDetailFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_lost_package_detail;
    }

    @Override
    public void viewSet(View view) {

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
    public int itemCount() {
        // The row count comes straight from detailArrayList, so it is zero until the first
        // successful load and then matches the size of the last reply.
        return detailArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lost_package, parent, false);
        return new DetailHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, int position) {
        DetailHolder detialHolder=(DetailHolder)holder;
        detialHolder.city.setText(detailArrayList.get(position).city);
        // Units are added only for display; Detail keeps the server strings exactly as received,
        // for example "35" is shown as "35ms" and "0.2" as "0.2%".
        detialHolder.delay.setText(detailArrayList.get(position).delay+"ms");
        detialHolder.lost_percent.setText(detailArrayList.get(position).lost+"%");

    }

    /**
     * Filled only by load's success callback. Each Detail copies three string fields from one
     * LostPackageDetail.
     */
    ArrayList<Detail>detailArrayList=new ArrayList<>();
    private  class Detail{
        public String city="";
        public String lost="";
        public String delay="";
    }
    @Override
    public void load(int page) {
        // The page argument is not sent, so every load fetches the whole list. The type picked on
        // the summary ("all", "idc" or "last") chooses the endpoint, and day is whatever
        // beforeLoad last read.
        new TestDataDetailGetter().get(getA(), new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("goodsId",getA().getIntent().getStringExtra("id"))
                .add("day",day).add("type",type), new IArrayModel<TestDataDetailGetter.LostPackageDetail>() {
            @Override
            public void suc(List<TestDataDetailGetter.LostPackageDetail> list) {
                // Clearing first makes each successful load replace the list instead of adding to
                // it, because every load returns the full result.
                detailArrayList.clear();
                for (TestDataDetailGetter.LostPackageDetail c:list){
                    Detail d=new Detail();
                    d.city=c.city;
                    d.delay=c.avgdelayed;
                    d.lost=c.avgpacketloss;
                    detailArrayList.add(d);
                }
                loadFinish();
            }

            @Override
            public void fai(int code, String msg) {
                // On failure the earlier rows stay in the list, and loadFinish still runs so the
                // refresh spinner and empty view are updated.
                getA().toast(msg);
                loadFinish();
            }
        });
    }

    @Override
    public void dataClear() {

    }

    @Override
    public void beforeLoad() {
        day=getA().getIntent().getStringExtra("day");
        type=getA().getIntent().getStringExtra("type");
    }
    /**
     * Looks up the three TextViews once when the row is created, so holderBind only sets text.
     */
    public class DetailHolder extends RecyclerView.ViewHolder{

        TextView lost_percent,delay,city;
        public DetailHolder(View itemView) {
            super(itemView);
            lost_percent=itemView.findViewById(R.id.lost_percent);
            delay=itemView.findViewById(R.id.delay);
            city=itemView.findViewById(R.id.city);
        }
    }
}
