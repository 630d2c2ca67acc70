/*
 * Shows the location, operator, demand and currency settings of one match detail as read-only
 * text. setOnCreateView does all the work. It inflates the layout and looks up each label. It then
 * reads the Detail parcel stored under "info" in the fragment arguments and fills the labels. The
 * operator, demand and currency codes are turned into display text through the FinalValue and
 * FinalValueV2 lookups. The other overrides are empty or return fixed values, so nothing is
 * requested or saved after the view is built.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.trade.match.MatchDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MatchBaseFragment extends CommonFragment
{
    /**
     * Each layout field is paired with a text field by id in fragment_match_base; only the text
     * fields are written to, while the layouts are just looked up.
     */
    LinearLayout country_layout;
    TextView country_text;
    LinearLayout province_layout;
    TextView province_text;
    LinearLayout city_layout;
    TextView city_text;
    LinearLayout area_layout;
    TextView area_text;
    LinearLayout main_server_layout;
    TextView main_server_text;
    LinearLayout main_need_layout;
    TextView main_need_text;
    LinearLayout money_type_layout;
    TextView money_type_text;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_match_base, container, false);
        country_layout = (LinearLayout) view.findViewById(R.id.country_layout);
        country_text = (TextView) view.findViewById(R.id.country_text);
        province_layout = (LinearLayout) view.findViewById(R.id.province_layout);
        province_text = (TextView) view.findViewById(R.id.province_text);
        city_layout = (LinearLayout) view.findViewById(R.id.city_layout);
        city_text = (TextView) view.findViewById(R.id.city_text);
        area_layout = (LinearLayout) view.findViewById(R.id.area_layout);
        area_text = (TextView) view.findViewById(R.id.area_text);
        main_server_layout = (LinearLayout) view.findViewById(R.id.main_server_layout);
        main_server_text = (TextView) view.findViewById(R.id.main_server_text);
        main_need_layout = (LinearLayout) view.findViewById(R.id.main_need_layout);
        main_need_text = (TextView) view.findViewById(R.id.main_need_text);
        money_type_layout = (LinearLayout) view.findViewById(R.id.money_type_layout);
        money_type_text = (TextView) view.findViewById(R.id.money_type_text);
        // The arguments must hold a Detail parcel under "info" with a non-null demandConfig;
        // otherwise the setText calls below throw a NullPointerException before the view is
        // returned.
        MatchDetailGetter.Detail detail = getArguments().getParcelable("info");
        // Country, province, city and region are shown exactly as stored, while the last three
        // values pass through code-to-text lookups first.
        country_text.setText(detail.demandConfig.countries);
        province_text.setText(detail.demandConfig.province);
        city_text.setText(detail.demandConfig.city);
        area_text.setText(detail.demandConfig.region);
        main_server_text.setText(FinalValue.getMAIN_SERVERbyCode(detail.demandConfig.operator));
        main_need_text.setText(FinalValueV2.getMAIN_NEEDbyCode(detail.demandConfig.demand));
        money_type_text.setText(FinalValueV2.getTRADE_MONEY_TYPEbyCode(detail.demandConfig.currency));
        return view;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState)
    {

    }

    @Override
    public void setView(View view)
    {

    }

    @Override
    public List<Model> saveModelInstace()
    {
        // Returning null hands the base class no models to keep for this screen.
        return null;
    }

    @Override
    public String pointTag()
    {
        // Fixed tag string that identifies this fragment to the base class.
        return "MatchBaseFragment";
    }
}
