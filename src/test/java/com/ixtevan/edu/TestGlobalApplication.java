package com.ixtevan.edu;

import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import razerdp.basepopup.BasePopupInitializer;

/**
 * Robolectric's device reports no external storage unless told; a phone has it mounted before the
 * app starts (Constant's paths are read from it once), with free space, and Android creates the
 * manifest's providers (okdownload's, BasePopup's) before the application; Robolectric does
 * neither. utilcode's SPUtils keeps its preferences in a static map across tests: each test's app
 * starts with them empty, as on a fresh install. Everything else is GlobalApplication.
 */
public class TestGlobalApplication extends GlobalApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This gives the root filesystem a million blocks, all free and available, so free-space
        // checks made at startup pass.
        ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000);
        Robolectric.buildContentProvider(OkDownloadProvider.class).create();
        Robolectric.buildContentProvider(BasePopupInitializer.class).create();
        // SPUtils needs the application context from Utils.init before getInstance is called.
        Utils.init(this);
        SPUtils.getInstance().clear();
        // This runs last so GlobalApplication starts with storage mounted, the providers created
        // and the preferences empty.
        super.onCreate();
    }
}
