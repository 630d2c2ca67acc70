/*
 * Lists match records of type "2" in a swipe-to-refresh RecyclerView and opens a detail screen for
 * the one tapped. load asks MatchingGetter for the records with the stored login token, replaces
 * matchingArrayList with the reply and calls loadFinish; the base class then uses itemCount,
 * holderView and holderBind to draw rows from that list. A tap fetches the record's state through
 * MatchingStateGetter and starts MatchingStateActivity for a result. A result code of 200 under
 * request 6789 triggers a fresh load.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.match.MatchingStateActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.trade.match.MatchingGetter;
import com.qw.linkent.purchase.model.trade.match.MatchingStateGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MatchResultFragment extends CommonSwipRecyclerFragment
{

    /**
     * Backing list for the adapter; it is only replaced as a whole, by load on success, or emptied
     * by dataClear.
     */
    ArrayList<MatchingGetter.Matching> matchingArrayList = new ArrayList<>();

    public int itemCount()
    {
        return matchingArrayList.size();
    }

    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewtype)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matching,parent,false);
        MatchingHolder h = new MatchingHolder(v);
        return h;
    }

    /**
     * Fills one row from the record at position: creation_time goes through Time.longToString, and
     * the operator and schedule codes are mapped to display names by FinalValue and FinalValueV2.
     */
    public void holderBind(RecyclerView.ViewHolder holder ,final int position)
    {
        MatchingHolder h = (MatchingHolder)holder;
        h.time.setText(Time.longToString(matchingArrayList.get(position).creation_time));
        h.server.setText(FinalValue.getMAIN_SERVERbyCode(matchingArrayList.get(position).operator));
        h.city.setText(matchingArrayList.get(position).city);
        h.province.setText(matchingArrayList.get(position).province);
        h.type.setText(matchingArrayList.get(position).port_type);
        h.status.setText(FinalValueV2.getMATCH_STATEbyCode(matchingArrayList.get(position).schedule));

        // A new listener is set on every bind, replacing the one from the row's previous use, so a
        // recycled row opens the record it currently shows.
        h.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The state request sends the login token, the record's schedule and its id as
                // demandConfigId; the activity opens only if the request succeeds.
                new MatchingStateGetter().get(getA()
                        , new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                                .add("schedule",matchingArrayList.get(position).schedule)
                                .add("demandConfigId",matchingArrayList.get(position).id)

                        , new IModel<MatchingStateGetter.MatchingState>()
                {
                    @Override
                    public void suc(MatchingStateGetter.MatchingState p)
                    {

                        Intent i = new Intent(getContext(),MatchingStateActivity.class);
                        i.putExtra("info",p);
                        // This list opens the state screen with top set to true and bottom false;
                        // MatchingFragment passes false for both.
                        i.putExtra("top",true);
                        i.putExtra("bottom",false);
                        // Request code 6789 must match the check in onActivityResult, or a
                        // reported change will not reload the list.
                        startActivityForResult(i,6789);
                    }

                    @Override
                    public void fai(int code, String msg)
                    {
                        getA().toast(msg);
                    }
                });
            }
        });
    }

    /**
     * The offset argument is not used: every call fetches the whole type "2" list, so a refresh
     * and onActivityResult's load(0) both replace the list in full.
     */
    public void load(int offset)
    {
        new MatchingGetter().get(getA()
                , new ParamList().add("type","2")
                        .add("loginToken",getUserInfo().Read("loginToken"))
                , new IArrayModel<MatchingGetter.Matching>()
        {
            @Override
            public void suc(List<MatchingGetter.Matching> p)
            {
                matchingArrayList.clear();
                matchingArrayList.addAll(p);
                loadFinish();
            }

            @Override
            public void fai(int code, String msg)
            {
                getA().toast(msg);
                // loadFinish also runs on failure, so the load ends even when the error is only
                // shown as a toast and the old list stays.
                loadFinish();
            }
        });
    }

    public void beforeLoad()
    {

    }

    public void dataClear()
    {
        matchingArrayList.clear();
    }

    public int layoutId()
    {
        return R.layout.fragment_matching;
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
        return "OrderSureFragment";
    }

    private class MatchingHolder extends RecyclerView.ViewHolder
    {

        TextView time;
        TextView server;
        TextView city;
        TextView province;
        TextView type;
        TextView status;

        public MatchingHolder(@NonNull View itemView)
        {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            server = itemView.findViewById(R.id.server);
            city = itemView.findViewById(R.id.city);
            province = itemView.findViewById(R.id.province);
            type = itemView.findViewById(R.id.type);
            status = itemView.findViewById(R.id.status);
        }
    }

    /**
     * Only the request code and result code are checked; the returned Intent is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // reload after the state screen reports a change
        if (6789 == requestCode && 200 == resultCode)
        {
            load(0);
        }
    }
}
