/*
 * Shows the ranked suppliers for a configuration and lets the user open one supplier's detail or,
 * for type "3", go on to the second-round selection. The list comes from TopListGetter, with the
 * "firstsecond" extra as type and "id" as configId, and is displayed once the response arrives.
 * Both the row taps and the "two" button start a child screen with request code 6789.
 * onActivityResult closes this screen, passing on the child's 200 result and data.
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

public class MatchTopActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_match_top;
    }

    BackTitleActionBar actionBar;
    RecyclerView recyclerView;
    /**
     * Filled in the success callback and read by position in both binding and the row click
     * listener.
     */
    List<TopListGetter.TopList> topLists = new ArrayList<>();
    TextView two;
    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getIntent().getStringExtra("title"));

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        new TopListGetter().get(this, new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken"))
                .add("type",getIntent().getStringExtra("firstsecond"))
                .add("configId",getIntent().getStringExtra("id")), new IArrayModel<TopListGetter.TopList>() {
            @Override
            public void suc(List<TopListGetter.TopList> datas) {
                topLists.clear();
                topLists.addAll(datas);
                // The adapter is attached inside runOnUiThread so the RecyclerView is only changed
                // on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                return new TopListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_top_list,parent,false));
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                TopListHolder holder1 = (TopListHolder) holder;
                                // Ranks are one-based: position 0 shows "1".
                                holder1.number.setText("" +(position + 1));
                                holder1.name.setText(topLists.get(position).comApplyName);
                                holder1.percent.setText(topLists.get(position).nearness + "%");
                                // Each tap passes the row's deal_id as the child's "id", the
                                // company name as its title, nearness as "total" and com_id, plus
                                // the same firstsecond extra this screen received.
                                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(MatchTopActivity.this, MatchTopCompanyActivity.class);
                                        intent.putExtra("id",topLists.get(position).deal_id);
                                        intent.putExtra("title",topLists.get(position).comApplyName);
                                        intent.putExtra("total",topLists.get(position).nearness);
                                        intent.putExtra("comId",topLists.get(position).com_id);
                                        intent.putExtra("firstsecond",getIntent().getStringExtra("firstsecond"));
                                        startActivityForResult(intent,6789);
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
                // A failed load shows the message and closes the screen, since there is no list to
                // show.
                toast(msg);
                finish();
            }
        });

        two = findViewById(R.id.two);
        // Only type "3" enables the second-round button; for any other type it is removed from the
        // layout with GONE, and because equals is called on the extra directly, callers must
        // supply "type".
        if(getIntent().getStringExtra("type").equals("3")){
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MatchSecondActivity gets only title and id; its own list request carries no type
                // parameter, unlike the one made here.
                Intent intent = new Intent(MatchTopActivity.this, MatchSecondActivity.class);
                intent.putExtra("title",getIntent().getStringExtra("title"));
                intent.putExtra("id",getIntent().getStringExtra("id"));
                startActivityForResult(intent,6789);
            }
        });
        }else {
        two.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 200 from either child is passed up with the same data and this screen closes; any
        // other result leaves it open.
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
     * Holds the rank, name and percentage views of one row of item_match_top_list.
     */
    public class TopListHolder extends RecyclerView.ViewHolder {
        TextView number,name,percent;
        public TopListHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            name = itemView.findViewById(R.id.name);
            percent = itemView.findViewById(R.id.percent);
        }
    }

}
