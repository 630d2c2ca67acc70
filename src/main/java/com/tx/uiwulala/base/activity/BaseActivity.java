package com.tx.uiwulala.base.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.transition.Transition;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.tx.uiwulala.base.center.IResponse;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;
import com.tx.uiwulala.base.center.UserInfo;
import com.tx.uiwulala.tools.image.IDefult;
import com.tx.uiwulala.tools.image.IImage;
import com.tx.uiwulala.tools.image.PicassoTools;
import com.tx.uiwulala.utils.StateBarSetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for every activity. onCreate sets the layout and the state bar, then runs setView() and
 * after it onCreateRequest(). Network and image calls are passed on to RequestManager and
 * PicassoTools.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Live activities, oldest first, for backHomeActivity.
     */
    private static final List<BaseActivity> ACTIVITIES = new ArrayList<BaseActivity>();

    private IImage image;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (ACTIVITIES) {
            ACTIVITIES.add(this);
        }
        Transition transition = getStartActivityTransition();
        if (transition != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(transition);
        }
        setContentView(setContentViewId());
        // getDefultStateBarColor() is a colour resource id. The transparent mode ignores it.
        new StateBarSetter(this) {
            @Override
            public StateBarType getStateBarType() {
                return needTran() ? StateBarType.TRANSPARENT_SETTING : StateBarType.COLOR_SETTING;
            }
        }.set(needTran() ? 0 : getResources().getColor(getDefultStateBarColor()));
        image = new PicassoTools(this, setImageDefulter());
        userInfo = new UserInfo(this);
        setView();
        onCreateRequest(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(this);
        }
        super.onDestroy();
    }

    /**
     * Same as BaseFragment: each model is stored under its class's simple name.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        List<Model> models = saveModelInstace();
        if (models != null) {
            for (Model m : models) {
                outState.putString(m.getClass().getSimpleName(), m.getSaveInstaceString());
            }
        }
        super.onSaveInstanceState(outState);
    }

    public abstract int setContentViewId();

    public abstract List<Model> saveModelInstace();

    public abstract void setView();

    public abstract void onCreateRequest(Bundle savedInstanceState);

    /**
     * 状态栏颜色，返回颜色资源 id
     */
    public abstract int getDefultStateBarColor();

    public abstract IDefult setImageDefulter();

    /**
     * true 时状态栏透明（全屏）
     */
    public abstract boolean needTran();

    /**
     * Enter transition of this activity, or null for none.
     */
    public abstract Transition getStartActivityTransition();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * May be called from any thread; the toast is shown on the UI thread.
     */
    public void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows msg only. Callers pass 0 for local messages and the failure code otherwise; a 401 has
     * already been handled by the response's TokenFaild.
     */
    public void toast(int code, String msg) {
        toast(msg);
    }

    /**
     * 回到指定的页面：关闭它上面的所有页面。The activities to close are taken at call time, so an
     * activity started right after this call stays open. If no live activity has that simple name,
     * nothing is closed.
     */
    public void backHomeActivity(String activitySimpleName) {
        final List<BaseActivity> above = new ArrayList<BaseActivity>();
        synchronized (ACTIVITIES) {
            int i = ACTIVITIES.size() - 1;
            while (i >= 0 && !ACTIVITIES.get(i).getClass().getSimpleName().equals(activitySimpleName)) {
                above.add(ACTIVITIES.get(i));
                i--;
            }
            if (i < 0) {
                return;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BaseActivity activity : above) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Returns true when every permission is granted or the device is below Android M. Otherwise it
     * requests the whole array with request code 500 and returns false.
     */
    public boolean LoadPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 500);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * BaseFragment has already called res.start(url), so this sends through the IResponse overload,
     * which does not start it again.
     */
    public void request(String url, ParamList params, IResponse res, RequestManager.TYPE type) {
        RequestManager.getInstance().request(url, params, res, type);
    }

    public void upload(String url, File file, IResponse res) {
        RequestManager.getInstance().upload(url, file, res);
    }

    public void voiceUpload(String url, File file, IResponse res) {
        RequestManager.getInstance().voiceUpload(url, file, res);
    }

    public void download(Context context, String url, String savePath, IResponse res) {
        RequestManager.getInstance().download(context, url, savePath, res);
    }

    public void loadImage(File file, ImageView img) {
        image.Load(file, img);
    }

    public void loadImage(String url, ImageView img) {
        image.Load(url, img);
    }

    public void loadImage(Bitmap bit, ImageView img) {
        image.Load(bit, img);
    }

    public void loadImageBlur(String url, ImageView img) {
        image.LoadBlur(url, img);
    }

    /**
     * widthHeightRatio is width divided by height.
     */
    public void loadImageCut(String url, ImageView img, float widthHeightRatio, int width) {
        image.LoadCut(url, img, widthHeightRatio, width);
    }
}
