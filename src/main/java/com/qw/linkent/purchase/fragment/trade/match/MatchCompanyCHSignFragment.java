/*
 * Loads the per-index deviation list for one group of a deal and shows each entry as a name with a
 * percentage. The swipe-refresh base class calls load, which sends the login token, the host
 * activity's "dealId" extra and a group id picked from the activity's "id" list. The response
 * replaces detailArrayList, which itemCount and holderBind read. Tapping a row opens
 * CheckMatchSignAnswerActivity with the row's id, the fragment's "type" and "name" arguments, the
 * row position and the average deviation over all rows. A failed request shows the message and
 * closes the host activity.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.match.CheckMatchSignAnswerActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.trade.match.MatchCHDetailGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MatchCompanyCHSignFragment extends CommonSwipRecyclerFragment
{
    /**
     * Shared between load, which fills it, and itemCount and holderBind, which read it; it starts
     * empty, so nothing is listed before the first response.
     */
    ArrayList<MatchCHDetailGetter.Detail> detailArrayList = new ArrayList<>();
    public class NearHolder extends RecyclerView.ViewHolder
    {
        TextView name, value;
        public NearHolder(View itemView)
        {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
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
        return new NearHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_item, parent, false));
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        NearHolder viewHolder = (NearHolder) holder;
        viewHolder.name.setText(detailArrayList.get(position).name);
        // index_deviate is shown as received with a percent sign appended, e.g. "12" becomes
        // "12%".
        viewHolder.value.setText(detailArrayList.get(position).index_deviate + "%");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getA(), CheckMatchSignAnswerActivity.class);
                intent.putExtra("id", detailArrayList.get(position).id);
                intent.putExtra("type",getArguments().getString("type"));
                intent.putExtra("gn",getArguments().getString("name"));
                // The average is computed at click time over every loaded row. For example,
                // deviations "10" and "20" give a total of 30 and an "arvage" of "15.0". The list
                // cannot be empty here because a row was tapped, but each value must parse as a
                // float or parseFloat throws.
                float total = 0;
                for (MatchCHDetailGetter.Detail detail : detailArrayList)
                    total += Float.parseFloat(detail.index_deviate);
                intent.putExtra("arvage", total / detailArrayList.size() + "");
                // position is the final bind-time position captured by the listener, so the
                // activity learns which row of the list was opened.
                intent.putExtra("position",position);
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
        MatchCHDetailGetter matchCHDetailGetter = new MatchCHDetailGetter();
        // The group id is the entry of the activity's "id" string list at this fragment's
        // "position" argument, defaulting to index 0. Fragments created with different positions
        // therefore request different groups of the same deal.
        matchCHDetailGetter.get(getA(), new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken"))
                .add("dealId", getA().getIntent().getStringExtra("dealId"))
                .add("groupId",getA().getIntent().getStringArrayListExtra("id").get(getArguments().getInt("position",0))), new IArrayModel<MatchCHDetailGetter.Detail>() {
            @Override
            public void suc(List<MatchCHDetailGetter.Detail> list) {
                // Clearing before adding replaces the rows rather than appending, so a refresh
                // never duplicates entries.
                detailArrayList.clear();
                detailArrayList.addAll(list);
                loadFinish();
            }

            @Override
            public void fai(int error, String message) {
                // After the message is shown, the host activity is finished, so a failed load
                // closes the screen instead of leaving an empty list.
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
