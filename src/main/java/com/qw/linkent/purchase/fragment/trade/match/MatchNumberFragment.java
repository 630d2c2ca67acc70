/*
 * Shows the resource figures of one matched demand, read-only: ports, frames, addresses and power.
 * The whole screen is filled once, in setOnCreateView, from a MatchDetailGetter.Detail passed in
 * the arguments under "info". Each group looks up its row views and copies one demandConfig field
 * into each text view. The other lifecycle hooks do no work, so nothing is fetched from the
 * network and nothing is saved.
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
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MatchNumberFragment extends CommonFragment
{

    /**
     * Each group has a row container and a value text view; the text views receive their values in
     * setOnCreateView and are not updated afterwards.
     */
    LinearLayout port_type_layout;
    TextView port_type_text;
    LinearLayout port_unit_layout;
    TextView port_unit_text;
    LinearLayout port_number_layout;
    TextView port_number_text;
    LinearLayout port_source_layout;
    TextView port_source_text;
    LinearLayout struct_type_layout;
    TextView struct_type_text;
    LinearLayout struct_unit_layout;
    TextView struct_unit_text;
    LinearLayout struct_number_layout;
    TextView struct_number_text;
    LinearLayout struct_way_layout;
    TextView struct_way_text;
    LinearLayout ip_type_layout;
    TextView ip_type_text;
    LinearLayout ip_unit_layout;
    TextView ip_unit_text;
    LinearLayout ip_number_layout;
    TextView ip_number_text;
    LinearLayout ip_way_layout;
    TextView ip_way_text;
    LinearLayout power_type_layout;
    TextView power_type_text;
    LinearLayout power_unit_layout;
    TextView power_unit_text;
    LinearLayout power_number_layout;
    TextView power_number_text;
    LinearLayout power_way_layout;
    TextView power_way_text;

    /**
     * Inflates the layout without attaching it, since the returned view is attached by the
     * fragment machinery, then fills every value before returning, so the view is complete when
     * first shown.
     */
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_match_number,container,false);
        // Precondition: the arguments bundle must exist and hold a Detail under "info"; if either
        // is absent, getArguments() or d is null and the first d.demandConfig access throws a
        // NullPointerException.
        MatchDetailGetter.Detail d = getArguments().getParcelable("info");

        port_type_layout = (LinearLayout) v.findViewById(R.id.port_type_layout);
        port_source_layout = (LinearLayout) v.findViewById(R.id.port_source_layout);
        port_unit_layout = (LinearLayout) v.findViewById(R.id.port_unit_layout);
        port_number_layout = (LinearLayout) v.findViewById(R.id.port_number_layout);
        port_type_text = (TextView)v.findViewById(R.id.port_type_text);
        port_type_text.setText(d.demandConfig.port_type);
        port_source_text = (TextView)v.findViewById(R.id.port_source_text);
        // The port source is the only field not shown as stored: port_attribute is a code that
        // FinalValue maps to its display name.
        port_source_text.setText(FinalValue.getBRANDWIDTH_TYPE_NAMECODEbyCode(d.demandConfig.port_attribute));
        port_unit_text = (TextView)v.findViewById(R.id.port_unit_text);
        port_unit_text.setText(d.demandConfig.port_unit);
        port_number_text = (TextView)v.findViewById(R.id.port_number_text);
        port_number_text.setText(d.demandConfig.port_number);



        // The struct_ views show the demandConfig frame_ fields, and the way row shows
        // frame_matching.
        struct_type_layout = (LinearLayout) v.findViewById(R.id.struct_type_layout);
        struct_unit_layout = (LinearLayout) v.findViewById(R.id.struct_unit_layout);
        struct_number_layout = (LinearLayout) v.findViewById(R.id.struct_number_layout);
        struct_way_layout = (LinearLayout) v.findViewById(R.id.struct_way_layout);
        struct_type_text = (TextView)v.findViewById(R.id.struct_type_text);
        struct_type_text.setText(d.demandConfig.frame_type);
        struct_unit_text = (TextView)v.findViewById(R.id.struct_unit_text);
        struct_unit_text.setText(d.demandConfig.frame_unit);
        struct_number_text = (TextView)v.findViewById(R.id.struct_number_text);
        struct_number_text.setText(d.demandConfig.frame_number);
        struct_way_text = (TextView)v.findViewById(R.id.struct_way_text);
        struct_way_text.setText(d.demandConfig.frame_matching);

        // The ip_ views show the address_ fields of the same demandConfig, with address_matching
        // in the way row.
        ip_type_layout = (LinearLayout) v.findViewById(R.id.ip_type_layout);
        ip_unit_layout = (LinearLayout) v.findViewById(R.id.ip_unit_layout);
        ip_number_layout = (LinearLayout) v.findViewById(R.id.ip_number_layout);
        ip_way_layout = (LinearLayout) v.findViewById(R.id.ip_way_layout);
        ip_type_text = (TextView)v.findViewById(R.id.ip_type_text);
        ip_type_text.setText(d.demandConfig.address_type);
        ip_unit_text = (TextView)v.findViewById(R.id.ip_unit_text);
        ip_unit_text.setText(d.demandConfig.address_unit);
        ip_number_text = (TextView)v.findViewById(R.id.ip_number_text);
        ip_number_text.setText(d.demandConfig.address_number);
        ip_way_text = (TextView)v.findViewById(R.id.ip_way_text);
        ip_way_text.setText(d.demandConfig.address_matching);

        // Power follows the same type, unit, number and way pattern.
        power_type_layout = (LinearLayout) v.findViewById(R.id.power_type_layout);
        power_unit_layout = (LinearLayout) v.findViewById(R.id.power_unit_layout);
        power_number_layout = (LinearLayout) v.findViewById(R.id.power_number_layout);
        power_way_layout = (LinearLayout) v.findViewById(R.id.power_way_layout);
        power_type_text = (TextView)v.findViewById(R.id.power_type_text);
        power_type_text.setText(d.demandConfig.power_type);
        power_unit_text = (TextView)v.findViewById(R.id.power_unit_text);
        power_unit_text.setText(d.demandConfig.power_unit);
        power_number_text = (TextView)v.findViewById(R.id.power_number_text);
        power_number_text.setText(d.demandConfig.power_number);
        power_way_text = (TextView)v.findViewById(R.id.power_way_text);
        power_way_text.setText(d.demandConfig.power_matching);

        return v;
    }

    /**
     * Left empty because all data arrives through the arguments rather than a request.
     */
    public void onCreateRequest(Bundle savedInstanceState)
    {

    }

    public void setView(View v)
    {

    }

    /**
     * Returns null, so this fragment offers no models to the base class.
     */
    public List<Model> saveModelInstace()
    {
        return null;
    }

    /**
     * Returns the class name as this fragment's tag.
     */
    public String pointTag()
    {
        return "MatchNumberFragment";
    }
}
