/*
 * Inflates fragment_market_price_sla_punish and does nothing more: setView and onCreateRequest are
 * empty and no models are saved.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MarketPriceSlaPunishFragment extends CommonFragment {
    @Override
    public String pointTag() {
        return "MarketPriceSlaPunishFragment";
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework attaches a fragment's returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_market_price_sla_punish,container,false);
    }

    @Override
    public void setView(View rootView) {

    }

    @Override
    public void onCreateRequest(Bundle onceRecoverBundle) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
