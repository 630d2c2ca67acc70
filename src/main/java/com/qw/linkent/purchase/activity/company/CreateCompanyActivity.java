/*
 * Collects what is needed to create a company as its administrator: a verified email, an ID card
 * image, a business licence image and a company name. Email codes are sent and confirmed the same
 * way as in AddCompanyActivity, with the email, session id and confirmed code kept in fields. Each
 * image comes from the gallery selector or the camera, returns through onActivityResult and is
 * uploaded; the server path that comes back is stored in card_path or server_path. "Next" checks
 * all of these, asks the server about the name, and on success passes everything to
 * IDInfoActivity.
 */
package com.qw.linkent.purchase.activity.company;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nanchen.compresshelper.CompressHelper;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.DialogResponse;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.qw.linkent.purchase.model.company.CheckCompanyExistGetter;
import com.qw.linkent.purchase.model.loginregist.MailCodeGetter;
import com.qw.linkent.purchase.model.loginregist.SureCodeGetter;
import com.qw.linkent.purchase.utils.CameraGetter;
import com.qw.linkent.purchase.utils.CheckImgDialog;
import com.qw.linkent.purchase.utils.UploadHelper;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
* 创建企业，上传身份证和营业执照
*/
public class CreateCompanyActivity extends StateBarActivity {

