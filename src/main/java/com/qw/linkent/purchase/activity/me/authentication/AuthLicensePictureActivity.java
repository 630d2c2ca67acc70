/*
 * Collects up to three document images (tax, ISP and IDC slots), uploads each one, keeps the
 * server file name it returns, and then passes everything on to AuthOtherActivity. Each slot has a
 * gallery button, which starts the picker with request code 11, 22 or 33, and a camera button,
 * which uses 111, 222 or 333. onActivityResult takes the file from the camera or the picker and
 * uses the last digit of the request code to choose the slot. A successful upload fills that
 * slot's param_*_file field and shows a preview link. The next button checks these fields against
 * the taxpayer type and the ISP/IDC flags from the incoming intent before it forwards them.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.DialogResponse;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.utils.CameraGetter;
import com.qw.linkent.purchase.utils.CheckImgDialog;
import com.qw.linkent.purchase.utils.UploadHelper;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class AuthLicensePictureActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_auth_license_picture;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    BackTitleActionBar actionBar;
    TextView select_person;
    TextView select_isp;
    TextView select_idc;
    TextView take_photo_person;
    TextView take_photo_isp;
    TextView take_photo_idc;
    TextView isp_img;
    TextView person_img;
    TextView idc_img;
    TextView next;
    /**
     * An empty string means the slot has no upload yet. The next button tests isEmpty, and a
     * failed or empty upload leaves the field empty.
     */
    String param_tax_file ="";
    String param_isp_file ="";
    String param_idc_file ="";
    /**
     * Holds the tax-file upload controls; it is hidden for one taxpayer type.
     */
    LinearLayout tax_rate_layout;
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资信认证");
        // Read once and captured by the next button's listener. The two taxpayer-type checks below
        // compare it against different entries of PERSON_DUTY_NAMECODE.
        final String taxpayer_type = getIntent().getStringExtra("param_taxpayer_type");

        tax_rate_layout = (LinearLayout) findViewById(R.id.tax_rate_layout);
        // When the type matches entry 1, the tax slot is hidden. The next button only requires a
        // tax file when the type matches entry 0, so a hidden slot is never required.
        if (taxpayer_type.equals(FinalValue.PERSON_DUTY_NAMECODE[1].name)){
            tax_rate_layout.setVisibility(View.GONE);
        }

        // The person buttons feed slot 1, which stores param_tax_file. Request codes 11 and 111
        // both reduce to 1 under %10.
        select_person = (TextView) findViewById(R.id.select_person);
        select_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(FinalValue.CAMERA_PERMISSION)) {
                    // Single-image picker with the in-picker camera turned off. Request code 11 is
                    // below 100, so onActivityResult reads the picker's result list.
                    MultiImageSelector.create().showCamera(false).single().start(AuthLicensePictureActivity.this,11);
                }
            }
        });

        select_isp= (TextView) findViewById(R.id.select_isp);
        select_isp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(FinalValue.CAMERA_PERMISSION)) {
                    MultiImageSelector.create().showCamera(false).single().start(AuthLicensePictureActivity.this,22);
                }
            }
        });

        select_idc= (TextView) findViewById(R.id.select_idc);
        select_idc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(FinalValue.CAMERA_PERMISSION)) {
                    MultiImageSelector.create().showCamera(false).single().start(AuthLicensePictureActivity.this,33);
                }
            }
        });

        take_photo_person = (TextView) findViewById(R.id.take_photo_person);
        take_photo_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(FinalValue.CAMERA_PERMISSION)) {
                    // Request code 111 is above 100, so onActivityResult takes the file from
                    // CameraGetter.getFile(), not from the result intent.
                    CameraGetter.start(AuthLicensePictureActivity.this,111);
                }
            }
        });

        take_photo_isp= (TextView) findViewById(R.id.take_photo_isp);
        take_photo_isp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(FinalValue.CAMERA_PERMISSION)) {
                    CameraGetter.start(AuthLicensePictureActivity.this,222);
                }
            }
        });

        take_photo_idc= (TextView) findViewById(R.id.take_photo_idc);
        take_photo_idc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(FinalValue.CAMERA_PERMISSION)) {
                    CameraGetter.start(AuthLicensePictureActivity.this,333);
                }
            }
        });

        isp_img = (TextView) findViewById(R.id.isp_img);
        person_img= (TextView) findViewById(R.id.person_img);
        idc_img = (TextView) findViewById(R.id.idc_img);
        next = (TextView) findViewById(R.id.next);
        // Checks the slots in order: tax, then ISP, then IDC. It stops at the first missing
        // required file, shows a toast, and does not navigate.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (param_tax_file.isEmpty() && taxpayer_type.equals(FinalValue.PERSON_DUTY_NAMECODE[0].name)){
                    toast("请上传一般纳税人资质");
                    return;
                }

                // An ISP file is required unless param_have_isp is exactly "2". The IDC check
                // below uses the same rule with param_have_idc.
                if (param_isp_file.isEmpty() && !getIntent().getStringExtra("param_have_isp").equals("2")){
                    toast("请上传ISP牌照扫描件");
                    return;
                }

                if (param_idc_file.isEmpty() && !getIntent().getStringExtra("param_have_idc").equals("2")){
                    toast("请上传IDC牌照扫描件");
                    return;
                }

                // Copies every incoming extra under the same key and adds the three uploaded file
                // names. Screens further on can then read the whole form from one intent.
                Intent i_go_other = new Intent(AuthLicensePictureActivity.this,AuthOtherActivity.class);

                i_go_other.putExtra("param_com_name",getIntent().getStringExtra("param_com_name"));
                i_go_other.putExtra("param_com_type",getIntent().getStringExtra("param_com_type"));
                i_go_other.putExtra("param_taxpayer_type",getIntent().getStringExtra("param_taxpayer_type"));
                i_go_other.putExtra("param_tax_rate",getIntent().getStringExtra("param_tax_rate"));
                i_go_other.putExtra("param_auth_type",getIntent().getStringExtra("param_auth_type"));
                i_go_other.putExtra("param_supply_type",getIntent().getStringExtra("param_supply_type"));
                i_go_other.putExtra("param_leve",getIntent().getStringExtra("param_leve"));

                i_go_other.putExtra("param_have_isp",getIntent().getStringExtra("param_have_isp"));
                i_go_other.putExtra("param_isp_type",getIntent().getStringExtra("param_isp_type"));

                i_go_other.putExtra("param_have_idc",getIntent().getStringExtra("param_have_idc"));
                i_go_other.putExtra("param_idc_type",getIntent().getStringExtra("param_idc_type"));
                i_go_other.putExtra("param_have_cdn",getIntent().getStringExtra("param_have_cdn"));
                i_go_other.putExtra("param_cdn_type",getIntent().getStringExtra("param_cdn_type"));

                i_go_other.putExtra("param_tax_file",param_tax_file);
                i_go_other.putExtra("param_isp_file",param_isp_file);
                i_go_other.putExtra("param_idc_file",param_idc_file);

                startActivity(i_go_other);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Stays null when the picker returns an empty list. The null check below then ignores
            // the result.
            File add_file = null;
            // request codes above 100 come from the camera, the rest from the image selector
            if (requestCode > 100 ){
                add_file = CameraGetter.getFile();
            }
            else {
                // The picker returns its paths under "select_result". Only the first entry is
                // used, because the picker runs in single mode.
                List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath.size() > 0) {
                    add_file = new File(mSelectPath.get(0));
                }
            }

            if (add_file == null ){
                return;
            }

            // Picks the slot from the last digit. For example, 222 % 10 = 2 selects the ISP slot,
            // and 222 > 100 means the file came from the camera. Codes 22 and 222 reach the same
            // case.
            switch (requestCode%10){
                case 1:
                    UploadHelper.upload(this, add_file, new DialogResponse(this) {
                        @Override
                        public void Suc(String msg, final String data) {
                            // Keeps only the last path segment of the returned path: "a/b/c.jpg"
                            // gives "c.jpg". The full data value stays captured for the preview
                            // dialog. If data is "", split gives [""], so the field stays empty
                            // and next still reports the file as missing.
                            param_tax_file = data.split("/")[data.split("/").length-1];
                            if (!data.isEmpty()) {
                                // Attaching the preview listener and making it visible are done
                                // through runOnUiThread, because they touch views.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Tapping the preview opens CheckImgDialog with the full
                                        // returned path, not the trimmed file name.
                                        person_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CheckImgDialog.show(context, data);
                                            }
                                        });
                                        person_img.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else toast("上传失败");
                        }

                        @Override
                        public void Fai(int code, String msg) {
                            // On failure the slot field is left as it was, so an earlier
                            // successful upload in that slot still counts.
                            toast(msg);
                        }
                    });
                    break;
                case 2:
                    UploadHelper.upload(this, add_file, new DialogResponse(this) {
                        @Override
                        public void Suc(String msg, final String data) {
                            // Same trimming as in slot 1, stored in param_isp_file, which the next
                            // button checks against the param_have_isp flag.
                            param_isp_file = data.split("/")[data.split("/").length-1];
                            if (!data.isEmpty()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isp_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CheckImgDialog.show(context, data);
                                            }
                                        });
                                        isp_img.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else toast("上传失败");
                        }

                        @Override
                        public void Fai(int code, String msg) {
                            toast(msg);
                        }
                    });
                    break;
                case 3:
                    UploadHelper.upload(this, add_file, new DialogResponse(this) {
                        @Override
                        public void Suc(String msg, final String data) {
                            // Same trimming again, stored in param_idc_file, which the next button
                            // checks against the param_have_idc flag.
                            param_idc_file = data.split("/")[data.split("/").length-1];
                            if (!data.isEmpty()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        idc_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CheckImgDialog.show(context, data);
                                            }
                                        });
                                        idc_img.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else toast("上传失败");
                        }

                        @Override
                        public void Fai(int code, String msg) {
                            toast(msg);
                        }
                    });
                    break;
            }
        }
    }
}
