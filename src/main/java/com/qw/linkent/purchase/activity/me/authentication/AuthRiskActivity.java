/*
 * Collects five risk answers and forwards them with all earlier values to AuthBankActivity. Four
 * answers say whether the company has VPN, other penetration-type, game and high-defence security
 * business; the fifth says whether customers must be registered. Each row opens
 * CommonSelectNameCodeActivity under request code 2018 with its view id, and onActivityResult
 * matches that id to set the row's label and code field. The next button requires all five codes,
 * copies every incoming extra by key, adds the new answers and a fixed param_is_monitory value,
 * and starts the bank screen.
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

public class AuthRiskActivity extends StateBarActivity
{


    TextView vpn_text;
    RelativeLayout vpn_layout;

    TextView other_text;
    RelativeLayout other_layout;


    TextView game_text;
    RelativeLayout game_layout;


    TextView safe_text;
    RelativeLayout safe_layout;


    TextView customer_text;
    RelativeLayout customer_layout;
    TextView next;


    BackTitleActionBar actionBar;
    /**
     * The literal 2018 passed to startActivityForResult and checked in onActivityResult must stay
     * equal; this field holds the same value.
     */
    final int requestCode = 2018;

    /**
     * Codes of the five answers, set only in onActivityResult; empty means not yet chosen, and the
     * next button rejects that.
     */
    String param_have_vpn = "";
    String param_have_penetration = "";
    String param_have_game = "";
    String param_have_security = "";
    String param_is_record = "";


    @Override
    public int setContentViewId()
    {
        return R.layout.activity_auth_risk;
    }

    @Override
    public void setView()
    {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资信认证");

        vpn_text = (TextView) findViewById(R.id.vpn_text);
        other_text = (TextView) findViewById(R.id.other_text);
        game_text = (TextView) findViewById(R.id.game_text);
        safe_text = (TextView) findViewById(R.id.safe_text);
        customer_text = (TextView) findViewById(R.id.customer_text);

        vpn_layout = (RelativeLayout) findViewById(R.id.vpn_layout);
        // Each row gets a separate listener instance, but all of them branch on the clicked view's
        // id, so one class handles all five rows.
        vpn_layout.setOnClickListener(new AuthRiskActivity.OnItemClickListener());

        other_layout = (RelativeLayout) findViewById(R.id.other_layout);
        other_layout.setOnClickListener(new AuthRiskActivity.OnItemClickListener());

        game_layout = (RelativeLayout) findViewById(R.id.game_layout);
        game_layout.setOnClickListener(new AuthRiskActivity.OnItemClickListener());

        safe_layout = (RelativeLayout) findViewById(R.id.safe_layout);
        safe_layout.setOnClickListener(new AuthRiskActivity.OnItemClickListener());

        customer_layout = (RelativeLayout) findViewById(R.id.customer_layout);
        customer_layout.setOnClickListener(new AuthRiskActivity.OnItemClickListener());


        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                {
                    // Answers are checked in screen order and the first missing one stops the tap
                    // with its own toast; with only VPN answered, the tap stops at the penetration
                    // check.
                    if (param_have_vpn.isEmpty())
                    {
                        toast("请选择有无VPN业务");
                        return;
                    }
                    if (param_have_penetration.isEmpty())
                    {
                        toast("请选择有无其他穿透类业务");
                        return;
                    }

                    if (param_have_game.isEmpty())
                    {
                        toast("请选择有无游戏业务");
                        return;
                    }

                    if (param_have_security.isEmpty())
                    {
                        toast("请选择有无高防安全业务");
                        return;
                    }

                    if (param_is_record.isEmpty())
                    {
                        toast("请选择是否客户强制备案");
                        return;
                    }

                    ///需要新的，还有人家初始带过来的

                    Intent intent = new Intent(AuthRiskActivity.this, AuthBankActivity.class);
                    // Extras from earlier screens are copied under the same keys; a key missing
                    // from the incoming intent arrives at AuthBankActivity as null, since
                    // getStringExtra returns null for it.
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


                    // These keys must match the ones AuthOtherActivity puts, including
                    // param_have_iso2700 for ISO27001, or the ISO answers arrive as null.
                    intent.putExtra("param_have_iso9000", getIntent().getStringExtra("param_have_iso9000"));
                    intent.putExtra("param_have_iso2700", getIntent().getStringExtra("param_have_iso2700"));
                    intent.putExtra("param_have_iso10004", getIntent().getStringExtra("param_have_iso10004"));

                    // The five answers are sent as codes from the picker lists, not as the names
                    // shown on screen.
                    intent.putExtra("param_have_vpn", param_have_vpn);
                    intent.putExtra("param_have_penetration", param_have_penetration);
                    intent.putExtra("param_have_game", param_have_game);
                    intent.putExtra("param_have_security", param_have_security);
                    intent.putExtra("param_is_record", param_is_record);
                    // param_is_monitory is always sent as "1"; no row on this screen sets it.
                    intent.putExtra("param_is_monitory", "1");

                    // This screen is not finished, so Back from the bank screen returns here with
                    // the picks still in place.
                    startActivity(intent);
                }

            }
        });


    }

    /**
     * No request is made at creation; everything comes from the incoming intent and from the
     * picker.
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
        // Only results with request code 2018 and result code 200 are applied; a cancelled picker
        // returns another result code and leaves every answer unchanged.
        if (requestCode == 2018 && resultCode == 200)
        {
            int id = data.getExtras().getInt("id");
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");

            // Example: after tapping the customer row, id is R.id.customer_layout, so the name
            // shows in customer_text and the code goes to param_is_record; an id matching no case
            // is ignored.
            switch (id)
            {
                case R.id.vpn_layout:
                {
                    vpn_text.setText(name);
                    param_have_vpn = code;
                }
                break;

                case R.id.other_layout:
                {
                    other_text.setText(name);
                    param_have_penetration = code;
                }
                break;

                case R.id.game_layout:
                {
                    game_text.setText(name);
                    param_have_game = code;
                }
                break;

                case R.id.safe_layout:
                {
                    safe_text.setText(name);
                    param_have_security = code;
                }
                break;

                case R.id.customer_layout:
                {
                    customer_text.setText(name);
                    param_is_record = code;
                }
                break;
            }
        }
    }

    /**
     * The four business rows share one title and the HAVE_OR_NOT_NAMECODE list; only the customer
     * registration row uses its own title and YES_OR_NO_NAMECODE, so its code comes from a
     * different list.
     */
    private class OnItemClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            String title = "";
            // type and title keep their initial values only if the clicked view matches no case;
            // this listener is attached only to the five rows below, and each of them has a case.
            FinalValue.NameCode[] type = null;
            switch (v.getId())
            {
                case R.id.vpn_layout:
                {
                    title = "选择业务";
                    type = FinalValue.HAVE_OR_NOT_NAMECODE;
                }
                break;

                case R.id.other_layout:
                {
                    title = "选择业务";
                    type = FinalValue.HAVE_OR_NOT_NAMECODE;
                }
                break;

                case R.id.game_layout:
                {
                    title = "选择业务";
                    type = FinalValue.HAVE_OR_NOT_NAMECODE;
                }
                break;

                case R.id.safe_layout:
                {
                    title = "选择业务";
                    type = FinalValue.HAVE_OR_NOT_NAMECODE;
                }
                break;

                case R.id.customer_layout:
                {
                    title = "选择备案";
                    type = FinalValue.YES_OR_NO_NAMECODE;
                }
                break;
            }

            Intent intent = new Intent(AuthRiskActivity.this, CommonSelectNameCodeActivity.class);
            intent.putExtra("type", type);
            // The row's view id travels to the picker and back, which is how onActivityResult
            // knows which answer to set.
            intent.putExtra("id", v.getId());
            intent.putExtra("title", title);
            startActivityForResult(intent, 2018);
        }
    }
}
