/*
 * Draws a bar chart of per-city delay or packet loss from two lists passed in the arguments.
 * showInfo runs from onCreateRequest and uses column_chart and color, both set in setOnCreateView.
 * The "position" argument picks the metric: 0 plots avgdelayed and 1 plots avgpacketloss. Entries
 * from the "idc" and "last" lists are interleaved into a single Column. Each bar uses the same
 * color and is labelled with its city and its value cut to an integer.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.AllTestDataGetter;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ColumnChartFragment extends CommonFragment {
    ColumnChartView column_chart;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_chart, container, false);
        column_chart = (ColumnChartView) view.findViewById(R.id.column_chart);
        // Read once here because showInfo gives every bar this color.
        color = getResources().getColor(R.color.base);
        return view;
    }

    @Override
    public void setView(View view) {

    }

    int color = 0;

    public void showInfo() {
        Bundle arguments = getArguments();
        int position = arguments.getInt("position");
        ArrayList<AllTestDataGetter.CityInfo> leftData = new ArrayList<>();
        ArrayList<AllTestDataGetter.CityInfo> rightData = new ArrayList<>();

        // Either key may be missing. Its list then stays empty and adds no bars.
        if (arguments.containsKey("idc")) {
            leftData.addAll(arguments.getParcelableArrayList("idc"));
        }
        if (arguments.containsKey("last")) {
            rightData.addAll(arguments.getParcelableArrayList("last"));
        }

        // The loop runs to the longer list's length and interleaves the two lists. For example, 3
        // "idc" items and 2 "last" items give the order idc0, last0, idc1, last1, idc2.
        int size = leftData.size() > rightData.size() ? leftData.size() : rightData.size();
        List<Column> columnList = new ArrayList<>();

        SubcolumnValue subcolumnValue;
        List<SubcolumnValue> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // The size checks let the shorter list simply stop adding bars once it runs out.
            if (leftData.size() > i) {

                // A position other than 0 or 1 matches neither branch, so no bars are added and
                // the Y axis gets no name.
                if (position == 0) {
                    // The value string is parsed as a float and cast to int, which truncates
                    // toward zero. For example, "12.7" becomes 12 in both the bar height and the
                    // label.
                    subcolumnValue = new SubcolumnValue((int) Float.parseFloat(leftData.get(i).avgdelayed), color);
                    subcolumnValue.setLabel(leftData.get(i).city + "\n" + (int) Float.parseFloat(leftData.get(i).avgdelayed));
                    values.add(subcolumnValue);
                }
                if (position == 1) {
                    subcolumnValue = new SubcolumnValue((int) Float.parseFloat(leftData.get(i).avgpacketloss), color);
                    subcolumnValue.setLabel(leftData.get(i).city + "\n" + (int) Float.parseFloat(leftData.get(i).avgpacketloss));
                    values.add(subcolumnValue);
                }
            }
            if (rightData.size() > i) {
                if (position == 0) {
                    subcolumnValue = new SubcolumnValue((int) Float.parseFloat(rightData.get(i).avgdelayed), color);
                    subcolumnValue.setLabel(rightData.get(i).city + "\n" + (int) Float.parseFloat(rightData.get(i).avgdelayed));
                    values.add(subcolumnValue);
                }
                if (position == 1) {
                    subcolumnValue = new SubcolumnValue((int) Float.parseFloat(rightData.get(i).avgpacketloss), color);
                    subcolumnValue.setLabel(rightData.get(i).city + "\n" + (int) Float.parseFloat(rightData.get(i).avgpacketloss));
                    values.add(subcolumnValue);
                }
            }
        }
        // Every value goes into one Column, so the chart shows a single group of sub-columns
        // rather than one column per city.
        Column column = new Column(values);
        column.setHasLabels(true);
        // Labels appear on every bar at all times, not only on the selected one.
        column.setHasLabelsOnlyForSelected(false);
        columnList.add(column);
        ColumnChartData columnChartData = new ColumnChartData(columnList);
        // Only the left Y axis is set, with grid lines. No X axis is configured.
        Axis axisY = new Axis().setHasLines(true);

        if (position == 0) {
            axisY.setName("delay(ms)");//y坐标的名称
        }
        if (position == 1) {
            axisY.setName("loss rate(%)");//y坐标的名称
        }
        columnChartData.setAxisYLeft(axisY);

        column_chart.setColumnChartData(columnChartData);

    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        showInfo();
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "ColumnChartFragment";
    }
}
