/*
 * Lets the user assemble the list of metric groups for an SLA before naming it. Groups are loaded
 * from CheckSLAGroupGetter for parentId. Groups with a non-empty id come from the server and
 * cannot be changed. Groups with an empty id are added locally through CommonInputActivity under
 * request 2018, and can be renamed or deleted. "Next" splits the list into server ids and local
 * names and hands both to SLASetNameActivity under request 2000; a 200 result from there is passed
 * back up and this screen closes.
 */
package com.qw.linkent.purchase.activity.me.info.sla;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.sla.CheckSLAGroupGetter;
import com.qw.linkent.purchase.view.SLASetGroupActionBar;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class SLASetGroupActivity extends StateBarActivity {

    SLASetGroupActionBar actionBar;
    RecyclerView recycler;
    /**
     * Mixes groups from the server (non-empty id) with locally added ones (empty id, name only);
     * the empty id is the marker used everywhere below.
     */
    ArrayList<CheckSLAGroupGetter.SLAGroup> info = new ArrayList<>();
    TextView next;
    String parentId = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("分组设置");
        // Request 2018 without a position extra; onActivityResult treats that as creating a new
        // group.
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SLASetGroupActivity.this, CommonInputActivity.class);
                i.putExtra("title", "新建SLA指标分组");
                startActivityForResult(i, 2018);
            }
        });
        parentId = getIntent().getStringExtra("parentId");
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Loaded once when the view is set up, unlike the detail screen, so local additions are
        // not overwritten by a later resume.
        new CheckSLAGroupGetter().get(this, new ParamList().add("slaId", parentId)
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckSLAGroupGetter.SLAGroup>() {
            @Override
            public void suc(List<CheckSLAGroupGetter.SLAGroup> list) {
                info.clear();
                info.addAll(list);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycler.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sla_set_group, parent, false);
                                return new GroupHolder(v);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                                GroupHolder gHolder = (GroupHolder) holder;
                                // The "group N" label comes from the row position, so it renumbers
                                // whenever rows are removed or reordered.
                                gHolder.name.setText("分组" + (position + 1));
                                gHolder.input.setText(info.get(position).name);
                                ((SwipeMenuLayout) holder.itemView)
                                        .setIos(true)
                                        .setLeftSwipe(true)
                                        .setSwipeEnable(true);
                                // Only local groups get working delete and edit actions; server
                                // groups answer both with a toast.
                                if (info.get(position).id.isEmpty()) {
                                    gHolder.delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Removes by the position captured at bind time;
                                            // notifyDataSetChanged rebinds every row, so later
                                            // rows get listeners with their new positions.
                                            info.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    });
                                    gHolder.view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(SLASetGroupActivity.this, CommonInputActivity.class);
                                            i.putExtra("title", "修改SLA指标分组");
                                            // The current name is sent under the key "position".
                                            // On return it is used to find the group being edited,
                                            // since no index is carried.
                                            i.putExtra("position", info.get(position).name);
                                            startActivityForResult(i, 2018);
                                        }
                                    });
                                } else {
                                    gHolder.view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toast("套用分组不可修改");
                                        }
                                    });
                                    gHolder.delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toast("套用分组不可修改");
                                        }
                                    });
                                }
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
            public void fai(int errorCode, String message) {
                toast(message);
                finish();
            }
        });

        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds two comma-joined strings. For example, [server "3", local "A", server
                // "8", local "B"] gives "3,8," and "A,B,", trimmed to groupId "3,8" and nameList
                // "A,B". If there are no groups of a kind, that extra is not set at all.
                String id = "";
                String name = "";
                for (CheckSLAGroupGetter.SLAGroup s : info) {
                    if (!s.id.isEmpty()) {
                        id += s.id + ",";
                    } else {
                        name += s.name + ",";
                    }
                }
                Intent i = new Intent(SLASetGroupActivity.this, SLASetNameActivity.class);
                if (id.length() > 0) {
                    i.putExtra("groupId", id.substring(0, id.length() - 1));
                }
                if (name.length() > 0) {
                    i.putExtra("nameList", name.substring(0, name.length() - 1));
                }
                // A parentId of "0" is treated as "no parent" and is left out, so the next screen
                // sends no parentId.
                if (!parentId.equals("0")) {
                    i.putExtra("parentId", parentId);
                }
                i.putExtra("mainId", getIntent().getStringExtra("mainId"));
                i.putExtra("subId", getIntent().getStringExtra("subId"));
                startActivityForResult(i, 2000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SLASetNameActivity reports success with 200; this screen forwards the same data to its
        // own caller and closes.
        if (requestCode == 2000 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
        if (requestCode == 2018 && resultCode == 200) { //新建/修改SLA指标分组
            String input = data.getStringExtra("input");
            // An edit is recognised by a position extra on the returned data, holding the old name
            // that was sent with the edit request.
            if (data.hasExtra("position")) {//修改
                String po = data.getStringExtra("position");
                // The first locally added group whose name equals the old name is removed, even
                // when the new input is empty. An empty rename therefore deletes the group.
                for (CheckSLAGroupGetter.SLAGroup s : info) {
                    // Matching is by name among local groups, so with two local groups both named
                    // "A", editing either one removes the first.
                    if (s.id.isEmpty() && s.name.equals(po)) {
                        info.remove(s);
                        break;
                    }
                }
                // The renamed group is appended rather than put back in place, so it moves to the
                // end and takes the highest "group N" label.
                if (!input.isEmpty()) {
                    CheckSLAGroupGetter.SLAGroup s = new CheckSLAGroupGetter.SLAGroup();
                    s.name = input;
                    info.add(s);
                }
            } else {//新建
                if (!input.isEmpty()) {
                    CheckSLAGroupGetter.SLAGroup s = new CheckSLAGroupGetter.SLAGroup();
                    s.name = input;
                    info.add(s);
                }
            }
            // Refreshes the rows after a create or edit so labels and names match info.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recycler.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_sla_set_group;
    }

    public class GroupHolder extends RecyclerView.ViewHolder {

        TextView name, input, delete;
        LinearLayout view;

        public GroupHolder(View item) {
            super(item);
            name = item.findViewById(R.id.name);
            input = item.findViewById(R.id.input);
            delete = item.findViewById(R.id.delete);
            view = item.findViewById(R.id.view);
        }
    }
}
