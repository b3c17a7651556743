package com.ixtevan.edu.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BookSentenceResponse;
import com.ixtevan.edu.common.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the sentence audio and pictures from the object store into
 * Constant.OSS_PATH + bookid + "_" + unitIndex + "_" + name, the path the players look for.
 * Objects are read over plain HTTP at OSS_URL + name through RetrofitUtil's client. Every
 * callback runs on the main thread.
 */
public class AliOssDownloadManager {
    private static final String TAG = "AliOssDownloadManager";

    /** The object store's public address; an object's URL is this plus its name. */
    public static final String OSS_URL = "http://oss.vendor.example/oss/";

    private static AliOssDownloadManager instance = new AliOssDownloadManager();

    /**
     * Every event goes through this handler, so listeners may touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IDownloadEvent {
        void onStart();

        /**
         * The store has no such object; objectIndex is the sentence's play music index (0 the
         * reading, 1 to 5 the songs), 0 for a single file.
         */
        void onNotExistOssObject(int objectIndex);

        /** path is the local file, now complete. */
        void onComplete(String path);

        void onFailed(String errorMsg);
    }

    public static AliOssDownloadManager the() {
        return instance;
    }

    private AliOssDownloadManager() {
    }

    public void initClient(Context context) {
        // Makes sure the download directory exists; the context is not used.
        FileUtils.createOrExistsDir(Constant.OSS_PATH);
    }

    /**
     * Downloads one object of a book unit; event may be null.
     */
    public void downloadFile(long bookid, String bookname, int unitIndex, String name, IDownloadEvent event) {
        // Index 0 marks a single file in any onNotExistOssObject report.
        download(bookid, unitIndex, name, 0, event);
    }

    /**
     * Downloads the sentence's audio that its play music index names: 0 the reading, 1 to 5 the
     * songs.
     */
    public void downloadSentenceAudio(BookSentenceResponse.BookSentenceItem sentenceItem, IDownloadEvent event) {
        int index = sentenceItem.getPlayMusicIndex();
        String name;
        if (index == 0) {
            name = sentenceItem.getSen_audio();
        } else if (index == 1) {
            name = sentenceItem.getSen_music1();
        } else if (index == 2) {
            name = sentenceItem.getSen_music2();
        } else if (index == 3) {
            name = sentenceItem.getSen_music3();
        } else if (index == 4) {
            name = sentenceItem.getSen_music4();
        } else if (index == 5) {
            name = sentenceItem.getSen_music5();
        } else {
            // Any other index names no object. It is reported through onNotExistOssObject with
            // that same index.
            name = "";
        }
        download(sentenceItem.getBookid(), sentenceItem.getUnitIndex(), name, index, event);
    }

    private void download(long bookid, int unitIndex, String name, int objectIndex, IDownloadEvent event) {
        // Posted before anything else. A listener therefore always sees onStart first, even when
        // the name is empty.
        post(event == null ? null : event::onStart);
        // A sentence without this song names no object.
        if (StringUtils.isEmpty(name)) {
            post(event == null ? null : () -> event.onNotExistOssObject(objectIndex));
            return;
        }
        // With bookid 12, unit 3 and name a.mp3, the file is OSS_PATH + "12_3_a.mp3".
        String path = Constant.OSS_PATH + bookid + "_" + unitIndex + "_" + name;
        // addPathSegment encodes the name as a single segment, so a slash in it is escaped rather
        // than opening a subfolder.
        HttpUrl url = HttpUrl.parse(OSS_URL).newBuilder().addPathSegment(name).build();
        Log.d(TAG, "download " + url + " to " + path);
        // enqueue calls back on OkHttp's own thread, which is why each event is posted to the main
        // thread.
        RetrofitUtil.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, "download failed " + name + ": " + e);
                post(event == null ? null : () -> event.onFailed(e.toString()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closing the response on every path releases the connection whichever way the
                // download ends.
                try (Response r = response) {
                    // A missing object is told apart from other HTTP errors, so a sentence lacking
                    // a song is not reported as a failure.
                    if (r.code() == 404) {
                        post(event == null ? null : () -> event.onNotExistOssObject(objectIndex));
                        return;
                    }
                    if (!r.isSuccessful()) {
                        String error = "HTTP " + r.code() + " for " + name;
                        post(event == null ? null : () -> event.onFailed(error));
                        return;
                    }
                    // Written beside the target and renamed, so the target exists only complete.
                    FileUtils.createOrExistsDir(Constant.OSS_PATH);
                    File target = new File(path);
                    // The part file sits in the target's own directory so the rename stays on one
                    // file system. Its random suffix keeps two downloads of the same name from
                    // sharing one part file.
                    File part = File.createTempFile(target.getName(), ".part", target.getParentFile());
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // If the rename fails, the part file is removed and the download ends in
                    // onFailed.
                    if (!part.renameTo(target)) {
                        part.delete();
                        throw new IOException("can't write " + path);
                    }
                    post(event == null ? null : () -> event.onComplete(path));
                } catch (IOException e) {
                    Log.e(TAG, "download failed " + name + ": " + e);
                    post(event == null ? null : () -> event.onFailed(e.toString()));
                }
            }
        });
    }

    /**
     * A null callback means no listener was given, and nothing is posted.
     */
    private void post(Runnable callback) {
        if (callback != null) {
            mainHandler.post(callback);
        }
    }
}
