/*
 * Lists the SLA indicator groups of one SLA (parentId) and lets the user add, rename and delete
 * them, with each change sent to the server. Groups are loaded once in setView into info, and the
 * RecyclerView adapter reads that list directly, so every later edit only changes info and then
 * notifies the adapter. Both the action bar button and a tap on a row open CommonInputActivity
 * with request code 2018. onActivityResult tells the two apart by whether a "position" extra comes
 * back: with it the reply is a rename, without it the reply is a new group. When comId is "0",
 * every edit is refused with the same toast.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.sla.AddSLAGroupGetter;
import com.qw.linkent.purchase.model.me.sla.ChangeSLAGroupNameGetter;
import com.qw.linkent.purchase.model.me.sla.CheckSLAGroupGetter;
import com.qw.linkent.purchase.model.me.sla.DeleteSLAGroupGetter;
import com.qw.linkent.purchase.view.SLASetGroupActionBar;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class SLACheckGroupActivity extends StateBarActivity {
    SLASetGroupActionBar actionBar;
    RecyclerView recycler;
    /**
     * Backs the adapter. It is replaced whole on load and changed in place by delete, rename and
     * add, always on the main thread before a notifyDataSetChanged.
     */
    ArrayList<CheckSLAGroupGetter.SLAGroup> info = new ArrayList<>();
    /**
     * The SLA id from the intent. It is sent as slaId both when the groups are loaded and when a
     * new group is added.
     */
    String parentId = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_sla_check_group;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        // A comId of "0" marks an SLA the user did not create. The value is read once here and
        // captured by every listener below.
        String comId = getIntent().getStringExtra("comId");
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("SLA分组管理器");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comId.equals("0")) {
                    toast("非用户创建的SLA不可修改");
                    return;
                }
                Intent intent = new Intent(SLACheckGroupActivity.this, CommonInputActivity.class);
                intent.putExtra("title", "新建SLA指标分组");
                // No "position" extra is sent, so onActivityResult treats the returned input as a
                // new group name.
                startActivityForResult(intent, 2018);
            }
        });
        parentId = getIntent().getStringExtra("parentId");
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Fetches this SLA's groups. On failure the message is shown and the activity closes,
        // since there is nothing to list.
        new CheckSLAGroupGetter().get(this, new ParamList()
                .add("slaId", parentId)
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckSLAGroupGetter.SLAGroup>() {
            @Override
            public void suc(List<CheckSLAGroupGetter.SLAGroup> models) {
                // The list is cleared before the copy so a repeated load replaces the groups
                // instead of appending to them.
                info.clear();
                info.addAll(models);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is created only after the data arrives. Because it reads
                        // info live, later edits need only notifyDataSetChanged, not a new
                        // adapter.
                        recycler.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sla_check_group, parent, false);
                                return new GroupHolder(view);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                                GroupHolder groupHolder = (GroupHolder) holder;
                                groupHolder.name.setText(info.get(position).name);
                                // Shows the arrow and turns on the row's swipe menu, which holds
                                // the delete button. The cast below requires the root of
                                // item_sla_check_group to be a SwipeMenuLayout.
                                groupHolder.into.setVisibility(View.VISIBLE);
                                ((SwipeMenuLayout) holder.itemView).setIos(true)
                                        .setLeftSwipe(true)
                                        .setSwipeEnable(true); // 设置侧滑开关为开
                                if(!comId.equals("0")) {
                                    groupHolder.delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The group is looked up when the button is clicked
                                            // and captured. After the server answers, that same
                                            // object is removed from info rather than whatever
                                            // sits at the index by then.
                                            final CheckSLAGroupGetter.SLAGroup group = info.get(position);
                                            new DeleteSLAGroupGetter().get(SLACheckGroupActivity.this, new ParamList()
                                                    .add("loginToken", getUserInfo().Read("loginToken"))
                                                    .add("slaGroupId", group.id), new IModel<DeleteSLAGroupGetter.Delete>() {
                                                @Override
                                                public void suc(DeleteSLAGroupGetter.Delete model) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            info.remove(group);
                                                            // This runs inside the anonymous adapter, so
                                                            // notifyDataSetChanged is the adapter's own method.
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void fai(int code, String message) {
                                                    // On a failed delete the row stays in the list.
                                                    toast(message);
                                                }
                                            });
                                        }
                                    });
                                }else {
                                    groupHolder.delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toast("非用户创建的SLA不可修改");
                                        }
                                    });
                                }
                                groupHolder.view.setOnClickListener(new View.OnClickListener(){
                                    @Override
                                    public void onClick(View v) {
                                        if (comId.equals("0")) {
                                            toast("非用户创建的SLA不可修改");
                                            return;
                                        }
                                        Intent intent = new Intent(SLACheckGroupActivity.this, CommonInputActivity.class);
                                        intent.putExtra("title", "修改分组名称");
                                        // The current name travels under the key "position".
                                        // onActivityResult treats a reply carrying that key as a
                                        // rename and finds the group by this name.
                                        intent.putExtra("position", info.get(position).name);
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
            public void fai(int code, String message) {
                toast(message);
                finish();
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request 2000 that ends with 200 passes its data up to this activity's caller and
        // closes the screen.
        if (requestCode == 2000) {
            if (resultCode == 200) {
                setResult(200, data);
                finish();
            }
        }
        if (requestCode == 2018) {
            // 200 is the app's own success code, not RESULT_OK, so cancelling the input screen
            // changes nothing.
            if (resultCode == 200) {
                final String input = data.getStringExtra("input");
                if (data.hasExtra("position")) {
                    final String oldName = data.getStringExtra("position");
                    final CheckSLAGroupGetter.SLAGroup newG = new CheckSLAGroupGetter.SLAGroup();
                    // Only the first group whose name equals the old name is taken. With two
                    // groups named "A", renaming "A" changes only the earlier one.
                    for (CheckSLAGroupGetter.SLAGroup aoldData : info) {
                        if (aoldData.name.equals(oldName)) {
                            // Empty input leaves the list untouched, but the break still ends the
                            // search.
                            if (!input.isEmpty()) {
                                newG.name = aoldData.name;
                                newG.id = aoldData.id;
                                newG.slaId = aoldData.slaId;
                                // Removing inside the for-each is only allowed because the break
                                // follows at once. Iterating on after the removal would throw
                                // ConcurrentModificationException.
                                info.remove(aoldData);
                            }
                            break;
                        }
                    }
                    if (!input.isEmpty()) {
                        newG.name = input;
                        // The renamed copy is appended, so it moves to the bottom: renaming A in
                        // [A, B, C] to D gives [B, C, D].
                        info.add(newG);
                        // The list already shows the new name before the server confirms. A failed
                        // rename only shows a toast and leaves the new name displayed.
                        new ChangeSLAGroupNameGetter().get(SLACheckGroupActivity.this, new ParamList()
                                .add("loginToken", getUserInfo().Read("loginToken"))
                                .add("id", newG.id)
                                .add("name", newG.name), new IModel<ChangeSLAGroupNameGetter.Change>() {
                            @Override
                            public void suc(ChangeSLAGroupNameGetter.Change model) {
                                toast("修改成功");

                            }

                            @Override
                            public void fai(int code, String message) {
                                toast(message);
                            }
                        });
                    }
                } else {
                    if (!input.isEmpty()) {
                        // The new group is shown at once and takes its id from the add answer; a
                        // failed add only shows a toast.
                        final CheckSLAGroupGetter.SLAGroup sladGroup = new CheckSLAGroupGetter.SLAGroup();
                        sladGroup.name = input;
                        info.add(sladGroup);
                        new AddSLAGroupGetter().get(SLACheckGroupActivity.this, new ParamList()
                                .add("loginToken", getUserInfo().Read("loginToken"))
                                .add("name", sladGroup.name)
                                .add("slaId", parentId), new IModel<AddSLAGroupGetter.Add>() {
                            @Override
                            public void suc(AddSLAGroupGetter.Add model) {
                                sladGroup.id = model.id;
                                toast("添加成功");

                            }

                            @Override
                            public void fai(int code, String message) {
                                toast(message);
                            }
                        });
                    }
                }
                // The refresh runs for every 200 result, including empty input that changed
                // nothing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycler.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Holds one row's views: name shows the group name, delete is the button inside the swipe
     * menu, into is the arrow, and view is the tap area that starts a rename.
     */
    public class GroupHolder extends RecyclerView.ViewHolder {
        TextView name, delete;
        ImageView into;
        LinearLayout view;

        public GroupHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            into = itemView.findViewById(R.id.into);
            delete = itemView.findViewById(R.id.delete);
            view=itemView.findViewById(R.id.view);
        }
    }
}
