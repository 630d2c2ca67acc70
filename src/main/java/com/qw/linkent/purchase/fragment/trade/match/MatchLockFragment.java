/*
 * Shows the number field of a match detail's demand configuration in a single label, read from the
 * Detail parcel stored under "info" in the fragment arguments.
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
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MatchLockFragment extends CommonFragment
{
    TextView supplyer_number;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_match_lock, container, false);
        // Requires the "info" argument; a missing parcel or demandConfig makes the next lines
        // throw.
        MatchDetailGetter.Detail detail = getArguments().getParcelable("info");
        supplyer_number = (TextView) view.findViewById(R.id.supplyer_number);
        supplyer_number.setText(detail.demandConfig.number);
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
        return null;
    }

    @Override
    public String pointTag()
    {
        return "MatchLockFragment";
    }
}
