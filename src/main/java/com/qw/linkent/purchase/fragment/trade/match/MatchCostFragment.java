/*
 * Shows the cost settings of a match detail: the bandwidth, frame, IP and power values with their
 * unit costs, the programme text and a reentry flag. setOnCreateView reads the Detail parcel under
 * "info" from the arguments and writes one demandConfig field into each label. Only reentry goes
 * through a code lookup; the rest are shown as stored. The remaining overrides do nothing, so the
 * labels are not refreshed after creation.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.trade.match.MatchDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MatchCostFragment extends CommonFragment
{
    TextView bandwidthRed;
    TextView reentry;
    TextView programme;
    TextView frameRed;
    TextView costFrameUnit;
    TextView ipRed;
    TextView costIpUnit;
    TextView powerRed;
    TextView costPowerUnit;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_match_cost, container, false);
        // The arguments must carry a Detail under "info" with a non-null demandConfig, or the
        // setText calls below throw.
        MatchDetailGetter.Detail detail = getArguments().getParcelable("info");
        bandwidthRed = (TextView) view.findViewById(R.id.bandwidthRed);
        bandwidthRed.setText(detail.demandConfig.bandwidth_red);
        reentry = (TextView) view.findViewById(R.id.reentry);
        // FinalValue.getYES_OR_NObyCode turns the stored reentry code into display text instead of
        // showing the raw code.
        reentry.setText(FinalValue.getYES_OR_NObyCode(detail.demandConfig.reentry));
        programme = (TextView) view.findViewById(R.id.programme);
        programme.setText(detail.demandConfig.programme);
        frameRed = (TextView) view.findViewById(R.id.frameRed);
        frameRed.setText(detail.demandConfig.frame_red);
        costFrameUnit = (TextView) view.findViewById(R.id.costFrameUnit);
        costFrameUnit.setText(detail.demandConfig.cost_frame_unit);
        ipRed = (TextView) view.findViewById(R.id.ipRed);
        ipRed.setText(detail.demandConfig.ip_red);
        costIpUnit = (TextView) view.findViewById(R.id.costIpUnit);
        costIpUnit.setText(detail.demandConfig.cost_ip_unit);
        powerRed = (TextView) view.findViewById(R.id.powerRed);
        powerRed.setText(detail.demandConfig.power_red);
        costPowerUnit = (TextView) view.findViewById(R.id.costPowerUnit);
        costPowerUnit.setText(detail.demandConfig.cost_power_unit);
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
        // No models are handed to the base class for saving.
        return null;
    }

    @Override
    public String pointTag()
    {
        return "MatchCostFragment";
    }
}
