/*
 * Shows one SLA index's name, requirement, comparison mode, standard value, unit and group, and
 * lets the user edit them. setView reads the "info" argument, fills each TextView and wires each
 * row to launch a free-text input or a name/code picker for a result. onActivityResult writes the
 * returned value into both the TextView and detail.slaIndex, then pushes the updated index to the
 * host through iChange.ChangeIndex. Taps do nothing until the host calls setiChange. The group row
 * is selectable only when the host activity's intent carries type "create".
 */
package com.qw.linkent.purchase.fragment.sla;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.info.sla.SLASignDetailActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.sla.CheckSLAGroupGetter;
import com.qw.linkent.purchase.model.me.sla.SLASignDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SLASignDetailFragment extends CommonFragment {


    /**
     * Display views filled in setView and updated in onActivityResult.
     */
    TextView name_text, compare_text, ask_text, value_text, unit_text,group_text;
    /**
     * Holds the index being edited; each accepted result changes detail.slaIndex in place before
     * handing it to iChange.
     */
    SLASignDetailGetter.Detail detail;
    SLASignDetailActivity.IChange iChange;

    @Override
    public void onCreateRequest(Bundle view) {

    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_sla_sign_detail, container, false);
    }

    /**
     * Clickable rows. Name, ask, value and unit carry a String tag that is sent as the position
     * extra and picks the switch case when the result returns.
     */
    RelativeLayout name_layout, ask_layout, compare_layout, value_layout, unit_layout,group_layout;

    @Override
    public void setView(View view) {
        // A fresh Detail is created when no "info" argument was given.
        detail = getArguments().getParcelable("info");
        if (detail == null) {
            detail = new SLASignDetailGetter.Detail();
        }

        name_text = view.findViewById(R.id.name_text);
        ask_text = view.findViewById(R.id.ask_text);
        compare_text = view.findViewById(R.id.compare_text);
        value_text = view.findViewById(R.id.value_text);
        unit_text = view.findViewById(R.id.unit_text);
        group_text=view.findViewById(R.id.group_text);

        name_text.setText(detail.slaIndex.name);
        ask_text.setText(detail.slaIndex.ask);
        compare_text.setText(detail.slaIndex.contrastMode);
        value_text.setText(detail.slaIndex.standard);
        unit_text.setText(detail.slaIndex.unit);
        // The group row first shows detail.groupName, while a later group pick writes
        // slaIndex.groupName.
        group_text.setText(detail.groupName);



        name_layout = view.findViewById(R.id.name_layout);
        // Tags "1", "2", "4" and "5" match the cases in onActivityResult. compare_layout gets no
        // tag because its result is routed by view id through the picker branch instead.
        name_layout.setTag("1");
        ask_layout = view.findViewById(R.id.ask_layout);
        ask_layout.setTag("2");
        compare_layout = view.findViewById(R.id.compare_layout);
        value_layout = view.findViewById(R.id.value_layout);
        value_layout.setTag("4");
        unit_layout = view.findViewById(R.id.unit_layout);
        unit_layout.setTag("5");
        group_layout =view.findViewById(R.id.group_layout);
        // Free-text rows use request code 2018, and the two picker rows use 2000.
        name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 是否写到判断里
                 */
                if (iChange == null) return;
                Intent intent = new Intent(getContext(), CommonInputActivity.class);
                intent.putExtra("title", "填写SLA指标名称");
                // The tag is read at click time, for example "1", so the result's position extra
                // sends the text to the name field.
                intent.putExtra("position", name_layout.getTag().toString());
                startActivityForResult(intent, 2018);
            }
        });
        compare_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 是否写到判断里
                 */
                if (iChange == null) return;
                Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                // The picker's options come from the fixed FinalValue.COMPARE_NAMECODE table.
                intent.putExtra("type", FinalValue.COMPARE_NAMECODE);
                intent.putExtra("title", "选择对比方式");
                // Comparison picks and group picks both return under request 2000. The returned id
                // extra is checked against this view id to tell them apart.
                intent.putExtra("id", R.id.compare_layout);
                startActivityForResult(intent, 2000);
            }
        });
        ask_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 是否写到判断里
                 */
                if (iChange == null) return;
                Intent intent = new Intent(getContext(), CommonInputActivity.class);
                intent.putExtra("title", "填写指标要求");
                intent.putExtra("position", ask_layout.getTag().toString());
                startActivityForResult(intent, 2018);
            }
        });
        value_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 是否写到判断里
                 */
                if (iChange == null) return;
                Intent intent = new Intent(getContext(), CommonInputActivity.class);
                intent.putExtra("title", "填写对比数值");
                intent.putExtra("position", value_layout.getTag().toString());
                startActivityForResult(intent, 2018);
            }
        });
        unit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 是否写到判断里
                 */
                if (iChange == null) return;
                Intent intent = new Intent(getContext(), CommonInputActivity.class);
                intent.putExtra("title", "填写数值单位");
                intent.putExtra("position", unit_layout.getTag().toString());
                startActivityForResult(intent, 2018);
            }
        });
        // The group can be chosen only while creating; for any other type the row just shows a
        // toast saying the group can't be changed.
        if (getA().getIntent().getStringExtra("type").equals("create")) {
            group_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iChange == null) return;
                    // Options are fetched on each tap from CheckSLAGroupGetter, using the host
                    // intent's slaId extra and the stored login token.
                    new CheckSLAGroupGetter().get(getA(),new ParamList().add("slaId",getA().getIntent().getStringExtra("slaId"))
                            .add("loginToken", getUserInfo().Read("loginToken")),new IArrayModel<CheckSLAGroupGetter.SLAGroup>(){

                        @Override
                        public void suc(List<CheckSLAGroupGetter.SLAGroup> o) {
                            // Each group becomes a NameCode of its name and id, in the order the
                            // server returned them; for example, two groups give a two-element
                            // array for the picker.
                            FinalValue.NameCode[] nameCodes =new FinalValue.NameCode[o.size()];
                            for (int index =0;index<o.size();index++){
                                nameCodes[index]=new FinalValue.NameCode(o.get(index).name,o.get(index).id);
                            }
                            Intent intent = new Intent(getContext(), CommonSelectNameCodeActivity.class);
                            intent.putExtra("type", nameCodes);
                            intent.putExtra("title", "选择分组");
                            intent.putExtra("id", R.id.group_layout);
                            // The picker opens only after the fetch succeeds; on failure the
                            // message is toasted and no picker opens.
                            startActivityForResult(intent, 2000);

                        }

                        @Override
                        public void fai(int code, String info) {
                            getA().toast(info);
                        }
                    });

                }
            });
        } else {
            group_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getA().toast("指标分组不可修改");
                }
            });
        }

    }

    /**
     * Only result code 200 is applied; any other result leaves the fields and detail unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2018 && resultCode == 200) {

            String data = intent.getStringExtra("input");
            // The position extra is the tag of the tapped row. Any value outside the four cases,
            // such as "3", falls to default and is dropped.
            switch (intent.getStringExtra("position")) {
                case "1":
                    name_text.setText(data);
                    detail.slaIndex.name = data;
                    // ChangeIndex receives the whole changed slaIndex after each single-field
                    // edit.
                    iChange.ChangeIndex(detail.slaIndex);
                    break;
                case "2":
                    ask_text.setText(data);
                    detail.slaIndex.ask = data;
                    iChange.ChangeIndex(detail.slaIndex);
                    break;
                case "4":
                    value_text.setText(data);
                    detail.slaIndex.standard = data;
                    iChange.ChangeIndex(detail.slaIndex);
                    break;
                case "5":
                    unit_text.setText(data);
                    detail.slaIndex.unit = data;
                    iChange.ChangeIndex(detail.slaIndex);
                    break;
                default:
                    break;

            }


        }
        if (requestCode == 2000 && resultCode == 200) {
            int id = intent.getExtras().getInt("id");
            String name = intent.getExtras().getString("name");
            // code is used only for a group pick, where it becomes groupId; a comparison pick
            // stores just the name.
            String code = intent.getExtras().getString("code");
            if (id == R.id.compare_layout) {
                compare_text.setText(name);
                detail.slaIndex.contrastMode = name;
                iChange.ChangeIndex(detail.slaIndex);
            }
            if (id==R.id.group_layout){
                group_text.setText(name);
                // Both name and id are stored, so the index carries the selected group's identity
                // and not just its label.
                detail.slaIndex.groupName = name;
                detail.slaIndex.groupId=code;
                iChange.ChangeIndex(detail.slaIndex);
            }

        }
    }




    @Override
    public String pointTag() {
        return "SLASignDetailFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * The host must call this before edits work. onActivityResult calls iChange without a null
     * check and relies on the launch having already required a non-null iChange.
     */
    public void setiChange(SLASignDetailActivity.IChange iChange) {
        this.iChange = iChange;
    }
}
