/*
 * Loads a deal's items with type "1" and lists them numbered from 1, each with its name and
 * answer. load builds the request from the login token and the host activity's "dealId" extra. The
 * response replaces detailArrayList, which the adapter methods read. Tapping a row opens
 * MatchXXDetailActivity with that row's name as title and its id. A failed request shows the
 * message and finishes the host activity.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.match.MatchXXDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.trade.match.MatchXXDetailGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MatchCompanyXXSignFragment extends CommonSwipRecyclerFragment
{
    /**
     * Written only by the success callback of load and read by itemCount and holderBind; it stays
     * empty until the first response arrives.
     */
    ArrayList<MatchXXDetailGetter.Detail> detailArrayList = new ArrayList<>();
    public class XXHolder extends RecyclerView.ViewHolder
    {
        TextView name, number, value;
        public XXHolder(View itemView)
        {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            number = (TextView) itemView.findViewById(R.id.number);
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
        return new XXHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_xx_detail, parent, false));
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        XXHolder viewHolder = (XXHolder) holder;
        viewHolder.name.setText(detailArrayList.get(position).name);
        // The number is the row position plus one, so the first row shows "1" and the tenth shows
        // "10"; it follows list order, not any field of the item.
        viewHolder.number.setText((position + 1) + "");
        // answer is shown as received, with no percent sign added.
        viewHolder.value.setText(detailArrayList.get(position).answer);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getA(), MatchXXDetailActivity.class);
                intent.putExtra("title",detailArrayList.get(position).name);
                // Only the row's id and name are passed on; the deal id is not forwarded to the
                // detail screen.
                intent.putExtra("id",detailArrayList.get(position).id);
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
        // Only the login token, dealId and a fixed type "1" are sent, and the page number is not
        // passed, so each refresh reloads the whole list.
        MatchXXDetailGetter matchCHDetailGetter = new MatchXXDetailGetter();
        matchCHDetailGetter.get(getA(), new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken"))
                .add("dealId", getA().getIntent().getStringExtra("dealId"))
                .add("type","1"),new IArrayModel<MatchXXDetailGetter.Detail>() {
            @Override
            public void suc(List<MatchXXDetailGetter.Detail> list) {
                // Replacing rather than appending keeps a refresh from duplicating rows.
                detailArrayList.clear();
                detailArrayList.addAll(list);
                loadFinish();
            }

            @Override
            public void fai(int error, String message) {
                // On failure the message is shown and the host activity is finished, so no empty
                // list is left on display.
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
