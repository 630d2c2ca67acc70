/*
 * Handles a goods listing's authorization choice and its proof image, passing the choice and the
 * uploaded image name to the host's ISelect callback. The authorization row opens
 * CommonSelectNameCodeActivity with request code 2018. The gallery button starts
 * MultiImageSelector with request 11 and the camera button starts CameraGetter with 111, each only
 * after the camera permission check passes. onActivityResult uploads the chosen file through
 * UploadHelper, keeps the last path segment in img_path, and shows the img view, which opens a
 * preview. With an existing Info in the arguments, setView shows the stored choice and image and
 * sends both to iSelect.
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
import com.qw.linkent.purchase.base.DialogResponse;
import com.qw.linkent.purchase.model.me.goodscontrol.MyGoodsInfoSourceGetter;
import com.qw.linkent.purchase.utils.CameraGetter;
import com.qw.linkent.purchase.utils.CheckImgDialog;
import com.qw.linkent.purchase.utils.UploadHelper;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class GoodsRuleInfoFragment extends CommonFragment {

    LinearLayout server_promiss_layout;
    TextView server_promiss_text;

    GoodsBaseInfoActivity.ISelect iSelect;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_rule_info,container,false);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }
    TextView img;
    TextView select_card;
    TextView take_photo_card;
    @Override
    public void setView(View view) {
        server_promiss_layout=view.findViewById(R.id.server_promiss_layout);
        server_promiss_text=view.findViewById(R.id.server_promiss_text);
        server_promiss_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getA(), CommonSelectNameCodeActivity.class);
                // The layout id is echoed back in the result so onActivityResult can recognise
                // this row among 2018 results.
                intent.putExtra("type",FinalValue.HAVE_OR_NOT_NAMECODE);
                intent.putExtra("title","选择授权");
                intent.putExtra("id",R.id.server_promiss_layout);
                startActivityForResult(intent,2018);
            }
        });

        img=view.findViewById(R.id.img);
        select_card=view.findViewById(R.id.select_card);
        select_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoadPermission(FinalValue.CAMERA_PERMISSION)){
                    // single() with showCamera(false) lets the user pick at most one gallery
                    // image, returned under "select_result".
                    MultiImageSelector.create().showCamera(false).single().start(GoodsRuleInfoFragment.this,11);
                }
            }
        });
        take_photo_card=view.findViewById(R.id.take_photo_card);
        take_photo_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoadPermission(FinalValue.CAMERA_PERMISSION)){
                    CameraGetter.start(GoodsRuleInfoFragment.this,111);
                }
            }
        });

        // getArguments() must be non-null. iSelect must already be set via setISelect, because it
        // is used whenever info is present.
        final MyGoodsInfoSourceGetter.Info info=getArguments().getParcelable("info");

        if(info!=null){
            server_promiss_text.setText(FinalValue.getYES_OR_NObyCode(info.is_author));
            iSelect.selectRule(info.is_author);

            // The image is shown only when is_author equals the code of the first
            // YES_OR_NO_NAMECODE entry. The preview URL is IMG_HOST followed by author_file, and
            // that stored name is forwarded to iSelect so the host keeps it without a new upload.
            if(info.is_author.equals(FinalValue.YES_OR_NO_NAMECODE[0].code)){
                img.setVisibility(View.VISIBLE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckImgDialog.show(getContext(),FinalValue.IMG_HOST+info.author_file);
                    }
                });
                iSelect.selectRuleImg(info.author_file);
            }else {
                img.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public String pointTag() {
        return "GoodsAddressInfoFragment";
    }


    public void setISelect(GoodsBaseInfoActivity.ISelect iSelect){
        this.iSelect=iSelect;
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // request codes 11 (gallery) and 111 (camera) both end in 1
        if(resultCode==-1&&requestCode%10==1){
            File file=null;
            // Request 11 is below 100 and takes the gallery branch, reading the first returned
            // path. Request 111 takes the file CameraGetter kept when it started. An empty
            // selection leaves file null and returns.
            if(requestCode<100){
                List<String> longs= data.getStringArrayListExtra("select_result");
                if(longs.size()>0){
                    file=new File(longs.get(0));
                }
            }else {
                file=CameraGetter.getFile();
            }
            if(file==null){
                return;
            }
            UploadHelper.upload(getA(), file, new DialogResponse(getA()) {
                @Override
                public void Suc(String s, final String data) {
                    // Keeps only the text after the last "/", so "upload/img/a.jpg" gives "a.jpg"
                    // for iSelect, while the preview uses the full returned data.
                    img_path=data.split("/")[data.split("/").length-1];
                    iSelect.selectRuleImg(img_path);
                    if(!data.isEmpty()){
                        // The listener and visibility changes are posted with runOnUiThread so
                        // they run on the main thread whichever thread Suc is called on.
                        GoodsRuleInfoFragment.this.getA().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CheckImgDialog.show(context,data);

                                    }
                                });
                                img.setVisibility(View.VISIBLE);
                            }
                        });

                    }else {
                        GoodsRuleInfoFragment.this.getA().toast("上传失败");
                    }
                }

                @Override
                public void Fai(int i, String s) {
                    GoodsRuleInfoFragment.this.getA().toast(s);
                }
            });
        }

        if(requestCode==2018&&resultCode==200){
            int id=data.getExtras().getInt("id");
            String name=data.getExtras().getString("name");
            String code=data.getExtras().getString("code");

            if(id==R.id.server_promiss_layout){
                server_promiss_text.setText(name);
                iSelect.selectRule(code);
                // Choosing the second HAVE_OR_NOT_NAMECODE entry hides the image and clears the
                // image name in iSelect. Other choices leave any uploaded image in place.
                if(code.equals(FinalValue.HAVE_OR_NOT_NAMECODE[1].code)){
                    img.setVisibility(View.GONE);
                    iSelect.selectRuleImg("");
                }

            }
        }

    }


    /**
     * Name of the last uploaded image, written in the upload's Suc callback and also passed to
     * iSelect there.
     */
    String img_path="";
}
