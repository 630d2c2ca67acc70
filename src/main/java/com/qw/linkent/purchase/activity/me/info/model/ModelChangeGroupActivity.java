/*
 * Shows the groups of one model with their weights and lets the user change a group's weight.
 * setView reads the model id, fetches the groups with the login token, copies them into info and
 * attaches an adapter that reads info directly. Tapping a row opens a weight picker under request
 * code 2018. When the picker returns 200, onActivityResult sends the new weight to the server.
 * Only after that call succeeds is the weight written into the matching info entry and the list
 * refreshed. A failed initial load shows the message and closes the screen.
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
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.model.ChangeModelGroupGetter;
import com.qw.linkent.purchase.model.me.model.CheckModelGroupGetter;
import com.qw.linkent.purchase.model.me.model.MyModelGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class ModelChangeGroupActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    RecyclerView recycler;
    /**
     * Backing list for the adapter. It is refilled on load and changed in place when a weight
     * update succeeds, and rows index into it by adapter position.
     */
    ArrayList<CheckModelGroupGetter.MGroup> info = new ArrayList<>();
    /**
     * The model whose groups are listed, taken from the "id" extra and sent as modelId in the load
     * request.
     */
    String modelId = "";
    TextView next;

    @Override
    public int setContentViewId() {
        return R.layout.activity_model_set_group;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("分组管理器");
        modelId = getIntent().getStringExtra("id");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(ModelChangeGroupActivity.this));
        new CheckModelGroupGetter().get(ModelChangeGroupActivity.this, new ParamList().add("modelId", modelId)
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckModelGroupGetter.MGroup>() {
            @Override
            public void suc(List<CheckModelGroupGetter.MGroup> m) {
                // Clearing before addAll stops a repeated delivery from duplicating rows.
                info.clear();
                info.addAll(m);
                // The adapter is created and attached through runOnUiThread, so the view work runs
                // on the UI thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycler.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_model_set_group, parent, false);
                                return new GroupHolder(view);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                                GroupHolder holder1 = (GroupHolder) holder;
                                holder1.name.setText(info.get(position).groupName);
                                holder1.value.setText(info.get(position).weight);
                                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ModelChangeGroupActivity.this, CommonSelectNameCodeActivity.class);
                                        intent.putExtra("type", FinalValueV2.WEIGHT_STATUS);
                                        // The row position goes out as a string and the group id
                                        // as an int. onActivityResult reads both back from the
                                        // returned intent, so the picker must return them. The
                                        // group id must be a numeric string, or parseInt throws
                                        // when the row is tapped.
                                        intent.putExtra("position", "" + position);
                                        intent.putExtra("id", Integer.parseInt(info.get(position).id));
                                        intent.putExtra("title", "设置分组权重");
                                        startActivityForResult(intent, 2018);
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return info.size();
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int code, String m) {
                toast(m);
                // Without its groups the screen has nothing to show, so it closes after the
                // message.
                finish();
            }
        });
        next = (TextView) findViewById(R.id.next);
        next.setText("返回");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Uses the returned "name" as the new weight and the returned "id" as the group to update;
        // the id defaults to 0 if absent.
        if (requestCode == 2018 && resultCode == 200) {
            new ChangeModelGroupGetter().get(ModelChangeGroupActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken"))
                    .add("id", "" + data.getIntExtra("id", 0)).add("weight", data.getStringExtra("name")), new IModel<MyModelGetter.M>() {
                @Override
                public void suc(MyModelGetter.M m) {
                    // The local weight changes only after the server accepts it. The position
                    // string maps back to the info entry; for example, "2" updates the third row.
                    info.get(Integer.parseInt(data.getStringExtra("position"))).weight = data.getStringExtra("name");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recycler.getAdapter().notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void fai(int code, String m) {
                    toast(m);
                }
            });
        }
    }

    /**
     * Holds the name and weight views of one row layout.
     */
    public class GroupHolder extends RecyclerView.ViewHolder {
        TextView name, value;

        public GroupHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            value = (TextView) itemView.findViewById(R.id.value);
        }
    }
}
