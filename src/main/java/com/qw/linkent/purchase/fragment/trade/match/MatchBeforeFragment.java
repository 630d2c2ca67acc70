/*
 * Lists the match indices of a Detail in a vertical RecyclerView, one row per entry of
 * matchIndexList, showing its name, explanation and response requirement. The Detail comes from
 * the "info" argument and is captured by an anonymous adapter. The list is therefore fixed when
 * the view is created, and no request is made afterwards.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.trade.match.MatchDetailGetter;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MatchBeforeFragment extends CommonFragment
{
    RecyclerView recyclerView;

    /**
     * Keeps the three text views of one item_match_before row so binding does not repeat the
     * findViewById lookups.
     */
    public class SignHolder extends RecyclerView.ViewHolder
    {
        TextView sign, info, need;
        public SignHolder(View itemView)
        {
            super(itemView);
            sign = (TextView) itemView.findViewById(R.id.sign);
            info = (TextView) itemView.findViewById(R.id.info);
            need = (TextView) itemView.findViewById(R.id.need);
        }
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_match_before, container, false);
        // Declared final so the anonymous adapter below can read it; the arguments must carry it
        // under "info" or the adapter calls throw.
        final MatchDetailGetter.Detail detail = getArguments().getParcelable("info");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter()
        {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_before, parent, false);
                return new SignHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
            {
                // The cast holds because onCreateViewHolder only ever returns SignHolder
                // instances.
                SignHolder signHolder = (SignHolder) holder;
                // Each row reads the entry at its own position, so row order follows
                // matchIndexList order.
                signHolder.sign.setText(detail.matchIndexList.get(position).name);
                signHolder.info.setText(detail.matchIndexList.get(position).explain);
                signHolder.need.setText(detail.matchIndexList.get(position).response_ask);
            }

            @Override
            public int getItemCount()
            {
                // The row count follows the list size directly, so an empty matchIndexList gives
                // an empty list and a null one throws.
                return detail.matchIndexList.size();
            }
        });
        return view;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState)
    {

    }

    @Override
    public void setView(View view)
    {

    }

    @Override
    public List<Model> saveModelInstace()
    {
        return null;
    }

    @Override
    public String pointTag()
    {
        return "MatchBeforeFragment";
    }
}
