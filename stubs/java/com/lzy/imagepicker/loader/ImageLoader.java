// Stand-in for the lzy image picker's ImageLoader interface (not served): how the picker shows a
// picture file in an ImageView; the app gives its own (widget.PicassoImageLoader).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
