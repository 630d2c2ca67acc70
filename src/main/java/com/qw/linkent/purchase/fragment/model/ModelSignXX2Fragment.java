/*
 * Presents the sign entries belonging to one group of a model and lets users change each entry's
 * on/off state on the server. load asks ModelDetailGetter for the model given by the "id"
 * argument. It fills the shown list from the details whose id matches the "gid" argument, then
 * calls loadFinish. Rows bind from that list. A switch change posts the new value through
 * ChangeSignGetter and records it locally on success. Tapping a row launches XXFinishActivity with
 * type "check" and request code 2000.
 */
package com.qw.linkent.purchase.fragment.model;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.model.XXFinishActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.model.ChangeSignGetter;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.model.me.model.ModelDetailGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class ModelSignXX2Fragment extends CommonSwipRecyclerFragment {

    /**
     * Complete detail list of the latest successful load, before filtering by gid.
     */
    List<ModelDetailGetter.Detail> detailList = null;


    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "ModelSignXX2Fragment";
    }

    @Override
    public void dataClear() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_model_sign_xx2;
    }

    @Override
    public void viewSet(View view) {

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

    /**
     * Entries of the selected group that the list shows; refilled on every successful load.
     */
    ArrayList<CreateModelSignGetter.MSign> matchIndexList = new ArrayList<>();

    @Override
    public int itemCount() {
        return matchIndexList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_xx_2,parent,false);
        XXHolder xxHolder = new XXHolder(view);
        return xxHolder;
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, int position) {
        // Captured by the listeners, which read the entry at this index when the user acts.
        final int i = position;
        ((ModelSignXX2Fragment.XXHolder)holder).name.setText(matchIndexList.get(i).name);
        ((XXHolder)holder).type.setText(FinalValueV2.getSIGN_TYPEbyCode(matchIndexList.get(i).attribute));
        ((XXHolder)holder).away.setText("允许");
        // a recycled holder may still carry the listener of another item
        ((XXHolder)holder).open_close.setOnCheckedChangeListener(null);
        // Entries with "0" are shown permanently checked and are neither clickable nor focusable,
        // and they keep no listener. Other entries are checked only when the value is "1".
        // setChecked runs before the listener is set, so rebinding sends nothing.
        if (matchIndexList.get(i).isSwitch.equals("0")){
            ((Switch)((XXHolder)holder).open_close).setChecked(true);
            ((Switch)((XXHolder)holder).open_close).setClickable(false);
            ((Switch)((XXHolder)holder).open_close).setFocusable(false);

        }else {
            ((XXHolder)holder).open_close.setChecked(matchIndexList.get(i).isSwitch.equals("1"));
            ((XXHolder)holder).open_close.setClickable(true);
            ((XXHolder)holder).open_close.setFocusable(true);
            ((XXHolder)holder).open_close.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeping the entry itself lets the success callback write to it even if the
                    // list is cleared and refilled before the reply.
                    final CreateModelSignGetter.MSign sign = matchIndexList.get(i);
                    // On becomes "1" and off becomes "2" in the request.
                    final String value = isChecked?"1":"2";
                    new ChangeSignGetter().get(getA(), new ParamList()
                            .add("loginToken",getUserInfo().Read("loginToken"))
                            .add("id",matchIndexList.get(i).id)
                            .add("isSwitch",value), new IModel<ChangeSignGetter.Success>() {
                        @Override
                        public void suc(ChangeSignGetter.Success model) {
                            // The stored value follows the server only on success. A failed
                            // request leaves the switch visually moved while the entry keeps its
                            // previous value until the row is rebound.
                            sign.isSwitch = value;
                            getA().toast("修改成功");
                        }

                        @Override
                        public void fai(int flag, String msg) {
                            getA().toast(msg);
                        }
                    });
                }
            });
        }
        ((XXHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getA(),XXFinishActivity.class);
                intent.putExtra("id",matchIndexList.get(i).id);
                intent.putExtra("type","check");
                getA().startActivityForResult(intent,2000);
            }
        });
    }

    /**
     * page has no effect; the full detail is fetched each time.
     */
    @Override
    public void load(int page) {

        new ModelDetailGetter().get(getA(), new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken"))
                .add("modelId",getArguments().getString("id")), new IArrayModel<ModelDetailGetter.Detail>() {
            @Override
            public void suc(List<ModelDetailGetter.Detail> models) {
                // Clearing avoids duplicates across refreshes. Details sharing the gid have their
                // lists appended in order, and no matching detail leaves the list empty.
                matchIndexList.clear();
                detailList = models;
                for (ModelDetailGetter.Detail detail : detailList) {
                    if (detail.id.equals(getArguments().getString("gid"))){
                        matchIndexList.addAll(detail.matchIndexList);
                    }
                }
                loadFinish();
            }

            @Override
            public void fai(int flag, String msg) {
                getA().toast(msg);
                // loadFinish also runs on error, and the earlier rows stay because the list was
                // not touched.
                loadFinish();
            }
        });
    }

    @Override
    public void beforeLoad() {

    }

    /**
     * Row views found once at inflation and reused on every bind.
     */
    public class XXHolder extends RecyclerView.ViewHolder{
        TextView name,type,away;
        Switch open_close;
        public XXHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            type=itemView.findViewById(R.id.type);
            away=itemView.findViewById(R.id.away);
            open_close=itemView.findViewById(R.id.open_close);
        }
    }

}
