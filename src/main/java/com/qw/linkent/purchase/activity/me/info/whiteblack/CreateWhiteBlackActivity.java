/*
 * Collects the three fields of a new black/white list entry and submits them through
 * CreateBlackWhiteGetter. The list-type and adapt-type rows each open CommonSelectNameCodeActivity
 * with request code 2018 and put the row's own view id in the intent. onActivityResult switches on
 * the id read back from the result to decide which field the returned name and code fill. Choosing
 * a list type also generates the list code shown in the id view, and a 4010 result fills the
 * keyword text. A successful save finishes the activity with result 200.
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
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.blackwhite.CreateBlackWhiteGetter;
import com.qw.linkent.purchase.utils.BlackWhiteInputClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CreateWhiteBlackActivity extends StateBarActivity {
    RelativeLayout list_type_layout, input_layout, adapte_layout;
    TextView list_type_text, input_text, adapte_text, id, save;
    BackTitleActionBar actionBar;

    /**
     * Codes returned by the picker for list type and adapt type. Empty means not yet chosen, which
     * the save handler rejects.
     */
    String listType = "", adaptType = "";

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("新建黑白名单");

        list_type_layout = (RelativeLayout) findViewById(R.id.list_type_layout);
        input_layout = (RelativeLayout) findViewById(R.id.input_layout);
        adapte_layout = (RelativeLayout) findViewById(R.id.adapte_layout);

        list_type_text = (TextView) findViewById(R.id.list_type_text);
        adapte_text = (TextView) findViewById(R.id.adapte_text);
        input_text = (TextView) findViewById(R.id.input_text);


        id = (TextView) findViewById(R.id.id);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order list type, keyword, adapt type. The first missing field
                // shows its toast and stops the request, so each tap shows at most one message.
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

                // The keyword is sent with full-width commas turned into ASCII commas, so "a，b"
                // goes as "a,b". listCode is whatever the id view shows; if the list-type code was
                // neither "1" nor "2", that text is not set here.
                new CreateBlackWhiteGetter().get(CreateWhiteBlackActivity.this, new ParamList()
                        .add("loginToken", getUserInfo().Read("loginToken"))
                        .add("filterKey", input_text.getText().toString().replace("，", ","))
                        .add("listType", listType)
                        .add("adaptType", adaptType)
                        .add("listCode", id.getText().toString()), new IModel<CreateBlackWhiteGetter.BlackWhite>() {
                    @Override
                    public void suc(CreateBlackWhiteGetter.BlackWhite blackWhite) {
                        toast("创建成功");
                        // Result code 200 is what WhiteBlackActivity checks, together with its
                        // request code 123, before reloading its list.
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

        input_layout.setTag("input");
        input_layout.setOnClickListener(new BlackWhiteInputClick(this, "input", "填写过滤词"));

        list_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateWhiteBlackActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.BLACK_WHITE_NAMECODE);
                intent.putExtra("title", "选择类型");
                // onActivityResult reads an id extra from the result and switches on these same
                // layout ids, which lets one request code, 2018, serve both pickers.
                intent.putExtra("id", R.id.list_type_layout);
                startActivityForResult(intent, 2018);
            }
        });

        adapte_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateWhiteBlackActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.MAIN_TYPE);
                intent.putExtra("title", "选择适配品类");
                intent.putExtra("id", R.id.adapte_layout);
                startActivityForResult(intent, 2018);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 is handled, so any other result leaves the fields and codes as they
        // were.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            int id = data.getExtras().getInt("id");
            switch (id) {
                case R.id.list_type_layout:
                    list_type_text.setText(name);
                    listType = code;
                    // The list code is a prefix plus whole seconds since the epoch. At 12345678
                    // ms, code "1" gives "BL12345" and code "2" gives "WH12345". Picking a type
                    // again regenerates it.
                    if (code.equals("1"))
                        this.id.setText("BL" + System.currentTimeMillis() / 1000);
                    else if (code.equals("2"))
                        this.id.setText("WH" + System.currentTimeMillis() / 1000);

                    break;

                case R.id.adapte_layout:
                    adapte_text.setText(name);
                    adaptType = code;
                    break;
            }
        }
        // A 4010 result replaces the keyword text with its "input" extra. This is the text the
        // save handler checks and sends as filterKey.
        if (requestCode == 4010 && resultCode == 200) {
            String input = data.getExtras().getString("input");
            input_text.setText(input);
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
        return R.layout.activity_create_black_white;
    }


}
