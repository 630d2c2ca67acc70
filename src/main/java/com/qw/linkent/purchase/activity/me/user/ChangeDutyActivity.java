/*
 * Shows one duty with its function permissions and lets the user rename it, switch each
 * permission, save the changes, or delete the duty. onCreateRequest loads the permissions for the
 * intent's "id" into functionArrayList, which backs the RecyclerView adapter. Each switch writes a
 * new isDel code into that same list. changeDuty then serialises the whole list with fastjson as
 * systemMenu. Renames come back from CommonInputActivity under request 6001 and switches from
 * CommonSelectNameCodeActivity under 2018. Save and delete both finish with result 200 on success.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.user.ChangeDutyGetter;
import com.qw.linkent.purchase.model.me.user.DeletDutyGetter;
import com.qw.linkent.purchase.model.me.user.DutyFunctionInfoGetter;
import com.qw.linkent.purchase.model.me.user.FunctionListGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class ChangeDutyActivity extends StateBarActivity {

    CommonBackTitleEventActionBar actionbar;
    TextView save,name;
    RecyclerView recycler;
    /**
     * Shared by the adapter, the switch results and changeDuty; the load refills it in place with
     * clear and addAll, so the adapter keeps reading the same list object.
     */
    ArrayList<FunctionListGetter.Function> functionArrayList = new ArrayList<>();

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        new DutyFunctionInfoGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("id",getIntent().getStringExtra("id")), new IArrayModel<FunctionListGetter.Function>() {
            @Override
            public void suc(List<FunctionListGetter.Function> models) {
                functionArrayList.clear();
                functionArrayList.addAll(models);
                // The refresh is posted with runOnUiThread so the adapter is notified on the main
                // thread, whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycler.getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void fai(int error_code, String msg) {
                // Without the permission list there is nothing to edit, so a load failure shows
                // the message and closes the screen.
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
        return R.layout.activity_change_duty_info;
    }

    @Override
    public void setView() {
        actionbar = (CommonBackTitleEventActionBar)findViewById( R.id.actionbar );
        actionbar.init( this );
        actionbar.setTitle( "职能详情" );

        // The action bar's event button opens a popup that holds a single delete entry.
        actionbar.setOnCommonEvent( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonRecyclerPopWindow commonRecyclerPopWindow = new CommonRecyclerPopWindow(ChangeDutyActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> list = new ArrayList<>(  );
                list.add( new CommonRecyclerPopWindow.PopItem("删除职能", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion uses the same "id" extra as the load and the save, and on
                        // success closes with 200, as a save does.
                        new DeletDutyGetter().get(ChangeDutyActivity.this, new ParamList().add("id",getIntent().getStringExtra("id"))
                                .add("loginToken",getUserInfo().Read("loginToken")), new IModel<DeletDutyGetter.Success>() {
                            @Override
                            public void suc(DeletDutyGetter.Success model) {
                                toast("删除成功");
                                setResult(200);
                                finish();
                            }

                            @Override
                            public void fai(int error_code, String msg) {
                                toast(msg);
                            }
                        });
                    }
                }) );
                commonRecyclerPopWindow.init(findViewById( R.id.main_view ), list);
            }
        } );

        save = (TextView)findViewById( R.id.save );
        save.setText( "保存修改" );
        save.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeDuty();
            }
        });
        name = (TextView)findViewById( R.id.name );
        name.setText( getIntent().getStringExtra( "name" ) );
        // Tapping the name opens CommonInputActivity; the entered text only updates this label and
        // reaches the server on the next save.
        name.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangeDutyActivity.this,CommonInputActivity.class);
                intent.putExtra("title","输入职能名称");
                startActivityForResult(intent,6001);
            }
        } );

        recycler = (RecyclerView)findViewById( R.id.recycler );
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_duty_function, viewGroup, false);
                return new FunctionHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                FunctionHolder myHolder = (FunctionHolder) viewHolder;
                myHolder.name.setText(functionArrayList.get(i).name);
                // isDel holds a code, which is shown as its open/closed label through
                // FinalValue.getOPEN_OR_CLOSEbyCode.
                myHolder.yes_or_no.setText(FinalValue.getOPEN_OR_CLOSEbyCode(functionArrayList.get(i).isDel));
                myHolder.
                        itemView.
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ChangeDutyActivity.this, CommonSelectNameCodeActivity.class);
                                intent.putExtra("type", FinalValue.OPEN_OR_CLOSE_NAMECODE);
                                intent.putExtra("title", "选择是否开启权限");
                                // The row index is sent as a string extra; onActivityResult reads
                                // it back and parses it to find which function to update.
                                intent.putExtra("position", "" + i);
                                intent.putExtra("id", R.id.yes_or_no);
                                startActivityForResult(intent, 2018);
                            }
                        });
            }

            @Override
            public int getItemCount() {
                return functionArrayList.size();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A switch result writes the picked code into that row's isDel and redraws the list; for
        // example, position "2" with code c sets functionArrayList.get(2).isDel to c.
        if (requestCode == 2018 && resultCode == 200){
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            String position = data.getStringExtra( "position" );
            functionArrayList.get( Integer.parseInt( position ) ).isDel = code;
            recycler.getAdapter().notifyDataSetChanged();
        }


        // A rename result replaces the label text; the field is reached through
        // ChangeDutyActivity.this because the local variable name hides it.
        if (requestCode == 6001 && resultCode == 200){
            String input = data.getStringExtra( "input" );
            ChangeDutyActivity.this.name.setText( input );
        }
    }

    /**
     * Holds the two text views of item_duty_function so binding does not look them up in the row
     * layout each time.
     */
    private class FunctionHolder extends RecyclerView.ViewHolder {
        TextView name,yes_or_no;
        public FunctionHolder(View view) {
            super(view);
            name = (TextView) view.findViewById( R.id.name );
            yes_or_no = (TextView) view.findViewById( R.id.yes_or_no );
        }
    }


    private void changeDuty(){
        // Sends the current label text as the name and the whole edited list as JSON, so every
        // function's isDel state is submitted, not just the ones that changed.
        new ChangeDutyGetter().get(this, new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("id",getIntent().getStringExtra("id")).add("name",name.getText().toString())
                .add("systemMenu", JSON.toJSONString(functionArrayList)), new IModel<ChangeDutyGetter.Success>() {
            @Override
            public void suc(ChangeDutyGetter.Success model) {
                toast("修改成功");
                setResult(200);
                finish();
            }

            @Override
            public void fai(int error_code, String msg) {
                toast(msg);
            }
        });
    }
}
