/*
 * Loads an image from a URL into an image view with Glide, tied to the view's context.
 */
package com.melnonex.shugege.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoad {

    public static void loadImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
