/*
 * A right-hand filter drawer where the user picks a bandwidth type, an operator and a
 * province/city pair. Pressing ok sends the four chosen strings to the host StoreActivity's change
 * and closes the right drawer; cancel restores the defaults. Each pair of RadioGroups behaves as
 * one choice by clearing its partner whenever one of them is checked. The province wheel refills
 * the city wheel from City data, and at index 0 of both wheels "无" stands for no choice.
 */
package com.qw.linkent.purchase.fragment.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.store.StoreActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.other.CityGetter;
import com.qw.linkent.purchase.utils.City;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class StoreDrawerBottomFragment extends CommonFragment {
    /**
     * type1/type2 and server1/server2 are each one choice split across two groups; the listeners
     * below keep at most one button checked per pair.
     */
    RadioGroup type1, type2, server1, server2;
    WheelPicker province, city;
    TextView cancel, ok;


    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_drawer_right, container, false);
    }

    @Override
    public void onCreateRequest(Bundle save) {

    }

    @Override
    public void setView(View view) {
        type1 = view.findViewById(R.id.type1);
        type1.setOnCheckedChangeListener(typeChange);
        type2 = view.findViewById(R.id.type2);
        type2.setOnCheckedChangeListener(typeChange);

        server1 = view.findViewById(R.id.server1);
        server1.setOnCheckedChangeListener(serverChange);
        server2 = view.findViewById(R.id.server2);
        server2.setOnCheckedChangeListener(serverChange);

        cancel = view.findViewById(R.id.cancel);
        ok = view.findViewById(R.id.ok);
        province = view.findViewById(R.id.province);
        city = view.findViewById(R.id.city);

        // The cast requires the host activity to be StoreActivity; under any other host the tap
        // throws ClassCastException.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StoreActivity) getA()).change(typeString,serverString,provinceString,cityString);
                ((StoreActivity) getA()).dismissRight();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSet();
            }
        });

        // reSet both sets the starting values and installs the wheel listeners, so the wheels
        // react only after this call.
        reSet();
    }

    /**
     * Defaults that reSet restores: empty strings mean no type or operator, and "无" means no
     * province or city; ok passes these exact values along when nothing has been picked.
     */
    String serverString = "", typeString = "", provinceString = "无", cityString = "无";
    private void reSet(){
        // clearCheck fires the change listeners, but with nothing checked they leave the strings
        // as they were, so the explicit assignments below are what actually reset them.
        type1.clearCheck();
                type2.clearCheck();

                server1.clearCheck();
                server2.clearCheck();
                serverString = "";
                typeString = "";
                provinceString="无";
                cityString="无";
        // A fresh province list is built on each reset, with "无" inserted at position 0 so that
        // position 0 means no province; the city wheel starts holding only "无".
        final List<String> provinceList =City.getProvinceString(getContext());
            final List<String> cityList =new ArrayList<>();
            provinceList.add(0,"无");
            cityList.add(0,"无");
            province.setData(provinceList);
            province.setSelectedItemPosition(0);
            city.setData(cityList);
            city.setSelectedItemPosition(0);


            // The province list is fetched again on every selection and matched by name. Choosing
            // "无" collapses the cities to just "无". A matching province rebuilds the cities as "无"
            // followed by City.getCityById for its id, moves the city wheel to 0 and resets
            // cityString. An item that matches neither case changes nothing.
            province.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object item, int position) {
                    List<CityGetter.Son> lis =City.getProvinceObject(getContext());
                    if("无".equals(item)){
                        cityList.clear();
                        cityList.add(0,"无");
                        city.setData(cityList);
                        city.setSelectedItemPosition(0);
                        provinceString = "无";
                        cityString = "无";
                    }
                    for(CityGetter.Son s :lis){
                        if(s.name.equals(item)){
                            cityList.clear();
                            cityList.add(0,"无");
                            cityList.addAll(City.getCityById(getContext(),s.id));
                            city.setData(cityList);
                            city.setSelectedItemPosition(0);
                            cityString = "无";
                            provinceString = (String)item;
                        }
                    }
                }
            });
            city.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object item, int position) {
                    // Stores the picked label as is, so choosing position 0 stores "无" again.
                    cityString = (String)item;
                }
            });
    }

    // The two type groups act as one: checking in one clears the other without re-triggering
    private RadioGroup.OnCheckedChangeListener typeChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (radioGroup.getId() == R.id.type1) {
                type2.setOnCheckedChangeListener(null);
                type2.clearCheck();
                type2.setOnCheckedChangeListener(typeChange);
            } else if (radioGroup.getId() == R.id.type2) {
                type1.setOnCheckedChangeListener(null);
                type1.clearCheck();
                type1.setOnCheckedChangeListener(typeChange);
            }
            // After the partner is cleared at most one group has a checked button, and its text
            // becomes typeString; -1 is RadioGroup's id for no selection, so when neither group is
            // checked typeString keeps its previous value.
            if (type1.getCheckedRadioButtonId()!=-1)
                typeString = ((RadioButton)type1.findViewById(type1.getCheckedRadioButtonId())).getText().toString();
            else if (type2.getCheckedRadioButtonId()!=-1)
                typeString = ((RadioButton)type2.findViewById(type2.getCheckedRadioButtonId())).getText().toString();
        }
    };

    /**
     * Pairs server1 and server2 the same way as the type groups, but the value kept is the checked
     * button's tag set in the layout, not its label text.
     */
    private RadioGroup.OnCheckedChangeListener serverChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (radioGroup.getId() == R.id.server1) {
                server2.setOnCheckedChangeListener(null);
                server2.clearCheck();
                server2.setOnCheckedChangeListener(serverChange);
            } else if (radioGroup.getId() == R.id.server2) {
                server1.setOnCheckedChangeListener(null);
                server1.clearCheck();
                server1.setOnCheckedChangeListener(serverChange);
            }
            if (server1.getCheckedRadioButtonId()!=-1)
                serverString = server1.findViewById(server1.getCheckedRadioButtonId()).getTag().toString();
            else if (server2.getCheckedRadioButtonId()!=-1)
                serverString = server2.findViewById(server2.getCheckedRadioButtonId()).getTag().toString();
        }
    };


    @Override
    public String pointTag() {
        return "StoreDrawerBottomFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
