/*
 * Shows seven source attributes of a goods item (port type, in/out ratio, rack type, rack power
 * type, rack power value, IP type and supply mode), each as a tappable row with a text label.
 * setView fills the labels from an optional "info" parcelable in the arguments and passes each
 * starting value to the iSelect callback. Tapping a row opens CommonSelectNameCodeActivity for
 * that attribute. onActivityResult then writes the chosen name into the matching label and passes
 * it to iSelect through the same method, so the labels and the values the callback receives stay
 * in step. setISelect must be called before setView or any returning result, because both call
 * iSelect directly.
 */
package com.qw.linkent.purchase.fragment.myshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.me.shop.GoodsBaseInfoActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.MyGoodsInfoSourceGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class GoodsSourceInfoFragment extends CommonFragment {
    /**
     * The seven tappable rows. Each row's resource id is also sent to the picker as the "id"
     * extra, and onActivityResult switches on it to find which row a result belongs to.
     */
    LinearLayout port_type_layout, in_out_layout, struct_type_layout, struct_power_type_layout,
            struct_power_value_layout, ip_type_layout, support_way_layout;
    /**
     * Labels paired one to one with the rows above, showing the current choice for each attribute.
     */
    TextView port_type_text, in_out_text, struct_type_text, struct_power_type_text,
            struct_power_value_text, ip_type_text, support_way_text;
    /**
     * Receives every initial and newly picked value with no null check, so it must be set through
     * setISelect before setView runs.
     */
    GoodsBaseInfoActivity.ISelect iSelect;

    @Override
    public View setOnCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, so the returned view is not yet added to viewGroup.
        return layoutInflater.inflate(R.layout.fragment_goods_source_info, viewGroup, false);
    }

    @Override
    public String pointTag() {
        return "GoodsSourceInfoFragment";
    }

    @Override
    public void setView(View view) {
        port_type_layout = (LinearLayout) view.findViewById(R.id.port_type_layout);
        in_out_layout = (LinearLayout) view.findViewById(R.id.in_out_layout);
        struct_type_layout = (LinearLayout) view.findViewById(R.id.struct_type_layout);
        struct_power_type_layout = (LinearLayout) view.findViewById(R.id.struct_power_type_layout);
        struct_power_value_layout = (LinearLayout) view.findViewById(R.id.struct_power_value_layout);
        ip_type_layout = (LinearLayout) view.findViewById(R.id.ip_type_layout);
        support_way_layout = (LinearLayout) view.findViewById(R.id.support_way_layout);

        port_type_text = (TextView) view.findViewById(R.id.port_type_text);
        in_out_text = (TextView) view.findViewById(R.id.in_out_text);
        struct_type_text = (TextView) view.findViewById(R.id.struct_type_text);
        struct_power_type_text = (TextView) view.findViewById(R.id.struct_power_type_text);
        struct_power_value_text = (TextView) view.findViewById(R.id.struct_power_value_text);
        ip_type_text = (TextView) view.findViewById(R.id.ip_type_text);
        support_way_text = (TextView) view.findViewById(R.id.support_way_text);

        // Arguments must be set on this fragment, because getArguments() is dereferenced here; a
        // missing "info" entry just gives null.
        Parcelable parcelable = getArguments().getParcelable("info");
        // The cast throws ClassCastException if "info" holds another Parcelable type; null passes
        // through.
        MyGoodsInfoSourceGetter.Info info = (MyGoodsInfoSourceGetter.Info) parcelable;
        // With no info, the labels keep their layout text and iSelect receives no initial calls.
        if (info != null) {
            // Fields map to rows as follows: port_type to port, ratio to in/out, rack_type to rack
            // type, rack_power_type to power type, rack_power_num to power value, ip_type to IP
            // type, and supply_mode to supply mode. Each value is shown and then reported.
            port_type_text.setText(info.port_type);
            iSelect.selectPort(info.port_type);
            in_out_text.setText(info.ratio);
            iSelect.selectInOutValue(info.ratio);
            struct_type_text.setText(info.rack_type);
            iSelect.selectStructType(info.rack_type);
            struct_power_type_text.setText(info.rack_power_type);
            iSelect.selectStructPowerType(info.rack_power_type);
            struct_power_value_text.setText(info.rack_power_num);
            iSelect.selectStructPower(info.rack_power_num);
            ip_type_text.setText(info.ip_type);
            iSelect.selectIPType(info.ip_type);
            support_way_text.setText(info.supply_mode);
            iSelect.selectSupplyType(info.supply_mode);
        }

        // All seven listeners build the same kind of request: the picker's list type from
        // FinalValue, a title, and the row's own id so the result can be routed back to that row.
        port_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.BRANDWIDTH_NAMECODE);
                intent.putExtra("title", "选择端口类型");
                intent.putExtra("id", R.id.port_type_layout);
                // Every row uses request code 2018, so onActivityResult tells the rows apart only
                // by the "id" extra, not by the request code.
                startActivityForResult(intent, 2018);
            }
        });
        in_out_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.IN_OUT_VALUE_NAMECODE);
                intent.putExtra("title", "选择进出比值");
                intent.putExtra("id", R.id.in_out_layout);
                startActivityForResult(intent, 2018);
            }
        });
        struct_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.STRUCT_TYPE_NAMECODE);
                intent.putExtra("title", "选择机架类型");
                intent.putExtra("id", R.id.struct_type_layout);
                startActivityForResult(intent, 2018);
            }
        });
        struct_power_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.STRUCT_POWER_TYPE_NAMECODE);
                intent.putExtra("title", "选择电流类型");
                intent.putExtra("id", R.id.struct_power_type_layout);
                startActivityForResult(intent, 2018);
            }
        });
        struct_power_value_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.STRUCT_POWER_VALUE_NAMECODE);
                intent.putExtra("title", "选择电流");
                intent.putExtra("id", R.id.struct_power_value_layout);
                startActivityForResult(intent, 2018);
            }
        });
        ip_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.IP_TYPE_NAMECODE);
                intent.putExtra("title", "选择IP类型");
                intent.putExtra("id", R.id.ip_type_layout);
                startActivityForResult(intent, 2018);
            }
        });
        support_way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type", FinalValue.SUPPORT_TYPE_NAMECODE);
                intent.putExtra("title", "选择供货方式");
                intent.putExtra("id", R.id.support_way_layout);
                startActivityForResult(intent, 2018);
            }
        });

    }

    @Override
    public void onCreateRequest(Bundle bundle) {

    }

    /**
     * Replaces the callback. Later picks go to the new one, but initial values already reported by
     * setView are not sent again.
     */
    public void setISelect(GoodsBaseInfoActivity.ISelect iSelect) {
        this.iSelect = iSelect;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 2018 with result code 200 are handled. Any other code,
        // including a cancelled picker, leaves the labels and iSelect unchanged. Only the name is
        // shown and reported.
        if (requestCode == 2018 && resultCode == 200) {
            String name = data.getExtras().getString("name");
            String code = data.getExtras().getString("code");
            // the "id" extra names the layout whose selection returned
            switch (data.getExtras().getInt("id")) {
                // An id that matches none of the seven rows falls through the switch and changes
                // nothing.
                case R.id.in_out_layout:
                    in_out_text.setText(name);
                    iSelect.selectInOutValue(name);
                    break;
                case R.id.ip_type_layout:
                    ip_type_text.setText(name);
                    iSelect.selectIPType(name);
                    break;
                case R.id.port_type_layout:
                    port_type_text.setText(name);
                    iSelect.selectPort(name);
                    break;
                case R.id.struct_power_type_layout:
                    struct_power_type_text.setText(name);
                    iSelect.selectStructPowerType(name);
                    break;
                case R.id.support_way_layout:
                    support_way_text.setText(name);
                    iSelect.selectSupplyType(name);
                    break;
                case R.id.struct_type_layout:
                    struct_type_text.setText(name);
                    iSelect.selectStructType(name);
                    break;
                case R.id.struct_power_value_layout:
                    struct_power_value_text.setText(name);
                    iSelect.selectStructPower(name);
                    break;
            }
        }
    }
}
