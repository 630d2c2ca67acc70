// Stand-in for multi-image-selector (me.nereo.multi_image_selector), written from the project's calls.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Opens MultiImageSelectorActivity for a result. The picked file path comes back as a one-item
 * string list under EXTRA_RESULT ("select_result").
 * <p>
 * This picker always picks a single image and offers no camera tile, which is all the project
 * asks for (showCamera(false).single()), so those two calls only keep the chain.
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean showCamera) {
        return this;
    }

    public MultiImageSelector single() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), MultiImageSelectorActivity.class), requestCode);
    }
}
