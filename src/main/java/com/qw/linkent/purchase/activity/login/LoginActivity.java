/*
 * Runs the first login screen, where the user picks a country or region and enters a phone number
 * before going on to LoginPasswordActivity. setView binds the views, fills the country row from
 * the first entry of FinalValue.COUNTRY_PHONE_CODE, and pre-fills any phone number saved earlier.
 * Tapping the country row opens CommonSelectNameCodeActivity, and onActivityResult writes the
 * chosen name and code back into the two text views. The next button checks the number, saves it,
 * and passes the number and the dialling prefix on as intent extras.
 */
package com.qw.linkent.purchase.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.LoginActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class LoginActivity extends StateBarActivity {


    LoginActionBar actionbar;

    RelativeLayout country_layout;
    TextView  before_phone_number,  country;

    EditText input_phone;

    TextView next;


    /**
     * Shows the first country as the default and opens the picker when the row is tapped. It must
     * run after country, before_phone_number and country_layout are bound in setView, because it
     * uses all three.
     */
    private void initCountryPopAndText() {

        final FinalValue.NameCode[] countries = FinalValue.COUNTRY_PHONE_CODE(LoginActivity.this);


        country.setText(countries[0].name);
        before_phone_number.setText(countries[0].code);
        country_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, CommonSelectNameCodeActivity.class);

                intent.putExtra("type", countries);
                intent.putExtra("title", "国家/地区选择");
                intent.putExtra("id", R.id.country_layout);
                // Request code 2018 is the value onActivityResult matches to tell this picker's
                // result apart.
                startActivityForResult(intent, 2018);

            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a result with request code 2018 and result code 200 is applied; any other result
        // leaves the current country unchanged.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");

            country.setText(name);
            before_phone_number.setText(code);

        }


    }


    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_login;

    }

    @Override
    public void setView() {
        actionbar = (LoginActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("登录");

        before_phone_number = (TextView) findViewById(R.id.before_phone_number);

        country = (TextView) findViewById(R.id.country);
        country_layout = (RelativeLayout) findViewById(R.id.country_layout);



        initCountryPopAndText();

        input_phone = (EditText) findViewById(R.id.input_phone);
        String phone = getUserInfo().Read("phone");
        // The saved number is only copied into the field when it is non-empty.
        if (!phone.isEmpty())
            input_phone.setText(phone);

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNo = input_phone.getText().toString();
                if (phoneNo.isEmpty()) {
                    toast(0, "请输入手机号");
                    return;
                }
                // Accepts exactly 11 characters beginning with "1"; for example "13800000000"
                // passes, while "23800000000" and a 10-character number are rejected.
                if (phoneNo.length() != 11 || !phoneNo.startsWith("1")) {
                    toast(0, "手机号格式错误");
                    return;
                }

                // Saves the number so the next visit to this screen pre-fills it.
                getUserInfo().Write("phone", input_phone.getText().toString());

                Intent intent = new Intent();
                // Turns a leading "+" into "00", so a prefix of "+86" is sent as "0086".
                intent.putExtra("globalRoaming", before_phone_number.getText().toString().replace("+", "00"));
                intent.putExtra("phone", input_phone.getText().toString());
                intent.setClass(LoginActivity.this, LoginPasswordActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


}
