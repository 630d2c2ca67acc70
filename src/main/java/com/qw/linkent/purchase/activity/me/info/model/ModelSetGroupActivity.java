/*
 * First step of building a matching model. It lists the groups of the model named by the
 * "parentId" extra along with their weights, and hands that list to ModelSetNameActivity. The
 * groups load once in setView into info; the adapter reads info, and weight picker results update
 * it by position. Weights can be edited only when parentId is "0". Next forwards info, parentId
 * and the mainClass and subClass extras under request 2000. When that screen returns result 200,
 * this one passes the same data to its own caller and closes.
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
import com.qw.linkent.purchase.model.me.model.CheckModelGroupGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class ModelSetGroupActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    RecyclerView recycler;
    /**
     * The group list shared by the adapter, the weight update in onActivityResult and the next
     * button; a load replaces its contents entirely.
     */
    ArrayList<CheckModelGroupGetter.MGroup> info = new ArrayList<>();
    TextView next;
    /**
     * "0" allows weight edits; any other id blocks them with a toast.
     */
    String parentId = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建撮合模型");

        // Read before the request, because the request sends it as the modelId parameter.
        parentId = getIntent().getStringExtra("parentId");

        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Loads the groups with the stored login token; suc fills info, and fai ends the screen.
        new CheckModelGroupGetter().get(this, new ParamList().add("modelId", parentId)
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckModelGroupGetter.MGroup>() {
            @Override
            public void suc(List<CheckModelGroupGetter.MGroup> Datas) {
                info.clear();
                info.addAll(Datas);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycler.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_set_group, parent, false);
                                return new GroupHolder(view);
                            }

                            // Each row shows the group name and its current weight, so an updated
                            // weight appears after notifyDataSetChanged rebinds.
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                                ((GroupHolder) holder).name.setText(info.get(position).groupName);
                                ((GroupHolder) holder).value.setText(info.get(position).weight);
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // For any parentId other than "0", a tap only shows a
                                        // toast and leaves the weight unchanged.
                                        if (!parentId.equals("0")) {
                                            toast("套用模型不可修改");
                                        } else {
                                            // The row position travels as a string extra and is
                                            // expected back in the result, so onActivityResult
                                            // knows which group to update. For example, row 2 is
                                            // sent as "2".
                                            Intent intent = new Intent(ModelSetGroupActivity.this, CommonSelectNameCodeActivity.class);
                                            intent.putExtra("type", FinalValueV2.WEIGHT_STATUS);
                                            intent.putExtra("position", "" + position);
                                            intent.putExtra("title", "设置分组权重");
                                            startActivityForResult(intent, 2018);
                                        }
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

            // On failure it shows the message and closes, since with no groups there is nothing to
            // configure.
            @Override
            public void fai(int Error, String Msg) {
                toast(Msg);
                finish();
            }
        });
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModelSetGroupActivity.this, ModelSetNameActivity.class);
                // Sends info as the parcelable list that ModelSetNameActivity reads with
                // getParcelableArrayListExtra, including any edited weights.
                intent.putExtra("info", info);
                intent.putExtra("id", parentId);
                intent.putExtra("mainClass", getIntent().getStringExtra("mainClass"));
                intent.putExtra("subClass", getIntent().getStringExtra("subClass"));
                startActivityForResult(intent, 2000);
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_model_set_group;
    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView value;

        public GroupHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            value = (TextView) itemView.findViewById(R.id.value);
        }
    }

    /**
     * Handles two requests: 2000 from the naming step and 2018 from the weight picker; each acts
     * only on result code 200.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relays the naming step's result intent, holding the new model's id and name, to this
        // screen's caller and closes, so the whole creation flow ends together.
        if (requestCode == 2000 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
        if (requestCode == 2018 && resultCode == 200) {
            // The picker's "name" value becomes the weight of the group at the returned position.
            // For example, position "1" with name "40" sets info.get(1).weight to "40", and the
            // adapter is then told to rebind.
            info.get(Integer.parseInt(data.getStringExtra("position"))).weight = data.getStringExtra("name");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recycler.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }
}
