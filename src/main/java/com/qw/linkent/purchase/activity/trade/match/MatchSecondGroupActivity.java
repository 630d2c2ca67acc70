/*
 * Lets the user pick one or more groups for a configuration and then submits the whole
 * second-round match. The group list comes from SecondGroupListGetter keyed by the "id" extra and
 * is shown with switches that write into each item's check flag. On ok, the checked group ids are
 * joined and sent with MatchSecondGetter, together with the supplier id strings and demandId that
 * MatchSecondActivity put into the intent. On success it opens MatchingStateActivity with the
 * returned state, sets result 200 and finishes, which lets the screens that started it close as
 * well.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.match.MatchSecondGetter;
import com.qw.linkent.purchase.model.trade.match.MatchingStateGetter;
import com.qw.linkent.purchase.model.trade.match.SecondGroupListGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MatchSecondGroupActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_match_second_group;
    }

    BackTitleActionBar actionBar;
    RecyclerView recyclerView;
    /**
     * Filled in the success callback; the check flags on these items are the user's selections
     * that the ok button reads.
     */
    List<SecondGroupListGetter.GroupList> groupLists = new ArrayList<>();
    TextView ok;
    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getIntent().getStringExtra("title"));

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new SecondGroupListGetter().get(this, new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken"))
                .add("configId",getIntent().getStringExtra("id")), new IArrayModel<SecondGroupListGetter.GroupList>() {
            @Override
            public void suc(List<SecondGroupListGetter.GroupList> datas) {
                groupLists.clear();
                groupLists.addAll(datas);
                // The adapter is attached inside runOnUiThread so the view is only changed on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                return new GroupListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_second_group_list,parent,false));
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                GroupListHolder holder1 = (GroupListHolder) holder;
                                holder1.name.setText(groupLists.get(position).groupName);
                                // Clearing the listener before setChecked stops a recycled holder
                                // from writing into the item it showed before.
                                holder1.state.setOnCheckedChangeListener(null);
                                holder1.state.setChecked(groupLists.get(position).check);
                                holder1.state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Only the local flag changes; the selection is sent when
                                        // ok is pressed.
                                        groupLists.get(position).check = isChecked;
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return groupLists.size();
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int r, String msg) {
                // A failed load leaves nothing to choose from, so the message is shown and the
                // screen closes.
                toast(msg);
                finish();
            }
        });

        ok = findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verify becomes true once any group is checked; groupId collects each checked id
                // followed by a comma.
                boolean verify = false;
                String groupId = "";
                for (SecondGroupListGetter.GroupList groupList : groupLists) {
                    if(groupList.check){
                        verify = true;
                        groupId += groupList.id + ",";
                    }
                }
                if(!verify){
                    toast("请至少选择一个分组");
                }else {
                    // Dropping the last character is valid because at least one id was appended,
                    // e.g. groups 2 and 5 give "2,5," and then "2,5".
                    groupId = groupId.substring(0,groupId.length() -1);
                    final String groupIds = groupId;

                    // Supplier ids, deal ids and demandId are passed through as received from
                    // MatchSecondActivity; noDetailedlistIdStr is absent from the intent when
                    // every supplier was chosen, and getStringExtra then returns null for it.
                    new MatchSecondGetter().get(MatchSecondGroupActivity.this, new ParamList()
                            .add("loginToken",getUserInfo().Read("loginToken"))
                            .add("yesDetailedlistIdStr",getIntent().getStringExtra("yesDetailedlistIdStr"))
                            .add("groupIdStr",groupIds)
                            .add("dealIdStr",getIntent().getStringExtra("dealIdStr"))
                            .add("noDetailedlistIdStr",getIntent().getStringExtra("noDetailedlistIdStr"))
                            .add("demandId",getIntent().getStringExtra("demandId")),
                            new IModel<MatchSecondGetter.SecondMatchState>() {
                        @Override
                        public void suc(MatchSecondGetter.SecondMatchState data) {
                            // The demand code arrives beside the state, so it is copied into the
                            // state object before that object is handed over as the "info" extra.
                            data.demandState.demand_code = data.demandCode;
                            MatchingStateGetter.MatchingState model = data.demandState;
                            Intent intent = new Intent(MatchSecondGroupActivity.this, MatchingStateActivity.class);
                            intent.putExtra("info",model);
                            intent.putExtra("top",false);
                            intent.putExtra("bottom",true);
                            // MatchingStateActivity is started before finish, so it stays open
                            // after this screen and its callers close.
                            startActivity(intent);

                            // Result 200 with no data is what MatchSecondActivity waits for before
                            // closing itself.
                            setResult(200);
                            finish();
                        }

                        @Override
                        public void fai(int r, String msg) {
                            // A failed submit only shows the message; the screen stays open with
                            // the selections kept, so the user can press ok again.
                            toast(msg);
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 6789){
            if(resultCode == 200){
                setResult(200,data);
                finish();
            }
        }
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * Holds the name and switch views of one row of item_match_second_group_list.
     */
    public class GroupListHolder extends RecyclerView.ViewHolder {
        TextView name;
        Switch state;
        public GroupListHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            state = itemView.findViewById(R.id.state);
        }
    }
}
