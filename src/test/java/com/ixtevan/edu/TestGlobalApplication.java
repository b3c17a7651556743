package com.ixtevan.edu;

import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's device reports no external storage unless told; a phone has it mounted before the
 * app starts (Constant's paths are read from it once). utilcode's SPUtils keeps its preferences
 * in a static map across tests: each test's app starts with them empty, as on a fresh install.
 * Everything else is GlobalApplication.
 */
public class TestGlobalApplication extends GlobalApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Utils.init(this);
        SPUtils.getInstance().clear();
        super.onCreate();
    }
}
