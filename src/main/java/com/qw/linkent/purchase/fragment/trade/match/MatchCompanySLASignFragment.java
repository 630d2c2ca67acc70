/*
 * Loads the SLA items of a deal and lists each with its name, a pass/fail label and its total as a
 * percentage. load sends the login token, the host activity's "dealId" extra and type "2", then
 * replaces detailArrayList with the response. itemCount and holderBind read that list. Tapping a
 * row opens MatchSLASignDetailActivity with the row's id, its deal id and its name as title. It
 * reuses the fragment_match_company_ch_sign layout, so the swipe, recycler and empty-view ids
 * match the deviation list.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.match.MatchSLASignDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.trade.match.MatchSLADetailGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MatchCompanySLASignFragment extends CommonSwipRecyclerFragment {
    /**
     * Written only by the success callback of load; it starts empty, so nothing is listed before
     * the first response.
     */
    ArrayList<MatchSLADetailGetter.Detail> detailArrayList = new ArrayList<>();

    public class SLAHolder extends RecyclerView.ViewHolder
    {
        /**
         * ok holds the pass/fail label and value holds the percentage text for one
         * item_match_sla_detail row.
         */
        TextView name, ok, value;
        public SLAHolder(View itemView)
        {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            ok = (TextView) itemView.findViewById(R.id.ok);
            value = (TextView) itemView.findViewById(R.id.value);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_match_company_ch_sign;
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
    public void viewSet(View view) {

    }

    @Override
    public int itemCount() {
        return detailArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        return new SLAHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_sla_detail, parent, false));
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        SLAHolder viewHolder = (SLAHolder) holder;
        viewHolder.name.setText(detailArrayList.get(position).name);
        // total must be an integer string. A value above zero maps to code "1" and zero or below
        // maps to "2"; for example, "5" gives "1" and "0" gives "2". FinalValueV2 then turns the
        // code into the label.
        viewHolder.ok.setText(FinalValueV2.getOK_OR_NO_STATUSbyCode(Integer.parseInt(detailArrayList.get(position).total) > 0 ? "1" : "2"));
        viewHolder.value.setText(detailArrayList.get(position).total + "%");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getA(), MatchSLASignDetailActivity.class);
                intent.putExtra("id", detailArrayList.get(position).id);
                // The deal id comes from the row itself rather than from the host activity's
                // extra.
                intent.putExtra("dealId",detailArrayList.get(position).deal_id);
                intent.putExtra("title",detailArrayList.get(position).name);
                startActivity(intent);
            }
        });
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void dataClear() {
        
    }

    @Override
    public void load(int page) {
        MatchSLADetailGetter matchCHDetailGetter = new MatchSLADetailGetter();
        // The type parameter is fixed at "2", and the page argument is not sent, so every load
        // fetches the full list again.
        matchCHDetailGetter.get(getA(), new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken"))
                .add("dealId", getA().getIntent().getStringExtra("dealId"))
                .add("type","2"),new IArrayModel<MatchSLADetailGetter.Detail>() {
            @Override
            public void suc(List<MatchSLADetailGetter.Detail> list) {
                // Clearing before adding replaces the rows, so a swipe refresh does not duplicate
                // them.
                detailArrayList.clear();
                detailArrayList.addAll(list);
                loadFinish();
            }

            @Override
            public void fai(int error, String message) {
                // On failure the server message is shown and the host activity is finished,
                // closing the screen.
                loadFinish();
                getA().toast(message);
                getA().finish();
            }
        });
    }

    @Override
    public List<Model> saveModelInstace()
    {
        return null;
    }

    @Override
    public String pointTag()
    {
        return "MatchCompanyCHSignFragment";
    }
}
