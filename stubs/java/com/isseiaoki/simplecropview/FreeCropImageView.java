// Stand-in for FreeCropImageView of the simplecropview library (not served), as the image picker
// stand-in uses it: only the crop mode names its settings take.
package com.isseiaoki.simplecropview;

public class FreeCropImageView {

    public enum CropMode {
        FREE, SQUARE
    }
}