    BackTitleHomeActionBar actionbar;
    /**
     * Gallery and camera buttons for the ID card and the business licence; each one starts only
     * after LoadPermission succeeds.
     */
    TextView select_card;
    TextView select_server;
    TextView take_photo_card;
    TextView take_photo_server;
    /**
     * Kept hidden until an upload succeeds, then shown as a link that opens the uploaded image in
     * CheckImgDialog.
     */
    TextView card;
    TextView server;
    EditText company_name;
    EditText company_mail;
    TextView send_code;
    EditText company_mail_code;
    TextView next;
    TextView sure_code;
    /**
     * Set true only by the confirm-code callback and cleared when a new mail is sent; "next"
     * refuses to continue while it is false.
     */
    boolean code_been_sure = false;
    String sure_mail = "";//验证码对应的邮箱
    String sure_mail_code = "";//已验证的验证码
    /**
     * Camera and storage permissions that every picker and camera button requests through
     * LoadPermission before starting.
     */
    String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the path the upload returned, not a local file. While it is empty, "next" stops with a
     * request to upload the ID card.
     */
    String card_path = "";
    /**
     * Same as card_path, for the business licence.
     */
    String server_path = "";
    /**
     * Set from the send-mail response; confirming a code is refused while it is empty.
     */
    String sessionId = "";//邮箱验证码sessionId

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionbar = (BackTitleHomeActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("建立企业并认证为管理员");
        select_card = (TextView) findViewById(R.id.select_card);
        select_server = (TextView) findViewById(R.id.select_server);
        take_photo_card = (TextView) findViewById(R.id.take_photo_card);
        take_photo_server = (TextView) findViewById(R.id.take_photo_server);
        card = (TextView) findViewById(R.id.card);
        server = (TextView) findViewById(R.id.server);
        company_name = (EditText) findViewById(R.id.company_name);
        company_mail = (EditText) findViewById(R.id.company_mail);
        company_mail_code = (EditText) findViewById(R.id.company_mail_code);
        send_code = (TextView) findViewById(R.id.send_code);
        send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//发送验证码
                if (company_mail.getText().toString().isEmpty()) {
                    toast("请填写邮箱");
                    return;
                }
                // Captured before the request so that sure_mail holds the address the code was
                // sent to.
                final String mail = company_mail.getText().toString();
                new MailCodeGetter().get(CreateCompanyActivity.this, new ParamList().add("email",company_mail.getText().toString()), new IModel<MailCodeGetter.Success>() {
                    @Override
                    public void suc(MailCodeGetter.Success success) {
                        // A new mail replaces the session and clears the previous confirmation.
                        sessionId = success.sessionId;
                        code_been_sure = false;
                        sure_mail = mail;
                        toast("邮件已发送");
                    }

                    @Override
                    public void fai(int i, String returnMsg) {
                        toast( returnMsg);
                    }
                });
            }
        });

        sure_code = (TextView) findViewById(R.id.sure_code);
        sure_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sessionId.isEmpty()) {
                    toast("请先发送验证码到邮箱");
                    return;
                }
                // This captured value, not the field's later text, becomes sure_mail_code once the
                // server accepts it.
                final String code = company_mail_code.getText().toString();
                new SureCodeGetter().get(CreateCompanyActivity.this, new ParamList().add("sessionId", sessionId).add("code", company_mail_code.getText().toString()), new IModel<SureCodeGetter.Success>() {
                    @Override
                    public void suc(SureCodeGetter.Success success) {
                        // Runs on the UI thread because it changes the text of sure_code.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sure_mail_code = code;
                                code_been_sure = true;
                                sure_code.setText("已验证");
                                toast("验证成功");
                            }
                        });

                    }

                    @Override
                    public void fai(int i, String returnMsg) {
                        toast(returnMsg);
                    }
                });
            }
        });

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//下一步
                // Checks run in this order: verified email and code unchanged, ID card uploaded,
                // licence uploaded, name filled. The first one that fails shows its message and
                // stops, so changing the code text after verifying fails here before the images
                // are looked at.
                if (!code_been_sure || !company_mail.getText().toString().equals(sure_mail) || !company_mail_code.getText().toString().equals(sure_mail_code)) {
                    toast("请先验证邮箱");
                    return;
                }
                if (card_path.isEmpty()) {
                    toast("请上传身份证");
                    return;
                }
                if (server_path.isEmpty()) {
                    toast("请上传营业执照");
                    return;
                }
                if (company_name.getText().toString().isEmpty()) {
                    toast("请填写公司名称");
                    return;
                }
                // The flow continues only if the server accepts the name. A failure shows the
                // server's message and stays on this screen.
                new CheckCompanyExistGetter().get(CreateCompanyActivity.this, new ParamList().add("name", company_name.getText().toString()), new IModel<CheckCompanyExistGetter.Success>() {
                    @Override
                    public void suc(CheckCompanyExistGetter.Success success) {
                        // All five values go to IDInfoActivity as string extras; the image extras
                        // are server paths from the uploads.
                        Intent intent = new Intent(CreateCompanyActivity.this, IDInfoActivity.class);
                        intent.putExtra("card", card_path);
                        intent.putExtra("server", server_path);
                        intent.putExtra("name", company_name.getText().toString());
                        intent.putExtra("code",company_mail_code.getText().toString());
                        intent.putExtra("email",company_mail.getText().toString());
                        // This screen stays in the back stack under IDInfoActivity.
                        startActivity(intent);
                    }

                    @Override
                    public void fai(int i, String returnMsg) {
                        toast(returnMsg);
                    }
                });
            }
        });

        select_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(permission)) {
                    MultiImageSelector selector = MultiImageSelector.create().showCamera(false).single();
                    // Request code 666 is above 100 and ends in 6, so onActivityResult reads the
                    // result as a gallery pick for the ID card.
                    selector.start(CreateCompanyActivity.this, 666);
                }
            }
        });

        take_photo_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(permission)) {
                    // Request code 66 ends in 6 and is not above 100, so the result is read as a
                    // camera photo for the ID card.
                    CameraGetter.start(CreateCompanyActivity.this, 66);
                }
            }
        });

        select_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(permission)) {
                    MultiImageSelector selector = MultiImageSelector.create().showCamera(false).single();
                    // Request code 888 is above 100 and ends in 8, so the result is read as a
                    // gallery pick for the licence.
                    selector.start(CreateCompanyActivity.this, 888);
                }
            }
        });

        take_photo_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadPermission(permission)) {
                    // Request code 88 ends in 8 and is not above 100, so the result is read as a
                    // camera photo for the licence.
                    CameraGetter.start(CreateCompanyActivity.this, 88);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code encodes both the target and the source. Its last digit, 6 or 8, chooses
        // the ID card or the licence, and a value above 100 means the gallery. Results other than
        // RESULT_OK are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // 个位 6 为身份证，8 为营业执照；大于 100 为相册选择，否则为拍照
        if (requestCode % 10 == 6 && resultCode == RESULT_OK) {
            File file = null;
            if (requestCode > 100) {
                // The selector returns the chosen paths in the "select_result" list. With single()
                // only the first entry is used, and an empty list leaves file null so nothing is
                // uploaded.
                List<String> strings = data.getStringArrayListExtra("select_result");
                if (strings.size() > 0) {
                    file = new File(strings.get(0));
                }
            } else {
                // For a camera request the photo comes from CameraGetter.getFile rather than from
                // the result Intent.
                file = CameraGetter.getFile();
            }
            if (file != null) {
                // The ID card image is compressed before upload. A null result shows a toast and
                // stops without uploading.
                File newFile = CompressHelper.getDefault(this).compressToFile(file);
                if (null == newFile) {
                    toast("压缩异常");
                    return;
                }
                UploadHelper.upload(this, newFile, new DialogResponse(this) {
                    @Override
                    public void Suc(final String message, final String data) {
                        // Takes the returned path even when it is empty, so an empty response also
                        // clears an earlier upload and blocks "next".
                        card_path = data;
                        if (!data.isEmpty()) {
                            // The preview link is set up and shown on the UI thread; a click opens
                            // the uploaded path captured in data.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    card.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CheckImgDialog.show(context, data);
                                        }
                                    });
                                    card.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            // The same message is shown for an empty path and for a failed
                            // request.
                            toast("上传失败");
                        }
                    }

                    @Override
                    public void Fai(int code, String message) {
                        toast("上传失败");
                    }
                });
            }
        } else if (requestCode % 10 == 8 && resultCode == RESULT_OK) {
            // Same steps as the ID card branch, driven by codes 888 (gallery) and 88 (camera).
            File file = null;
            if (requestCode > 100) {
                List<String> strings = data.getStringArrayListExtra("select_result");
                if (strings.size() > 0) {
                    file = new File(strings.get(0));
                }
            } else {
                file = CameraGetter.getFile();
            }
            if (file != null) {
                // The licence file is uploaded as picked, without the compression step that the ID
                // card goes through.
                UploadHelper.upload(this, file, new DialogResponse(this) {
                    @Override
                    public void Suc(final String message, final String data) {
                        // As with card_path, an empty response clears the stored licence path and
                        // blocks "next".
                        server_path = data;
                        if (!data.isEmpty()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    server.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CheckImgDialog.show(context, data);
                                        }
                                    });
                                    server.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            toast("上传失败");
                        }
                    }

                    @Override
                    public void Fai(int code, String message) {
                        toast("上传失败");
                    }
                });
            }
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_company;
    }
}
