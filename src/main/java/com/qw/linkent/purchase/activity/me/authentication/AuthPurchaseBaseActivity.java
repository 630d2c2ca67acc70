/*
 * Runs the first step of the credit authentication form: it takes company name, company type and
 * tax rate, then either supplier details or bank details depending on the type. Each selectable
 * row gets a NameCodeClick built from a title, the id of the text view to fill and a name/code
 * list. Picks come back through onActivityResult, which shows the chosen name and, for company
 * type, supply type and level, also keeps the code. The next button validates in a fixed order,
 * then sends the supplier type to AuthLicenseActivity and every other type to
 * AuthMakeSureBankActivity.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.utils.NameCodeClick;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class AuthPurchaseBaseActivity extends StateBarActivity
{


    EditText company_name;

    TextView company_type;
    RelativeLayout company_type_layout;

    TextView tax_rate;
    RelativeLayout tax_rate_layout;

    TextView money_type;
    TextView taxpayer_type;
    TextView supply_type;
    TextView leve;
    EditText bank_name;
    EditText bank_address;
    EditText bank_id;
    EditText tax_id;
    TextView next;

    BackTitleActionBar actionBar;

    /**
     * Codes kept from the picker, where empty means not chosen; tax rate and taxpayer type keep no
     * code, and only their displayed text is sent on.
     */
    String com_type = "";
    String supply_type_code = "";
    String leve_code = "";

    @Override
    public int setContentViewId()
    {
        return R.layout.activity_auth_company;
    }

    @Override
    public void setView()
    {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资信认证");


        company_name = (EditText) findViewById(R.id.company_name);
        company_type = (TextView) findViewById(R.id.company_type);
        tax_rate = (TextView) findViewById(R.id.tax_rate);
        money_type = (TextView) findViewById(R.id.money_type);

        company_type_layout = (RelativeLayout) findViewById(R.id.company_type_layout);
        // The third argument is the text view id that onActivityResult switches on, so it must
        // match one of the cases there.
        company_type_layout.setOnClickListener(new NameCodeClick(this, "选择企业类型", R.id.company_type, FinalValue.COMPANY_TYPE_NAMECODE));


        tax_rate_layout = (RelativeLayout) findViewById(R.id.tax_rate_layout);
        tax_rate_layout.setOnClickListener(new NameCodeClick(this, "选择适用税率", R.id.tax_rate, FinalValue.TAX_RAT_NAMECODE));
        taxpayer_type = (TextView) findViewById(R.id.taxpayer_type);
        findViewById(R.id.taxpayer_type_layout).setOnClickListener(new NameCodeClick(this, "选择纳税人类型", R.id.taxpayer_type, FinalValue.PERSON_DUTY_NAMECODE));
        supply_type = (TextView) findViewById(R.id.supply_type);
        findViewById(R.id.supply_type_layout).setOnClickListener(new NameCodeClick(this, "选择服务类型", R.id.supply_type, FinalValue.SERVER_TYPE_NAMECODE));
        leve = (TextView) findViewById(R.id.leve);
        findViewById(R.id.leve_layout).setOnClickListener(new NameCodeClick(this, "选择资信等级", R.id.leve, FinalValue.AUTH_LEVEL_NAMECODE));


        bank_name = (EditText) findViewById(R.id.bank_name);
        bank_address = (EditText) findViewById(R.id.bank_address);
        bank_id = (EditText) findViewById(R.id.bank_id);
        tax_id = (EditText) findViewById(R.id.tax_id);

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                {
                    // Name, company type and tax rate are required for every company type and are
                    // checked first; the company type must be known before the branch below can
                    // pick a path.
                    if (company_name.getText().toString().isEmpty())
                    {
                        toast("请输入企业名称");
                        return;
                    }
                    if (com_type.isEmpty())
                    {
                        toast("请选择企业类型");
                        return;
                    }

                    if (tax_rate.getText().toString().isEmpty())
                    {
                        toast("请选择税率");
                        return;
                    }

                    // A supplier goes on to the licence, ISO, risk and bank steps, which start at
                    // AuthLicenseActivity; the name kept here is what AuthLicensePictureActivity compares.
                    if (com_type.equals(FinalValue.COMPANY_TYPE_NAMECODE[1].code))
                    {
                        // Only the supplier path requires taxpayer type, service type and credit
                        // level; the four bank fields are not checked on this path.
                        if (taxpayer_type.getText().toString().isEmpty())
                        {
                            toast("请选择纳税人类型");
                            return;
                        }
                        if (supply_type_code.isEmpty())
                        {
                            toast("请选择服务类型");
                            return;
                        }
                        if (leve_code.isEmpty())
                        {
                            toast("请选择资信等级");
                            return;
                        }
                        Intent intent = new Intent(AuthPurchaseBaseActivity.this, AuthLicenseActivity.class);
                        intent.putExtra("param_com_name", company_name.getText().toString());
                        intent.putExtra("param_com_type", com_type);
                        // Tax rate and taxpayer type are sent as their displayed names, while
                        // company type, supply type and level are sent as codes.
                        intent.putExtra("param_taxpayer_type", taxpayer_type.getText().toString());
                        intent.putExtra("param_tax_rate", tax_rate.getText().toString());
                        intent.putExtra("param_supply_type", supply_type_code);
                        intent.putExtra("param_leve", leve_code);
                        startActivity(intent);
                        // This return keeps the bank checks below from running for the supplier
                        // type; the form is not finished, so Back returns to it.
                        return;
                    }

                    // Other company types skip the supplier fields and must instead fill all four
                    // bank fields, which are checked top to bottom.
                    if (bank_name.getText().toString().isEmpty())
                    {
                        toast("请输入开户行名称");
                        return;
                    }

                    if (bank_address.getText().toString().isEmpty())
                    {
                        toast("请输入开户行地址");
                        return;
                    }

                    if (bank_id.getText().toString().isEmpty())
                    {
                        toast("请输入银行账号");
                        return;
                    }

                    if (tax_id.getText().toString().isEmpty())
                    {
                        toast("请输入税务登记号");
                        return;
                    }

                    // This path sends no taxpayer type, supply type or level, only the base fields
                    // plus the bank details and the tax registration number.
                    Intent intent = new Intent(AuthPurchaseBaseActivity.this, AuthMakeSureBankActivity.class);
                    intent.putExtra("param_com_name", company_name.getText().toString());
                    intent.putExtra("param_com_type", com_type);
                    intent.putExtra("param_tax_rate", tax_rate.getText().toString());
                    intent.putExtra("param_bank_name", bank_name.getText().toString());
                    intent.putExtra("param_bank_address", bank_address.getText().toString());
                    intent.putExtra("param_bank_account", bank_id.getText().toString());
                    intent.putExtra("param_tax_code", tax_id.getText().toString());
                    startActivity(intent);

                    // Finishing here removes the form from the back stack, so Back from the bank
                    // confirmation does not reopen it.
                    finish();


                }

            }
        });
    }

    /**
     * No request is made at creation; the form's state lives only in its views and code fields.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState)
    {

    }

    /**
     * Returns null, so this screen hands no model list to the base class.
     */
    @Override
    public List<Model> saveModelInstace()
    {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results with request code 3000 and result code 200 are applied; anything else,
        // including a cancelled picker, changes nothing.
        if (requestCode == 3000 && resultCode == 200)
        {
            int id = data.getExtras().getInt("id");
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");

            // Cases are the text view ids given to each NameCodeClick. Example: picking a company
            // type fills company_type with its name and sets com_type to its code, and the next
            // button compares that code with entry 1 of COMPANY_TYPE_NAMECODE.
            switch (id)
            {
                case R.id.company_type:
                {
                    company_type.setText(name);
                    com_type = code;
                }
                break;


                case R.id.tax_rate:
                {
                    // Only the name is kept for tax rate; the next button reads it back from this
                    // text view, both to check it and to send it.
                    tax_rate.setText(name);

                }
                break;

                case R.id.taxpayer_type:
                {
                    // Taxpayer type, like tax rate, is kept only as displayed text and read back
                    // from the view.
                    taxpayer_type.setText(name);
                }
                break;

                case R.id.supply_type:
                {
                    supply_type.setText(name);
                    supply_type_code = code;
                }
                break;

                case R.id.leve:
                {
                    leve.setText(name);
                    leve_code = code;
                }
                break;

            }
        }
    }
}
