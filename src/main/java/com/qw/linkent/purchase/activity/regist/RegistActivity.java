/*
 * Runs the first step of registration. The user picks a country or region, which sets the dialing
 * prefix shown before the number, then types a phone number and taps next. Both values are passed
 * on to RegistGetCodeActivity. The picker is a separate screen started for a result with request
 * code 2018, and its reply updates the name and the prefix. An action-bar menu opens the agreement
 * page, and an HTML notice says that registering means accepting the agreements.
 */
package com.qw.linkent.purchase.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.AgreementActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.qw.linkent.purchase.view.RegistActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class RegistActivity extends StateBarActivity {

    RegistActionBar actionbar;


    @Override
    public int setContentViewId() {
        return R.layout.activity_regist;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }


    TextView before_phone_number;
    TextView country;
    RelativeLayout country_layout;
    TextView info;
    EditText input_phone;
    TextView next;

    /**
     * This HTML notice is rendered through Html.fromHtml in setView. The br, b and font color tags
     * give the line breaks, the bold button names and the dark grey agreement titles.
     */
    private final String infoString = "<br>点击右上角<b>\"更多按钮\"</b>可查看<br>"
            + "《<font color = \"#333333\">EXAMPLEAPP软件许可及服务协议" +
            "</font>》和《<font color = \"#333333\">" +
            "EXAMPLEAPP隐私条款</font>》<br>轻触<b>\"注册按钮\"</b>,即表示同意上述协议内容";

    /**
     * It writes the country views at once, so it must run after they are bound. The first entry of
     * COUNTRY_PHONE_CODE is the default shown on entry.
     */
    private void initCountryPopAndText(){
        final FinalValue.NameCode[] nameCodes = FinalValue.COUNTRY_PHONE_CODE(this);

        country.setText(nameCodes[0].name);
        before_phone_number.setText(nameCodes[0].code);

        country_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegistActivity.this, CommonSelectNameCodeActivity.class);
                // The whole array is passed along with a title and the R.id.country_layout id, so
                // the picker lists the same entries used for the default.
                intent.putExtra("type", nameCodes);
                intent.putExtra("title", "国家/地区选择");
                intent.putExtra("id", R.id.country_layout);
                startActivityForResult(intent, 2018);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply to request 2018 with result code 200 is applied. Any other reply, including
        // a cancelled picker, leaves the current country and prefix unchanged.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            country.setText(name);
            before_phone_number.setText(code);
        }
    }

    @Override
    public void setView() {
        actionbar = (RegistActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("注册");

        actionbar.setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new pop-up with a single agreement item is built on every tap of the more
                // button.
                CommonRecyclerPopWindow windowMore = new CommonRecyclerPopWindow(RegistActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> moreItems = new ArrayList<>();
                moreItems.add(new CommonRecyclerPopWindow.PopItem("EXAMPLEAPP用户协议及隐私条款", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RegistActivity.this,AgreementActivity.class);
                        intent.putExtra("title","用户协议及隐私条款");
                        // The agreement page address is FinalValue.HOST followed by a fixed config
                        // path.
                        intent.putExtra("action",FinalValue.HOST + "config/app/findconfigYsxyFwxy");
                        startActivity(intent);
                    }
                }));
                windowMore.init(findViewById(R.id.main_view), moreItems);
            }
        });

        before_phone_number = (TextView) findViewById(R.id.before_phone_number);
        country = (TextView) findViewById(R.id.country);
        country_layout = (RelativeLayout) findViewById(R.id.country_layout);
        info = (TextView) findViewById(R.id.info);
        info.setText(Html.fromHtml(infoString));
        // It is called only after country, before_phone_number and country_layout are bound above.
        initCountryPopAndText();

        input_phone = (EditText) findViewById(R.id.input_phone);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = input_phone.getText().toString();
                // Empty input gets its own message before the format check runs.
                if (phone.isEmpty()){
                    toast(0,"请输入手机号");
                    return;
                }
                // A number is accepted only when it is exactly 11 characters long and starts with
                // "1", whatever country is selected. For example, "12345678901" passes, while the
                // 10-character "1234567890" shows the format error.
                if (phone.length() == 11&&phone.startsWith("1")){
                    Intent intent = new Intent();
                    // The prefix text shown on screen, not the country name, is sent as
                    // globalRoaming, together with the raw phone text.
                    intent.putExtra("globalRoaming",before_phone_number.getText().toString());
                    intent.putExtra("phone",input_phone.getText().toString());
                    intent.setClass(RegistActivity.this,RegistGetCodeActivity.class);
                    startActivity(intent);
                }else {
                    toast(0,"手机号格式错误");
                }
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
