/*
 * Lists the functions returned by FunctionListGetter together with each one's open or closed
 * state, and lets the user switch that state. Tapping a row opens CommonSelectNameCodeActivity
 * with the OPEN_OR_CLOSE name-code set and the row position as a string. A 200 result for request
 * 2018 writes the chosen code into that function's isDel and redraws the list. After every load
 * and every change, the whole list is handed to the IChange listener if one is set. A load failure
 * shows a toast and finishes the host activity.
 */
package com.qw.linkent.purchase.fragment.user;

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
import com.qw.linkent.purchase.activity.me.user.CreateDutyActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.user.FunctionListGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class DutySetFragment extends CommonFragment {

    RecyclerView recycler;
    CreateDutyActivity.IChange iChange;

    /**
     * Shared by the inline adapter and onActivityResult; any change to it must be followed by
     * notifyDataSetChanged to show on screen.
     */
    ArrayList<FunctionListGetter.Function> functionArrayList = new ArrayList<>();

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duty_set,container,false);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter reads functionArrayList directly and has no copy of its own.
        recycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duty_function,parent,false);
                return new FunctionHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                FunctionHolder functionHolder = (FunctionHolder) holder;
                functionHolder.name.setText(functionArrayList.get(position).name);

                // isDel holds a code from the OPEN_OR_CLOSE set and is shown through its name
                // lookup.
                functionHolder.yes_or_no.setText(FinalValue.getOPEN_OR_CLOSEbyCode(functionArrayList.get(position).isDel));
                functionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", FinalValue.OPEN_OR_CLOSE_NAMECODE);
                        intent.putExtra("title", "选择是否开启权限");
                        // The position travels as a string and is read back with Integer.parseInt
                        // in onActivityResult; for example "2" updates the third function.
                        intent.putExtra("position",""+position);
                        intent.putExtra("id",R.id.yes_or_no);
                        startActivityForResult(intent, 2018);
                    }
                });


            }

            @Override
            public int getItemCount() {
                return functionArrayList.size();
            }
        });
        return view;
    }

    @Override
    public void setView(View parent) {

    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        new FunctionListGetter().get(getA(), new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<FunctionListGetter.Function>() {
            @Override
            public void suc(List<FunctionListGetter.Function> obs) {

                functionArrayList.clear();
                functionArrayList.addAll(obs);
                // The redraw is posted to the UI thread from the request callback, while
                // onActivityResult redraws directly.
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycler.getAdapter().notifyDataSetChanged();
                    }
                });

                // The listener receives the field itself and not a copy, so later isDel edits are
                // visible through the same list.
                if(iChange != null){
                    iChange.change(functionArrayList);
                }
            }

            @Override
            public void fai(int code, String msg) {
                getA().toast(msg);
                // Failing to load closes the host activity, not just this fragment.
                getA().finish();
            }
        });
    }

    private class FunctionHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView yes_or_no;
        public FunctionHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            yes_or_no = itemView.findViewById(R.id.yes_or_no);
        }
    }

    public void setIChange(CreateDutyActivity.IChange iChange){
        this.iChange =iChange;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            String position = data.getStringExtra("position");

            // Only isDel changes; the chosen name in the result is not stored on the function.
            functionArrayList.get(Integer.parseInt(position)).isDel = code;
            recycler.getAdapter().notifyDataSetChanged();

            if(iChange != null){
                iChange.change(functionArrayList);
            }
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "DutySetFragment";
    }
}
