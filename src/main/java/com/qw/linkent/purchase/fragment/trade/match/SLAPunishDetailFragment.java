/*
 * Lists SLA penalty entries passed in through the arguments, one row per entry, in a
 * swipe-to-refresh RecyclerView. load takes the ArrayList under "info", tells the adapter its data
 * changed and calls loadFinish, so no request is made. holderBind then fills each row from that
 * list.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.trade.match.MatchSLAGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class SLAPunishDetailFragment extends CommonSwipRecyclerFragment
{

    /**
     * Null until load assigns it; itemCount reads its size, so load must run before the adapter
     * counts rows, and the arguments must hold a list under "info".
     */
    ArrayList<MatchSLAGetter.SLA> sla;

    public int itemCount()
    {
        return sla.size();
    }

    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewtype)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_sla_punish_detail,parent,false);
        return new PunishHolder(v);
    }

    public void holderBind(RecyclerView.ViewHolder holder ,int position)
    {
        PunishHolder h = (PunishHolder) holder;
        // punish_text shows over_prices_A, info_text shows over_stand_A, and answer shows the
        // fine_answer code mapped to a name by FinalValueV2.
        h.punish_text.setText(sla.get(position).over_prices_A);
        h.info_text.setText(sla.get(position).over_stand_A);
        h.answer.setText(FinalValueV2.getOK_OR_NO_STATUSbyCode(sla.get(position).fine_answer));
    }

    public void load(int offset)
    {
        sla = getArguments().getParcelableArrayList("info");
        // The adapter is notified after sla is set so it re-reads the count and rows from the new
        // list.
        getRecyclerView().getAdapter().notifyDataSetChanged();
        loadFinish();
    }

    public void beforeLoad()
    {

    }

    /**
     * Empty, so a refresh keeps the list and the next load reassigns it from the same arguments.
     */
    public void dataClear()
    {

    }

    public int layoutId()
    {
        return R.layout.fragment_sla_punish_list_detail;
    }

    public int getSwipeRefreshLayoutId()
    {
        return R.id.swip;
    }

    public int recyclerId()
    {
        return R.id.recycler;
    }

    public int emptyViewId()
    {
        return R.id.null_view;
    }

    public void viewSet(View v)
    {

    }

    public List<Model> saveModelInstace()
    {
        return null;
    }

    public String pointTag()
    {
        return "SLAPunishDetailFragment";
    }

    public class PunishHolder extends RecyclerView.ViewHolder
    {

        RelativeLayout info_layout;
        TextView info_text;
        RelativeLayout punish_layout;
        TextView punish_text;
        TextView answer;

        public PunishHolder(View itemView)
        {
            super(itemView);
            info_layout = (RelativeLayout) itemView.findViewById(R.id.info_layout);
            info_text = (TextView) itemView.findViewById(R.id.info_text);
            punish_layout = (RelativeLayout) itemView.findViewById(R.id.punish_layout);
            punish_text = (TextView) itemView.findViewById(R.id.punish_text);
            answer = (TextView) itemView.findViewById(R.id.answer);
        }
    }
}
