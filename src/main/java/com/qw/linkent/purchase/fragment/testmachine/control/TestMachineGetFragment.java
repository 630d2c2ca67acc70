/*
 * Shows the current user's test machine applications as a swipe-refresh list and opens a detail
 * screen for the tapped one. load fetches the records with the stored login token, replaces
 * testMachineArrayList and calls loadFinish. itemCount, holderView and holderBind then render from
 * that same list. Tapping a row starts ApplyTestMachineActivity for a result, and onActivityResult
 * reloads the list when that screen returns the expected result code. The resource ids returned at
 * the end tell the base class which layout, recycler, empty view and refresh layout to use.
 */
package com.qw.linkent.purchase.fragment.testmachine.control;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.ApplyTestMachineActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.testmachine.NeedTestMachineGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class TestMachineGetFragment extends CommonSwipRecyclerFragment {
    /**
     * Backing store for the adapter callbacks. It is filled only by a successful load, so it stays
     * empty until the first response arrives.
     */
    ArrayList<NeedTestMachineGetter.MyTestMachine> testMachineArrayList=new ArrayList<>();

    @Override
    public int itemCount() {
        return testMachineArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_machine_get,parent,false);
        return new GetHolder(v);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder viewHolder, final int position) {
        GetHolder getHolder= (GetHolder) viewHolder;
        // apply_time is a long formatted by Time.longToString. The two status fields below are
        // codes mapped to display text through FinalValueV2.
        getHolder.time.setText(Time.longToString(testMachineArrayList.get(position).apply_time));
        getHolder.connect_goods.setText(testMachineArrayList.get(position).code);
        getHolder.supplyer.setText(testMachineArrayList.get(position).name);
        getHolder.check_state.setText(FinalValueV2.getTEST_MAC_STATEbyCode(testMachineArrayList.get(position).apply_status));
        getHolder.state.setText(FinalValueV2.getTEST_MAC_TEST_STATEbyCode(testMachineArrayList.get(position).testStatus));
        // The listener reads the list at the position captured during binding, so the extras come
        // from whichever record sits at that index when the row is tapped.
        getHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys goodId, dealId, state, id and cstate must match what
                // ApplyTestMachineActivity reads. Here state carries the test status code and
                // cstate the apply status code.
                Intent intent=new Intent(getA(), ApplyTestMachineActivity.class);
                intent.putExtra("goodId",testMachineArrayList.get(position).goods_id);
                intent.putExtra("dealId",testMachineArrayList.get(position).deal_id);
                intent.putExtra("state",testMachineArrayList.get(position).testStatus);
                intent.putExtra("id",testMachineArrayList.get(position).id);
                intent.putExtra("cstate",testMachineArrayList.get(position).apply_status);
                // The request code 6789 must equal the one checked in onActivityResult, or the
                // list will not refresh after the detail screen closes.
                startActivityForResult(intent, 6789);
            }
        });
    }
    /**
     * Holds the five text views of one row, looked up once per inflated item so that binding does
     * not search the view tree again.
     */
    public class GetHolder extends RecyclerView.ViewHolder{
        TextView time;
        TextView connect_goods;
        TextView check_state;
        TextView state;
        TextView supplyer;
        public GetHolder(View itemView) {
            super(itemView);
            time= (TextView) itemView.findViewById(R.id.time);
            connect_goods= (TextView) itemView.findViewById(R.id.connect_goods);
            check_state= (TextView) itemView.findViewById(R.id.check_state);
            state= (TextView) itemView.findViewById(R.id.state);
            supplyer= (TextView) itemView.findViewById(R.id.supplyer);
        }
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void load(final int page) {
        // Only the login token from the stored user info is sent. The reply arrives on one of the
        // two callbacks below.
        new NeedTestMachineGetter().get(getA(), new ParamList()
                        .add("loginToken",getUserInfo().Read("loginToken")),
                new IArrayModel<NeedTestMachineGetter.MyTestMachine>() {
                    @Override
                    public void suc(List<NeedTestMachineGetter.MyTestMachine> data) {
                        // Clearing before adding replaces the rows instead of appending to them,
                        // so a refresh never duplicates records.
                        testMachineArrayList.clear();
                        testMachineArrayList.addAll(data);
                        loadFinish();
                    }

                    @Override
                    public void fai(int code, String error) {
                        // On failure the error text is shown as a toast and the old rows stay.
                        // loadFinish is called on both paths, so the base class is told the load
                        // ended either way.
                        getA().toast(error);
                        loadFinish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the screen started from a row tap returns result code 200. Any other
        // result leaves the list as it is.
        if (requestCode==6789&&resultCode==200){
            load(0);
        }
    }

    @Override
    public void dataClear() {

    }

    @Override
    public String pointTag() {
        return "TestMachineGetFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_test_machine_get;
    }

    @Override
    public void viewSet(View view) {

    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }
}
