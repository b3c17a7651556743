/*
 * Downloads word-book CSV files into a local folder, tracks each running okdownload task by book
 * id, and turns finished files into Word records in the database. startDownloadUserBookTask builds
 * a task, enqueues it and stores it in a shared map that cancelTask reads. When a task completes,
 * the listener records the complete state and calls parseBook, which reads the file on a new
 * thread and batch-inserts the words. Book file names are checked against the CSV folder by
 * canonical path before downloading, deleting or parsing. Helpers for launching or installing an
 * app and for a Retrofit-based file download sit alongside.
 */
package com.ixtevan.edu.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.ixtevan.edu.adapter.UserBookListRecyclerViewAdapter;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.Word;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载任务步骤:
 * 1.首先调用下载处理下载
 * 2.下载完后触发解析csv，并存到数据库
 */
public class DownloadManager {
    private final static String TAG = "DownloadManager";

    /**
     * Keyed by book id; a concurrent map because listener callbacks and UI calls may reach it from
     * different threads. Entries are added after enqueue and removed only by cancelTask, so a
     * second download of the same book replaces the earlier entry.
     */
    private static Map<Long,DownloadTask> downloadTaskMap = new ConcurrentHashMap<Long,DownloadTask>();

    /**
     * createOrExistsDir also returns quietly when the directory already exists, so the guard only
     * skips a redundant call.
     */
    public static void init(){
        if (!FileUtils.isFileExists(Constant.CSV_PATH)){
            FileUtils.createOrExistsDir(Constant.CSV_PATH);
        }
    }

