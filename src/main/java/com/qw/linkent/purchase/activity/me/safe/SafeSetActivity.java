/*
 * Edits the access security settings of one good, identified by the "id" intent extra.
 * onCreateRequest loads any existing setting; a successful load fills the codes, sets haveSet and
 * shows the names. Three rows pick the L1 type, the L2 type and a black/white list entry, all
 * through CommonSelectNameCodeActivity on request code 2018. The rows are told apart by the view
 * id read back in onActivityResult. The list row first queries entries of the type that matches
 * the current L2 code. Save updates the loaded setting by its id when haveSet is true, and
 * otherwise adds a new one for the good.
 */
package com.qw.linkent.purchase.activity.me.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.info.whiteblack.CreateWhiteBlackActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.blackwhite.AddSafeSetGetter;
import com.qw.linkent.purchase.model.me.blackwhite.BlackWhiteListGetter;
import com.qw.linkent.purchase.model.me.blackwhite.ChangeSafeSetGetter;
import com.qw.linkent.purchase.model.me.blackwhite.OneOfBlackWhiteListGetter;
import com.qw.linkent.purchase.model.me.blackwhite.SafeSetGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SafeSetActivity extends StateBarActivity {
    RelativeLayout safe1_layout, safe2_layout, white_black_list_layout;
    TextView safe1_text, safe2_text, white_black_list_text, save;
    BackTitleActionBar actionBar;
    /**
     * Empty strings mean "not chosen". Save sends blackWhiteId, the picked entry's id, under the
     * "blackwhitId" parameter; listCode is its display code.
     */
    String safe1Code = "", safe2Code = "", blackWhiteId = "", listCode = "", goodId = "", idOfSet = "";
    /**
     * True only after the initial fetch succeeds. It decides whether save calls the change request
     * with idOfSet or the add request with goodId.
     */
    boolean haveSet = false;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // goodId keys both the initial fetch and, when no setting was loaded, the add request on
        // save.
        goodId = getIntent().getStringExtra("id");

        new SafeSetGetter().get(this, new ParamList()
                .add("goodId", goodId)
                .add("loginToken", getUserInfo().Read("loginToken")), new IModel<SafeSetGetter.SafeSet>() {
            @Override
            public void suc(final SafeSetGetter.SafeSet ob) {
                // A failed fetch leaves this false and all codes empty, so a later save creates a
                // new setting.
                haveSet = true;

                safe1Code = ob.l1;
                safe2Code = ob.l2;

                blackWhiteId = ob.blackwhitId;
                listCode = ob.listCode;

                idOfSet = ob.id;

                // The codes are assigned directly, but the view updates are posted to the UI
                // thread. The names come from FinalValue lookups by code, and the list row shows
                // listCode.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        safe1_text.setText(FinalValue.getSAFE_SET1_TYPEbyCode(ob.l1));
                        safe2_text.setText(FinalValue.getSAFE_SET2_TYPEbyCode(ob.l2));
                        white_black_list_text.setText(ob.listCode);
                    }
                });

            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("访问安全配置策略");

        safe1_layout = (RelativeLayout) findViewById(R.id.safe1_layout);
        safe2_layout = (RelativeLayout) findViewById(R.id.safe2_layout);
        white_black_list_layout = (RelativeLayout) findViewById(R.id.white_black_list_layout);

        safe1_text = (TextView) findViewById(R.id.safe1_text);
        safe2_text = (TextView) findViewById(R.id.safe2_text);
        white_black_list_text = (TextView) findViewById(R.id.white_black_list_text);

        safe1_layout.setOnClickListener(new SafeClick1());

        safe2_layout.setOnClickListener(new SafeClick2());

        white_black_list_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list entries depend on the L2 type, so this row will not open a picker until
                // one is chosen.
                if (safe2Code.isEmpty()) {
                    toast("请选择L2安全类型");
                    return;
                }
                ParamList paramList = new ParamList();
                // L2 code "1" queries type "2", and "2" queries type "1". Any other code adds no
                // type parameter before the token is appended.
                switch (safe2Code) {
                    case "1":
                        paramList.add("type", "2");
                        break;
                    case "2":
                        paramList.add("type", "1");
                        break;
                }

                new OneOfBlackWhiteListGetter().get(SafeSetActivity.this, paramList.add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<BlackWhiteListGetter.BlackWhite>() {
                    @Override
                    public void suc(List<BlackWhiteListGetter.BlackWhite> datas) {
                        // With no entries, the user is sent to create one. That activity is
                        // started without a request code, so nothing comes back here and the row
                        // stays empty until tapped again.
                        if (datas.size() == 0) {
                            toast("您还没有添加过该名单\n请新建一个");
                            startActivity(new Intent(SafeSetActivity.this, CreateWhiteBlackActivity.class));
                        } else {
                            // Each entry becomes a NameCode whose name is its listCode and whose
                            // code is its id. The picker result therefore delivers the id as code
                            // and the display code as name.
                            FinalValue.NameCode[] cutList = new FinalValue.NameCode[datas.size()];
                            for (int i = 0; i < datas.size(); i++) {
                                cutList[i] = new FinalValue.NameCode(datas.get(i).listCode, datas.get(i).id);
                            }
                            Intent intent = new Intent(SafeSetActivity.this, CommonSelectNameCodeActivity.class);
                            intent.putExtra("type", cutList);
                            intent.putExtra("title", "安全设置");
                            intent.putExtra("id", R.id.white_black_list_layout);
                            startActivityForResult(intent, 2018);
                        }
                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });

            }
        });

        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the l1, l2 and blackwhitId values as held, empty ones
                // included. They differ only in the key used, idOfSet or goodId.
                if (haveSet) {
                    new ChangeSafeSetGetter().get(SafeSetActivity.this, new ParamList()
                            .add("id", idOfSet)
                            .add("l1", safe1Code)
                            .add("l2", safe2Code)
                            .add("blackwhitId", blackWhiteId)
                            .add("loginToken", getUserInfo().Read("loginToken")), new IModel<SafeSetGetter.SafeSet>() {
                        @Override
                        public void suc(SafeSetGetter.SafeSet ob) {
                            toast("设置成功");
                            finish();
                        }

                        @Override
                        public void fai(int code, String msg) {
                            toast(msg);
                        }
                    });
                } else {
                    new AddSafeSetGetter().get(SafeSetActivity.this, new ParamList()
                            .add("goodId", goodId)
                            .add("l1", safe1Code)
                            .add("l2", safe2Code)
                            .add("blackwhitId", blackWhiteId)
                            .add("loginToken", getUserInfo().Read("loginToken")), new IModel<SafeSetGetter.SafeSet>() {
                        @Override
                        public void suc(SafeSetGetter.SafeSet ob) {
                            toast("设置成功");
                            finish();
                        }

                        @Override
                        public void fai(int code, String msg) {
                            toast(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 on request 2018 is handled. The switch runs on the view id that the
        // launching click put in the intent.
        if (requestCode == 2018 && resultCode == 200) {
            int id = data.getExtras().getInt("id");
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            switch (id) {
                case R.id.safe1_layout:
                    safe1_text.setText(name);
                    safe1Code = code;
                    break;

                case R.id.safe2_layout:
                    safe2_text.setText(name);
                    safe2Code = code;
                    // Entries are queried by a type derived from L2, so changing L2 clears the
                    // chosen entry's id and its displayed text. listCode keeps its old value.
                    blackWhiteId = "";
                    white_black_list_text.setText("");
                    break;

                case R.id.white_black_list_layout:
                    white_black_list_text.setText(name);
                    // Per the NameCode array built in the list row, code is the entry id and name
                    // is its listCode.
                    blackWhiteId = code;
                    listCode = name;
                    break;
            }
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_safe_set;
    }

    private class SafeClick1 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SafeSetActivity.this, CommonSelectNameCodeActivity.class);
            intent.putExtra("type", FinalValue.SAFE_SET1_TYPE_NAMECODE);
            intent.putExtra("title", "安全设置");
            // Passing the clicked view's id, which is safe1_layout here, lets onActivityResult
            // route the result back to this row.
            intent.putExtra("id", v.getId());
            startActivityForResult(intent, 2018);
        }
    }

    private class SafeClick2 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SafeSetActivity.this, CommonSelectNameCodeActivity.class);
            intent.putExtra("type", FinalValue.SAFE_SET2_TYPE_NAMECODE);
            intent.putExtra("title", "安全设置");
            // The same routing as the L1 row, here with safe2_layout, whose result also clears the
            // chosen list entry.
            intent.putExtra("id", v.getId());
            startActivityForResult(intent, 2018);
        }
    }
}
