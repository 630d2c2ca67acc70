/*
 * Adapts raw request callbacks into the app's own result hooks, with an optional blocking wait
 * dialog and an offline cache kept in a greenDAO table. A caller calls start(action) before
 * sending. With a network, start shows the dialog and returns true. Without one, it replays the
 * last stored data for that action through Suc, or reports Fai, and returns false. Successed and
 * Failed forward to Suc or Fai and dismiss the dialog, and Successed then replaces the stored row
 * for the action. Showing and dismissing are posted to the activity's UI thread.
 */
package com.tx.uiwulala.base.center;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.tx.uiwulala.R;
import com.tx.uiwulala.base.BaseApplication;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.db.ActionResponse;
import com.tx.uiwulala.greendao.ActionResponseDao;
import com.tx.uiwulala.greendao.DaoSession;

import java.util.List;

public abstract class IRes implements IResponse {

    ConnectivityManager connectMgr;


    /**
     * Both flags default to true and are read at call time: saveLastRequest in Successed and
     * getLastRequest in start.
     */
    boolean saveLastRequest=true;
    boolean  getLastRequest=true;
    /**
     * Overwritten in the constructor by the subclass's showDialog().
     */
    boolean  showDialog=true;

    WaitDialogInstance waitDialogInstance;
    public BaseActivity context;
    DaoSession daoSession;
    ActionResponseDao actionResponseDao;


    public void setSaveLastRequest(boolean saveLastRequest) {
        this.saveLastRequest = saveLastRequest;
    }


    public void setGetLastRequest(boolean getLastRequest) {
        this.getLastRequest = getLastRequest;
    }

    /**
     * The hooks showDialog, getDialogLayoutId and getDialogImgId run here, during construction, so
     * their implementations must not read fields a subclass sets later. The application object of
     * c must be a BaseApplication, or the cast throws.
     */
    public IRes(BaseActivity c) {
        daoSession = ((BaseApplication) c.getApplication()).getDaoSession();
        actionResponseDao=daoSession.getActionResponseDao();
        context = c;
        showDialog=showDialog();
        if (showDialog) {
            waitDialogInstance = new WaitDialogInstance(c, getDialogLayoutId(), getDialogImgId());
        }

        connectMgr = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public abstract boolean showDialog();

    /**
     * Only the presence of an active network info object is tested, not its connection state.
     */
    private boolean isNetworkConnected() {
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        return mNetworkInfo != null;
    }

    /**
     * Error code passed to Fai when start finds no network and uses no cached data.
     */
    private final int NO_NETWORK = 88;

    /**
     * Wraps a non-cancelable dialog inflated from resId, whose image view viewId spins with r.
     */
    private class WaitDialogInstance {
        public Dialog wait;
        public ImageView img;
        public View d;
        public Context context;
        /**
         * Spins one full turn around the view's center; the constructor sets this to one second
         * per turn, repeating forever.
         */
        public Animation r = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        public WaitDialogInstance(Context context, int resId, int viewId) {
            this.context = context;

            // d, wait and img are still null at this point, so this branch always runs during
            // construction.
            if (this.d == null || this.wait == null || this.img == null
                    || this.r == null) {
                this.d = LayoutInflater.from(context).inflate(resId, null);
                this.wait = new Dialog(context, R.style.dialog);
                this.wait.setContentView(this.d);
                this.wait.setCancelable(false);
                this.img = (ImageView) this.d.findViewById(viewId);

                r.setDuration(1000);
                r.setRepeatCount(Animation.INFINITE);
            }
        }

        public void setAnimation(Animation a) {
            this.r = a;
        }


        public void show() {
            // An already visible dialog is left alone, so repeated start calls do not restart the
            // animation.
            if (!this.wait.isShowing()) {
                this.wait.show();
                this.img.startAnimation(r);
            }
        }

        public void dismiss() {
            // An IllegalArgumentException from dismiss is swallowed, such as when the dialog's
            // window is no longer attached.
            try {
                this.wait.dismiss();
                this.img.clearAnimation();
            } catch (IllegalArgumentException ex) {

            }

        }
    }
    /**
     * Subclasses supply their own animation, which replaces r after the base constructor has run,
     * so setCustomerAnimation must set its own duration and repeat count.
     */
    public  abstract class CustomDialogInstance  extends WaitDialogInstance{

        public CustomDialogInstance(Context context, int resId, int viewId) {
            super(context, resId, viewId);
            setAnimation(setCustomerAnimation());
        }

        public abstract Animation  setCustomerAnimation();

    }
    /**
     * Replaces the dialog used by start and finish; it only takes effect when showDialog returned
     * true, since both methods check that flag.
     */
    public void customerDialog(WaitDialogInstance dialogInstance){
        this.waitDialogInstance=dialogInstance;
    }
    public void finish() {
        if(showDialog) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    waitDialogInstance.dismiss();
                }
            });
        }
    }

    /**
     * Returns whether the caller should go on with the request. On false, the result has already
     * been delivered synchronously through Suc or Fai and no dialog was shown.
     */
    public boolean start(String action) {
        boolean isNetPON = isNetworkConnected();
        if (isNetPON) {
            if(showDialog) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waitDialogInstance.show();
                    }
                });
            }
            return true;
        } else {
            if(getLastRequest) {
                // Fetches at most one stored row whose action equals the argument.
                List<ActionResponse> actionResponses = actionResponseDao.queryBuilder().where(ActionResponseDao.Properties.Action.eq(action)).limit(1).build().list();
                if (actionResponses.size() > 0) {
                    Suc(action, actionResponses.get(0).getData());
                } else {
                    Fai(NO_NETWORK, "无网络");
                }
            }else {
                Fai(NO_NETWORK, "无网络");
            }
            return false;

        }
    }

    @Override
    public void Successed(String action, String data) {
        Suc(action, data);
        finish();
        // start() reads the row back by the same URL and parameter string.
        if (saveLastRequest) {
            // Deletes every existing row for the action before inserting, so this path leaves one
            // row per action; the null id lets greenDAO assign the key.
            actionResponseDao.queryBuilder().where(ActionResponseDao.Properties.Action.eq(action)).buildDelete().executeDeleteWithoutDetachingEntities();
            actionResponseDao.insert(new ActionResponse(null, action, data));
        }
    }

    private static int VALUE_UP=0;
    private int getValueUp(){
        if(VALUE_UP>1000){
            VALUE_UP=0;
        }
        VALUE_UP++;
        return VALUE_UP;
    }
    @Override
    public void Failed(int code, String msg) {
        // The token hook runs before Fai, so both fire for a token failure code.
        if (code == TokenFaildCode()) {
            TokenFaild();
        }
        Fai(code, msg);
        finish();
    }


    public abstract void Suc(String action, String data);


    public abstract void Fai(int code, String msg);


    public abstract void TokenFaild();


    public abstract int TokenFaildCode();


    public abstract int getDialogLayoutId();



    public abstract int getDialogImgId();
}
