/*
 * Base for app fragments that hand networking, image loading, user info and activity starts to the
 * host BaseActivity captured in onAttach. onCreateView runs the subclass hooks in a fixed order:
 * setOnCreateView builds the root view, then the permission helper and tag are set up, setView
 * wires the view and onCreateRequest starts the first loads. onResume and onPause forward to
 * setOnResume and setOnPause. Models listed by saveModelInstace are written into the saved-state
 * Bundle under their class's simple name, and getObjectModel and getArrayModel read them back with
 * the same key.
 */
package com.tx.uiwulala.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IRes;
import com.tx.uiwulala.base.center.IResponse;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;
import com.tx.uiwulala.base.center.UserInfo;

import java.io.File;
import java.util.List;
import java.util.Locale;

public abstract class BaseFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws ClassCastException; getA() stays
        // null until this runs, which is why subclasses check it before posting UI work.
        activity = (BaseActivity) context;
    }
    public void onSaveInstanceState(Bundle outState) {
        // Each model is stored as a string keyed by its class's simple name, so two models of the
        // same class share one key and the later putString replaces the earlier one. A null or
        // empty list stores nothing.
        if(saveModelInstace()!=null && saveModelInstace().size()>0){
            for(Model m : saveModelInstace()) {
                outState.putString(m.getClass().getSimpleName(), m.getSaveInstaceString());
            }
        }
        super.onSaveInstanceState(outState);
    }
    public abstract List<Model> saveModelInstace();
    /**
     * Builds the key from the simple name of mg.getTClass(), the same key onSaveInstanceState
     * used, and lets the getter rebuild the model from the saved string.
     */
    public Model getObjectModel(ModelGetter mg,Bundle bundle){
        return mg.getObjectModelSaveInstanceString(bundle.getString(mg.getTClass().getSimpleName()));
    }
    public List<Model> getArrayModel(ModelGetter mg,Bundle bundle){
        return mg.getArrayModelSaveInstanceString(bundle.getString(mg.getTClass().getSimpleName()));
    }

    /**
     * Checks runtime permissions only on Android 6.0 (API 23) and above; on older versions Load
     * returns true without checking.
     */
    public class PermissionLoader{
        Activity context;
        public PermissionLoader(Activity context){
            this.context = context;
        }
        public boolean Load(String[] permissions){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for(String permission : permissions){
                    // At the first permission not yet granted, the whole array is requested with
                    // request code 500 and false is returned; the result arrives through the
                    // activity's permission callback. An empty array returns true.
                    if ( ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED ) {
                        context.requestPermissions(permissions, 500);
                        return false;
                    }
                }
            }
            return true;
        }
    }
    PermissionLoader permissionLoader;
    /**
     * Only usable after onCreateView, which creates permissionLoader from the attached activity.
     */
    public boolean LoadPermission(String[] permissions){
        return permissionLoader.Load(permissions);
    }
    IResponse iResponse;

    private View view;
    BaseActivity activity;
    public BaseActivity getA(){
        return activity;
    }

    public void shiftLanguage(String language){
        // Only "zh" and "en" change anything: both the default locale and the resources'
        // configuration are switched, so later string lookups use that language. Any other code,
        // e.g. "fr", leaves both as they are.
        if(language.equals("zh")){
            Locale.setDefault(Locale.CHINESE);
            Configuration cfg = getResources().getConfiguration();
            cfg.locale = Locale.CHINESE;
            getResources().updateConfiguration(cfg, getResources().getDisplayMetrics());
        }else if(language.equals("en")){
            Locale.setDefault(Locale.ENGLISH);
            Configuration cfg = getResources().getConfiguration();
            cfg.locale = Locale.ENGLISH;
            getResources().updateConfiguration(cfg, getResources().getDisplayMetrics());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shiftLanguage(Locale.getDefault().getLanguage());
        // The returned root view is kept for getView() and passed to setView; onCreateRequest runs
        // last so requests start only after the view is wired.
        view = setOnCreateView(inflater, container, savedInstanceState);
        permissionLoader = new PermissionLoader(getA());
        TAG = pointTag();
        setView(view);
        onCreateRequest(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setOnResume();
    }

    public String webStringFix(String str)
    {
        // Wraps an HTML fragment in a full page whose style forces every image to full width,
        // automatic height and block layout, e.g. "<p>a</p>" ends up between the opening body tag
        // and the closing body and html tags.
        String h = "<html>\n" +
                "<head lang=\"en\">\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <style>\n" +
                "        body img{\n" +
                "            width:100%!important;\n" +
                "            height: auto!important;\n" +
                "            display: block!important;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>";
        String f = "</body>\n" +
                "</html>";
        String str2 = h + str + f;
        return  str2;
    }

    @Override
    public void onPause() {
        super.onPause();
        setOnPause();
    }

    public abstract View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    public abstract void onCreateRequest(Bundle savedInstanceState);
    public abstract void setView(View view);
    public abstract void setOnResume();
    public abstract void setOnPause();
    public abstract String pointTag();
    private String TAG;

    /**
     * Keeps res as the latest response handler. The request is sent through the activity only when
     * res.start(URL + params) returns true.
     */
    public void request(final String URL,final ParamList params,final IRes res,final RequestManager.TYPE type){
        this.iResponse = res;
        if(res.start(URL + params.toString())){
            getA().request(URL,params,res,type);
        }
    }
    public void upload(final String URL,File file,IRes iRes){
        getA().upload(URL,file,iRes);
    }
    public void voiceUpload(final String URL,File file,IRes iRes){
        getA().voiceUpload(URL,file,iRes);
    }
    public void download(final Context context, final String URL, final String savePath,final IRes res){
        getA().download(context,URL,savePath,res);
    }

    public  void loadImage(final File file,final ImageView img){
        // Each loadImage variant posts the activity's loader to the UI thread, so it can be called
        // from a callback on another thread.
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getA().loadImage(file,img);
            }
        });
    }

    public  void loadImage(final String url,final ImageView img){
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getA().loadImage(url,img);
            }
        });
    }

    public void loadImage(final Bitmap bit, final ImageView img){
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getA().loadImage(bit,img);
            }
        });
    }

    public void loadImageBlur(final String url,final ImageView img){
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getA().loadImageBlur(url,img);
            }
        });
    }
    public void loadImageCut(final String url,final ImageView img,final float l,final int i ){
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getA().loadImageCut(url,img,l,i);
            }
        });

    }

    /**
     * Returns the root view saved in onCreateView rather than the one Fragment tracks itself.
     */
    public View getView() {
        return view;
    }

    public UserInfo getUserInfo(){
       return getA().getUserInfo();
    }

    public void startActivity(Intent it){
        getA().startActivity(it);
    }
}
