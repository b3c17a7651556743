/*
 * Runs once when the process starts, before any screen. It sets up the utility library, loads the
 * saved config, opens the database, and then loads the book, word and unit-progress managers from
 * it. After that it starts the download manager and the image loader with default settings, and
 * creates a WeChat API registered with the app id. The DAO loads come after DaoManager.init, which
 * they rely on.
 */
package com.ixtevan.edu;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.DaoManager;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.download.DownloadManager;
import com.ixtevan.edu.wxapi.WXPayEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The program's start-up: settings, database, and the libraries the screens use. BasePopup and
 * okdownload take the context from their providers in the manifest.
 */
public class GlobalApplication extends Application {

    /**
     * Created in onCreate and handed to screens through getWxApi.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Loaded first among the app's own state, so later start-up steps and screens read the
        // saved login and profile.
        GlobalConfig.the().loadConfig();
        DaoManager.getInstance().init(this);
        UserBookDaoManager.the().load();
        WordDaoManager.the().load();
        UserBookIndexProcessDaoManager.the().load();
        DownloadManager.init();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        wxApi = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.WECHAT_APP_ID, false);
        wxApi.registerApp(WXPayEntryActivity.WECHAT_APP_ID);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
