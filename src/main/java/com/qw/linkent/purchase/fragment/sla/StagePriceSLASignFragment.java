/*
 * Shows a read-only list of SLA indicator entries handed in through getInstance, with each row
 * giving the entry's name, comparison mode, standard value and unit. The list travels as a
 * Parcelable array under "sign" in the arguments and is copied into signArrayList in beforeLoad,
 * so nothing is fetched from the server. Tapping a row opens StagePriceSLASignDetailActivity in
 * "change" mode for that entry and closes the host activity.
 */
package com.qw.linkent.purchase.fragment.sla;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.sla.StagePriceSLASignDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.sla.CheckSignGetter;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class StagePriceSLASignFragment extends CommonSwipRecyclerFragment {
    /**
     * Backing list for the adapter, filled only from the fragment arguments.
     */
    ArrayList<CheckSignGetter.Sign> signArrayList = new ArrayList<>();

    /**
     * Create the fragment through this factory, because beforeLoad expects the "sign" argument it
     * sets.
     */
    public static StagePriceSLASignFragment getInstance(ArrayList<CheckSignGetter.Sign> list) {
        StagePriceSLASignFragment frag = new StagePriceSLASignFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("sign", list);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int itemCount() {
        return signArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_check, parent, false);
        return new SignHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder h, final int position) {
        SignHolder holder = (SignHolder) h;
        holder.name.setText(signArrayList.get(position).name);

        holder.way.setText(signArrayList.get(position).contrastMode);
        holder.value.setText(signArrayList.get(position).standard);
        holder.unit.setText(signArrayList.get(position).unit);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and the "change" type tell the detail screen which entry to edit; the
                // host is finished right after, so going back does not return to this list.
                String sign = signArrayList.get(position).id;
                Intent intent = new Intent(getA(), StagePriceSLASignDetailActivity.class);
                intent.putExtra("type", "change");
                intent.putExtra("id", sign);
                startActivity(intent);
                getA().finish();

            }
        });

    }

    @Override
    public void load(int pager) {
        // The data arrived with the arguments, so a load only ends the refresh state.
        loadFinish();
    }

    @Override
    public void beforeLoad() {

        // Appends to the list, so each call adds the argument's entries again after whatever is
        // already held.
        signArrayList.addAll(getArguments().getParcelableArrayList("sign"));
    }

    @Override
    public void viewSet(View parentView) {

    }

    @Override
    public void dataClear() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_sla_sign_check;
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
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "SLASignFragment";
    }

    public static class SignHolder extends RecyclerView.ViewHolder {
        TextView name, value, way, unit;

        public SignHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            value = (TextView) v.findViewById(R.id.value);
            unit = (TextView) v.findViewById(R.id.unit);
            way = (TextView) v.findViewById(R.id.way);
        }
    }
}
