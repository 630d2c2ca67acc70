package com.qw.linkent.purchase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the camera app to take one photo into a new file of this app's Pictures folder. The
 * camera result carries no path in data, so the caller reads the photo back with getFile().
 */
public class CameraGetter {

    public static final String AUTHORITY = "com.qw.linkent.purchase.fileProvider";

    private static File file;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(captureIntent(activity), requestCode);
    }

    public static void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(captureIntent(fragment.getContext()), requestCode);
    }

    /**
     * The file of the last photo asked for, or null before the first start.
     */
    public static File getFile() {
        return file;
    }

    private static Intent captureIntent(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes through a content Uri: a file Uri is refused from Android 7 on.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
