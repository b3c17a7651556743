// Stand-in for the crop view of the lzy image picker (not served): only the frame shapes that
// ImagePicker.setStyle takes.
package com.lzy.imagepicker.view;

/**
 * A plain class here; the library's is an image view.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
