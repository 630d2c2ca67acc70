/*
 * Builds a settings screen with a language row, a message-receiving row and a logout button.
 * Tapping either row opens CommonSelectNameCodeActivity with request code 2018 and passes that
 * row's TextView id as "id", so onActivityResult can tell the rows apart by the id that comes
 * back. The language choice is only shown on screen. The message choice is sent to the server
 * through ChangeMessageGetter and saved as "isMessage" in user info once the server accepts it.
 * Logout is offered only when a login token is stored; it calls QuitGetter and clears the stored
 * session fields whether that call succeeds or fails.
 */
package com.qw.linkent.purchase.activity.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.ChangeMessageGetter;
import com.qw.linkent.purchase.model.me.QuitGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class SystemActivity extends StateBarActivity {

    BackTitleActionBar actionBar;

    /**
     * The layouts are the tap targets, while yuyan and xiaoxi show the current selection for each
     * row.
     */
    RelativeLayout yuyan_layout, xiaoxi_layout;

    TextView yuyan, xiaoxi;

    TextView quit;

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("系统设置");
        
        yuyan_layout = (RelativeLayout) findViewById(R.id.yuyan_layout);
        xiaoxi_layout = (RelativeLayout) findViewById(R.id.xiaoxi_layout);
        yuyan = (TextView) findViewById(R.id.yuyan);
        xiaoxi = (TextView) findViewById(R.id.xiaoxi);

        quit = (TextView) findViewById(R.id.quit);

        yuyan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SystemActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title", "选择系统语言");
                intent.putExtra("type", FinalValue.YUYAN_TYPE_NAMECODE);
                // The chooser must send this id back under "id", because onActivityResult switches
                // on it; that is what lets both rows share request code 2018.
                intent.putExtra("id", R.id.yuyan);
                startActivityForResult(intent, 2018);
            }
        });

        xiaoxi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SystemActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("title", "选择消息接收");
                intent.putExtra("type", FinalValue.XIAOXI_TYPE_NAMECODE);
                intent.putExtra("id", R.id.xiaoxi);
                startActivityForResult(intent, 2018);
            }
        });

        // An empty "isMessage" (nothing saved yet) is treated the same as "1", so the first entry
        // of XIAOXI_TYPE_NAMECODE is shown by default; any other stored value shows the second
        // entry.
        if (getUserInfo().Read("isMessage").isEmpty() || getUserInfo().Read("isMessage").equals("1")) {
            xiaoxi.setText(FinalValue.XIAOXI_TYPE_NAMECODE[0].name);
        } else {
            xiaoxi.setText(FinalValue.XIAOXI_TYPE_NAMECODE[1].name);
        }

        // With no stored login token there is nothing to log out of, so the button is hidden and
        // gets no click listener.
        if (getUserInfo().Read("loginToken").isEmpty()) {
            quit.setVisibility(View.GONE);
        } else {
            quit.setVisibility(View.VISIBLE);
            quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(SystemActivity.this);
                    ArrayList<CommonRecyclerPopWindow.PopItem> lists = new ArrayList<>();
                    // This item has empty text and no listener; it only carries the info line
                    // saying that logging out keeps history data.
                    CommonRecyclerPopWindow.PopItem info = new CommonRecyclerPopWindow.PopItem("", null);
                    info.setInfo("退出后不会删除任何历史数据，下次登录依然可以使用本账号");
                    lists.add(info);
                    lists.add(new CommonRecyclerPopWindow.PopItem("退出登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The current token is sent with the quit request, so it is read here
                            // before the callbacks clear it.
                            new QuitGetter().get(SystemActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IModel<QuitGetter.Quit>() {
                                @Override
                                public void suc(QuitGetter.Quit info) {
                                    // Clearing these five keys is what marks the user as logged
                                    // out on the device; fai runs the same block, so a failed
                                    // server call still ends the local session.
                                    getUserInfo().Write("loginToken", "");
                                    getUserInfo().Write("com_status", "");
                                    getUserInfo().Write("author_level", "");
                                    getUserInfo().Write("author_status", "");
                                    getUserInfo().Write("role_name", "");
                                    finish();
                                }

                                @Override
                                public void fai(int code, String info) {
                                    getUserInfo().Write("loginToken", "");
                                    getUserInfo().Write("com_status", "");
                                    getUserInfo().Write("author_level", "");
                                    getUserInfo().Write("author_status", "");
                                    getUserInfo().Write("role_name", "");
                                    finish();
                                }
                            });
                        }
                    }));
                    lists.add(new CommonRecyclerPopWindow.PopItem("取消", null));
                    window.init(findViewById(R.id.main_view), lists);
                }
            });
        }
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_system;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the chooser with result code 200 are handled, so any other result
        // leaves both rows unchanged.
        if (requestCode == 2018 && resultCode == 200) {
            final String name = data.getExtras().getString("name");
            final String code = data.getExtras().getString("code");
            // A missing id defaults to 0, which matches neither case, so nothing changes.
            int id = data.getIntExtra("id", 0);
            switch (id) {
                case R.id.yuyan:
                    yuyan.setText(name);
                    break;

                case R.id.xiaoxi:
                    // The chosen code goes out as "isMessage"; the label and the saved value
                    // change only after the server accepts it.
                    new ChangeMessageGetter().get(SystemActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("isMessage", code), new IModel<ChangeMessageGetter.Change>() {
                        @Override
                        public void suc(ChangeMessageGetter.Change info) {
                            // The label update and the write are posted to the UI thread, because
                            // views must be touched there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    xiaoxi.setText(name);
                                    // setView reads this saved value back to pick the label the
                                    // next time the screen opens.
                                    getUserInfo().Write("isMessage", code);
                                }
                            });
                        }

                        @Override
                        public void fai(int code, String info) {
                            // On failure only a toast is shown, and the label and saved value keep
                            // their old values.
                            toast(info);
                        }
                    });
                    break;
            }
        }
    }
}
