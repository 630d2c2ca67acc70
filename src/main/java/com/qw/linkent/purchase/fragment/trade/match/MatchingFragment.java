/*
 * Shows match records of type "1" as a refreshable list and opens the state screen for a tapped
 * record. Each load calls MatchingGetter with that type and the login token, swaps the reply into
 * matchingArrayList and signals loadFinish, after which the base class binds rows from the list
 * through itemCount, holderView and holderBind. Tapping a row requests its MatchingState and
 * starts MatchingStateActivity with request code 6789. When that screen returns result 200,
 * onActivityResult reloads the list.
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

public class MatchingFragment extends CommonSwipRecyclerFragment
{

    /**
     * Rows are drawn from this list; load replaces its contents on success and dataClear empties
     * it.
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
     * Row text comes from the record at position, with the creation time formatted by
     * Time.longToString and the operator and schedule codes turned into names by the FinalValue
     * lookups.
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

        h.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The state lookup is keyed by the login token, the record's schedule and its id
                // sent as demandConfigId; on failure only a toast appears and no screen opens.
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
                        // Both flags are false for this list, whereas MatchResultFragment sets top
                        // to true.
                        i.putExtra("top",false);
                        i.putExtra("bottom",false);
                        // 6789 is the code onActivityResult checks; changing one without the other
                        // stops the reload after a change.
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
     * offset is ignored and type "1" is fixed, so each call refetches the complete list for this
     * screen.
     */
    public void load(int offset)
    {
        new MatchingGetter().get(getA()
                , new ParamList().add("type","1")
                        .add("loginToken",getUserInfo().Read("loginToken"))
                , new IArrayModel<MatchingGetter.Matching>()
        {
            @Override
            public void suc(List<MatchingGetter.Matching> p)
            {
                // Clearing before addAll makes the reply replace the list rather than append to
                // it; an empty reply leaves an empty list.
                matchingArrayList.clear();
                matchingArrayList.addAll(p);
                loadFinish();
            }

            @Override
            public void fai(int code, String msg)
            {
                getA().toast(msg);
                // The failure path also calls loadFinish, keeping the previous list while ending
                // the load.
                loadFinish();
            }
        });
    }

    public void beforeLoad()
    {

    }

    /**
     * Empties the list that itemCount reports, so the count is zero until the next successful
     * load.
     */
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
     * load(0) is enough here because load ignores its offset and fetches the full list each time.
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
