/*
 * Lets the user pick suppliers from a ranked list for one configuration and passes the picks on to
 * a group-selection screen. setView loads the list with TopListGetter, using the login token and
 * the "id" extra as configId. It copies the results into topLists and then attaches an adapter on
 * the UI thread. Each row's switch writes straight into its item's check flag, and the ok button
 * later reads those flags to build comma-separated id strings for MatchSecondGroupActivity. A 200
 * result coming back from that screen is passed up, and this screen closes too.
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
import com.qw.linkent.purchase.model.trade.match.TopListGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MatchSecondActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_match_second;
    }

    BackTitleActionBar actionBar;
    RecyclerView recyclerView;
    /**
     * Backing list for the adapter and for the ok button; it is filled only in the success
     * callback, so until the response arrives pressing ok finds no checked row and only shows the
     * toast.
     */
    List<TopListGetter.TopList> topLists = new ArrayList<>();
    TextView ok;
    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getIntent().getStringExtra("title"));

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        new TopListGetter().get(this, new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken"))
                .add("configId",getIntent().getStringExtra("id")), new IArrayModel<TopListGetter.TopList>() {
            @Override
            public void suc(List<TopListGetter.TopList> datas) {
                // Clearing before adding keeps the list equal to the latest response rather than
                // appending to earlier data.
                topLists.clear();
                topLists.addAll(datas);
                // The adapter is set inside runOnUiThread so the RecyclerView is only touched on
                // the main thread, whichever thread delivers suc.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                return new TopListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_second_list,parent,false));
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                TopListHolder holder1 = (TopListHolder) holder;
                                // Ranks are one-based: position 0 shows "1".
                                holder1.number.setText("" +(position + 1));
                                holder1.name.setText(topLists.get(position).comApplyName);
                                holder1.percent.setText(topLists.get(position).nearness + "%");
                                // The old listener is removed first so that setChecked on a
                                // recycled holder does not write this row's state into the item it
                                // showed before.
                                holder1.state.setOnCheckedChangeListener(null);
                                holder1.state.setChecked(topLists.get(position).check);
                                holder1.state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Toggling only changes the in-memory flag; nothing is
                                        // sent until ok is pressed.
                                        topLists.get(position).check = isChecked;
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return topLists.size();
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int r, String msg) {
                // With no list to show, a failed load shows the message and closes the screen.
                toast(msg);
                finish();
            }
        });

        ok = findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean verify = false;
                // Checked rows append id to first and deal_id to second, unchecked rows append id
                // to third, and each value gets a trailing comma; demandId keeps the config_id of
                // the last checked row.
                String first = "",second = "",third = "",demandId = "";
                for (TopListGetter.TopList datum : topLists) {
                    if(datum.check){
                        verify = true;
                        first += datum.id + ",";
                        second += datum.deal_id + ",";
                        demandId = datum.config_id;
                    }else {
                        third += datum.id + ",";
                    }
                }
                if(verify){
                    Intent intent = new Intent(MatchSecondActivity.this, MatchSecondGroupActivity.class);
                    // The trailing comma is cut off, e.g. checked ids 4 and 9 give "4,9," and yes
                    // becomes "4,9"; this branch is only reached when at least one row is checked,
                    // so first and second are never empty here.
                    String yes = first.substring(0,first.length() -1);
                    String yesd = second.substring(0,second.length()-1);
                    // When every row is checked third stays empty, so the noDetailedlistIdStr
                    // extra is left out instead of calling substring with an end of -1.
                    if(!third.isEmpty()){
                        String no = third.substring(0,third.length() - 1);
                        intent.putExtra("noDetailedlistIdStr",no);
                    }
                    intent.putExtra("title",getIntent().getStringExtra("title"));
                    intent.putExtra("id",getIntent().getStringExtra("id"));

                    intent.putExtra("yesDetailedlistIdStr",yes);
                    intent.putExtra("dealIdStr",yesd);
                    intent.putExtra("demandId",demandId);
                    // Request code 6789 is the one onActivityResult checks.
                    startActivityForResult(intent,6789);
                }else {
                    toast("请至少选择一个供应商");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 from the group screen, which it sends after a successful submit, closes this
        // screen; the same code and data go to its own caller so the chain of screens unwinds,
        // while backing out returns another code and leaves this screen open.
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
     * Holds the rank, name, percentage and switch views of one row of item_match_second_list.
     */
    public class TopListHolder extends RecyclerView.ViewHolder {
        TextView number,name,percent;
        Switch state;
        public TopListHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            name = itemView.findViewById(R.id.name);
            percent = itemView.findViewById(R.id.percent);
            state = itemView.findViewById(R.id.state);
        }
    }


}
