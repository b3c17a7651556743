/*
 * A process-wide singleton that mirrors login, user and study settings in fields and persists them
 * through SPUtils key-value storage. loadConfig reads every key into the fields, with defaults for
 * absent keys, so it must run before the getters reflect stored values. Setters change memory
 * only. Each save method writes its own subset of keys, so after a setter the matching save must
 * be called or the change is lost on restart. toString feeds the debug log and masks the access
 * token.
 */
package com.ixtevan.edu.common;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.ixtevan.edu.api.response.UserProfile;

public class GlobalConfig {

    private static final String TAG = "GlobalConfig";

    /**
     * Created eagerly when the class loads; with the private constructor, the() always returns
     * this one instance.
     */
    private static GlobalConfig globalConfig = new GlobalConfig();

    /**
     * Values already stored under a key stay unreadable if its string is changed, because
     * loadConfig would fall back to the default.
     */
    private static final String KEY_IS_REGISTER = "key_is_register";
    private static final String KEY_HAS_LOGIN = "key_has_login";
    private static final String KEY_USER_ACCOUNT = "key_user_account";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_ACCESS_TOKEN = "key_access_token";
    private static final String KEY_USER_PROFILE = "key_user_profile";
    private static final String KEY_CHECKIN_TIME = "key_check_in";
    private static final String KEY_STUDY_TIME = "key_study_time";
    private static final String KEY_STUDY_DATE = "key_study_date";

    private static final String KEY_PLAY_SPEED = "key_play_speed";

    public static final String DOMAIN = "http://word.vendor.example";

    private boolean isRegistered = false;
    private boolean hasLogin = false;
    private String userAccount = "";
    private String userId = "";
    private String accessToken = "";
    /**
     * Null until loadConfig runs; loadConfig then assigns either the parsed JSON or a new default
     * profile.
     */
    private UserProfile userProfile;
    private long checkInTime = 0L;
    /**
     * A float multiplier, independent of the Constant.PLAY_SPEED_ ordinal codes; only
     * savePlaySpeed persists it.
     */
    private float playSpeed = 1.0f;

    /**
     * studyTime and studyDate are written together by saveStudyTime and read back together by
     * loadConfig.
     */
    private int studyTime = 0;
    private String studyDate = "";

    public static GlobalConfig the() {
        return globalConfig;
    }

    private GlobalConfig() {

    }

    public void loadConfig() {
        isRegistered = SPUtils.getInstance().getBoolean(KEY_IS_REGISTER, false);
        hasLogin = SPUtils.getInstance().getBoolean(KEY_HAS_LOGIN, false);
        userAccount = SPUtils.getInstance().getString(KEY_USER_ACCOUNT, "");
        userId = SPUtils.getInstance().getString(KEY_USER_ID, "");
        accessToken = SPUtils.getInstance().getString(KEY_ACCESS_TOKEN, "");
        checkInTime = SPUtils.getInstance().getLong(KEY_CHECKIN_TIME, 0L);
        playSpeed = SPUtils.getInstance().getFloat(KEY_PLAY_SPEED, 1.0f);
        String userProfileJson = SPUtils.getInstance().getString(KEY_USER_PROFILE, "");
        // A missing or empty JSON string yields a default profile with age 20; that default is not
        // stored until saveUserProfile is called.
        if (!StringUtils.isEmpty(userProfileJson)) {
            userProfile = new Gson().fromJson(userProfileJson, UserProfile.class);
        } else {
            userProfile = new UserProfile();
            userProfile.setAge(20);
        }
        studyTime = SPUtils.getInstance().getInt(KEY_STUDY_TIME, 0);
        studyDate = SPUtils.getInstance().getString(KEY_STUDY_DATE, "");
        // Goes through toString, so the token appears only as *** or empty; the next line logs the
        // profile JSON exactly as stored.
        Log.d(TAG, "CONFIG:" + this);
        Log.d(TAG, "USER PROFILE:" + userProfileJson);
    }

    /**
     * Writes only registration, login, account, user id and token; profile, study time, play speed
     * and check-in each need their own save call.
     */
    public void saveConfig() {
        SPUtils.getInstance().put(KEY_IS_REGISTER, isRegistered);
        SPUtils.getInstance().put(KEY_HAS_LOGIN, hasLogin);
        SPUtils.getInstance().put(KEY_USER_ACCOUNT, userAccount);
        SPUtils.getInstance().put(KEY_USER_ID, userId);
        SPUtils.getInstance().put(KEY_ACCESS_TOKEN, accessToken);
    }

    public void saveUserProfile() {
        // A null profile writes nothing, so any previously stored profile JSON stays in place.
        if (null != userProfile) {
            String userProfileJson = new Gson().toJson(userProfile);
            SPUtils.getInstance().put(KEY_USER_PROFILE, userProfileJson);
        }
    }

    public void saveStudyTime() {
        SPUtils.getInstance().put(KEY_STUDY_TIME, studyTime);
        SPUtils.getInstance().put(KEY_STUDY_DATE, studyDate);
    }

    public void savePlaySpeed() {
        SPUtils.getInstance().put(KEY_PLAY_SPEED, playSpeed);
    }

    public void saveCheckIn() {
        SPUtils.getInstance().put(KEY_CHECKIN_TIME, checkInTime);
    }


    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }

    public boolean isHasLogin() {
        return hasLogin;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(long checkInTime) {
        this.checkInTime = checkInTime;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    @Override
    public String toString() {
        // the token is masked because this string is written to the log
        return "GlobalConfig{" +
                "isRegistered=" + isRegistered +
                ", hasLogin=" + hasLogin +
                ", userAccount='" + userAccount + '\'' +
                ", userId='" + userId + '\'' +
                ", accessToken='" + (StringUtils.isEmpty(accessToken) ? "" : "***") + '\'' +
                ", checkInTime=" + checkInTime +
                ", studyTime=" + studyTime +
                ", studyDate='" + studyDate + '\'' +
                '}';
    }
}
