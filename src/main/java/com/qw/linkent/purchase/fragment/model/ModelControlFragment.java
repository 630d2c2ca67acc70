/*
 * Lists the user's models, requested with type "1", showing each one's name and the text for its
 * main and sub class codes. Each row's control view opens ModelDetailActivty in "check" mode
 * through the host activity, with request code 2000. viewSet turns load-more off, so the list is
 * only ever loaded whole. load replaces modelArrayList, dataClear empties it, and refreshLoad lets
 * other code trigger a reload.
 */
package com.qw.linkent.purchase.fragment.model;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.model.ModelDetailActivty;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.model.MyModelGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class ModelControlFragment extends CommonSwipRecyclerFragment {
    /**
     * Backing data for itemCount and holderBind; replaced by load and emptied by dataClear.
     */
    ArrayList<MyModelGetter.M> modelArrayList = new ArrayList<>();

    @Override
    public String pointTag() {
        return "ModelControlFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_model_control;
    }

    @Override
    public void viewSet(View view) {
        // With load-more closed, load is only reached through refresh, and the full list comes
        // back in one call.
        closeLoadMore();
    }

    @Override
    public int itemCount() {
        return modelArrayList.size();
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void dataClear() {
        // Unlike the other list fragments here, dataClear actually empties the backing list.
        modelArrayList.clear();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model, parent,false);
        return new ModelHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        ModelHolder modelHolder = (ModelHolder) holder;
        modelHolder.name.setText(modelArrayList.get(position).modelName);
        // mainClass and subClass are codes that FinalValue maps to display text.
        modelHolder.main_type.setText(FinalValue.getMAIN_TYPEbyCode(modelArrayList.get(position).mainClass));
        modelHolder.second_type.setText(FinalValue.getSECOND_TYPEbyCode(modelArrayList.get(position).subClass));
        // Only the control view responds to taps, not the whole row.
        modelHolder.control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), ModelDetailActivty.class);
                intent.putExtra("name", modelArrayList.get(position).modelName);
                intent.putExtra("id", modelArrayList.get(position).id);
                intent.putExtra("type", "check");
                // The request is started through the host activity, so the result goes to the
                // activity's onActivityResult rather than this fragment's.
                getA().startActivityForResult(intent, 2000);
            }
        });
    }

    @Override
    public void load(int page) {
        // The page number is not sent; type "1" plus the login token selects the list.
        new MyModelGetter().get(getA(), new ParamList().add("type", "1")
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<MyModelGetter.M>() {
            @Override
            public void suc(List<MyModelGetter.M> list) {
                // Replaces rather than appends, matching the single-page loading set up in
                // viewSet.
                modelArrayList.clear();
                modelArrayList.addAll(list);
                loadFinish();
            }

            @Override
            public void fai(int code, String message) {
                // A failure only shows the message; the screen stays open and the previous list is
                // kept.
                getA().toast(message);
                loadFinish();
            }
        });
    }

    /**
     * Public entry point that reloads the full list; it passes page 0, which load ignores.
     */
    public void refreshLoad(){
        load(0);
    }

    public class ModelHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView main_type;
        TextView second_type;
        TextView control;

        public ModelHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            main_type = (TextView) itemView.findViewById(R.id.main_type);
            second_type = (TextView) itemView.findViewById(R.id.second_type);
            control = (TextView) itemView.findViewById(R.id.control);
        }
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
}
