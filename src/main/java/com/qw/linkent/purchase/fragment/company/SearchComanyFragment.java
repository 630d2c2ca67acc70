/*
 * Searches companies by name as the user types and lists the matches, each with an add button. A
 * TextWatcher on input calls load(0) only when the text differs from lastString, so callbacks with
 * unchanged text send no request. For empty input, load clears the list locally. Otherwise it
 * sends the name with the login token through CompanyGetter. A response is discarded if the box
 * text has changed since the request was made, so a late reply to an older query cannot overwrite
 * newer results. Tapping add opens AddCompanyActivity with that company's comId and name.
 */
package com.qw.linkent.purchase.fragment.company;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.company.AddCompanyActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.company.CompanyGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class SearchComanyFragment extends CommonSwipRecyclerFragment {
    /**
     * Set in viewSet and read on every load, so load depends on viewSet having run first.
     */
    EditText input;

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search_company;
    }

    @Override
    public void viewSet(View view) {
        input = (EditText) view.findViewById(R.id.input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares against the text that last triggered a load. For example, a
                // formatting-only edit that leaves the text as "ab" gives an equal string and
                // sends no request.
                if (!s.toString().equals(lastString)) {
                    load(0);
                    lastString = s.toString();
                }
            }
        });

    }

    ArrayList<CompanyGetter.Company> companyList = new ArrayList<>();

    /**
     * Starts empty, so the first non-empty edit always differs and loads.
     */
    String lastString = "";

    @Override
    public void beforeLoad() {
    }

    @Override
    public int itemCount() {
        return companyList.size();
    }

    @Override
    public void load(int page) {
        // An empty box skips the network. It clears the rows and hides the empty view, so a blank
        // search shows neither results nor the empty view.
        if (input.getText().toString().isEmpty()) {
            companyList.clear();
            emptyView.setVisibility(View.GONE);
            // The adapter notification and the end of the refresh spinner are posted with
            // runOnUiThread. When swipeRefreshLayout is null, only the adapter is notified.
            getA().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().getAdapter().notifyDataSetChanged();
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            return;
        }
        // Snapshot of the query sent. The callback compares it with the live text to detect stale
        // replies.
        final String query = input.getText().toString();
        new CompanyGetter().get(getA(), new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("name", query), new IArrayModel<CompanyGetter.Company>() {
            @Override
            public void suc(List<CompanyGetter.Company> items) {
                // Example: the request for "ab" returns after the user has typed "abc". "ab" does
                // not equal "abc", so that result is dropped and the "abc" request fills the list
                // instead. This path returns without calling loadFinish.
                if (!query.equals(input.getText().toString())) {
                    return;
                }
                companyList.clear();
                companyList.addAll(items);
                loadFinish();
            }

            @Override
            public void fai(int code, String message) {
                // Failure leaves the previous results in place, and loadFinish still runs.
                getA().toast(message);
                loadFinish();
            }
        });

    }

    @Override
    public void dataClear() {
        companyList.clear();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_company, parent, false);
        return new CompanyHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder,final  int position) {
        CompanyHolder companyHolder = (CompanyHolder) holder;
        companyHolder.company_name.setText(companyList.get(position).name);
        // The label is 1-based and comes from the row position, so position 0 shows 企业1.
        companyHolder.company_number.setText("企业" + (position + 1));
        // Only the add area responds to taps, not the whole row. Each bind replaces the listener,
        // so it always uses the row's current position.
        companyHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getA(), AddCompanyActivity.class);
                in.putExtra("id",companyList.get(position).comId);
                in.putExtra("name",companyList.get(position).name);
                startActivity(in);
            }
        });
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }



    @Override
    public String pointTag() {
        return "SearchComanyFragment";
    }

    private class CompanyHolder extends RecyclerView.ViewHolder {
        TextView company_number;
        TextView company_name;

        LinearLayout add;

        public CompanyHolder(View view) {
            super(view);
            company_number = (TextView) view.findViewById(R.id.comany_number);
            company_name = (TextView) view.findViewById(R.id.comany_name);
            add = (LinearLayout) view.findViewById(R.id.add);
        }
    }
}
