/*
 * Loads images into ImageViews through the shared Picasso instance, using the loading and error
 * drawables read once from an IDefult. Every URL or file method returns without a request when its
 * source is null, empty or missing, so the view keeps whatever it showed before.
 */
package com.tx.uiwulala.tools.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoTools implements IImage {
    Context context;
    int defultError, defultLoading;

    /**
     * The two ids are copied here, so later changes in idf are not seen; idf must not be null.
     */
    public PicassoTools(Context c, IDefult idf) {
        this.context = c;
        defultError = idf.DefultErrorId();
        defultLoading = idf.DefultLoadingId();
    }

    @Override
    public void Load(String url, ImageView target) {
        if (url == null || url.isEmpty())
            return;

        Picasso.get()
                .load(url)
                .placeholder(this.defultLoading)
                .error(this.defultError)
                .into(target);
    }

    /**
     * callback is handed to Picasso for this request and is never called when url is null or
     * empty.
     */
    @Override
    public void Load(String url, ImageView target, Callback callback) {
        if (url == null || url.isEmpty())
            return;

        Picasso.get()
                .load(url)
                .placeholder(this.defultLoading)
                .error(this.defultError)
                .into(target, callback);
    }


    /**
     * A file that does not exist is skipped rather than shown as the error image.
     */
    @Override
    public void Load(File file, ImageView target) {
        if (file == null || !file.exists())
            return;
        Picasso.get()
                .load(file)
                .placeholder(this.defultLoading)
                .error(this.defultError)
                .into(target);
    }

    /**
     * Bypasses Picasso, so no placeholder or error image applies.
     */
    @Override
    public void Load(Bitmap bm, ImageView target) {
        if (bm == null)
            return;
        target.setImageBitmap(bm);
    }

    /**
     * Example: width 300 and width_height 1.5 give 300 by 200; the int cast truncates, so 300 and
     * 0.7 give 300 by 428.
     */
    @Override
    public void LoadCut(String url, ImageView target, float width_height, int width) {
        if (url == null || url.isEmpty())
            return;
        Picasso.get()
                .load(url)
                .resize(width, (int) (width / width_height))       //按宽高比裁切
                .placeholder(this.defultLoading)
                .error(this.defultError)
                .into(target);
    }

    /**
     * Issues the same request as the two-argument URL Load.
     */
    @Override
    public void LoadBlur(String url, ImageView target) {
        if (url == null || url.isEmpty())
            return;

        Picasso.get()
                .load(url)
                .placeholder(this.defultLoading)
                .error(this.defultError)
                .into(target);
    }
}
