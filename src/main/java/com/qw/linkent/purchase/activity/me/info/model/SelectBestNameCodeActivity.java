/*
 * Lets the user pick one answer item from the "contents" extra as the best answer. Each item is
 * wrapped as a NameCode whose code is its index, so the selected code points straight back into
 * the list. The recycler shows numbered labels for the same number of items. On confirm, the
 * marked list and the indicator fields go to SetModelSignInfoActivity under request 1234. A 200
 * result from that screen is passed back with its data, and this screen then closes.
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
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.NoScrollRecycler;
import com.qw.linkent.purchase.view.SelectNameCodeRadioGroup;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class SelectBestNameCodeActivity extends StateBarActivity{

    NoScrollRecycler recycler;
    SelectNameCodeRadioGroup group;
    TextView next;
    /**
     * The raw items from the "contents" extra. This list is never modified; the mark is applied to
     * a copy when the user confirms.
     */
    ArrayList<String> list;
    BackTitleActionBar actionbar;

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_best_name_code_select;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        list=getIntent().getStringArrayListExtra("contents");
        // Contents ["A","B","C"] become NameCode("A","0"), NameCode("B","1") and
        // NameCode("C","2"), so each code is the item's index as text.
        FinalValue.NameCode[]arrayType=new FinalValue.NameCode[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arrayType[i]=new FinalValue.NameCode(list.get(i),""+i);
        }
        group=findViewById(R.id.group);
        group.setAdapter(new SelectNameCodeRadioGroup.SelectRadioAdapter() {
            @Override
            public FinalValue.NameCode[] getData() {
                return arrayType;
            }
        },this);

        recycler=findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text,parent,false);
                return new TextHolder(v);
            }
            // Each row shows "应答项" with a number counting from 1 (position 0 shows 1), not the
            // item's own text.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextHolder)holder).t.setText("应答项"+(position+1));
            }
            @Override
            public int getItemCount() {
                // Uses the same count as the radio options, so each row lines up with one option.
                return arrayType.length;
            }
        });

        actionbar=findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("选择一个应答项设置为最佳应答");

        next=findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SelectBestNameCodeActivity.this,SetModelSignInfoActivity.class);
                // A value of -1 means no option is checked. In that case nothing is launched and a
                // toast asks for a choice.
                if(group.getCheckedRadioButtonId()!=-1){
                    // Appends "-ZJYD" to the chosen item in a copy of the list. Only that one entry of the
                    // forwarded list is marked.
                    ArrayList<String> marked=new ArrayList<>(list);
                    // If "B" with code "1" is chosen, index 1 of the copy becomes "B-ZJYD" and the
                    // other entries stay the same.
                    String t=marked.get(Integer.parseInt(group.getCode()))+"-ZJYD";
                    marked.set(Integer.parseInt(group.getCode()),t);
                    // The indicator fields received from the previous screen are forwarded
                    // unchanged.
                    intent.putExtra("name",getIntent().getStringExtra("name"));
                    intent.putExtra("explain",getIntent().getStringExtra("explain"));
                    intent.putExtra("attribute",getIntent().getStringExtra("attribute"));
                    intent.putExtra("groupId",getIntent().getStringExtra("groupId"));
                    intent.putExtra("groupName",getIntent().getStringExtra("groupName"));
                    intent.putExtra("isMatch",getIntent().getStringExtra("isMatch"));
                    intent.putExtra("contents",marked);
                    // Request code 1234 is the code that onActivityResult checks.
                    startActivityForResult(intent,1234);
                }else{
                    toast("请选择最佳应答");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1234&&resultCode==200){
            // Passes the next screen's data back unchanged and closes, so the whole chain returns
            // to the first caller together.
            setResult(200,data);
            finish();
        }
    }

    /**
     * The inflated item_text root is cast straight to a TextView, so that layout's root view must
     * be a TextView.
     */
    public class TextHolder extends RecyclerView.ViewHolder{
        TextView t;
        public TextHolder(View itemView) {
            super(itemView);
            t=(TextView)itemView;
        }
    }
}
