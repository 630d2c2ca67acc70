/*
 * Lists the penalty rows of one SLA index and lets the user edit each row's penalty ratio and
 * condition text. The rows live in detail.slaIndex.slaFine, read from the "info" argument in
 * beforeLoad. load only redraws them and fetches nothing. Tapping a row's punish or info area
 * launches a picker or a text input for a result. onActivityResult writes the returned value into
 * the matching row, redraws the list and reports the whole list through iChange.ChangeFine. Edits
 * are possible only after the host has called setiChange.
 */
package com.qw.linkent.purchase.fragment.sla;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.info.sla.SLASignDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.sla.SLASignDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class SLAPunishDetailFragment extends CommonSwipRecyclerFragment {
    /**
     * Read from the arguments in beforeLoad. itemCount dereferences it, so the arguments need a
     * parcelable "info" whose slaIndex.slaFine is set.
     */
    SLASignDetailGetter.Detail detail;

    @Override
    public void viewSet(View view) {

    }

    @Override
    public int itemCount() {
        return detail.slaIndex.slaFine.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sla_punish_detail, parent, false);
        return new PunishHolder(view);

    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        PunishHolder punishHolder = (PunishHolder) holder;
        // The punish column shows overPricesA and the info column shows overStandA;
        // onActivityResult writes back to these same two fields.
        punishHolder.punish_text.setText(detail.slaIndex.slaFine.get(position).overPricesA);
        // While iChange is null the tap returns at once, which keeps the list read-only.
        punishHolder.punish_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 是否写到判断里
                 */
                if (iChange == null) return;
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.getPUNISH_VALUE_NAMECODE());
                intent.putExtra("title", "选择罚则比例");
                // onActivityResult compares the returned "id" extra with R.id.punish_layout before
                // applying the selection.
                intent.putExtra("id", R.id.punish_layout);
                // The position is sent as a String because onActivityResult reads it with
                // getStringExtra and Integer.parseInt. For example, row 3 is sent as "3" and
                // parsed back to 3.
                intent.putExtra("position", "" + position);
                startActivityForResult(intent, 2018);
            }
        });
        punishHolder.info_text.setText(detail.slaIndex.slaFine.get(position).overStandA);
        punishHolder.info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 是否写到判断里
                 */
                if (iChange == null) return;
                Intent intent = new Intent(getContext(), CommonInputActivity.class);
                intent.putExtra("title", "填写条件说明");
                intent.putExtra("position", position + "");
                // In this fragment 2000 is the text-input request and 2018 the picker request, the
                // reverse of SLASignDetailFragment.
                startActivityForResult(intent, 2000);
            }
        });
    }

    @Override
    public void beforeLoad() {
        // dataClear is empty, so this object and any edits made to it survive a refresh.
        detail = getArguments().getParcelable("info");

    }
    /**
     * Only result code 200 is applied; any other result leaves the rows unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2000 && resultCode == 200) {

            String data = intent.getStringExtra("input");

            // The row index comes back in the result's position extra, so the text lands on the
            // row that was tapped.
            detail.slaIndex.slaFine.get(Integer.parseInt(intent.getStringExtra("position"))).overStandA = data;
            getRecyclerView().getAdapter().notifyDataSetChanged();
            // ChangeFine receives the whole slaFine list, not just the changed row. It is called
            // without a null check because the launch that led here already required a non-null
            // iChange.
            iChange.ChangeFine(detail.slaIndex.slaFine);

        }
        if (requestCode == 2018 && resultCode == 200) {
            int id = intent.getExtras().getInt("id");
            String name = intent.getExtras().getString("name");
            String code = intent.getExtras().getString("code");
            if (id == R.id.punish_layout) {
                // Only the picked display name is stored in overPricesA; the returned code is not
                // written to the row.
                detail.slaIndex.slaFine.get(Integer.parseInt(intent.getStringExtra("position"))).overPricesA = name;
                getRecyclerView().getAdapter().notifyDataSetChanged();
                iChange.ChangeFine(detail.slaIndex.slaFine);

            }

        }


    }

    @Override
    public void load(int page) {
        // No request is made. The list is redrawn from detail, so a pull-to-refresh just shows the
        // in-memory edits again.
        getRecyclerView().getAdapter().notifyDataSetChanged();
        loadFinish();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_sla_punish_list_detail;
    }

    @Override
    public String pointTag() {
        return "SLAPunishDetailFragment";
    }

    @Override
    public void dataClear() {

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

    /**
     * Callback into the host activity; while it is null every tap handler returns early.
     */
    SLASignDetailActivity.IChange iChange;

    public void setiChange(SLASignDetailActivity.IChange iChange) {
        this.iChange = iChange;
    }

    public class PunishHolder extends RecyclerView.ViewHolder {
        TextView info_text, punish_text;
        RelativeLayout info_layout, punish_layout;


        public PunishHolder(View itemView) {
            super(itemView);
            info_layout = itemView.findViewById(R.id.info_layout);
            info_text = itemView.findViewById(R.id.info_text);
            punish_layout = itemView.findViewById(R.id.punish_layout);
            punish_text = itemView.findViewById(R.id.punish_text);

        }
    }

}