    /**
     * An installed package is started through its launch intent; otherwise the package name is
     * used as a file name inside the CSV folder and passed to installApk.
     */
    public static void launchOrInstallApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Toast.makeText(context, "包名为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        if (intent == null) {
            installApk(context, new File(Constant.CSV_PATH, packageName));
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer reads the APK through a content URI, so it needs this temporary read grant
        // instead of a raw file path.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared for this app; FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context , context.getPackageName() + ".fileprovider", file);
        Log.i(TAG,"【Uri】" + uri);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Deletes depth-first. The filter applies only to plain files, while directories are always
     * attempted after their children. File results are printed whether or not showMsg is set;
     * showMsg only adds the tab prefix and turns on the directory messages.
     */
    public static void deleteFiles(File file, FilenameFilter filter, boolean showMsg) {
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                deleteFiles(f, filter, showMsg);
            }
            // File.delete removes only empty directories, so this fails whenever the filter kept
            // any file below it.
            boolean deleted = file.delete();
            if (showMsg) {
                System.out.println("目录【" + file.getAbsolutePath() + "】删除" + (deleted ? "成功" : "失败"));
            }
        } else if (file.isFile()) {
            if (filter == null || filter.accept(file.getParentFile(), file.getName())) {
                System.out.println((showMsg ? "\t" : "") + "- 文件【" + file.getAbsolutePath() + "】删除"
                        + (file.delete() ? "成功" : "失败"));
            } else {
                System.out.println((showMsg ? "\t" : "") + "+ 文件【" + file.getAbsolutePath() + "】不满足匹配规则，不删除");
            }
        } else {
            System.out.println("文件不存在");
        }
    }

    private static void downloadFile(String url,final String fileName){
        try {
            URL fileUrl = new URL(url);
            String postUrl = fileUrl.getPath();
            Log.d(TAG, "download file request:" + postUrl + ",file:" + fileName);
            Call<ResponseBody> call = RetrofitUtil.api().downloadBookCsv(postUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response == null || !response.isSuccessful()){
                        Log.e(TAG,"服务器返回错误");
                        return;
                    }
                    boolean writeToFile = writeResponseBodyToDisk(response.body(),fileName);
                    if (writeToFile){
                        Log.d(TAG,"下载成功请查看");
                    } else {
                        Log.e(TAG,"下载失败,请稍后重试");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    Log.e(TAG,"网络不可用");
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both paths are canonical, so ".." segments and symlinks are resolved before the prefix test.
     * The trailing separator stops a sibling such as "/csv2/a" from matching base "/csv", and it
     * also rejects the folder itself. A failure to resolve either path counts as outside.
     */
    private static boolean isInsideCsvFolder(File target) {
        try {
            String base = new File(Constant.CSV_PATH).getCanonicalPath();
            String path = target.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The target path joins CSV_PATH and fileName by string concatenation and is checked against
     * the folder only after the folder has been created. Returns true only when the whole stream
     * was copied and flushed.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body,String fileName) {
        String folderPath = Constant.CSV_PATH;
        try {
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File csvFile = new File(folderPath + fileName);
            if (!isInsideCsvFolder(csvFile)) {
                Log.e(TAG, "invalid file name:" + fileName);
                return false;
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(csvFile);

                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A name that resolves outside the CSV folder stops the method before any task is built. A
     * null name skips this check and is passed to the builder as is.
     */
    public static void startDownloadUserBookTask(UserBook book,UserBookListRecyclerViewAdapter adapter){
        String bookFileName = book.getFileName();
        if (bookFileName != null && !isInsideCsvFolder(new File(Constant.CSV_PATH, bookFileName))) {
            Log.e(TAG, "invalid book file name:" + bookFileName);
            return;
        }
        // setPassIfAlreadyCompleted(false) downloads the file again even if an earlier download of
        // it completed. Progress callbacks come at least 30 ms apart, and the task runs with
        // priority 10.
        DownloadTask task = new DownloadTask.Builder(book.getFileurl()
                ,new File(Constant.CSV_PATH))
                .setFilename(book.getFileName())

                .setMinIntervalMillisCallbackProcess(30)

                .setPassIfAlreadyCompleted(false)
                .setPriority(10)
                .build();

        // A cancel leaves the stored download state unchanged.
        task.enqueue(new DownloadListener4WithSpeed() {

            // Set in infoReady and read in progress, which okdownload calls after infoReady for
            // the same task.
            String readableTotalLength;
            long totalLength;

            @Override
            public void taskStart(DownloadTask task) {
                Log.d(TAG,"start download:" + task.getUrl() + "," + task.getFilename()
                        + ",book id:" + book.getId());
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderMap) {

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderMap) {

            }

            @Override
            public void infoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                totalLength = info.getTotalLength();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
                // The stored state is changed first, then the in-memory book, then the adapter, so
                // the list shows what the database now holds.
                UserBookDaoManager.the().updateBookDownloadState(book.getId(),Constant.DOWNLOAD_STATE_DOWNLOADING);
                book.setDownloadState(Constant.DOWNLOAD_STATE_DOWNLOADING);
                adapter.updateBookDownloadState(book);
                // Float division: an offset of 512 of 2048 bytes logs 25.0%. A total of zero logs
                // NaN or Infinity instead of throwing.
                Log.i(TAG,"infoReady,current process: " + (float) info.getTotalOffset() / totalLength * 100F + "%，" + info);
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                // Example: 1536 of 2048 bytes is logged as the two readable sizes joined by "/",
                // with a percentage of 75.0.
                String progress = Util.humanReadableBytes(currentOffset, true) + "/" + readableTotalLength;
                Log.d(TAG,"progress " + currentOffset + "[" + progress + "],speed," + taskSpeed.speed() + ",process：" + (float) currentOffset / totalLength * 100F + "%");
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void taskEnd(DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {

                // Only COMPLETED starts parsing, so a book's words are inserted only after a full
                // download.
                if (cause == EndCause.COMPLETED){
                    Log.d(TAG,"download task ok " + task.getFilename());
                    //下载成功
                    UserBookDaoManager.the().updateBookDownloadState(book.getId(),Constant.DOWNLOAD_STATE_COMPLETE);
                    book.setDownloadState(Constant.DOWNLOAD_STATE_COMPLETE);
                    parseBook(book);
                } else if (cause == EndCause.CANCELED) {
                    Log.d(TAG,"download task canceled");

                } else if (cause == EndCause.ERROR){
                    Log.i(TAG,"download task failed,network error");
                    //下载失败
                    UserBookDaoManager.the().updateBookDownloadState(book.getId(),Constant.DOWNLOAD_STATE_NETWORK_ERROR);
                    book.setDownloadState(Constant.DOWNLOAD_STATE_NETWORK_ERROR);
                    ToastUtils.showLong("下载书籍失败!请稍后重新尝试.");
                } else if (cause == EndCause.FILE_BUSY || cause == EndCause.SAME_TASK_BUSY || cause == EndCause.PRE_ALLOCATE_FAILED){
                    Log.i(TAG,"【taskEnd】" + cause.name());
                    UserBookDaoManager.the().updateBookDownloadState(book.getId(),Constant.DOWNLOAD_STATE_FILE_ERROR);
                    book.setDownloadState(Constant.DOWNLOAD_STATE_FILE_ERROR);
                    ToastUtils.showLong("下载书籍失败!请稍后重新尝试.");

                }
                // Runs for every end cause, including CANCELED and any cause not matched above; in
                // those cases the book keeps its earlier state.
                adapter.updateBookDownloadState(book);
            }
        });
        // The task is stored after enqueue, so cancelTask can find it only once this line has run.
        downloadTaskMap.put(book.getId(),task);
    }

    /**
     * Does nothing for an id with no stored task. The entry is removed after cancel, so a second
     * call for the same id is a no-op.
     */
    public static void cancelTask(long id){
        DownloadTask task = downloadTaskMap.get(id);
        if (task != null){
            task.cancel();
            downloadTaskMap.remove(id);
        }
    }

    public static void deleteUserBookFile(UserBook book){
        Log.d(TAG,book.getId() + " deleteUserBookFile " + book.getFileName());
        // The path is checked before deletion, so a file name that climbs out of the CSV folder
        // deletes nothing.
        if (!isInsideCsvFolder(new File(Constant.CSV_PATH + book.getFileName()))) {
            Log.e(TAG, "invalid book file name:" + book.getFileName());
            return;
        }
        FileUtils.delete(Constant.CSV_PATH + book.getFileName());
    }

    public static void parseBook(UserBook book){
        // Parsing runs on its own thread, off the thread that delivered taskEnd. An interrupted
        // sleep is ignored and parsing goes ahead.
        new Thread(()->{
            try{
                Thread.sleep(800);
            } catch (InterruptedException e){

            }
            long startTime = System.currentTimeMillis();
            // 开始解析
            Log.d(TAG,"start to parse csv:" + book.getFileName());
            if (!isInsideCsvFolder(new File(Constant.CSV_PATH + book.getFileName()))) {
                Log.e(TAG, "invalid book file name:" + book.getFileName());
                return;
            }
            // CollectionUtils.isEmpty below covers both a null result from a failed read and an
            // empty file.
            List<String> fileContent = FileIOUtils.readFile2List(Constant.CSV_PATH + book.getFileName());
            if (CollectionUtils.isEmpty(fileContent)){
                Log.e(TAG,"failed to parse data from csv");
                return;
            }
            Log.d(TAG,"line file size " + fileContent.size());
            List<Word> words = new ArrayList<>();
            for (int i=0; i< fileContent.size(); i++){
                String line = fileContent.get(i);
                // A byte-order mark before the first line is not part of its id.
                if (i == 0 && line.startsWith("\uFEFF")){
                    line = line.substring(1);
                }
                if (StringUtils.isEmpty(line)){
                    Log.w(TAG,"csv empty line");
                    continue;
                }
                // wordId, root, enWord, symbol, wdClass, chWord, aIndex, zIndex, rIndex, wIndex, sameId, prefix
                String[] dataArray = line.split("\\?");
                if (dataArray.length == 0){
                    Log.w(TAG,"csv line has no data");
                    continue;
                }
                // A header row has no numeric id: it is no word.
                if (StringUtils.isEmpty(dataArray[0]) || !TextUtils.isDigitsOnly(dataArray[0])){
                    Log.w(TAG,"csv line has no word id");
                    continue;
                }
                long wordId = 0L;
                String root = "";
                String enWord = "";
                String symbol = "";
                String wdClass = "";
                String chWord = "";
                String sameId = "";
                String prefix = "";
                int zIndex = 0;
                int aIndex = 0;
                int rIndex = 0;
                int wIndex = 0;
                // Columns past index 11 are ignored.
                for (int j=0; j<dataArray.length; j++){
                    if (j == 0){
                        // Digits only, as checked above.
                        wordId = Long.parseLong(dataArray[0]);

                    } else if (j == 1){
                        // An empty root or the literal \N marker keeps the default empty root.
                        if (!dataArray[1].isEmpty() && !dataArray[1].equals("\\N")){
                            root = dataArray[1];
                        }
                    } else if (j == 2){
                        enWord = dataArray[2];

                    } else if (j == 3){
                        symbol = dataArray[3];

                    } else if (j == 4){
                        wdClass = dataArray[4];

                    } else if (j == 5){
                        chWord = dataArray[5];

                    } else if (j == 6){
                        // isDigitsOnly rejects signs and spaces, so "-3" or " 3" leaves the index
                        // at 0, just like an empty field.
                        if (!StringUtils.isEmpty(dataArray[6]) && TextUtils.isDigitsOnly(dataArray[6])){
                            aIndex = Integer.parseInt(dataArray[6]);
                        }
                    } else if (j == 7){
                        if (!StringUtils.isEmpty(dataArray[7]) && TextUtils.isDigitsOnly(dataArray[7])){
                            zIndex = Integer.parseInt(dataArray[7]);
                        }
                    } else if (j == 8){
                        if (!StringUtils.isEmpty(dataArray[8]) && TextUtils.isDigitsOnly(dataArray[8])){
                            rIndex = Integer.parseInt(dataArray[8]);
                        }
                    } else if (j == 9){
                        if (!StringUtils.isEmpty(dataArray[9]) && TextUtils.isDigitsOnly(dataArray[9])){
                            wIndex = Integer.parseInt(dataArray[9]);
                        }
                    } else if (j == 10){
                        sameId = dataArray[10];

                    } else if (j == 11){
                        prefix = dataArray[11];

                    }
                }
                // The first argument is null and the last three are fixed at WORD_STUDY_STATE_INIT,
                // false and 0L for every parsed word. The book id and name link each word to its book.
                Word word = new Word(null
                        ,book.getId()
                        ,book.getName()
                        ,wordId
                        ,root
                        ,enWord
                        ,symbol
                        ,wdClass
                        ,chWord
                        ,aIndex
                        ,zIndex
                        ,rIndex
                        ,wIndex
                        ,sameId
                        ,prefix
                        ,Constant.WORD_STUDY_STATE_INIT
                        ,false
                        ,0L);
                words.add(word);
            }

            // 插入数据库
            Log.d(TAG,"try to insert word list:" + words.size());
            // Inserts the whole list for this book id in one call, after every line has been read;
            // an empty list still reaches the call.
            WordDaoManager.the().insertBatch(book.getId(),words);
            Log.d(TAG,"parse end, time spend:" + (System.currentTimeMillis() - startTime));
        }).start();
    }
}
