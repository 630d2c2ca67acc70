/*
 * Lets the user view and edit the company profile: province and city, office address, website,
 * description and service phone. On creation it loads the existing profile with the login token,
 * fills the views, and records the record id. A successful load also sets haveSet, which later
 * makes Save send an update instead of a create. Each row opens a picker or text-input screen for
 * a result and passes the target view's id, so onActivityResult can route the returned value back
 * to the right TextView. Region pickers use request code 2018 and text inputs use 3018, and both
 * expect result code 200.
 */
package com.qw.linkent.purchase.activity.me.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.activity.CommonInputNumberActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.company.CompanyInfoGetter;
import com.qw.linkent.purchase.model.me.companyinfo.ChangeCompanyInfoGetter;
import com.qw.linkent.purchase.model.me.companyinfo.SetCompanyInfoGetter;
import com.qw.linkent.purchase.model.other.CityGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoSetActivity extends StateBarActivity
{

    TextView city_text;
    TextView province_text;
    RelativeLayout province_layout;
    RelativeLayout city_layout;

    /**
     * Region code of the chosen province. It comes from the loaded profile's pid or from the
     * picker, and it is used as the parent pid when fetching cities. The city row will not open
     * while it is empty.
     */
    String haveprovince = "";
    String havecity = "";

    TextView save;

    BackTitleActionBar actionBar;

    TextView input_address;
    TextView input_web;
    TextView input_simple_info;
    TextView input_phone;

    RelativeLayout input_address_layout;
    RelativeLayout input_web_layout;
    RelativeLayout input_simple_info_layout;
    RelativeLayout input_phone_layout;

    List<CityGetter.Son> pSon;

    /**
     * Server record id of the loaded profile. It is sent only when updating.
     */
    String id = "";
    /**
     * Becomes true only when the initial load succeeds. If the load fails it stays false, so Save
     * creates a new record instead of changing one.
     */
    boolean haveSet = false;

    @Override
    public void onCreateRequest(Bundle savedInstanceState)
    {
        CompanyInfoGetter companyInfoGetter = new CompanyInfoGetter();
        companyInfoGetter.get(this, new ParamList().add("loginToken",getUserInfo().Read("loginToken")), new IModel<CompanyInfoGetter.CompanyInfo>()
        {
            @Override
            public void suc(final CompanyInfoGetter.CompanyInfo model)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Keeping the loaded pid lets the city picker work at once, without
                        // picking the province again.
                        haveprovince = model.pid;
                        province_text.setText(model.city1);
                        city_text.setText(model.city2);
                        input_address.setText(model.officeAddress);
                        input_web.setText(model.webSite);
                        input_simple_info.setText(model.about);
                        input_phone.setText(model.phone);
                        id = model.id;
                    }
                });

                // It is set directly in the success callback, whatever fields the response
                // carried, so any successful load switches Save to update mode.
                haveSet = true;
            }

            @Override
            public void fai(int code, String msg)
            {
                toast(msg);

            }
        });
    }

    /**
     * Fetches the top-level region list with a fixed pid and turns each entry into a NameCode
     * pair. It then opens the shared name/code picker with request code 2018. The "id" extra
     * carries R.id.province_text so the result is applied to the province row. If the fetch fails,
     * no picker opens and the server message is toasted.
     */
    public void getProvince()
    {
        new CityGetter().get(this, new ParamList().add("pid", "86"), new IArrayModel<CityGetter.Son>()
        {
            @Override
            public void suc(List<CityGetter.Son> model)
            {
                pSon = new ArrayList<>();
                pSon.addAll(model);
                // The array is sized exactly to the response, so an empty list still opens the
                // picker, just with no choices.
                FinalValue.NameCode[] nameCode = new FinalValue.NameCode[model.size()];
                for (int i = 0; i < model.size(); i++)
                {
                    nameCode[i] = new FinalValue.NameCode(model.get(i).name, model.get(i).id);
                }
                Intent mIntent = new Intent(CompanyInfoSetActivity.this, CommonSelectNameCodeActivity.class);
                mIntent.putExtra("type", nameCode);
                mIntent.putExtra("title", "国家/地区选择");
                mIntent.putExtra("id", R.id.province_text);
                startActivityForResult(mIntent, 2018);
            }

            @Override
            public void fai(int code, String msg)
            {
                toast(msg);
            }
        });
    }

    /**
     * Follows the same flow as getProvince but uses the current haveprovince as the parent pid and
     * R.id.city_text as the routing id. Both methods share request code 2018, so only the id extra
     * tells their results apart.
     */
    public void getCity()
    {
        new CityGetter().get(this, new ParamList().add("pid", haveprovince), new IArrayModel<CityGetter.Son>()
        {
            @Override
            public void suc(List<CityGetter.Son> model)
            {
                pSon = new ArrayList<>();
                pSon.addAll(model);
                FinalValue.NameCode[] nameCode = new FinalValue.NameCode[model.size()];
                for (int i = 0; i < model.size(); i++)
                {
                    nameCode[i] = new FinalValue.NameCode(model.get(i).name, model.get(i).id);
                }
                Intent mIntent = new Intent(CompanyInfoSetActivity.this, CommonSelectNameCodeActivity.class);
                mIntent.putExtra("type", nameCode);
                mIntent.putExtra("title", "选择城市");
                mIntent.putExtra("id", R.id.city_text);
                startActivityForResult(mIntent, 2018);
            }

            @Override
            public void fai(int code, String msg)
            {
                toast(msg);
            }
        });
    }

    @Override
    public void setView()
    {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("企业信息设置");

        input_address_layout = (RelativeLayout) findViewById(R.id.input_address_layout);
        input_web_layout = (RelativeLayout) findViewById(R.id.input_web_layout);
        input_simple_info_layout = (RelativeLayout) findViewById(R.id.input_simple_info_layout);
        input_phone_layout = (RelativeLayout) findViewById(R.id.input_phone_layout);

        input_address = (TextView) findViewById(R.id.input_address);
        input_web = (TextView) findViewById(R.id.input_web);
        input_simple_info = (TextView) findViewById(R.id.input_simple_info);
        input_phone = (TextView) findViewById(R.id.input_phone);

        // Each text row opens an input screen with request code 3018 and its own view id. The
        // phone row uses the numeric input screen instead of the plain one.
        input_address_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent mIntent = new Intent(CompanyInfoSetActivity.this, CommonInputActivity.class);
                mIntent.putExtra("title", "办公地址");
                mIntent.putExtra("id", R.id.input_address);
                startActivityForResult(mIntent, 3018);
            }
        });

        input_web_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent mIntent = new Intent(CompanyInfoSetActivity.this, CommonInputActivity.class);
                mIntent.putExtra("title", "公司官网");
                mIntent.putExtra("id", R.id.input_web);
                startActivityForResult(mIntent, 3018);
            }
        });

        input_simple_info_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent mIntent = new Intent(CompanyInfoSetActivity.this, CommonInputActivity.class);
                mIntent.putExtra("title", "公司简介");
                mIntent.putExtra("id", R.id.input_simple_info);
                startActivityForResult(mIntent, 3018);
            }
        });

        input_phone_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent mIntent = new Intent(CompanyInfoSetActivity.this, CommonInputNumberActivity.class);
                mIntent.putExtra("title", "服务电话");
                mIntent.putExtra("id", R.id.input_phone);
                startActivityForResult(mIntent, 3018);
            }
        });

        province_text = (TextView) findViewById(R.id.province_text);
        city_text = (TextView) findViewById(R.id.city_text);
        province_layout = (RelativeLayout) findViewById(R.id.province_layout);

        province_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getProvince();
            }
        });

        city_layout = (RelativeLayout) findViewById(R.id.city_layout);

        city_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Prevents fetching cities with an empty parent pid, which happens when no profile
                // was loaded and no province has been picked.
                if(!haveprovince.isEmpty())
                {
                    getCity();
                }
                else
                {
                    toast("请选择省份");
                }
            }
        });

        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only province and city are required, so the other four fields may be sent as
                // empty strings. The display names shown in the two text views are sent as city1
                // and city2; the region codes are not sent.
                if (!province_text.getText().toString().isEmpty() && !city_text.getText().toString().isEmpty())
                {
                    // Without a loaded profile, SetCompanyInfoGetter is called with no id.
                    // Otherwise ChangeCompanyInfoGetter is called with the loaded id. Both toast
                    // and finish the screen on success, and on failure they stay open and toast
                    // the server message.
                    if(!haveSet)
                    {
                        new SetCompanyInfoGetter().get(CompanyInfoSetActivity.this,
                                new ParamList().add("city1", province_text.getText().toString()).add("city2", city_text.getText().toString())
                                .add("officeAddress",input_address.getText().toString()).add("webSite",input_web.getText().toString())
                                .add("about",input_simple_info.getText().toString()).add("phone",input_phone.getText().toString())
                                .add("loginToken",getUserInfo().Read("loginToken")),
                                new IModel<SetCompanyInfoGetter.CompanyInfo>() {
                            @Override
                            public void suc(SetCompanyInfoGetter.CompanyInfo nmodel) {
                                toast("保存成功");
                                finish();
                            }

                            @Override
                            public void fai(int code, String msg) {
                                toast(msg);
                            }
                        });
                    }
                    else
                    {
                        new ChangeCompanyInfoGetter().get(CompanyInfoSetActivity.this,
                                new ParamList().add("id", id).add("city1", province_text.getText().toString()).add("city2", city_text.getText().toString())
                                        .add("officeAddress",input_address.getText().toString()).add("webSite",input_web.getText().toString())
                                        .add("about",input_simple_info.getText().toString()).add("phone",input_phone.getText().toString())
                                        .add("loginToken",getUserInfo().Read("loginToken")),
                                new IModel<ChangeCompanyInfoGetter.CompanyInfo>() {
                                    @Override
                                    public void suc(ChangeCompanyInfoGetter.CompanyInfo nmodel) {
                                        toast("保存成功");
                                        finish();
                                    }

                                    @Override
                                    public void fai(int code, String msg) {
                                        toast(msg);
                                    }
                                });
                    }
                }
                else
                {
                    toast("请填写注册地");
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Picker result: the name is displayed and the code is stored. The id extra tells which
        // row the choice was for.
        if (requestCode == 2018 && resultCode == 200)
        {
            String mName = data.getExtras().getString("name");
            String mCode = data.getExtras().getString("code");
            // This local id shadows the id field, so the loaded company record id is left
            // unchanged.
            int id = data.getExtras().getInt("id");

            switch (id)
            {
                case R.id.province_text:
                    province_text.setText(mName);
                    // Picking a province clears the city text and code, because the old city
                    // belongs to the previous province. Save then refuses until a city is picked
                    // again.
                    haveprovince = mCode;
                    city_text.setText("");
                    havecity = "";
                    break;
                case R.id.city_text:
                    city_text.setText(mName);
                    havecity = mCode;
                    break;
            }
        }

        if(requestCode == 3018 && resultCode == 200)
        {
            // Text input result. The id defaults to 0 when absent; 0 matches no case, so the value
            // is ignored.
            String input = data.getStringExtra("input");
            int id = data.getIntExtra("id",0);

            switch (id)
            {
                case R.id.input_address:
                    input_address.setText(input);
                    break;
                case R.id.input_web:
                    input_web.setText(input);
                    break;
                case R.id.input_simple_info:
                    input_simple_info.setText(input);
                    break;
                case R.id.input_phone:
                    input_phone.setText(input);
                    break;
            }

        }

    }

    @Override
    public int setContentViewId()
    {
        return R.layout.activity_company_info_set;
    }

    @Override
    public List<Model> saveModelInstace()
    {
        return null;
    }
}
