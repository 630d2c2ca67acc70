/*
 * Collects a main class, a subclass and a template for a new matching model, then opens
 * ModelSetGroupActivity with them. All three pickers are CommonSelectNameCodeActivity started
 * under request 2018 with the target TextView's id in the "id" extra. onActivityResult reads that
 * id back to decide which field the returned name and code belong to. mainId, subId and parentId
 * stay empty until picked, and next refuses to continue while any of them is empty. A 200 result
 * from the follow-up screen under request 2000 is passed to the caller and closes this one.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.model.MyModelGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CreateNewModelActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    RelativeLayout main_type_layout, second_type_layout,
            model_layout;

    TextView main_type_text, second_type_text, model_text;
    TextView next;
    /**
     * Codes chosen for the main class, the subclass and the template; an empty string means not
     * chosen yet.
     */
    String mainId = "";
    String subId = "";
    String parentId = "";

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建撮合模型");

        main_type_text = findViewById(R.id.main_type_text);
        second_type_text = findViewById(R.id.second_type_text);
        model_text = findViewById(R.id.model_text);

        main_type_layout = findViewById(R.id.main_type_layout);
        main_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CreateNewModelActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.MAIN_TYPE);
                intent.putExtra("title","选择商品主类");
                intent.putExtra("id",R.id.main_type_text);
                startActivityForResult(intent,2018);
            }
        });
        second_type_layout = findViewById(R.id.second_type_layout);
        second_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subclass list is offered only for MAIN_TYPE[0]; other main classes get a toast
                // and no picker.
                if (mainId.isEmpty())
                {
                    toast("请先选择主类");
                    return;
                }
                if (mainId.equals(FinalValue.MAIN_TYPE[0].code))
                {
                    Intent intent=new Intent(CreateNewModelActivity.this, CommonSelectNameCodeActivity.class);
                    intent.putExtra("type",FinalValue.IDC_SECOND_TYPE);
                    intent.putExtra("title","选择商品子类");
                    intent.putExtra("id",R.id.second_type_text);
                    startActivityForResult(intent,2018);
                }else {
                    toast("该类型没有子类");
                }
            }
        });
        model_layout = findViewById(R.id.model_layout);
        model_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Loads the user's models with type "2" each time the row is tapped, and builds the
            // picker choices only after the reply arrives.
            new MyModelGetter().get(CreateNewModelActivity.this, new ParamList()
            .add("loginToken",getUserInfo().Read("loginToken"))
            .add("type","2"), new IArrayModel<MyModelGetter.M>() {
                @Override
                public void suc(List<MyModelGetter.M> aModel) {
                    // One extra slot holds a "无" entry with code "0" at index 0, so server models
                    // shift up by one. With 2 models the array has 3 entries and model i sits at
                    // vId[i+1]. Choosing that first entry sets parentId to "0", which counts as
                    // chosen.
                    FinalValue.NameCode[] vId=new FinalValue.NameCode[aModel.size()+1];
                    vId[0]=new FinalValue.NameCode("无","0");
                    for(int i=1;i<aModel.size()+1;i++)
                    {
                        vId[i]=new FinalValue.NameCode(aModel.get(i-1).modelName,aModel.get(i-1).id);
                    }
                    Intent intent=new Intent(CreateNewModelActivity.this, CommonSelectNameCodeActivity.class);
                    intent.putExtra("type",vId);
                    intent.putExtra("title","选择标准模板");
                    intent.putExtra("id",R.id.model_text);
                    startActivityForResult(intent,2018);

                }

                @Override
                public void fai(int code, String msg) {
                    toast(msg);
                }
            });
            }
        });
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order main, sub, template, so only the first missing field is
                // reported.
                if (mainId.isEmpty())
                {
                    toast("请选择主类");
                    return;
                }
                if (subId.isEmpty())
                {
                    toast("请选择子类");
                    return;
                }
                if (parentId.isEmpty())
                {
                    toast("请选择模板");
                    return;
                }

                Intent intent=new Intent(CreateNewModelActivity.this,ModelSetGroupActivity.class);
                intent.putExtra("mainClass",mainId);
                intent.putExtra("subClass",subId);
                intent.putExtra("parentId",parentId);

                startActivityForResult(intent,2000);
            }
        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==2000&&resultCode==200)
        {
            setResult(200,data);
            finish();
        }
        if (requestCode==2018&&resultCode==200)
        {
            String name= data.getExtras().getString("name");
            String code= data.getExtras().getString("code");
            // The "id" extra carries the R.id sent with the request and decides which field to
            // update; an id that matches no case changes nothing.
            int type= data.getExtras().getInt("id");
          switch (type)
          {
              case R.id.second_type_text:
                  second_type_text.setText(name);
                  subId=code;
                  break;
              case R.id.main_type_text:
                  // Only code "1" is accepted as a main class. Any other code shows a toast and
                  // leaves mainId and its label as they were.
                  if (code.equals("1"))
                  {
                      main_type_text.setText(name);
                      mainId=code;
                  }else {
                      toast("该类型暂不可选");
                  }


                  break;
              case R.id.model_text:
                  model_text.setText(name);
                  parentId=code;
                  break;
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

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_new_model;
    }
}
