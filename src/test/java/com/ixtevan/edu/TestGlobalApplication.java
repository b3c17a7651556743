package com.ixtevan.edu;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's device reports no external storage unless told; a phone has it mounted before the
 * app starts (Constant's paths are read from it once). Everything else is GlobalApplication.
 */
public class TestGlobalApplication extends GlobalApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
