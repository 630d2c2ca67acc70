/*
 * Shows the SLA sign-off details of the first entry in an argument list: the asked value,
 * comparison mode, standard, unit and answer. setOnCreateView only inflates the layout; setView
 * reads the list and fills the text views.
 */
package com.qw.linkent.purchase.fragment.trade.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.trade.match.MatchSLAGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class SLASignDetailFragment extends CommonFragment
{

    ArrayList<MatchSLAGetter.SLA> sla;

    RelativeLayout ask_layout;
    TextView ask_text;
    RelativeLayout compare_layout;
    TextView compare_text;
    RelativeLayout name_layout;
    RelativeLayout group_layout;
    RelativeLayout value_layout;
    TextView value_text;
    RelativeLayout unit_layout;
    TextView unit_text;
    TextView answer;

    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_match_sla_sign_detail,container,false);
    }

    public void onCreateRequest(Bundle savedInstanceState)
    {

    }

    public void setView(View v)
    {
        // The arguments must hold a list under "info"; if none is present, sla is null and the
        // size check below throws.
        sla = getArguments().getParcelableArrayList("info");

        ask_text = (TextView) v.findViewById(R.id.ask_text);
        compare_text = (TextView) v.findViewById(R.id.compare_text);
        value_text = (TextView) v.findViewById(R.id.value_text);
        unit_text = (TextView) v.findViewById(R.id.unit_text);
        answer = (TextView) v.findViewById(R.id.answer);

        // Only entry 0 is shown, and an empty list leaves the text views as the layout defines
        // them.
        if (sla.size() > 0)
        {
            ask_text.setText(sla.get(0).ask);
            compare_text.setText(sla.get(0).contrast_mode);
            value_text.setText(sla.get(0).standard);
            unit_text.setText(sla.get(0).unit);
            // index_answer is a code that FinalValueV2 turns into its display text; the other
            // fields are shown as stored.
            answer.setText(FinalValueV2.getOK_OR_NO_STATUSbyCode(sla.get(0).index_answer));
        }
    }

    public List<Model> saveModelInstace()
    {
        return null;
    }

    public String pointTag()
    {
        return "SLASignDetailFragment";
    }
}
