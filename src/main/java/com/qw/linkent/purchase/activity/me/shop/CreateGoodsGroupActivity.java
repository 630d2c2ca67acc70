/*
 * Builds a screen for creating a goods library from a main category, a sub-category and a typed
 * name. Both category rows open CommonSelectNameCodeActivity for a result, passing the id of the
 * TextView to fill. onActivityResult uses that returned id to show the chosen name and store its
 * code in mainId or subId. The sub-category picker opens only after a main category is stored.
 * Save sends both codes and the name through CreateGoodsGroupGetter, then returns result 200 and
 * closes on success.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.goodscontrol.CreateGoodsGroupGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CreateGoodsGroupActivity extends StateBarActivity {
    BackTitleActionBar actionbar;
    RelativeLayout goods_main_type;
    TextView main_type;
    RelativeLayout goods_second_type;
    TextView second_type;
    EditText input;
    TextView save;
    /**
     * An empty string means no choice has been made yet; the sub-category click and the save click
     * both test for it.
     */
    String mainId = "";
    String subId = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_goods_group;
    }

    @Override
    public void setView() {
        actionbar = findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("新建商品库");

        goods_main_type = findViewById(R.id.goods_main_type);
        main_type = findViewById(R.id.main_type);
        goods_second_type = findViewById(R.id.goods_second_type);
        second_type = findViewById(R.id.second_type);
        input = findViewById(R.id.group_name);

        goods_main_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateGoodsGroupActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.MAIN_TYPE);
                intent.putExtra("namecode", "code");
                intent.putExtra("title", "选择商品主类");
                intent.putExtra("id", R.id.main_type);//设置Id用于回调
                // Both pickers use request code 2018, so the request code alone cannot tell them
                // apart; the id extra does.
                startActivityForResult(intent, 2018);//跳转回调
            }
        });
        goods_second_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A sub-category list depends on the main category, so it cannot be offered before
                // one is chosen.
                if (mainId.isEmpty()) {
                    toast("请先选择主类");
                } else {
                    // Only the main category whose code matches the first MAIN_TYPE entry has a
                    // sub-category list, IDC_SECOND_TYPE; any other main code only gets a toast.
                    if (mainId.equals(FinalValue.MAIN_TYPE[0].code)) {
                        Intent intent = new Intent(CreateGoodsGroupActivity.this, CommonSelectNameCodeActivity.class);
                        intent.putExtra("type", FinalValue.IDC_SECOND_TYPE);
                        intent.putExtra("title", "选择商品子类");
                        intent.putExtra("id", R.id.second_type);//设置Id用于回调
                        startActivityForResult(intent, 2018);//跳转回调
                    } else {
                        toast("该类型没有子类");
                    }
                }
            }
        });
        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // subId is set only through the sub-category picker, which opens only for the
                // first main type. So a save can pass this check only when that main type was
                // chosen.
                if (mainId.isEmpty() || subId.isEmpty() || input.getText().toString().isEmpty()) {
                    toast("请完善商品库信息");
                } else {
                    // The request carries the login token read from stored user info, the two
                    // chosen codes and the typed name.
                    new CreateGoodsGroupGetter().get(CreateGoodsGroupActivity.this, new ParamList()
                            .add("loginToken", getUserInfo().Read("loginToken"))
                            .add("mainId", mainId)
                            .add("subId", subId)
                            .add("name", input.getText().toString())
                            , new IModel<CreateGoodsGroupGetter.GooodsGroup>() {
                                @Override
                                public void suc(CreateGoodsGroupGetter.GooodsGroup group) {
                                    toast("保存成功");
                                    // Result code 200 tells the screen that opened this one that a
                                    // library was created; it matches the code this screen expects
                                    // from its own picker.
                                    setResult(200);
                                    finish();
                                }

                                @Override
                                public void fai(int code, String errorInfo) {
                                    toast(errorInfo);
                                }
                            });
                }
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        // This screen keeps no models to save, so it returns null.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with any other request or result code are ignored, so the previous selection and
        // label stay as they were.
        if (requestCode == 2018 && resultCode == 200) {//对应子Activity 和 识别码
            int id = intent.getExtras().getInt("id");//获取回传的Id
            String name = intent.getExtras().getString("name");//获取结果
            String code = intent.getExtras().getString("code");//获取Code
            switch (id) {
                case R.id.main_type:
                    // A main category is accepted only when its returned code is "1". For any
                    // other code, mainId and the label keep their earlier values.
                    if (code.equals("1")) {
                        main_type.setText(name);
                        mainId = code;
                    } else {
                        toast("该类型暂不可选");
                    }
                    break;
                case R.id.second_type:
                    // Each new pick overwrites the previous sub-category label and code.
                    second_type.setText(name);
                    subId = code;
                    break;
            }
        }
    }
}
