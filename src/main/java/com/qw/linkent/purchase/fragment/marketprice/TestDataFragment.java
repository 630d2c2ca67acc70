/*
 * Shows delay and packet-loss results for the goods id in the fragment arguments, over a period
 * picked from a day radio group and a scope ("all", "idc" or "last") picked from a type radio
 * group. Each change stores the tag in day or type and sends a request through the matching
 * getter; replies fill four summary texts and redraw both column charts through setChart. A shared
 * reqSeq counter lets each callback detect that a newer request has started and drop its own
 * result. Tapping either summary row opens TestDataDetailActivity with the current id, title, day
 * and type.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.TestDataDetailActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.AllTestDataGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.IDCTestDataGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.LastTestDataGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class TestDataFragment extends CommonFragment {

    @Override
    public String pointTag() {
        return "TestDataFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


    @Override
    public void setView(View view) {

    }
    HorizontalScrollView scroll;
    ColumnChartView chart1,chart2;

    /**
     * Each pair is a caption showing the period, such as "7D" plus a label, and an info text that
     * holds the value from the latest reply.
     */
    TextView average_delay,average_delay_info;
    TextView average_lost,average_lost_info;
    TextView high_delay,high_delay_info;
    TextView high_lost,high_lost_info;


    RadioGroup day_group,type_group;
    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_test_data,container,false);
        scroll=v.findViewById(R.id.scroll);
        chart1=v.findViewById(R.id.chart1);
        chart2=v.findViewById(R.id.chart2);
        type_group=v.findViewById(R.id.type_group);
        day_group=v.findViewById(R.id.day_group);


        average_delay=v.findViewById(R.id.average_delay);
        average_delay_info=v.findViewById(R.id.average_delay_info);
        average_lost=v.findViewById(R.id.average_lost);
        average_lost_info=v.findViewById(R.id.average_lost_info);
        high_delay=v.findViewById(R.id.high_delay);
        high_delay_info=v.findViewById(R.id.high_delay_info);
        high_lost=v.findViewById(R.id.high_lost);
        high_lost_info=v.findViewById(R.id.high_lost_info);


        // These starting captions match the default day of "3", so they are correct before any
        // radio button is changed.
        average_delay.setText("3D平均延时");
        average_lost.setText("3D平均丢包");
        high_delay.setText("3D最大延时");
        high_lost.setText("3D最大丢包");


        day_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each day radio button's tag holds the period as text. Only the tags "3", "7",
                // "14" and "30" change the captions, but any tag is still stored and a new request
                // is still sent.
                day =group.findViewById(group.getCheckedRadioButtonId()).getTag().toString();
                switch (day){
                    case "3":
                        average_delay.setText("3D平均延时");
                        average_lost.setText("3D平均丢包");
                        high_delay.setText("3D最大延时");
                        high_lost.setText("3D最大丢包");
                        break;
                    case "7":
                        average_delay.setText("7D平均延时");
                        average_lost.setText("7D平均丢包");
                        high_delay.setText("7D最大延时");
                        high_lost.setText("7D最大丢包");
                        break;
                    case "14":
                        average_delay.setText("14D平均延时");
                        average_lost.setText("14D平均丢包");
                        high_delay.setText("14D最大延时");
                        high_lost.setText("14D最大丢包");

                        break;
                    case "30":
                        average_delay.setText("30D平均延时");
                        average_lost.setText("30D平均丢包");
                        high_delay.setText("30D最大延时");
                        high_lost.setText("30D最大丢包");
                        break;
                }
                // r() sends the request again for the current type with the new day, so the
                // numbers and charts match the new captions.
                r();
            }
        });
        type_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The type tag chooses which getter runs. A tag other than "all", "idc" or "last"
                // is stored but sends no request, so the old data stays on screen.
                type =group.findViewById(group.getCheckedRadioButtonId()).getTag().toString();

                switch (type){
                    case "all":
                        rAll();
                        break;
                    case "idc":
                        rIdc();
                        break;
                    case "last":
                        rLast();
                        break;
                }
            }
        });
        lost_package_arvage=v.findViewById(R.id.lost_package_arvage);
        lost_package_biggest=v.findViewById(R.id.lost_package_biggest);

        // Both rows share one behaviour. OnDetail reads day and type when the row is clicked, not
        // when the listener is created, so the detail screen gets the current selection.
        lost_package_arvage.setOnClickListener(new OnDetail(getA()));
        lost_package_biggest.setOnClickListener(new OnDetail(getA()));
        return v;
    }

    /**
     * These defaults set the first request made by onCreateRequest: three days and all data.
     */
    String day="3",type="all";
    LinearLayout lost_package_arvage,lost_package_biggest;
    /**
     * Grows by one for each request sent. A callback whose captured seq no longer equals reqSeq
     * belongs to an older request and is ignored.
     */
    int reqSeq;
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {


        // The first load always uses the "all" scope, matching the default value of type.
        rAll();
    }

    /**
     * Sends the request for the current type again. It is called after the day changes, and an
     * unknown type sends nothing.
     */
    public void  r(){


        switch (type){
            case "all":
                rAll();
                break;
            case "idc":
                rIdc();
                break;
            case "last":
                rLast();
                break;
        }

    }
    public void  rIdc(){
        // The seq captured here is checked in both callbacks. If the user taps the day 7 button
        // and then the day 14 button, the day 7 reply sees seq != reqSeq and does nothing.
        final int seq=++reqSeq;
        new IDCTestDataGetter().get(getA(), new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("goodsId",getArguments().getString("id"))
                .add("day", day), new IModel<IDCTestDataGetter.Data>() {
            @Override
            public void suc(final IDCTestDataGetter.Data data) {
                // The check also stops the callback when the fragment has no activity any more,
                // because getA() is needed both to post to the UI thread and to show a toast.
                if(seq!=reqSeq||getA()==null) return;
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        average_delay_info.setText(data.IDCavgdelayed+"ms");
                        average_lost_info.setText(data.IDCavgpacketloss+"%");
                        high_delay_info.setText(data.IDCmaxdelayed+"ms");
                        high_lost_info.setText(data.IDCmaxpacketloss+"%");


                        // Only IDC data is used in this scope, so an empty list takes the
                        // last-mile place in both charts.
                        setChart(0,data.listIDC,new ArrayList<AllTestDataGetter.CityInfo>());
                        setChart(1,data.listIDC,new ArrayList<AllTestDataGetter.CityInfo>());
                    }
                });

            }

            @Override
            public void fai(int code, String msg) {
                if(seq!=reqSeq||getA()==null) return;
                getA().toast(msg);
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // On failure both charts are redrawn from empty lists, giving six blank
                        // columns, so results from the earlier selection do not stay on screen.
                        // The summary texts are left as they were.
                        setChart(0,new ArrayList<AllTestDataGetter.CityInfo>(),new ArrayList<AllTestDataGetter.CityInfo>());
                        setChart(1,new ArrayList<AllTestDataGetter.CityInfo>(),new ArrayList<AllTestDataGetter.CityInfo>());

                    }
                });
            }
        });
    }

    public void  rLast(){
        final int seq=++reqSeq;
        new LastTestDataGetter().get(getA(), new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("goodsId",getArguments().getString("id"))
                .add("day",day), new IModel<LastTestDataGetter.Data>() {
            @Override
            public void suc(final LastTestDataGetter.Data data) {
                if(seq!=reqSeq||getA()==null) return;
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        average_delay_info.setText(data.LastMileavgdelayed+"ms");
                        average_lost_info.setText(data.LastMileavgpacketloss+"%");
                        high_delay_info.setText(data.LastMilemaxdelayed+"ms");
                        high_lost_info.setText(data.LastMilemaxpacketloss+"%");
                        // This is the reverse of rIdc: the IDC side is empty and only the
                        // last-mile list fills the charts.
                        setChart(0,new ArrayList<AllTestDataGetter.CityInfo>(),data.listLastMile);
                        setChart(1,new ArrayList<AllTestDataGetter.CityInfo>(),data.listLastMile);

                    }
                });

            }

            @Override
            public void fai(int code, String msg) {
                if(seq!=reqSeq||getA()==null) return;
                getA().toast(msg);
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        setChart(0,new ArrayList<AllTestDataGetter.CityInfo>(),new ArrayList<AllTestDataGetter.CityInfo>());
                        setChart(1,new ArrayList<AllTestDataGetter.CityInfo>(),new ArrayList<AllTestDataGetter.CityInfo>());

                    }
                });
            }
        });
    }

    public void  rAll(){
        final int seq=++reqSeq;
        new AllTestDataGetter().get(getA(), new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("goodsId",getArguments().getString("id"))
                .add("day",day), new IModel<AllTestDataGetter.Data>() {
            @Override
            public void suc(final AllTestDataGetter.Data data) {
                if(seq!=reqSeq||getA()==null) return;
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        average_delay_info.setText(data.delayedavg+"ms");
                        average_lost_info.setText(data.packetlossavg+"%");
                        high_delay_info.setText(data.delayedmax+"ms");
                        high_lost_info.setText(data.packetlossmax+"%");
                        // In the "all" scope each column can show two sub-columns, one IDC and one
                        // last-mile, for the same position in both lists.
                        setChart(0,data.listIDC,data.listLastMile);
                        setChart(1,data.listIDC,data.listLastMile);

                    }
                });

            }

            @Override
            public void fai(int code, String msg) {
            if(seq!=reqSeq||getA()==null) return;
            getA().toast(msg);
            getA().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    setChart(0,new ArrayList<AllTestDataGetter.CityInfo>(),new ArrayList<AllTestDataGetter.CityInfo>());
                    setChart(1,new ArrayList<AllTestDataGetter.CityInfo>(),new ArrayList<AllTestDataGetter.CityInfo>());

                }
            });
            }
        });
    }
    /**
     *
     * @param index
     * 0波动图 1丢包图
     */
    private void  setChart(int index,ArrayList<AllTestDataGetter.CityInfo>idc,ArrayList<AllTestDataGetter.CityInfo>lastMail){
        // This returns early once the fragment's view is gone, because the chart views and
        // getView().getWidth() below need a live view.
        if(getView()==null) return;
        scroll.smoothScrollTo(0,0);

        int color=getResources().getColor(R.color.base);

        int size;
        // The column count is the length of the longer list, limited to 6 just below. For example,
        // with 2 IDC cities and 4 last-mile cities, size is 4.
        if(idc.size()>lastMail.size()){
            size=idc.size();
        }
        else {
            size=lastMail.size();
        }

        List<Column>columns=new ArrayList<>();
        List<AxisValue> axisValues=new ArrayList<>();


        if(size>6){
            size=6;
        }
        for (int i=0;i<size;i++){
            List<SubcolumnValue> v=new ArrayList<>();
            boolean idcc=false;
            boolean last=false;
            // Index 0 plots avgdelayed and index 1 plots avgpacketloss. The string is parsed with
            // Float.parseFloat, which throws if the server sends text that is not a number. The
            // label "IDC " or "LM " tells the two sub-columns apart, since both use the same
            // colour.
            if(idc.size()>i){
                if(index==0){
                    SubcolumnValue value=new SubcolumnValue(Float.parseFloat(idc.get(i).avgdelayed), color);
                    value.setLabel("IDC "+Float.parseFloat(idc.get(i).avgdelayed));
                    v.add(value);
                }
                else if(index==1){
                    SubcolumnValue value=new SubcolumnValue(Float.parseFloat(idc.get(i).avgpacketloss), color);
                    value.setLabel("IDC "+Float.parseFloat(idc.get(i).avgpacketloss));
                    v.add(value);
                }

                idcc=true;
            }

            if(lastMail.size()>i){
                if(index==0){
                SubcolumnValue value=new SubcolumnValue(Float.parseFloat(lastMail.get(i).avgdelayed), color);
                value.setLabel("LM "+Float.parseFloat(lastMail.get(i).avgdelayed));
                v.add(value);
                }
                else if(index==1){
                    SubcolumnValue value=new SubcolumnValue(Float.parseFloat(lastMail.get(i).avgpacketloss), color);
                    value.setLabel("LM "+Float.parseFloat(lastMail.get(i).avgpacketloss));
                    v.add(value);
                }
                last=true;
            }

            // The x-axis label is the IDC city when this position has one, otherwise the last-mile
            // city. At least one list always reaches position i because i < size. In the 2/4
            // example, positions 0–1 are labelled with IDC cities and positions 2–3 with last-mile
            // cities.
            if(idcc){
                axisValues.add(new AxisValue(i).setLabel(idc.get(i).city));
            }
            else if(last){
                axisValues.add(new AxisValue(i).setLabel(lastMail.get(i).city));
            }
            Column c=new Column(v);
            c.setHasLabels(true);
            c.setHasLabelsOnlyForSelected(false);
            columns.add(c);
        }

        // Padding to six empty columns keeps six slots on the chart even when fewer cities, or
        // none, are returned. In the 2/4 example, columns 4 and 5 are added here.
        while (columns.size()<6){
            columns.add(new Column());
        }

        // The axis values get blank labels for the same padded positions, so x-axis entries and
        // columns both run from 0 to 5.
        if(axisValues.size()<6){
            for (int i=axisValues.size();i<6;i++){
                axisValues.add(new AxisValue(i).setLabel(""));
            }
        }

        ColumnChartData chartData=new ColumnChartData(columns);

        Axis axisY=new Axis().setHasLines(true);
        Axis axisX=new Axis();
        axisX.setValues(axisValues);
        if(index==0)
            axisY.setName("delay(ms)");
        if(index==1)
            axisY.setName("loss rate(%)");
        chartData.setAxisYLeft(axisY);
        chartData.setAxisXBottom(axisX);
        // Each chart is given the fragment view's width, with zoom turned off, so each chart fills
        // one screen width inside the HorizontalScrollView. That is also why the scroll is reset
        // to 0 above.
        LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(getView().getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        if(index==0){
            chart1.setLayoutParams(p);
            chart1.setZoomEnabled(false);
            chart1.setColumnChartData(chartData);
        }
            if(index==1){
                chart2.setLayoutParams(p);
                chart2.setZoomEnabled(false);
                chart2.setColumnChartData(chartData);
        }
    }


    /**
     * Keeps the activity passed in to build the Intent and start the screen. The values it sends
     * are read from the enclosing fragment when the click happens.
     */
    public class OnDetail implements View.OnClickListener{
        Activity context;

        public OnDetail(Activity context) {
            this.context = context;
        }


        @Override
        public void onClick(View v) {
            Intent i=new Intent(context, TestDataDetailActivity.class);
            i.putExtra("id",getArguments().getString("id"));
            i.putExtra("title",getArguments().getString("title"));
            // day and type are the fragment's current selections; TestDataDetailFragment reads
            // them back from these same extra keys in beforeLoad.
            i.putExtra("day",day);
            i.putExtra("type",type);

            context.startActivity(i);
        }
    }
}
