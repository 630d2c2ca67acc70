/*
 * Shows and edits a goods listing's location (country, province, city, area), main operator and
 * internal tag, and passes each choice to the ISelect callback held in iSelect. When the arguments
 * carry an existing Info parcel, the fields are filled from it and every row except the tag is
 * locked behind a toast. Otherwise each row opens CommonSelectNameCodeActivity with request code
 * 2018. onActivityResult then routes the picked name and code back using the layout id echoed in
 * the result. Province and city lists are fetched through CityGetter as a cascade, gated by the
 * selectChina and selectP flags and keyed by the pid field.
 */
package com.qw.linkent.purchase.fragment.myshop;

import android.content.Intent;
import android.os.Bundle;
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
import com.qw.linkent.purchase.model.other.CityGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class GoodsAddressInfoFragment extends CommonFragment {


    /**
     * Each row's container is its click target, and its resource id doubles as the "id" extra that
     * tells onActivityResult which row a picker result belongs to.
     */
    LinearLayout country_layout;
    TextView country_text;
    LinearLayout province_layout;
    TextView province_text;
    LinearLayout city_layout;
    TextView city_text;
    LinearLayout area_layout;
    TextView area_text;
    LinearLayout main_server_layout;
    TextView main_server_text;
    LinearLayout tag_layout;
    TextView tag_text;


    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_goods_address_info,container,false);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView(View view) {
        country_layout=view.findViewById(R.id.country_layout);
        country_text=view.findViewById(R.id.country_text);
        province_layout=view.findViewById(R.id.province_layout);
        province_text=view.findViewById(R.id.province_text);
        city_layout=view.findViewById(R.id.city_layout);
        city_text=view.findViewById(R.id.city_text);
        area_layout=view.findViewById(R.id.area_layout);
        area_text=view.findViewById(R.id.area_text);
        main_server_layout=view.findViewById(R.id.main_server_layout);
        main_server_text=view.findViewById(R.id.main_server_text);
        tag_layout=view.findViewById(R.id.tag_layout);
        tag_text=view.findViewById(R.id.tag_text);
        // getArguments() must be non-null, so the fragment needs a Bundle even when creating a new
        // listing, where "info" is simply absent and info becomes null.
        final MyGoodsInfoSourceGetter.Info info=getArguments().getParcelable("info");

        // Edit mode pushes each stored value through iSelect as well as showing it, so the host
        // holds the existing values without any user action. iSelect therefore has to be set
        // through setISelect before setView runs.
        if(info!=null){

            country_text.setText(info.countries);
            city_text.setText(info.city);
            area_text.setText(info.region);
            province_text.setText(info.province);

            iSelect.selectCountry(info.countries);
            iSelect.selectProvince(info.province);
            iSelect.selectCity(info.city);
            iSelect.selectArea(info.region);

            // operator and label are stored as codes, so the text shows the name looked up in
            // FinalValue while iSelect gets the raw code, the same split onActivityResult uses for
            // these two rows.
            main_server_text.setText(FinalValue.getMAIN_SERVERbyCode(info.operator));
            iSelect.selectServer(info.operator);
            tag_text.setText(FinalValue.getTAG_TYPEbyCode(info.label));
            iSelect.selectTag(info.label);

            // In edit mode these five rows only toast "this information cannot be modified". The
            // tag row is handled after the if/else and stays editable.
            country_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getA().toast("该信息不可修改");
                }
            });
            province_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getA().toast("该信息不可修改");
                }
            });
            city_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getA().toast("该信息不可修改");
                }
            });
            area_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getA().toast("该信息不可修改");
                }
            });
            main_server_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getA().toast("该信息不可修改");
                }
            });
        }

        else{
            // Create mode: each row launches the shared picker with its option list under "type",
            // a title, and its own layout id under "id", all on request code 2018.
            country_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getA(), CommonSelectNameCodeActivity.class);
                    intent.putExtra("type",FinalValue.COUNTRY_LIST(getContext()));
                    intent.putExtra("title","选择国家");
                    intent.putExtra("id",R.id.country_layout);
                    startActivityForResult(intent,2018);
                }
            });
            province_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectChina becomes true only once "中国" is picked as the country, so
                    // provinces cannot be requested before that. The fixed pid "86" is sent as the
                    // parent id.
                    if(selectChina){
                        new CityGetter().get(getA(), new ParamList().add("pid", "86"), new IArrayModel<CityGetter.Son>() {
                            @Override
                            public void suc(List<CityGetter.Son> sons) {
                                // Converts the fetched children into NameCode pairs of (name, id),
                                // so the picker returns the child's id as its code. An empty list
                                // gives an empty array and still opens the picker.
                                FinalValue.NameCode[] nameCodes=new FinalValue.NameCode[sons.size()];
                                for(int i=0;i<sons.size();i++){
                                    nameCodes[i]=new FinalValue.NameCode(sons.get(i).name,sons.get(i).id);
                                }
                                Intent intent=new Intent(getA(), CommonSelectNameCodeActivity.class);
                                intent.putExtra("type",nameCodes);
                                intent.putExtra("title","选择省份");
                                intent.putExtra("id",R.id.province_layout);
                                startActivityForResult(intent,2018);
                            }

                            @Override
                            public void fai(int i, String s) {
                                // On failure the server message is toasted and no picker opens.
                                getA().toast(s);
                            }
                        });
                    }else {
                        getA().toast("请先选择国家");
                    }
                }
            });
            city_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectP is set when a province result arrives, and pid then holds that
                    // province's code, so this query lists the children of the chosen province.
                    if(selectP){
                        new CityGetter().get(getA(), new ParamList().add("pid", pid), new IArrayModel<CityGetter.Son>() {
                            @Override
                            public void suc(List<CityGetter.Son> sons) {
                                FinalValue.NameCode[] nameCodes=new FinalValue.NameCode[sons.size()];
                                for(int i=0;i<sons.size();i++){
                                    nameCodes[i]=new FinalValue.NameCode(sons.get(i).name,sons.get(i).id);
                                }
                                Intent intent=new Intent(getA(), CommonSelectNameCodeActivity.class);
                                intent.putExtra("type",nameCodes);
                                intent.putExtra("title","选择城市");
                                intent.putExtra("id",R.id.city_layout);
                                startActivityForResult(intent,2018);
                            }

                            @Override
                            public void fai(int i, String s) {
                                getA().toast(s);
                            }
                        });
                    }else {
                        getA().toast("请先选择省份");
                    }
                }
            });
            area_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getA(), CommonSelectNameCodeActivity.class);
                    // Areas come from the static CITY_AREA_NAMECODE list instead of CityGetter, so
                    // they do not depend on the chosen province or city.
                    intent.putExtra("type",FinalValue.CITY_AREA_NAMECODE);
                    intent.putExtra("title","选择城市区域");
                    intent.putExtra("id",R.id.area_layout);
                    startActivityForResult(intent,2018);
                }
            });
            main_server_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getA(), CommonSelectNameCodeActivity.class);
                    intent.putExtra("type",FinalValue.MAIN_SERVER_NAMECODE);
                    intent.putExtra("title","选择主运营商");
                    intent.putExtra("id",R.id.main_server_layout);
                    startActivityForResult(intent,2018);
                }
            });
        }
        // Registered outside the if/else, so the tag picker works in both edit and create mode.
        tag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getA(), CommonSelectNameCodeActivity.class);
                intent.putExtra("type",FinalValue.TAG_TYPE_NAMECODE);
                intent.putExtra("title","选择内部标签");
                intent.putExtra("id",R.id.tag_layout);
                startActivityForResult(intent,2018);
            }
        });

    }

    @Override
    public String pointTag() {
        return "GoodsAddressInfoFragment";
    }


    /**
     * Host callback that receives every value shown or picked in this fragment. It is dereferenced
     * without a null check.
     */
    GoodsBaseInfoActivity.ISelect iSelect;

    public void setISelect(GoodsBaseInfoActivity.ISelect iSelect){
        this.iSelect=iSelect;
    }
    /**
     * selectChina gates the province picker, selectP gates the city picker, and selectC is set
     * when a city is chosen.
     */
    boolean selectChina=false;
    boolean selectP=false;
    boolean selectC=false;
    /**
     * pid holds the chosen province code, used as the parent for the city query, and cid holds the
     * chosen city code. Both go back to "0" when the country changes, and cid also resets when the
     * province changes.
     */
    public String pid="0",cid="0";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the shared picker that come back with result code 200 are handled.
        // Their extras must carry "name", "code" and "id".
        if (requestCode==2018&&resultCode==200) {
            String name=data.getExtras().getString("name");
            String code=data.getExtras().getString("code");

            switch (data.getExtras().getInt("id")){
                case R.id.country_layout:{
                    // Compares the exact name. Choosing China clears province, city and area both
                    // on screen and in iSelect, resets pid, cid and selectP, and makes the three
                    // rows clickable again, so the cascade restarts from provinces.
                    if(name.equals("中国")){
                        country_text.setText(name);
                        iSelect.selectCountry(name);
                        city_text.setText("");
                        province_text.setText("");
                        area_text.setText("");
                        iSelect.selectProvince("");
                        iSelect.selectCity("");
                        iSelect.selectArea("");
                        cid="0";
                        pid="0";
                        selectP=false;
                        city_layout.setClickable(true);
                        area_layout.setClickable(true);
                        province_layout.setClickable(true);
                        selectChina=true;
                    }else {
                        // Any other country makes the province, city and area rows unclickable, so
                        // taps no longer reach their listeners. All three are set to "国外" (abroad)
                        // on screen and in iSelect, so the host still receives a value for each.
                        iSelect.selectCountry(name);
                        country_text.setText(name);
                        city_layout.setClickable(false);
                        area_layout.setClickable(false);
                        province_layout.setClickable(false);
                        cid="0";
                        pid="0";
                        city_text.setText("国外");
                        iSelect.selectCity("国外");
                        area_text.setText("国外");
                        iSelect.selectArea("国外");
                        province_text.setText("国外");
                        iSelect.selectProvince("国外");

                    }

                    break;
                }
                case R.id.province_layout:{
                    // A new province stores its code in pid and clears the city on screen and in
                    // iSelect, since a city from the previous province would no longer belong to
                    // it. The area is kept.
                    selectP=true;
                    province_text.setText(name);
                    pid=code;
                    city_text.setText("");
                    iSelect.selectCity("");
                    cid="0";
                    iSelect.selectProvince(name);
                    break;
                }
                // cid takes the city's code, but only the name goes to iSelect.
                case R.id.city_layout:{
                    selectC=true;
                    city_text.setText(name);
                    cid=code;
                    iSelect.selectCity(name);
                    break;
                }
                case R.id.area_layout:{
                    area_text.setText(name);
                    iSelect.selectArea(name);
                    break;
                }
                case R.id.main_server_layout:{
                    // Operator and tag show the name but send the code to iSelect, while the
                    // location rows send names.
                    main_server_text.setText(name);
                    iSelect.selectServer(code);
                    break;
                }
                case R.id.tag_layout:{
                    tag_text.setText(name);
                    iSelect.selectTag(code);
                    break;
                }
            }

        }

    }


}
