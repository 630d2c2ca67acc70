/*
 * Lists the duties returned by CheckMyDutyGetter and lets the user create, edit or delete them.
 * The info list is shared state: checkMyDuty replaces its contents, and the adapter reads it by
 * position for every row, label and click. Creating and editing both run under request code 6001,
 * and a 200 result from either triggers a full reload. Deleting instead edits info locally after
 * the server confirms. A failed load closes the screen.
 */
package com.qw.linkent.purchase.activity.me.user;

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

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.user.CheckMyDutyGetter;
import com.qw.linkent.purchase.model.me.user.DeleteDutyGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class UserSetDutyActivity extends StateBarActivity{
    RecyclerView recycler;
    /**
     * This list backs the adapter, so it must only change together with a notifyDataSetChanged
     * call to keep the row count in step.
     */
    ArrayList<CheckMyDutyGetter.Duty> info=new ArrayList<>();
    CommonBackTitleEventActionBar actionBar;
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // The first load runs once at creation, and later loads come only from onActivityResult.
        checkMyDuty();
    }

    @Override
    public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("职能管理");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow window=new CommonRecyclerPopWindow(UserSetDutyActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> data=new ArrayList<>();
                data.add(new CommonRecyclerPopWindow.PopItem("新建职能", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(UserSetDutyActivity.this,CreateDutyActivity.class);
                        // This shares request code 6001 with the edit screen, so one branch in
                        // onActivityResult reloads after either screen.
                        startActivityForResult(intent,6001);
                    }
                }));
                window.init(UserSetDutyActivity.this.findViewById(R.id.main_view),data);
            }
        });
        recycler=findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GroupHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_set_user,parent,false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GroupHolder groupHolder= (GroupHolder) holder;
                 // Labels are numbered from the row position, not from the duty. Position 0 shows
                 // the prefix followed by 1, and after a delete the later labels shift down by
                 // one.
                 groupHolder.name.setText("职能"+(position+1));
                 groupHolder.input.setText(info.get(position).name);
                 groupHolder.view.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Intent intent=new Intent(UserSetDutyActivity.this,ChangeDutyActivity.class);
                         // The duty's id and current name go to the edit screen, and a 200 result
                         // from it reloads the whole list.
                         intent.putExtra("id",info.get(position).id);
                         intent.putExtra("name",info.get(position).name);
                         startActivityForResult(intent,6001);
                     }
                 });
                 groupHolder.delete.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The duty object is captured before the asynchronous request, so the
                         // later removal targets that object rather than whatever sits at the
                         // position when the reply arrives.
                         final CheckMyDutyGetter.Duty target=info.get(position);
                         new DeleteDutyGetter().get(UserSetDutyActivity.this, new ParamList()
                                 .add("loginToken",getUserInfo().Read("loginToken"))
                                 .add("functionId",target.id), new IModel<DeleteDutyGetter.Success>() {
                             @Override
                             public void suc(DeleteDutyGetter.Success success) {
                                 runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         // After a confirmed delete only the local copy is trimmed
                                         // and no reload is requested. The notifyDataSetChanged
                                         // call here is the adapter's own method.
                                         info.remove(target);
                                         notifyDataSetChanged();
                                     }
                                 });

                             }

                             @Override
                             public void fai(int code, String msg) {
                                 // On failure the row stays in place and only the message is
                                 // shown.
                                 toast(msg);
                             }
                         });
                     }
                 });
            }

            @Override
            public int getItemCount() {
                return info.size();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 200 result for request 6001 reloads, so cancelled or other results leave the
        // current list unchanged.
        if (requestCode==6001&&resultCode==200){
            checkMyDuty();
        }
    }

    private void checkMyDuty(){
        new CheckMyDutyGetter().get(this, new ParamList()
                .add("loginToken",getUserInfo().Read("loginToken")), new IArrayModel<CheckMyDutyGetter.Duty>() {
            @Override
            public void suc(final List<CheckMyDutyGetter.Duty> list) {
                // The list is cleared and refilled rather than replaced, so the adapter keeps
                // reading the same ArrayList instance. An empty reply leaves no rows.
                info.clear();
                info.addAll(list);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycler.getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                // Unlike a failed delete, a failed load closes the screen after showing the
                // message.
                toast(msg);
                finish();
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_user_set_duty;
    }

    /**
     * Holds the four views of one item_set_user row. The view field is the clickable container
     * that opens the edit screen, and delete triggers the removal request.
     */
    public class GroupHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView input;
        LinearLayout view;
        TextView delete;
        public GroupHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            input=itemView.findViewById(R.id.input);
            view=itemView.findViewById(R.id.view);
            delete=itemView.findViewById(R.id.delete);
        }
    }
}
