package com.ixtevan.edu.widget;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * The image picker's loader: shows a picture file through Picasso, scaled down to the cell.
 * One Picasso instance is built from the application context on first use.
 */
public class PicassoImageLoader implements ImageLoader {

    private static Picasso picasso;

    private static synchronized Picasso picasso(Activity activity) {
        if (picasso == null) {
            // Uses the application context so the shared instance does not hold on to the first
            // activity after it is gone.
            picasso = new Picasso.Builder(activity.getApplicationContext()).build();
        }
        return picasso;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Without a positive size there is nothing to resize to, so the file is loaded at its own
        // size.
        if (width > 0 && height > 0) {
            picasso(activity).load(new File(path)).resize(width, height).centerInside().into(imageView);
        } else {
            picasso(activity).load(new File(path)).into(imageView);
        }
    }
}
