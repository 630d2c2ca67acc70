/*
 * First step of password recovery: the user picks a country dialing prefix and types a phone
 * number. The default prefix and country name come from the first entry of a comma-separated
 * string resource whose entries have the form name*code. Tapping the country row opens
 * CommonSelectNameCodeActivity for a result, and onActivityResult copies the chosen name and code
 * back into the two text views. The next button joins prefix and number with a single space and
 * passes that string to ForgetGetCodeActivity, which splits it again at the first space.
 */
package com.qw.linkent.purchase.activity.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.BasePopupWindow;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class ForgetActivity extends StateBarActivity {

    BackTitleActionBar actionbar;
    TextView before_phone_number;
    TextView next;
    EditText input_phone;

    RelativeLayout country_layout;
    TextView country;

    BasePopupWindow countryPop;
    /**
     * Holds name and code pairs as CountryCode objects.
     */
    ArrayList<CountryCode> codeArrayList;

    // 初始 国家区号 分为国家名 和 国家编号
    private class CountryCode {
        public String countryName = "";
        public String countryCode = "";

        public CountryCode(String name, String code) {
            countryName = name;
            countryCode = code;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }

    // 国家集合 包含国家名 + * + 国家编号  以，分割
    private void initCountryPopAndText() {
        // Each comma-separated entry has the form name*code, so an entry "Country*+1" gives the
        // name "Country" and the prefix "+1".
        String codeStr = getString(R.string.country_phone_code);
        String[] code = codeStr.split(",");

        // Only the first entry is used here, as the default before the user picks another one.
        country.setText(code[0].split("\\*")[0]);
        before_phone_number.setText(code[0].split("\\*")[1]);
        country_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgetActivity.this, CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.COUNTRY_PHONE_CODE(ForgetActivity.this));
                intent.putExtra("title", "国家/地区选择");
                intent.putExtra("id", R.id.country_layout);
                // Request code 2018 ties the reply to this picker; onActivityResult checks the
                // same number.
                startActivityForResult(intent, 2018);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply to request 2018 with result code 200 changes the fields; a cancel or any
        // other code leaves the current country and prefix in place.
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
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("找回密码");
        before_phone_number = (TextView) findViewById(R.id.before_phone_number);
        country = (TextView) findViewById(R.id.country);
        country_layout = (RelativeLayout) findViewById(R.id.country_layout);
        initCountryPopAndText();

        input_phone = (EditText) findViewById(R.id.input_phone);

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Prefix and number are joined with exactly one space, e.g. "+1" and "5550100"
                // give "+1 5550100"; ForgetGetCodeActivity.phoneParams relies on this separator.
                intent.putExtra("phone", before_phone_number.getText().toString() + " " + input_phone.getText().toString());
                intent.setClass(ForgetActivity.this, ForgetGetCodeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_forget;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * Holds one list row's text view, found by R.id.text in the row layout.
     */
    private class CountryHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public CountryHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
