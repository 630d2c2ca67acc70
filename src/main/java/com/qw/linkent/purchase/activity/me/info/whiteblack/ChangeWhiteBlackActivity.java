/*
 * Shows, edits and deletes one black/white list entry identified by the "listCode" and "id"
 * extras. Loading fills the three text views and stores the list type and adapt type codes in
 * fields. Type and adapt choices return from CommonSelectNameCodeActivity under request code 2018,
 * and filter text returns under 4010. Save checks the three values and sends a change request; the
 * menu's delete sends a delete request. Each sets result 200 on success and closes the screen.
 */
package com.qw.linkent.purchase.activity.me.info.whiteblack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.blackwhite.BlackWhiteDetailGetter;
import com.qw.linkent.purchase.model.me.blackwhite.ChangeBlackWhiteGetter;
import com.qw.linkent.purchase.model.me.blackwhite.DeleteBlackWhiteGetter;
import com.qw.linkent.purchase.utils.BlackWhiteInputClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class ChangeWhiteBlackActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_change_black_white;
    }

    CommonBackTitleEventActionBar actionBar;
    RelativeLayout list_type_layout, input_layout, adapte_layout;
    TextView list_type_text, adapte_text, input_text,id;
    /**
     * These hold codes, not display names. They stay empty until loaded or picked, and save
     * refuses while either is empty.
     */
    String listType = "";
    String adaptType = "";
    TextView save;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        new BlackWhiteDetailGetter().get(ChangeWhiteBlackActivity.this,
                new ParamList().add("loginToken",getUserInfo().Read("loginToken")).add("listCode",getIntent().getStringExtra("listCode")).add("id",getIntent().getStringExtra("id")),
                new IModel<BlackWhiteDetailGetter.BlackWhite>() {
            @Override
            public void suc(BlackWhiteDetailGetter.BlackWhite blackWhite) {
                // The text views and the two code fields are set together inside the posted
                // Runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        input_text.setText(blackWhite.filter_key1);
                        // The views show names looked up through FinalValue, while the raw codes
                        // are kept in listType and adaptType for saving.
                        list_type_text.setText(FinalValue.getBLACK_WHITEbyCode(blackWhite.list_type));
                        adapte_text.setText(FinalValue.getMAIN_TYPEbyCode(blackWhite.adapt_type));
                        id.setText(blackWhite.list_code);
                        listType=blackWhite.list_type;
                        adaptType=blackWhite.adapt_type;
                    }
                });
            }

            // A failed load closes the screen.
            @Override
            public void fai(int code, String msg) {
                toast(msg);
                finish();
            }
        });
    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("查看&修改黑白名单");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(ChangeWhiteBlackActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> data = new ArrayList<>();
                // Delete is the menu's only entry. It sends the intent's listCode and id rather
                // than anything loaded or edited.
                data.add(new CommonRecyclerPopWindow.PopItem("删除策略", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DeleteBlackWhiteGetter()
                                .get(ChangeWhiteBlackActivity.this,
                                new ParamList()
                                        .add("listCode",getIntent().getStringExtra("listCode"))
                                        .add("id",getIntent().getStringExtra("id"))
                                        .add("loginToken",getUserInfo().Read("loginToken")),
                                new IModel<DeleteBlackWhiteGetter.BlackWhite>() {
                            @Override
                            public void suc(DeleteBlackWhiteGetter.BlackWhite deleteBlackWhite) {
                                toast("删除成功");
                                // Sets result 200 with no data, so the caller only learns that
                                // something changed.
                                setResult(200);
                                finish();
                            }

                            @Override
                            public void fai(int code, String msg) {
                                // On failure the screen stays open.
                                toast(msg);
                            }
                        });
                    }
                }));

                pop.init(findViewById(R.id.main_view), data);
            }
        });

        list_type_layout = findViewById(R.id.list_type_layout);
        input_layout = findViewById(R.id.input_layout);
        adapte_layout = findViewById(R.id.adapte_layout);

        list_type_text = findViewById(R.id.list_type_text);
        adapte_text = findViewById(R.id.adapte_text);
        input_text = findViewById(R.id.input_text);
        id=findViewById(R.id.id);


        save=findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: list type, then filter text, then adapt type. The first one
                // that fails shows its toast and stops the save.
                if (listType.isEmpty()) {
                    toast("请选择名单类型");
                    return;
                }
                if (input_text.getText().toString().isEmpty()) {
                    toast("请输入过滤关键词");
                    return;
                }
                if (adaptType.isEmpty()) {
                    toast("请选择适配类型");
                    return;
                }
                new ChangeBlackWhiteGetter()
                        .get(ChangeWhiteBlackActivity.this,
                        new ParamList()
                                .add("loginToken",getUserInfo().Read("loginToken"))
                                .add("id",getIntent().getStringExtra("id"))
                                .add("filterKey",input_text.getText().toString().replace("，",","))
                                .add("listType",listType)
                                .add("adaptType",adaptType)
                                .add("listCode",getIntent().getStringExtra("listCode")),
                        new IModel<ChangeBlackWhiteGetter.BlackWhite>() {
                    @Override
                    public void suc(ChangeBlackWhiteGetter.BlackWhite blackWhite) {
                        toast("修改成功");
                        setResult(200);
                        finish();
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });
            }
        });


        // The layout is tagged "input", the same key passed to BlackWhiteInputClick.
        input_layout.setTag("input");
        input_layout.setOnClickListener(new BlackWhiteInputClick(this,"input","填写过滤词"));

        list_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeWhiteBlackActivity.this, CommonSelectNameCodeActivity.class);
                // Both pickers use request code 2018. The "id" extra carries the tapped layout's
                // id, which onActivityResult reads back to decide which field to fill.
                intent.putExtra("type", FinalValue.BLACK_WHITE_NAMECODE);
                intent.putExtra("title", "选择类型");
                intent.putExtra("id", R.id.list_type_layout);
                startActivityForResult(intent, 2018);
            }
        });
        adapte_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeWhiteBlackActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.MAIN_TYPE);
                intent.putExtra("title", "选择适配品类");
                intent.putExtra("id", R.id.adapte_layout);
                startActivityForResult(intent, 2018);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 is handled. The picked name is shown and the code is stored; a
        // returned id matching neither layout is ignored.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                case R.id.list_type_layout:
                    list_type_text.setText(name);
                    listType = code;
                    break;
                case R.id.adapte_layout:
                    adapte_text.setText(name);
                    adaptType = code;
                    break;
            }
        }
        // Key "input" matches the extra that BlackWhiteInputActivity returns with result code 200.
        if (requestCode == 4010 && resultCode == 200) {
                String input = data.getExtras().getString("input");
                input_text.setText(input);
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
