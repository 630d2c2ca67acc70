/*
 * Sets up the app's shared behaviour through hooks of the PicassoApplication base class.
 * ServiceInit loads a font from the app's assets and writes it into the static Typeface.MONOSPACE
 * field by reflection. Four response methods tell the base class how to read a server reply from a
 * string map. That map is keyed by the three names that getResponseAnalysisKey returns: the
 * success check, the failure code, the failure message and the payload. Activity creation and
 * destruction are logged with the activity's simple class name. The other lifecycle callbacks do
 * nothing.
 */
package com.qw.linkent.purchase.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.tx.uiwulala.base.PicassoApplication;
import com.tx.uiwulala.utils.DLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class SupplyApplication extends PicassoApplication {

    @Override
    public void ServiceInit() {
        // Only the MONOSPACE constant is replaced, so only text drawn with the monospace typeface
        // picks up the asset font; other typefaces keep the system font.
        replaceSystemDefaultFont(this, "fonts/huawenxihei.ttf");
    }

    /**
     * 替换系统字体,使App全局字体一致
     */
    private void replaceSystemDefaultFont(Context context, String ttfName) {
        //替换Typeface.MONOSPACE里面的字体
        replaceTypefaceField("MONOSPACE", createTypeface(context, ttfName));
    }

    /**
     * 创建新字体
     */
    private Typeface createTypeface(Context context, String ttfName) {
        return Typeface.createFromAsset(context.getAssets(), ttfName);
    }

    /**
     * 通过反射修改Typeface中指定名称的字体字段
     */
    private void replaceTypefaceField(String fieldName, Object value) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The field is static, so the target object passed to set is null; if the field is
            // missing or cannot be accessed, the stack trace is printed and the default font stays
            // in place.
            field.set(null, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<String> getResponseAnalysisKey() {
        // These three keys are the same ones that the response methods below look up in their map.
        ArrayList<String> list = new ArrayList<>();
        list.add("data");
        list.add("code");
        list.add("msg");
        return list;
    }

    @Override
    public boolean isResponseSuccesse(HashMap<String, String> map) {
        // Success is an exact string match: a code of "200" passes, while "201", " 200" or a
        // missing code key fails.
        if (map.containsKey("code")&&map.get("code").equals("200")){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public int getFailedCode(HashMap<String, String> map) {
        if (map.containsKey("code")){
            // A code of "500" yields 500 and a missing key yields 0; a non-numeric code such as
            // "abc" makes parseInt throw NumberFormatException.
            return Integer.parseInt(map.get("code"));
        }else {
            return 0;
        }
    }

    @Override
    public String getFailedMessage(HashMap<String, String> map) {
        if (map.containsKey("msg")){
            return map.get("msg");
        }else {
            return "···";
        }
    }

    @Override
    public String getSuccesseData(HashMap<String, String> map) {
        if (map.containsKey("data")){
            return map.get("data");
        }else {
            // A missing payload yields "{}", the text of an empty JSON object, instead of null.
            return "{}";
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DLog.info("activity created",activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DLog.info("activity destroyed",activity.getClass().getSimpleName());
    }

}
