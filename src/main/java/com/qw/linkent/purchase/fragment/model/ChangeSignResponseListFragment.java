/*
 * Lists the answer items of one sign and lets the user edit or delete each one. The items live in
 * the host ChangeSignResponseListActivity's resList, not in this fragment, so every list access
 * casts getA() and requires that host. load posts refresh to the UI thread, and refresh fetches
 * the sign by the host intent's "id" extra, then replaces resList with its matchAnswerList. An
 * edit comes back through onActivityResult carrying "position" and "input", and is sent with
 * ChangeSignAnswerGetter. A successful edit or delete sets result 200 on the host and reloads the
 * list.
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
import com.qw.linkent.purchase.activity.me.info.model.ChangeSignResponseListActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.model.ChangeSignAnswerGetter;
import com.qw.linkent.purchase.model.me.model.CheckSignDetailGetter;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.model.me.model.DeleteSignAnswerGetter;
import com.qw.linkent.purchase.utils.InputClick;
import com.qw.linkent.purchase.utils.InputNumberDecimalClick;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ChangeSignResponseListFragment extends CommonSwipRecyclerFragment {
    @Override
    public String pointTag() {
        return "SignResponseListFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void viewSet(View view) {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_model_sign_response_list;
    }

    @Override
    public int itemCount() {
        // The count comes from the host activity's list, so attaching this fragment to any other
        // activity fails the cast.
        return ((ChangeSignResponseListActivity) getA()).resList.size();
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void dataClear() {

    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_sign_response, parent, false);
        return new ChangeSignResponseListFragment.ResHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        ChangeSignResponseListFragment.ResHolder resHolder = (ChangeSignResponseListFragment.ResHolder) holder;
        // Only content is bound; the row shows the answer text at this index.
        resHolder.name.setText(((ChangeSignResponseListActivity) getA()).resList.get(position).content);
        // The row position is passed as a string, with "修改应答项" as the title. onActivityResult
        // parses the "position" extra back into a resList index. Type "2" answers are free text,
        // as when they are added.
        if (getA().getIntent().getStringExtra("type").equals("2")) {
            resHolder.view.setOnClickListener(new InputClick(this, position + "", "修改应答项"));
        } else {
            // Any type other than "2" edits through decimal number input. The host intent must
            // carry a "type" extra, because equals is called on it.
            resHolder.view.setOnClickListener(new InputNumberDecimalClick(this, position + "", "修改应答项"));
        }
        resHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is issued from a Runnable on the UI thread; the answer id is read
                // from resList when the tap happens.
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new DeleteSignAnswerGetter().get(getA(), new ParamList()
                                .add("loginToken", getUserInfo().Read("loginToken"))
                                .add("answerId", ((ChangeSignResponseListActivity) getA()).resList.get(position).id), new IModel<DeleteSignAnswerGetter.Success>() {
                            @Override
                            public void suc(DeleteSignAnswerGetter.Success success) {
                                getA().toast("删除成功");
                                // Result 200 tells whatever launched the host that answers
                                // changed, and load(0) then re-fetches the list so the deleted row
                                // disappears.
                                getA().setResult(200);
                                load(0);
                            }

                            @Override
                            public void fai(int code, String message) {
                                // A failed delete only shows the message; resList and the rows
                                // stay as they were.
                                getA().toast(message);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void load(int page) {
        // page is ignored; every load is a full refresh posted to the UI thread.
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void refresh() {
        // indexId is the host intent's "id" extra, so the host must be started with it.
        new CheckSignDetailGetter().get(getA(), new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken"))
                .add("indexId", getA().getIntent().getStringExtra("id")), new IModel<CreateModelSignGetter.MSign>() {
            @Override
            public void suc(final CreateModelSignGetter.MSign signModel) {
                // The list and adapter are updated on the UI thread. notifyDataSetChanged is
                // called directly because the data lives in the activity, outside this fragment's
                // own list handling.
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ChangeSignResponseListActivity) getA()).resList.clear();
                        ((ChangeSignResponseListActivity) getA()).resList.addAll(signModel.matchAnswerList);
                        getRecyclerView().getAdapter().notifyDataSetChanged();
                        loadFinish();
                    }
                });
            }

            @Override
            public void fai(int code, String message) {
                getA().toast(message);
                // On failure resList keeps its previous items.
                loadFinish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 2000 with resultCode 200 is handled; any other result, such as a
        // cancelled input, changes nothing.
        if (requestCode == 2000 && resultCode == 200) {
            // The "position" extra is the string set in holderBind; for example, "3" resolves to
            // resList.get(3).id. The id is read now, before the request, so a later refresh cannot
            // change which answer gets edited.
            final String id = ((ChangeSignResponseListActivity) getA()).resList.get(Integer.parseInt(data.getStringExtra("position"))).id;
            String input = data.getStringExtra("input");
            // The edited text is sent as content for that answer id.
            new ChangeSignAnswerGetter().get(getA(), new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("id", id).add("content", input), new IModel<ChangeSignAnswerGetter.Success>() {
                @Override
                public void suc(ChangeSignAnswerGetter.Success success) {
                    // The toast, setResult and reload run on the UI thread, as with a successful
                    // delete.
                    getA().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getA().toast("修改成功");
                            getA().setResult(200);
                            load(0);
                        }
                    });

                }

                @Override
                public void fai(int code, String message) {
                    // A failed edit leaves the list unreloaded, so the row still shows its old
                    // text.
                    getA().toast(message);
                }
            });
        }
    }

    private class ResHolder extends RecyclerView.ViewHolder {
        TextView number;
        TextView name;
        LinearLayout view;
        TextView delete;

        public ResHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.number);
            name = (TextView) itemView.findViewById(R.id.name);
            view = (LinearLayout) itemView.findViewById(R.id.view);
            delete = (TextView) itemView.findViewById(R.id.delete);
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
