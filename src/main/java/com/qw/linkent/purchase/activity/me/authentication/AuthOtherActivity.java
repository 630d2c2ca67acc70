/*
 * Collects three yes/no answers on whether the company holds ISO9000, ISO27001 and ISO10004
 * certificates, then forwards them to AuthRiskActivity along with every value this screen
 * received. Tapping a row opens CommonSelectNameCodeActivity for a result under request code 2018
 * and passes the row's view id. onActivityResult uses that returned id to choose which label shows
 * the chosen name and which field keeps the chosen code. The next button requires all three codes
 * before it copies the incoming extras and adds the three new ones.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class AuthOtherActivity extends StateBarActivity
{


    TextView iso9000;
    RelativeLayout iso9000_layout;

    TextView iso27001;
    RelativeLayout iso27001_layout;
    TextView iso10004;
    RelativeLayout iso10004_layout;

    TextView next;


    BackTitleActionBar actionBar;
    /**
     * The literal 2018 passed to startActivityForResult and checked in onActivityResult must stay
     * equal for picks to land; this field holds the same value.
     */
    final int requestCode = 2018;

    /**
     * Codes picked for each certificate, set only in onActivityResult; the empty string means not
     * chosen yet, and the next button treats that as missing.
     */
    String param_have_iso9000 = "";
    String param_have_iso2700 = "";
    String param_have_iso10004 = "";


    @Override
    public int setContentViewId()
    {
        return R.layout.activity_auth_other;
    }

    @Override
    public void setView()
    {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资信认证");


        iso9000_layout = (RelativeLayout) findViewById(R.id.iso9000_layout);
        // Each row gets its own listener instance, but the listener branches on the clicked view's
        // id, so one class serves all three rows.
        iso9000_layout.setOnClickListener(new AuthOtherActivity.OnItemClickListener());

        iso27001_layout = (RelativeLayout) findViewById(R.id.iso27001_layout);
        iso27001_layout.setOnClickListener(new AuthOtherActivity.OnItemClickListener());

        iso10004_layout = (RelativeLayout) findViewById(R.id.iso10004_layout);
        iso10004_layout.setOnClickListener(new AuthOtherActivity.OnItemClickListener());

        iso9000 = (TextView) findViewById(R.id.iso9000);
        iso27001 = (TextView) findViewById(R.id.iso27001);
        iso10004 = (TextView) findViewById(R.id.iso10004);

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                {
                    // Checks run in screen order and stop at the first gap, so one tap shows at
                    // most one toast: with only ISO9000 picked, the tap stops at the ISO27001
                    // check.
                    if (param_have_iso9000.isEmpty())
                    {
                        toast("请选择ISO9000");
                        return;
                    }
                    if (param_have_iso2700.isEmpty())
                    {
                        toast("请选择ISO27001");
                        return;
                    }

                    if (param_have_iso10004.isEmpty())
                    {
                        toast("请选择ISO10004");
                        return;
                    }

                    Intent intent = new Intent(AuthOtherActivity.this, AuthRiskActivity.class);
                    // Values from earlier steps are passed on unchanged under the same keys; a key
                    // absent from the incoming intent is forwarded as null, since getStringExtra
                    // returns null for it.
                    intent.putExtra("param_com_name", getIntent().getStringExtra("param_com_name"));
                    intent.putExtra("param_com_type", getIntent().getStringExtra("param_com_type"));
                    intent.putExtra("param_taxpayer_type", getIntent().getStringExtra("param_taxpayer_type"));
                    intent.putExtra("param_tax_rate", getIntent().getStringExtra("param_tax_rate"));
                    intent.putExtra("param_auth_type", getIntent().getStringExtra("param_auth_type"));
                    intent.putExtra("param_supply_type", getIntent().getStringExtra("param_supply_type"));
                    intent.putExtra("param_leve", getIntent().getStringExtra("param_leve"));
                    intent.putExtra("param_have_isp", getIntent().getStringExtra("param_have_isp"));

                    intent.putExtra("param_isp_type", getIntent().getStringExtra("param_isp_type"));
                    intent.putExtra("param_have_idc", getIntent().getStringExtra("param_have_idc"));

                    intent.putExtra("param_idc_type", getIntent().getStringExtra("param_idc_type"));
                    intent.putExtra("param_have_cdn", getIntent().getStringExtra("param_have_cdn"));

                    intent.putExtra("param_cdn_type", getIntent().getStringExtra("param_cdn_type"));
                    intent.putExtra("param_tax_file", getIntent().getStringExtra("param_tax_file"));

                    intent.putExtra("param_isp_file", getIntent().getStringExtra("param_isp_file"));
                    intent.putExtra("param_idc_file", getIntent().getStringExtra("param_idc_file"));

                    // These key names, including param_have_iso2700 for the ISO27001 answer, are
                    // the ones AuthRiskActivity reads back, so renaming one side alone drops the
                    // value.
                    intent.putExtra("param_have_iso9000", param_have_iso9000);
                    intent.putExtra("param_have_iso2700", param_have_iso2700);
                    intent.putExtra("param_have_iso10004", param_have_iso10004);

                    // This screen is not finished, so going back to it keeps the three picks in
                    // their fields.
                    startActivity(intent);

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results with request code 2018 and result code 200 are applied; a cancelled picker
        // returns another result code and leaves the fields as they were.
        if (requestCode == 2018 && resultCode == 200)
        {
            // The picker sends back the id it was given, plus the display name and the code of the
            // chosen entry.
            int id = data.getExtras().getInt("id");
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");

            // Example: after tapping the ISO27001 row, id is R.id.iso27001_layout, so the name
            // appears in iso27001 and the code goes to param_have_iso2700; an id matching no case
            // is ignored.
            switch (id)
            {
                case R.id.iso9000_layout:
                {
                    iso9000.setText(name);
                    param_have_iso9000 = code;
                }
                break;

                case R.id.iso27001_layout:
                {
                    iso27001.setText(name);
                    param_have_iso2700 = code;
                }
                break;

                case R.id.iso10004_layout:
                {
                    iso10004.setText(name);
                    param_have_iso10004 = code;
                }
                break;

            }
        }
    }

    /**
     * Nothing is loaded when the screen is created; all data comes from the incoming intent and
     * from the picker.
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

    /**
     * Opens the shared name/code picker for the tapped row; all three rows use the same title and
     * the HAVE_OR_NOT_NAMECODE list, so only the view id sent along tells their results apart.
     */
    private class OnItemClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            String title = "";
            FinalValue.NameCode[] type = null;
            switch (v.getId())
            {
                case R.id.iso9000_layout:
                {
                    title = "选择是否持有";
                    type = FinalValue.HAVE_OR_NOT_NAMECODE;
                }
                break;

                case R.id.iso27001_layout:
                {
                    title = "选择是否持有";
                    type = FinalValue.HAVE_OR_NOT_NAMECODE;
                }
                break;

                case R.id.iso10004_layout:
                {
                    title = "选择是否持有";
                    type = FinalValue.HAVE_OR_NOT_NAMECODE;
                }
                break;
            }

            Intent intent = new Intent(AuthOtherActivity.this, CommonSelectNameCodeActivity.class);
            intent.putExtra("type", type);
            // The row's view id travels to the picker and back, which is how onActivityResult
            // knows which row to update.
            intent.putExtra("id", v.getId());
            intent.putExtra("title", title);
            startActivityForResult(intent, 2018);
        }
    }
}
