/*
 * Shows the signed-in user's SLA list in a swipe-refresh recycler and opens a detail screen for a
 * tapped row. load requests the list through MySLAGetter with the stored login token, replaces
 * slaArrayList with the result and calls loadFinish. itemCount, holderView and holderBind then
 * render from that list. The page argument is never used, so every load, including refreshLoad,
 * fetches and replaces the full list.
 */
package com.qw.linkent.purchase.fragment.sla;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.sla.SLADetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.sla.MySLAGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的SLA管理
 */
public class SLAControlFragment extends CommonSwipRecyclerFragment {

    /**
     * Backing data for the adapter: itemCount and holderBind read it, while load and dataClear
     * replace or empty it.
     */
    ArrayList<MySLAGetter.SLA> slaArrayList = new ArrayList<>();

    @Override
    public void viewSet(View view) {
        // load always replaces the whole list, so there is never a further page to append.
        closeLoadMore();
    }

    @Override
    public int itemCount() {
        return slaArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sla, parent, false);
        return new SLAHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        SLAHolder slaHolder = (SLAHolder) holder;
        slaHolder.sla_id.setText(slaArrayList.get(position).name);
        // Main and sub type codes are shown as names looked up through FinalValue, not as the raw
        // codes.
        slaHolder.main_type.setText(FinalValue.getMAIN_TYPEbyCode(slaArrayList.get(position).mainId));
        slaHolder.second_type.setText(FinalValue.getSECOND_TYPEbyCode(slaArrayList.get(position).subId));
        // The listener reads slaArrayList at click time with the bound position, so a reload
        // between bind and click passes whatever row is now at that index.
        slaHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the row's name as its title extra, plus the row's id
                // and comId.
                Intent intent = new Intent(getA(), SLADetailActivity.class);
                intent.putExtra("title", slaArrayList.get(position).name);
                intent.putExtra("id", slaArrayList.get(position).id);
                intent.putExtra("comId", slaArrayList.get(position).comId);
                startActivity(intent);
            }
        });

    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void load(int page) {
        // The request sends type "1" and the loginToken from stored user info; no page parameter
        // is included.
        new MySLAGetter().get(getA(), new ParamList().add("type", "1")
                        .add("loginToken", getUserInfo().Read("loginToken"))
                , new IArrayModel<MySLAGetter.SLA>() {
                    @Override
                    public void suc(List<MySLAGetter.SLA> o) {
                        // Clearing before addAll makes each success replace the rows rather than
                        // append to them, so a pull-to-refresh never duplicates entries.
                        slaArrayList.clear();
                        slaArrayList.addAll(o);
                        loadFinish();

                    }

                    @Override
                    public void fai(int code, String info) {
                        // On failure the server message is toasted and the old rows stay;
                        // loadFinish runs on both the success and failure paths.
                        getA().toast(info);
                        loadFinish();

                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_sla_control;
    }

    @Override
    public String pointTag() {
        return "SLAControlFragment";
    }

    @Override
    public void dataClear() {
        slaArrayList.clear();
    }

    public void refreshLoad() {
        // Passes page 0, but load ignores the value.
        load(0);
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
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
    public List<Model> saveModelInstace() {
        return null;
    }

    public class SLAHolder extends RecyclerView.ViewHolder {
        TextView sla_id, main_type, second_type;

        public SLAHolder(View itemView) {
            super(itemView);
            sla_id = itemView.findViewById(R.id.sla_id);
            main_type = itemView.findViewById(R.id.main_type);
            second_type = itemView.findViewById(R.id.second_type);


        }
    }
}
