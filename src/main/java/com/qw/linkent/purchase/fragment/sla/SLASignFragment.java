/*
 * Lists the SLA indicator entries of one group held by the hosting SLACheckSignActivity. It reads
 * them straight from the activity's gArrayList at the index passed in the "position" argument
 * rather than keeping its own copy. Each row lets the user delete the entry, flip its enabled
 * switch, or open it in SLASignDetailActivity for editing, each through a request to the server.
 * The comId extra, read from the activity's intent in beforeLoad, decides whether those actions
 * run: while it is "0" they only show a toast that an SLA not created by the user cannot be
 * modified. A delete asks the activity to reload, while a status change edits the shared entry in
 * place.
 */
package com.qw.linkent.purchase.fragment.sla;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.sla.SLACheckSignActivity;
import com.qw.linkent.purchase.activity.me.info.sla.SLASignDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.sla.CheckSignGetter;
import com.qw.linkent.purchase.model.me.sla.DeleteSLASignGetter;
import com.qw.linkent.purchase.model.me.sla.SLAStateChangeGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class SLASignFragment extends CommonSwipRecyclerFragment {


    @Override
    public int itemCount() {
        // The count comes from the activity's shared list, so it follows whatever the activity
        // currently holds; the host must be SLACheckSignActivity and the "position" argument must
        // be set.
        return ((SLACheckSignActivity) getA()).gArrayList.get(getArguments().getInt("position")).list.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
        return new SignHolder(view);
    }

    @Override
    public void holderBind(final RecyclerView.ViewHolder h, final int position) {
        // This is the same list object the activity owns; the listeners below capture it with the
        // bound position, so status edits write back into the activity's data.
        final ArrayList<CheckSignGetter.Sign> signArrayList = ((SLACheckSignActivity) getA()).gArrayList.get(getArguments().getInt("position")).list;
        final SignHolder holder = (SignHolder) h;
        holder.name.setText(signArrayList.get(position).name);
        holder.value.setText(signArrayList.get(position).standard);
        holder.unit.setText(signArrayList.get(position).unit);
        // Status "1" shows the switch on; any other value, such as "2", shows it off.
        holder.state.setChecked(signArrayList.get(position).status.equals("1"));
        ((SwipeMenuLayout) h.itemView).setIos(true).setLeftSwipe(true).setSwipeEnable(true);
        //删除
        if (comId.equals("0")) {
            // Read-only rows still get a listener so that a tap explains why nothing is deleted.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getA().toast("非用户创建的SLA不可修改");
                }
            });
        } else {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is addressed by its id together with the user's login token; the
                    // local list is not edited here.
                    new DeleteSLASignGetter()
                            .get(getA(), new ParamList()
                                    .add("loginToken", getUserInfo().Read("loginToken"))
                                    .add("slaIndexId", signArrayList.get(position).id), new IModel<DeleteSLASignGetter.Sign>() {
                                @Override
                                public void suc(DeleteSLASignGetter.Sign sign) {
                                    // On success the activity reloads its data, which rebuilds
                                    // this page; the reload is posted to the UI thread because it
                                    // touches views.
                                    getA().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((SLACheckSignActivity) getA()).reload();
                                        }
                                    });
                                }

                                @Override
                                public void fai(int code, String msg) {
                                    getA().toast(msg);
                                }
                            });
                }
            });
        }
        //改变状态
        holder.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comId.equals("0")) {
                    // The Switch has already toggled itself on the tap, so it is put back to the
                    // stored status before refusing.
                    holder.state.setChecked(signArrayList.get(position).status.equals("1"));
                    getA().toast("非用户创建的SLA不可修改");
                    return;
                }

                // Requests the opposite status: an entry at "1" asks for "2", and anything else
                // asks for "1".
                new SLAStateChangeGetter()
                        .get(getA(), new ParamList()
                                        .add("slaIndexId", signArrayList.get(position).id)
                                        .add("status", signArrayList.get(position).status.equals("1") ? "2" : "1")
                                        .add("loginToken", getUserInfo().Read("loginToken")),
                                new IModel<SLAStateChangeGetter.Commit>() {
                                    @Override
                                    public void suc(SLAStateChangeGetter.Commit commit) {

                                        // The stored status has not flipped yet at this point, so
                                        // "2" means the entry was just turned on; for example a
                                        // stored "1" shows the turned-off message and then becomes
                                        // "2".
                                        getA().toast(signArrayList.get(position).status.equals("2") ? "开启成功" : "关闭成功");
                                        signArrayList.get(position).status = signArrayList.get(position).status.equals("2") ? "1" : "2";
                                    }

                                    @Override
                                    public void fai(int code, String msg) {
                                        getA().toast(msg);
                                        getA().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On failure the switch, which the tap already
                                                // moved, is reset to the unchanged stored status.
                                                holder.state.setChecked(signArrayList.get(position).status.equals("1"));
                                            }
                                        });
                                    }
                                });
            }
        });

        //点击修改
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comId.equals("0")) {
                    getA().toast("非用户创建的SLA不可修改");
                    return;
                }
                // Opens the detail screen in "change" mode with the entry's id and the slaId of
                // the SLA it belongs to.
                String sign = signArrayList.get(position).id;
                Intent intent = new Intent(getA(), SLASignDetailActivity.class);
                intent.putExtra("slaId", signArrayList.get(position).slaId);
                intent.putExtra("type", "change");
                intent.putExtra("id", sign);
                startActivity(intent);
            }
        });
    }

    /**
     * Defaults to "0", the read-only case, until beforeLoad replaces it with the "comId" intent
     * extra.
     */
    String comId = "0";

    @Override
    public void load(int pager) {
        // Nothing is fetched here; the rows live in the activity, so loading only ends the refresh
        // state.
        loadFinish();
    }

    @Override
    public void beforeLoad() {
        comId = getA().getIntent().getStringExtra("comId");

    }

    @Override
    public void viewSet(View parentView) {

    }

    @Override
    public void dataClear() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_sla_sign;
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

    /**
     * Caches the row's views; the row's root is a SwipeMenuLayout, as holderBind casts it.
     */
    public static class SignHolder extends RecyclerView.ViewHolder {
        TextView name, value, unit, delete;
        Switch state;
        LinearLayout view;

        public SignHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            value = (TextView) v.findViewById(R.id.value);
            unit = (TextView) v.findViewById(R.id.unit);
            delete = (TextView) v.findViewById(R.id.delete);
            state = (Switch) v.findViewById(R.id.state);
            view = (LinearLayout) v.findViewById(R.id.view);
        }
    }
}
