/*
 * Downloads one resource over HTTP into a local file, resuming from whatever part is already on
 * disk, and tracks status, progress, speed and remaining time for the listeners registered on the
 * task. A task is filled from the query parameters of its request URL. startDownload then marks it
 * running and starts a DownloadWorker, which is expected to drive doDownload. doDownload resolves
 * the real file address (for apps through resolveLocalApk, otherwise through a redirect or the URL
 * itself), streams bytes into a temp file and records a SpeedRecord for apps. Every state change
 * goes through setStatus: value 4 renames the temp file and posts an install message, other values
 * notify listeners, and any accepted change made while not running posts a finish message.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.api.AppInfoLoader;
import com.telmemex.assistant.mobile.market.bean.AppInfo;
import com.telmemex.assistant.mobile.market.bean.StorageDir;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.config.MarketHelper;
import com.telmemex.assistant.mobile.market.storage.DatabaseHelper;
import com.telmemex.assistant.mobile.market.storage.Md5Cache;
import com.telmemex.assistant.mobile.market.download.speed.SpeedRecord;
import com.telmemex.assistant.mobile.market.download.speed.SpeedRecordDao;
import com.telmemex.assistant.mobile.market.util.FileUtil2;
import com.telmemex.assistant.mobile.market.util.FormatUtil;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.install.DeviceUtils;
import com.telmemex.assistant.mobile.market.install.SystemSettings;
import com.telmemex.assistant.mobile.market.util.net.ConnectionFactory;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.util.sign.SignHelper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadTask {
    /**
     * Default for packType, used both by the field initializer and by initFromParams when the
     * request has no "packtype" value.
     */
    public static int defaultPackType = 0;
    static String TAG = "DownloadTask";
    /**
     * Static, so the 500 ms throttle in fireProgressChanged is shared by every task rather than
     * kept per task.
     */
    static long lastNotifyTime = System.currentTimeMillis();
    boolean running = false;
    int lastState = -2;
    /**
     * Length of the current response only, not of the whole file; doDownload resets it to 0 on
     * every attempt.
     */
    long contentLength = 0;
    /**
     * Bytes already in the file; starts from the file's length when resuming and grows with each
     * chunk written.
     */
    long loadedSize = 0;
    /**
     * Only changed through setStatus, except inside the read loop. queue sets 0, startDownload 1,
     * streaming 2, pause 3 and completion 4, while failures set 5, 6 or 7.
     */
    protected int status = 0;
    /**
     * Stays empty until the first response of a fresh download names the temp file; it loses its
     * temp suffix when status 4 is set.
     */
    String filePath = "";
    String responseHeaders = "";
    String placeId = "";
    /**
     * Null until resolved; doDownload resolves it only while it is null, and retryWithBeanUrl sets
     * it directly.
     */
    String realUrl = null;
    int errorCode = 19000;
    public String speedText = "0KB/s";
    public String remainingTimeText = "剩12分钟";
    String identifier;
    String requestUrl;
    String resName;
    String versionName;
    String versionCode;
    /**
     * Path of the installed package, kept only when the server offers an increment file for it;
     * otherwise resolveLocalApk clears it.
     */
    String sourceDir;
    /**
     * Full file length, taken from the response of a fresh download and compared with the server
     * length on resume.
     */
    long totalSize;
    int progress;
    String iconUrl;
    String resId;
    /**
     * isApk treats 1 and 9 as apps; -1 until initFromParams sets it.
     */
    int taskType = -1;
    public boolean autoStart = true;
    public String requestParams = "";
    public String extraInfo = "";
    public int packType = defaultPackType;
    /**
     * Keyed by caller tag. A ConcurrentHashMap lets notifyListeners iterate while other threads
     * add or remove listeners.
     */
    Map listeners = new ConcurrentHashMap();
    String categoryName;
    Handler handler;
    RequestBuilder params = null;
    public String remark = "";
    public String note = "";
    /**
     * connectTime, responseCode and remoteAddress are captured when the data connection opens and
     * copied into the SpeedRecord.
     */
    private long connectTime;
    private int responseCode;
    private String remoteAddress;
    final int STATE_DOWNLOADING = 1;
    final int STATE_WAITING = 2;
    /**
     * Network type seen by the previous checkNetworkChange call; starts false.
     */
    boolean wasWifi = false;
    Thread thread = null;
    /**
     * Decides whether resolve requests carry "&error=1"; it is reset to false after each
     * successful resolve.
     */
    boolean noError = false;

    /**
     * Server answer from resolveLocalApk; its fileUrl feeds retryWithBeanUrl and its adid and sid
     * feed the report getters.
     */
    AppInfo bean = null;

    DownloadTask() {
    }

    DownloadTask(RequestBuilder params) {
        this.params = params;
        initFromParams(params);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResName() {
        return resName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * Signs orderId + resId + imei + imsi. SignHelper.sign returns the timestamp and writes the
     * signature into the builder. The sign, ts, imei, imsi and common parameters are written into
     * params itself, so the result is rebuilt from params and replaces whatever URL the caller
     * held.
     */
    private String buildSignedUrl() {
        String imsi = DeviceInfo.simOperator;
        String imei = DeviceInfo.deviceId;
        String resId = params.get("resId");
        String orderId = params.get("orderId");
        StringBuilder secretKey = new StringBuilder();
        int ts = SignHelper.sign(orderId + resId + imei + imsi, secretKey);
        String sign = secretKey.toString();
        params.put("sign", sign);
        params.put("ts", "" + ts);
        params.put("imei", imei);
        params.put("imsi", imsi);
        ApiUrls.addCommonParams(params);
        return params.toString();
    }

    private void checkState() {
        if (!isApk()) {
        }
    }

    /**
     * The upload runs on its own thread so doDownload returns without waiting; a failure to start
     * that thread is only printed.
     */
    private void reportLowSpeed(Context ctx, SpeedRecord record) {
        try {
            new Thread(new TaskRecordUpdater(this, record, ctx),
                    "reason for low download speed").start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean compareAvgSpeed(String sN, String sH) {
        boolean n = false;
        try {
            if (sN.indexOf("/avg/") > 0 && sH.indexOf("/avg/") > 0) {
                float netCpu =
                        Float.valueOf(sN.split("/")[4]);
                float hvvm =
                        Float.valueOf(sH.split("/")[4]);
                if (netCpu > (hvvm * 2)) {
                    n = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * Builds the app resolve request from url and returns the full-file URL, or null with error
     * 19001. Only bean.fileUrl is ever returned, and only when there is no increment URL or no
     * installed copy. A blank identifier returns null without touching errorCode.
     */
    private String resolveLocalApk(Context ctx, String url) {
        String newUrl = null;
        // Here "&error=1" is added only when noError is false and a partial file exists.
        if (!noError && getFileLength() > 0) {
            url += "&error=1";
        }
        RequestBuilder apkParams = new RequestBuilder(url);
        String iv = apkParams.get("iv");
        // The iv value is rewritten: missing becomes "4" and "2" becomes "5". Any other value is
        // rejected with 19001.
        if (iv == null) {
            apkParams.put("iv", "4");
        } else if (iv.equals("2")) {
            apkParams.put("iv", "5");
        } else {
            LogUtil2.debug(TAG, "iv的值出错，url:" + url);
            setErrorCode(19001);
            return newUrl;
        }
        sourceDir = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            String identifier = apkParams.get("identifer");
            if (identifier == null || identifier.length() == 0) {
                identifier = apkParams.get("identifier");
            }
            if (FormatUtil.isBlank(identifier)) {
                return newUrl;
            }
            // Throws NameNotFoundException when the package is not installed. The catch below then
            // leaves sourceDir null, and the request is sent without local version details.
            PackageInfo pi = pm.getPackageInfo(identifier, 0);
            apkParams.put("localVersionName", pi.versionName);
            apkParams.put("localVersionCode", Integer
                            .toString(pi.versionCode));
            apkParams.put("increment", "2");
            apkParams.put("nt", DeviceInfo.channelId);
            apkParams.put("md5", Md5Cache.getMd5(ctx, identifier));
            bean = AppInfoLoader.fetchAppInfo(ctx, apkParams
                    .toString());
            sourceDir = pi.applicationInfo.sourceDir;
            requestParams = apkParams.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Covers the case where the package was not installed, so the app info is still fetched.
        if (sourceDir == null) {
            bean = AppInfoLoader.fetchAppInfo(ctx, apkParams.toString());
        }
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.packType)) {
                packType = Integer.valueOf(bean.packType);
            }
            noError = false;
            if (TextUtils.isEmpty(bean.incrFileUrl) || sourceDir == null) {
                newUrl = bean.fileUrl;
                sourceDir = null;
            }
            // The server has a different version than the one this task was created for, so the
            // partial file of the old version is removed.
            if (versionName != null && bean.versionName != null
                    && !versionName.equals(bean.versionName)) {
                versionName = bean.versionName;
                deleteFile();
            }
            // identifier here is the task field, not the local variable read inside the try block.
            DownloadMgr.tasksByUrl.put(identifier, bean.adid);
            DownloadMgr.tasksByPackage.put(identifier, bean.sid);
        }
        LogUtil2.debug(TAG, "trueUrl=" + newUrl);
        if (newUrl == null) {
            setErrorCode(19001);
        }
        return newUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the address to stream from, or null. A null context or blank url returns null
     * straight away.
     */
    protected String resolveRealUrl(Context context, String url) {
        String u = null;
        if (context == null || FormatUtil.isBlank(url)) {
            return u;
        }
        int index = url.indexOf("?");
        String urlHead = null;
        if (index != -1) {
            urlHead = url.substring(0, index);
        } else {
            urlHead = url;
        }

        if (!urlHead.toLowerCase().endsWith(".apk") && !urlHead.endsWith(".mp3")) { // 非apk下载
            String iv = params.get("iv");
            if (iv != null && iv.equals("2")) {
                url = buildSignedUrl();
            }
            if (isApk()) {
                u = resolveLocalApk(context, url);
            } else {
                LogUtil2.debug(TAG, Thread.currentThread().getId()
                        + ",重定向前url：" + url);
                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // The system default proxy, if one is set, is applied only when DeviceUtils
                    // reports no network available.
                    if (!DeviceUtils.isNetworkAvailable(context)) {
                        String host = Proxy.getDefaultHost();
                        if (host != null && !host.equals("")) {
                            HttpHost proxy =
                                    new HttpHost(host,
                                            Proxy.getDefaultPort());
                            httpParameters.setParameter(
                                    ConnRoutePNames.DEFAULT_PROXY, proxy);
                        }
                    }
                    HttpConnectionParams.setConnectionTimeout(httpParameters,
                            20000);
                    HttpConnectionParams.setSoTimeout(httpParameters,
                            20000);
                    HttpConnectionParams.setSocketBufferSize(httpParameters,
                            8192);
                    // Redirects are not followed so that the Location header of the first reply
                    // can be read as the real address.
                    HttpClientParams.setRedirecting(httpParameters, false);
                    HttpClient client =
                            new DefaultHttpClient(httpParameters);

                    HttpGet requester = null;
                    // "&error=1" is appended unless noError is set and no partial file exists.
                    if (noError && getFileLength() <= 0) {
                    } else {
                        url += "&error=1";
                    }
                    requester = new HttpGet(url);
                    HttpResponse res = client.execute(requester);

                    Header locationHeader =
                            res.getFirstHeader("Location");
                    // With no Location header the result stays null, and doDownload then fails
                    // with status 5.
                    if (locationHeader != null) {
                        u = locationHeader.getValue();
                        LogUtil2.debug(TAG, Thread.currentThread().getId()
                                + ",重定向后url：" + u);
                        noError = false;
                    }
                } catch (Exception e) {
                    // Any failure, including the 20 s timeouts, gives 19002 and a null result.
                    setErrorCode(19002);
                    LogUtil2.debug(TAG, "get real Address fail");
                }
            }
        } else { // 直接下载
            u = url;
        }
        return u;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Removing first means a second listener under the same tag replaces the earlier one.
     */
    public void putListener(DownloadTaskListener listener, Object tag) {
        listeners.remove(tag);
        listeners.put(tag, listener);
    }

    protected void initFromParams(RequestBuilder request) {
        this.requestUrl = request.toString();
        this.resId = request.get("resId");
        this.categoryName = request.getString("cateName");
        this.packType = request.getInt("packtype", defaultPackType);

        // An explicit resType wins. Otherwise act is mapped through ApkCleaner, and
        // Integer.parseInt throws NumberFormatException when act is missing or not numeric.
        if (request.has("resType")) {
            this.taskType =
                    MarketHelper.toInt(request.get("resType"));
        } else {
            this.taskType =
                    ApkCleaner.actToResType(Integer.parseInt(request
                            .get("act")));
        }

        this.resName = request.getTextValue("resName");
        // Reads the "identifer" spelling first and falls back to "identifier" when it is missing
        // or empty.
        this.identifier = request.get("identifer");
        if (identifier == null || identifier.length() == 0) {
            identifier = request.get("identifier");
        }
        this.iconUrl = request.getString("icon");
        versionName = request.getString("versionName");
        versionCode = request.get("versioncode");
        placeId = request.get("placeid");
    }

    /**
     * Replaces params as well as the fields, so later calls to buildSignedUrl use this URL.
     */
    void initParams(String url) {
        params = new RequestBuilder(url);
        initFromParams(params);
    }


    /**
     * Each value becomes "key:value" followed by two spaces, and each header is ended by tab and
     * newline. HttpURLConnection gives the status line a null key, which is written as an empty
     * key. The result is kept for the SpeedRecord.
     */
    public void logResponseHeaders(HttpURLConnection con) {
        if (con == null) {
            return;
        }
        StringBuffer result = new StringBuffer();
        Map<String, List<String>> keyMap = con.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : keyMap.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            StringBuffer tempBuffer = new StringBuffer();
            for (String string : values) {
                if (key == null)
                    key = "";
                tempBuffer.append(key + ":" + string);
                tempBuffer.append("  ");
            }
            result.append(tempBuffer);
            result.append("\t\n");
            LogUtil2.debug(TAG, "key=" + key + "  value="
                    + tempBuffer.toString());
        }
        this.responseHeaders = result.toString();
        LogUtil2.debug(TAG, "header=" + responseHeaders);
    }


    public void setNoError(boolean noError) {
        this.noError = noError;
    }

    /**
     * Returns false and posts this task to DownloadMgr.queueHandler only on a change from Wi-Fi to
     * another network while the setting is on. The first call cannot trigger it because wasWifi
     * starts false.
     */
    boolean checkNetworkChange(Context ctx) {
        boolean should = true;
        boolean isWifi = DeviceUtils.isWifi(ctx);
        boolean notifyApks = SystemSettings.getBooleanOr(ctx,
                "NOTIFY_LARGE_WITHOUT_WIFI", SystemSettings.autoDownloadEnabled);
        if (wasWifi && !isWifi && notifyApks) {
            should = false;
            Message msg = Message.obtain();
            msg.obj = this;
            DownloadMgr.queueHandler.sendMessage(msg);
        }
        wasWifi = isWifi;
        return should;
    }

    /**
     * Returns true when the file is complete, and false on failure or when stopped during
     * resolving. Being synchronized, it holds this task's monitor for the whole download.
     */
    synchronized boolean doDownload(Context ctx, int maxTask) {
        // wait() releases the monitor until the resolver thread calls notify on this task; if
        // running was cleared meanwhile, nothing is downloaded. An interrupt is only printed, and
        // execution continues.
        if (isApk() && realUrl == null) {
            startResolver(ctx);

            try {
                wait();
                if (!running) {
                    return false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        long ts = System.currentTimeMillis();
        HttpURLConnection conn = null;
        contentLength = 0;
        InputStream stream;
        try {
            if (realUrl == null) {
                // Spaces are encoded as %20 both before resolving and in the resolved address.
                requestUrl = requestUrl.replaceAll(" ", "%20");
                realUrl = resolveRealUrl(ctx, requestUrl);
            }
            // errorCode keeps whatever value the resolver set.
            if (realUrl == null) {
                setStatus(5);
                LogUtil2.debug(TAG, Thread.currentThread().getId()
                        + ":获取不到真实下载地址  downloadUrl=" + requestUrl);
                return false;
            }
            realUrl = realUrl.replaceAll(" ", "%20");
            URL url = new URL(realUrl);

            loadedSize = getFileLength();
            // A probe without Range fetches the full length. If it differs from totalSize, the
            // partial file is discarded: with totalSize 1,000,000 and a server length of
            // 1,200,000, loadedSize drops to 0.
            if (loadedSize != 0) {
                HttpURLConnection url_con =
                        ConnectionFactory.open(ctx, url);
                url_con.setConnectTimeout(20000);
                url_con.setReadTimeout(20000);
                url_con.connect();
                long fileSize = url_con.getContentLength();
                if (fileSize != totalSize) {
                    File remainFile = new File(filePath);
                    remainFile.delete();
                    loadedSize = 0;
                }
                url_con.disconnect();
            }
            // A file that is already complete is finished without any transfer.
            if (loadedSize != 0 && loadedSize == totalSize) {
                setStatus(4);
                return true;
            }

            LogUtil2.debug(TAG, Thread.currentThread().getId()
                    + ":getCurrentSize:" + loadedSize);
            String property =
                    "bytes=" + loadedSize + "-";
            conn = ConnectionFactory.open(ctx, url);
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            // Range is sent only on resume, e.g. "bytes=524288-" after 524,288 saved bytes.
            if (loadedSize > 0) {
                conn.setRequestProperty("RANGE", property);
            }
            conn.connect();
            connectTime = System.currentTimeMillis();
            responseCode = conn.getResponseCode();
            remoteAddress =
                    InetAddress.getByName(conn.getURL().getHost()).getHostAddress();

            if (loadedSize > 0) {
                String RANGE =
                        conn.getHeaderField("Content-Range");
                // Any reply other than 206 is refused, because a full-body 200 would be written
                // after the existing bytes.
                if (responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    setStatus(5);
                    setErrorCode(19003);
                    LogUtil2.error(TAG, "RANGE 出错：" + RANGE);
                    return false;
                }
            }

            if (isApk()) {
                String contentType =
                        conn.getContentType();
                // A text reply containing xml, json or html is refused rather than saved as the
                // package.
                boolean valid = isValidContentType(contentType);
                if (!valid) {
                    setStatus(5);
                    setErrorCode(19005);
                    LogUtil2
                            .error(TAG, "contentType 出错：" + contentType);
                    return false;
                }
            }

            // On resume this is only the remaining part: total 1,000,000 with 400,000 loaded gives
            // 600,000.
            contentLength = conn.getContentLength(); // 本次请求的文件大小
            LogUtil2.debug(TAG, Thread.currentThread().getId()
                    + ":getContentLength:" + contentLength);
            if (contentLength <= 0) {
                setStatus(5);
                setErrorCode(19004);
                LogUtil2.debug(TAG, Thread.currentThread().getId()
                        + ":获取到的文件长度小于0  fileSize=" + contentLength);
                return false;
            }

            // Only a fresh download sets totalSize and names the temp file. The name comes from
            // conn.getURL(), which can differ from realUrl after redirects the connection
            // followed. The task is then persisted through TaskStore.
            if (loadedSize == 0) {
                totalSize = contentLength;

                filePath = ApkCleaner.buildTempName(this, conn
                        .getURL().toString())
                        + ApkCleaner.TEMP_SUFFIX;
                TaskStore.save(ctx, this);
            }
            stream = conn.getInputStream();
            logResponseHeaders(conn);
        } catch (Exception e) {
            // Any failure while connecting or checking the reply ends with status 5 and 19003.
            if (conn != null) {
                conn.disconnect();
            }
            e.printStackTrace();
            setStatus(5);
            setErrorCode(19003);
            LogUtil2.debug(TAG, Thread.currentThread().getId()
                    + ":获取真实下载或获取下载大小异常");
            return false;
        }
        try {
            long oldCurrentSize = 0;
            byte b[] = new byte[4096];
            int n = 0;
            // "rw" creates the file if needed, and the seek makes new bytes follow the saved ones.
            RandomAccessFile out =
                    new RandomAccessFile(filePath, "rw");
            out.seek(loadedSize);
            setStatus(2);
            float lastSpeed = 0;
            long duration = 0;
            long preTs = 0;
            // pause() clears running, which ends the loop at the next chunk; status 3 is then set
            // below.
            while (running) {
                // Assigned directly so that each chunk does not run setStatus and notify
                // listeners.
                status = 2;

                if (preTs == 0) {
                    preTs = System.currentTimeMillis();
                }
                n = stream.read(b, 0, b.length);
                // The stream ending short of totalSize is raised as an exception so the catch
                // below sets status 6 or 7.
                if (n <= 0) {
                    // the stream ended before the whole file arrived
                    if (loadedSize != totalSize) {
                        throw new Exception();
                    }
                    break;
                }
                out.write(b, 0, n);
                loadedSize += n;
                oldCurrentSize += n;

                long currentTs = System.currentTimeMillis();
                duration += n;
                // Speed is measured over windows of at least one second. 300,000 bytes in 1,500 ms
                // gives 200,000 B/s; averaged with a previous 100,000 that is 150,000, so
                // 3,000,000 remaining bytes show 20 seconds. In the first window lastSpeed is 0,
                // so the shown speed is half the measured one.
                if (currentTs - preTs >= 1000) {
                    long speed =
                            (currentTs > preTs) ? duration * 1000
                                    / (currentTs - preTs) : 0;
                    float avgSpeed = (lastSpeed + speed) / 2;

                    speedText =
                            FormatUtil.formatSize(avgSpeed) + "/s";
                    String etc =
                            (avgSpeed == 0) ? "" : "剩"
                                    + FormatUtil
                                    .formatDuration((int)((totalSize - loadedSize)
                                            / avgSpeed));
                    remainingTimeText = etc;
                    lastSpeed = speed;
                    preTs = 0;
                    duration = 0;
                }
                // setProgress runs only when the whole percent changes, which limits listener
                // traffic.
                int percent = getPercent();// 计算下载的百分比
                if (percent != progress) {
                    setProgress(percent);
                }

                if (loadedSize == totalSize) {
                    break;
                } else if (loadedSize > totalSize) {
                    setStatus(6);
                    setErrorCode(19006);
                    LogUtil2.debug(TAG, Thread.currentThread()
                            .getId()
                            + ":下载文件长度不匹配  loadSize="
                            + loadedSize
                            + " size=" + totalSize);
                    running = false;
                    File file = new File(filePath);
                    file.delete();
                    return false;
                }
            }

            // The file is closed before setStatus(4) below renames it.
            stream.close();
            out.close();
            conn.disconnect();

            if (isApk()) {
                SpeedRecord record =
                        new SpeedRecord();
                long finishTs = System.currentTimeMillis();
                LogUtil2.debug(TAG, Thread.currentThread().getId()
                        + ":名称:" + resName);
                LogUtil2.debug(TAG, Thread.currentThread().getId()
                        + ":本次请求文件大小 ：" + contentLength + "字节");
                LogUtil2.debug(TAG, Thread.currentThread().getId()
                        + ":下载的文件大小 ：" + loadedSize + "字节");
                LogUtil2.debug(TAG, Thread.currentThread().getId()
                        + ":下载完成的文件大小 ："
                        + getFileLength() + "字节");
                LogUtil2.debug(TAG, Thread.currentThread().getId()
                        + ":耗时  ：" + (finishTs - ts)
                        / 1000 + "秒");
                if (finishTs != ts) {
                    LogUtil2.debug(TAG, Thread.currentThread().getId()
                            + ":速度 ：" + contentLength
                            / (finishTs - ts) + "KB/秒");
                }

                record.resType = taskType;
                record.resId = Long.valueOf(resId);
                record.resVersion = versionName;
                record.mode = 1;
                record.time = connectTime;
                record.endTime = finishTs;
                record.url = realUrl;
                // Measured from the moment of connection, in bytes per second: 2,000,000 bytes
                // over 4,000 ms gives 500,000.
                record.speed =
                        1000 * oldCurrentSize / (finishTs - connectTime);
                record.httpHead = responseHeaders;
                record.sourceBytes = oldCurrentSize;
                record.httpCode = responseCode;
                record.netMode =
                        Integer.parseInt(DeviceInfo.channelId);
                record.serverIp = remoteAddress;
                record.responseTime = connectTime - ts;
                record.appCurrentVersion = DeviceUtils.getAppVersion(ctx);
                // A record is stored only when its speed is positive. A speed below
                // SpeedRecord.sizeLimit is also reported, on its own thread.
                if (record.speed > 0) {
                    SpeedRecordDao.insertRecord(DatabaseHelper.getInstance(ctx).getDatabase(), record);
                }
                if (record.speed < SpeedRecord.sizeLimit) {
                    reportLowSpeed(ctx, record);

                }
            }
            // A loop stopped by pause ends with status 3 and not with status 4.
            if (running) {
                setStatus(4);
            } else {
                setStatus(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the bytes still needed exceed the free space in the apps directory, the task gets
            // 7 and 19007; otherwise it gets 6 and 19006. For example, 50 MB remaining with 20 MB
            // free gives 7.
            long remain = totalSize - loadedSize;
            if (remain > FileUtil2
                    .getAvailableBytes(StorageDir.SOFT.getAppsDir())) {
                setStatus(7);
                setErrorCode(19007);
            } else {
                setStatus(6);
                setErrorCode(19006);
            }
            LogUtil2.debug(TAG, Thread.currentThread().getId()
                    + ":下载文件过程异常");
            return false;
        }
        return true;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Each listener gets a Message carrying only what: 1 for progress, from fireProgressChanged,
     * and 2 for status, from notifyStatusChanged.
     */
    void notifyListeners(int what) {
        Iterator it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            DownloadTaskListener listener = (DownloadTaskListener) pairs.getValue();
            if (listener != null) {
                Message msg = Message.obtain();
                msg.what = what;
                listener.sendMessage(msg);
            } else {
                LogUtil2.debug(TAG, "sendMsg is listener is null");
            }
        }
    }

    /**
     * running is set before the worker starts so the read loop will run. The Handler is created on
     * the calling thread.
     */
    void startDownload(Context ctx) {
        running = true;
        if (handler == null) {
            handler = new Handler();
        }
        this.setStatus(this.STATE_DOWNLOADING);
        thread = new DownloadWorker(this, ctx);
        thread.start();
    }

    /**
     * A null type is refused. The checks match substrings, so "application/xhtml+xml" is refused
     * too.
     */
    boolean isValidContentType(String ct) {
        return ct != null && !ct.contains("xml") && !ct.contains("json")
                && !ct.contains("html");
    }

    public int getTaskType() {
        return taskType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        fireProgressChanged();
    }

    /**
     * Only app tasks start a TaskInitThread; other tasks return without starting one.
     */
    public void startResolver(Context ctx) {
        if (handler == null) {
            handler = new Handler();
        }
        if (isApk()) {
            new TaskInitThread(this, ctx).start();
        }
    }

    /**
     * Pausing first stops the read loop before the files are removed.
     */
    public void cancel() {
        pause();
        deleteFiles();
    }

    /**
     * A change from 3 to 5 or 6 is ignored, so a failure of the interrupted transfer does not
     * overwrite the pause. Status 4 renames the file, cleans old files and posts install without
     * calling notifyStatusChanged. Any accepted change made while not running posts a finish
     * message.
     */
    void setStatus(int status) {
        if (!(this.status == 3 && (status == 6 || status == 5))) {
            this.status = status;
            if (status == 4) {
                renameTempFile();
                ApkCleaner.cleanOldFiles(filePath);
                checkState();
                DownloadMgr.postInstallMessage(this);
            } else {
                notifyStatusChanged();
            }

            if (!isRunning()) {
                DownloadMgr.postFinishMessage(this);
            }
        }
    }


    /**
     * running is cleared before setStatus so that the finish message is posted and the read loop
     * stops.
     */
    public void pause() {
        running = false;
        setStatus(3);
    }

    /** The task is over (downloaded and handed on): it stops and tells no one any more. */
    void finish() {
        running = false;
        listeners.clear();
    }

    public void queue() {
        setStatus(0);
    }

    /**
     * bean must be set, since its fileUrl becomes realUrl and skips resolving on the next run.
     */
    public void retryWithBeanUrl() {
        realUrl = bean.fileUrl;
        setStatus(0);
    }

    void notifyStatusChanged() {
        this.notifyListeners(2);
    }

    /**
     * Progress 100 always goes out; any other value goes out only if more than 500 ms have passed
     * since the last event of any task.
     */
    void fireProgressChanged() {
        long thisNotifyTime = System.currentTimeMillis();
        if (thisNotifyTime - lastNotifyTime > 500 || progress == 100) {
            lastNotifyTime = thisNotifyTime;
            LogUtil2.debug(TAG, Thread.currentThread().getId()
                    + ":fireProgressChangeEvent:" + progress);
            this.notifyListeners(1);
        }
    }

    public boolean isApk() {
        return taskType == 1 || taskType == 9;
    }

    /**
     * Removes the task file and a file of the same name in MarketConfig.tempDir.
     */
    void deleteFiles() {
        File liuliangFile = new File(filePath);
        File file = new File(
                MarketConfig.tempDir
                        + liuliangFile.getName());
        if (file.exists()) {
            file.delete();
        }
        if (liuliangFile.exists()) {
            liuliangFile.delete();
        }
    }

    public String getReportInfo() {
        return bean != null ? bean.adid : null;
    }

    public String getReportExtra() {
        return bean != null ? bean.sid : null;
    }

    /**
     * Integer division truncates: 999 of 1000 bytes gives 99. The result is 0 while either size is
     * 0.
     */
    int getPercent() {
        int percent = 0;
        if (totalSize != 0 && loadedSize != 0) {
            percent = Long.valueOf(loadedSize * 100 / totalSize).intValue();
        }
        return percent;
    }

    public int getProgress() {
        return progress;
    }

    void deleteFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * A missing file gives 0, which makes doDownload start a fresh download.
     */
    long getFileLength() {
        File file = new File(filePath);
        if (file.exists()) {
            return file.length();
        } else {
            return 0;
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Status 4 is not included here, only the failure values and 8.
     */
    public boolean isFinished() {
        return status == 5 || status == 6
                || status == 8
                || status == 7;
    }

    public String getResId() {
        return resId;
    }

    public long getLoadedSize() {
        return loadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Cuts the path at the first occurrence of TEMP_SUFFIX, and filePath takes the new path. A
     * path without the suffix is left as it is.
     */
    void renameTempFile() {
        if (filePath.indexOf(ApkCleaner.TEMP_SUFFIX) >= 0) {
            String newFilePath = filePath.substring(0, filePath.indexOf(ApkCleaner.TEMP_SUFFIX));
            new File(filePath).renameTo(new File(newFilePath));
            filePath = newFilePath;
        }
    }

    public String getResponseHeaders() {
        return responseHeaders;
    }
}
