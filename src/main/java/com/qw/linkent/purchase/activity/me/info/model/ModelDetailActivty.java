/*
 * Shows one model's groups as an expandable list: each group row is a checkbox, and under it sits
 * a nested list of that group's match entries. Each onResume requests the details for the "id"
 * extra, replaces detailList, and installs a fresh adapter on the UI thread. The lastClick and
 * lastRecycler fields track the one expanded group, so checking another row collapses the previous
 * one. setView reads the "type" extra: "create" shows only a back button, while any other value
 * wires the group and sign editing screens; the sign editor receives the current detailList.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.model.CreateModelSignGetter;
import com.qw.linkent.purchase.model.me.model.ModelDetailGetter;
import com.qw.linkent.purchase.view.NoScrollRecycler;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class ModelDetailActivty extends StateBarActivity {
    BackTitleActionBar actionBar;
    NoScrollRecycler recycler;
    LinearLayout bottom;
    TextView back;
    TextView group;
    TextView sign;

    /**
     * The checkbox and child list of the group now expanded; lastClick is null when none is open,
     * and lastRecycler is only read while lastClick is non-null.
     */
    CheckBox lastClick = null;
    NoScrollRecycler lastRecycler = null;

    /**
     * The latest server result, read by position from both adapter levels and passed whole to the
     * sign editor.
     */
    ArrayList<ModelDetailGetter.Detail> detailList = new ArrayList<>();

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    /**
     * The fetch runs on every resume, not once on create, so the list is reloaded after returning
     * from ModelChangeGroupActivity or ModelChangeSignActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Sends the stored login token and the model id from the "id" extra; the result arrives in
        // suc or fai.
        new ModelDetailGetter().get(this, new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken"))
                .add("modelId", getIntent().getStringExtra("id")), new IArrayModel<ModelDetailGetter.Detail>() {
            @Override
            public void suc(List<ModelDetailGetter.Detail> Datas) {
                // Clearing before addAll replaces the list rather than appending, so repeated
                // resumes do not duplicate groups.
                detailList.clear();
                detailList.addAll(Datas);
                // The adapter is set through runOnUiThread, so views are touched on the main
                // thread whichever thread calls suc.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each load builds a new adapter, so every row rebinds from the refreshed
                        // detailList.
                        recycler.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_detail, parent, false);
                                return new GroupHolder(view);
                            }

                            // Labels the row as the group name followed by its weight in
                            // parentheses. For example, groupName "Price" and weight "30" give
                            // "Price (30) ".
                            @Override
                            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                                ((GroupHolder) holder).name.setText(detailList.get(position).groupName + " (" + detailList.get(position).weight + ") ");
                                ((GroupHolder) holder).name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            if (lastClick != null) {
                                                lastClick.setChecked(false);
                                                lastRecycler.setVisibility(View.GONE);
                                            }
                                            lastClick = ((GroupHolder) holder).name;
                                            lastRecycler = ((GroupHolder) holder).son_recycler;

                                            ((GroupHolder) holder).son_recycler.setVisibility(View.VISIBLE);
                                        } else {
                                            if (lastClick != null) {
                                                // Only the recorded checkbox may collapse and clear
                                                // the tracked state; a stale false callback from any
                                                // other row is ignored.
                                                if (((GroupHolder) holder).name.equals(lastClick)) {
                                                    lastRecycler.setVisibility(View.GONE);
                                                    lastClick = null;
                                                }
                                            }

                                        }
                                    }
                                });
                                ((GroupHolder) holder).son_recycler.setLayoutManager(new LinearLayoutManager(ModelDetailActivty.this));
                                ((GroupHolder) holder).son_recycler.setAdapter(new RecyclerView.Adapter() {
                                    // Child rows come from this group's matchIndexList, read
                                    // through the group position captured by the enclosing bind;
                                    // each entry is cast to CreateModelSignGetter.MSign.
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_son_detail, parent, false);
                                        return new SonHolder(view);
                                    }

                                    // Shows the entry name with "close" when isSwitch is "2" and
                                    // "open" for any other value. For example, name "Speed" with
                                    // isSwitch "1" gives "Speed (open) ".
                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                                        ((SonHolder) holder).name.setText(((CreateModelSignGetter.MSign) detailList.get(position).matchIndexList.get(i)).name + " (" + (((CreateModelSignGetter.MSign) detailList.get(position).matchIndexList.get(i)).isSwitch.equals("2") ? "close" : "open") + ") ");
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return detailList.get(position).matchIndexList.size();
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return detailList.size();
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int Error, String Msg) {
                toast(Msg);
            }
        });
    }

    /**
     * Titles the screen from the "name" extra and gives the recycler its layout manager here; the
     * adapter arrives later from onResume.
     */
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getIntent().getStringExtra("name"));
        recycler = (NoScrollRecycler) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        bottom = (LinearLayout) findViewById(R.id.bottom);
        back = (TextView) findViewById(R.id.back);

        // A "create" type means the screen was opened right after creating a model, so only a back
        // button that finishes is shown.
        if (getIntent().getStringExtra("type").equals("create")) {
            bottom.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            bottom.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);

            // The group and sign views are looked up only in this branch, so they stay null in
            // create mode.
            group = (TextView) findViewById(R.id.group);
            group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ModelDetailActivty.this, ModelChangeGroupActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            });
            sign = (TextView) findViewById(R.id.sign);
            sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ModelDetailActivty.this, ModelChangeSignActivity.class);
                    // Passes detailList as it is at click time; before the first load completes it
                    // is empty.
                    intent.putExtra("info", detailList);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns null, so no model instance is handed back for saving.
     */
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_model_detail;
    }

    /**
     * Holds one group row from item_model_detail: the checkbox used as label and toggle, and the
     * nested list it shows or hides.
     */
    public class GroupHolder extends RecyclerView.ViewHolder {
        CheckBox name;
        NoScrollRecycler son_recycler;

        public GroupHolder(View itemView) {
            super(itemView);
            name = (CheckBox) itemView.findViewById(R.id.name);
            son_recycler = (NoScrollRecycler) itemView.findViewById(R.id.son_recycler);
        }
    }

    /**
     * Holds one entry row from item_model_son_detail, showing just its label.
     */
    public class SonHolder extends RecyclerView.ViewHolder {
        TextView name;

        public SonHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
