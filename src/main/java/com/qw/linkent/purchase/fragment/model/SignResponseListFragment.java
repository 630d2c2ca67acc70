/*
 * Edits a list of response-item strings that belongs to the hosting
 * CreateSignResponseListActivity; the fragment holds no data of its own. Each row shows the text
 * and a 1-based label. A tap hands the row position, as a string, to InputClick when the "type"
 * argument is "2" and to InputNumberDecimalClick otherwise. onActivityResult accepts request code
 * 2000 with result code 200, writes the "input" extra into resList at the "position" extra, and
 * calls load. load only refreshes the adapter and calls loadFinish. The delete button removes the
 * row and refreshes.
 */
package com.qw.linkent.purchase.fragment.model;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.model.CreateSignResponseListActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.utils.InputNumberDecimalClick;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class SignResponseListFragment extends CommonSwipRecyclerFragment {
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "SignResponseListFragment";

    }

    @Override
    public void dataClear() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_model_sign_response_list;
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

    @Override
    public int itemCount() {
        // The host must be CreateSignResponseListActivity, or this cast throws ClassCastException;
        // the same holds for every resList access below.
        return ((CreateSignResponseListActivity) getA()).resList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_response,parent,false);
        ResHolder resHolder=new ResHolder(view);
        return resHolder;
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        ((ResHolder)holder).name.setText(((CreateSignResponseListActivity) getA()).resList.get(position));
        ((ResHolder)holder).number.setText("应答项"+(position+1));
        // The "type" argument must be present, or equals is called on null. Its value only chooses
        // which input helper edits the row.
        if (getArguments().getString("type").equals("2")){
            ((ResHolder)holder).view.setOnClickListener(new InputClick(SignResponseListFragment.this,""+position, "修改应答项"));

        }else {
            ((ResHolder)holder).view.setOnClickListener(new InputNumberDecimalClick(SignResponseListFragment.this, ""+position, "修改应答项"));
        }
        ((ResHolder)holder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value from bind time. notifyDataSetChanged rebinds every row, so
                // positions and labels are recomputed after a removal. For example, deleting index
                // 1 of three items moves the third item up, and its label number changes from 3 to
                // 2.
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((CreateSignResponseListActivity) getA()).resList.remove(position);
                        getRecyclerView().getAdapter().notifyDataSetChanged();
                    }
                });

            }
        });
    }

    @Override
    public void load(int page) {
        // No fetch happens here: the data already lives in the host's resList, so loading means
        // redrawing and finishing.
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getRecyclerView().getAdapter().notifyDataSetChanged();
                loadFinish();
            }
        });
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match. "position" must parse as an int within resList; for example "1"
        // replaces the second item. A non-numeric value throws NumberFormatException.
        if (requestCode==2000&&resultCode==200){

            ((CreateSignResponseListActivity) getA()).resList.set(Integer.parseInt(data.getStringExtra("position")),data.getStringExtra("input"));
            // Redraws the rows so the edited text shows; the page value is ignored.
            load(0);
        }
    }

    /**
     * Caches the label, text, delete button and tappable container of one row.
     */
    private class ResHolder extends RecyclerView.ViewHolder{
        TextView number,name,delete;
        LinearLayout view;
        public ResHolder(View itemView) {
            super(itemView);
            number=itemView.findViewById(R.id.number);
            name=itemView.findViewById(R.id.name);
            view=itemView.findViewById(R.id.view);
            delete=itemView.findViewById(R.id.delete);

        }
    }
}
