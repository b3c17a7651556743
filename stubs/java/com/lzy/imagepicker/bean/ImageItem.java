// Stand-in for the lzy image picker's ImageItem (not served): one picture, as the picker hands
// its result back (ImagePicker.EXTRA_RESULT_ITEMS holds an ArrayList of these).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    /** Absolute path of the picture file. */
    public String path;
    public int width;
    public int height;
}
