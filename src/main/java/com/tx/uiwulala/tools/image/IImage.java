/*
 * Contract for putting an image from a URL, a file or a Bitmap into an ImageView, with variants
 * taking a completion callback or a target width and width-to-height ratio.
 */
package com.tx.uiwulala.tools.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

import java.io.File;

/**
 * 显示要求
 */

public interface IImage {
    void Load(String url, ImageView target);

    void Load(String url, ImageView target, Callback callback);

    void Load(File file, ImageView target);

    void Load(Bitmap bm, ImageView target);

    void LoadCut(String url, ImageView target, float width_height, int width);

    void LoadBlur(String url, ImageView target);
}
