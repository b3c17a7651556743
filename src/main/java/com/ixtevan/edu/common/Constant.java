/*
 * Gathers shared int codes for list modes, playback, word study, downloads and play speed, plus
 * storage paths and service URLs used across the app.
 */
package com.ixtevan.edu.common;

import com.blankj.utilcode.util.PathUtils;

public class Constant {

    /**
     * UserBookIndexProcessDaoManager.insertBatchByBook sizes a book by getMaxwindex for MULTI_ROOT
     * and SINGLE_ROOT, and by getMaxaindex for every other mode.
     */
    public static final int LIST_MODE_ASC = 1;
    public static final int LIST_MODE_DESC = 2;
    public static final int LIST_MODE_RANDOM = 3;
    public static final int LIST_MODE_MULTI_ROOT = 4;
    public static final int LIST_MODE_SINGLE_ROOT = 5;

    public static final int PLAY_STATE_INIT = 0; //初始状态
    public static final int PLAY_STATE_DOWNLOADING = 1;
    public static final int PLAY_STATE_DOWNLOAD_COMPLETE = 2;
    public static final int PLAY_STATE_DOWNLOAD_FAILED = 3;
    public static final int PLAY_STATE_READING = 4;
    public static final int PLAY_STATE_MUSIC = 5;


    /**
     * PathUtils resolves these once, when the class loads; the directory paths end in "/" so a
     * file name can be appended directly.
     */
    public static final String LOG_PATH = PathUtils.getExternalAppDocumentsPath() + "/log/";
    public static final String CSV_PATH = PathUtils.getExternalAppDocumentsPath() + "/csv/";
    public static final String AVATAR_FILE_PATH = PathUtils.getExternalAppPicturesPath() + "/avatar.png";
    public static final String HTML_PATH = PathUtils.getExternalAppDocumentsPath() + "/html/";
    public static final String OSS_PATH = PathUtils.getExternalAppDocumentsPath() + "/oss/";

    /**
     * WordDaoManager.queryUnknownWordsByBookId treats both AMBIGUOUS (2) and UNKNOWN (3) as words
     * still to learn.
     */
    public static final int WORD_STUDY_STATE_INIT = 0;
    public static final int WORD_STUDY_STATE_KNOWN = 1;
    public static final int WORD_STUDY_STATE_AMBIGUOUS = 2;
    public static final int WORD_STUDY_STATE_UNKNOWN = 3;

    public static final int DOWNLOAD_STATE_INIT = 0;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATE_COMPLETE = 2;
    public static final int DOWNLOAD_STATE_NETWORK_ERROR = 3;
    public static final int DOWNLOAD_STATE_FILE_ERROR = 4;

    public static final String DEVICE_TYPE = "Android";

    /**
     * The URL ends with an empty audio= parameter, so text appended to it becomes that parameter's
     * value.
     */
    public static final String AUDIO_PLAY_BASE_URL = "http://dict.youdao.com/dictvoice?type=2&audio=";

    /**
     * These are ordinal codes 0 to 4, not multipliers; GlobalConfig keeps a separate float
     * playSpeed that defaults to 1.0f.
     */
    public static final int PLAY_SPEED_08 = 0;
    public static final int PLAY_SPEED_09 = 1;
    public static final int PLAY_SPEED_10 = 2;
    public static final int PLAY_SPEED_11 = 3;
    public static final int PLAY_SPEED_12 = 4;

    public static final String SEARCH_WORD_URL = "http://dict.vendor.example/Api/Search/find";
}
