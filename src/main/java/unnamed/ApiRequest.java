/*
 * Singleton that sends the app's HTTP calls through ApiService as RxJava Flowables: multipart
 * uploads, JSON POSTs and file downloads. Each call adds its Subscription to requests in
 * onSubscribe and removes it in onNext or onError, so cancelAll, cancelRequest and isUploading see
 * only calls still in flight. The upload and JSON entry points call checkNetwork first and stop
 * when offline; downloads and direct doUpload calls skip that check. JSON POST responses pass
 * through parseResponse, which reads the header/body envelope and chooses onSuccess, onFailed, an
 * event log or a forced return to the login screen. Requests and responses are also recorded as
 * text in the Monitor session.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ax.common.bean.FileUploadReq;
import com.ax.common.bean.HeaderBean;
import com.ax.common.bean.RequestData;
import com.ax.common.util.MimeTypeEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;
import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * @Description 封装网络请求接口
 */
public class ApiRequest extends BaseApi {
    /**
     * Volatile so the unsynchronized null check in getInstance sees a fully built instance once
     * another thread has published it.
     */
    public static volatile ApiRequest instance;
    /**
     * Default-host service shared by all instances; every constructor call replaces it, and
     * release sets it back to null.
     */
    public static ApiService apiService;
    /**
     * 存放请求
     */
    public CopyOnWriteArrayList<Subscription> requests;
    // 超时请求
    // Timeout request
    public final String timeoutMsg = "连接超时，请稍后重试~";
    /**
     * Always passed through LanguageViewModel.translate before it reaches a toast or a listener.
     */
    public final String noNetworkMsg = "无法连接，请检查网络";
    /**
     * Zero means no offline failure has been reported since the network was last seen;
     * checkNetwork's compareAndSet(0, 1) lets only the first offline call reach onFailed, while
     * later offline calls only toast.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Builds the default-host service from RetrofitProvider and a thread-safe list, because
     * callbacks add and remove subscriptions from other threads.
     */
    public ApiRequest() {
        apiService = RetrofitProvider.getInstance().createService(ApiService.class);
        // 线程安全
        // Thread safety
        requests = new CopyOnWriteArrayList<>();
    }

    /**
     * Double-checked locking: the lock is taken only while instance is null, and because release()
     * nulls it, the next call builds a fresh instance and service.
     */
    public static ApiRequest getInstance() {
        if (instance == null) {
            synchronized (ApiRequest.class) {
                if (instance == null) {
                    instance = new ApiRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 文件上传
     * File upload
     */
    public void uploadFile(String key, String url, HashMap<String, Object> params, File file, String contentType, ResultListener resultListener, ReportListener reportListener) {
        // The key argument becomes doUpload's hostUrl, so a non-null key sends the upload through
        // a service for that host instead of the default apiService.
        uploadFileWithFlag(key, url, params, file, contentType, false, resultListener, reportListener);
    }

    public void uploadFileWithFlag(String key, String url, HashMap<String, Object> params, File file, String contentType, boolean uploadFlag, ResultListener resultListener, ReportListener reportListener) {
        if (!checkNetwork(url, resultListener)) return;
        doUpload(key, url, params, file, contentType, 0, uploadFlag, resultListener, reportListener);
    }

    /**
     * 文件上传
     * File upload
     */
    public void uploadFileWithProgress(String url, HashMap<String, Object> params, File file, String contentType, int index, ResultListener resultListener, ReportListener reportListener) {
        if (!checkNetwork(url, resultListener)) return;
        // A null hostUrl makes doUpload use the shared default apiService.
        doUpload(null, url, params, file, contentType, index, false, resultListener, reportListener);
    }

    /**
     * 文件上传
     * File upload
     */
    public void uploadFileFromUri(String url, HashMap<String, Object> params, String uri, String contentType, int index, ResultListener resultListener, ReportListener reportListener) {
        if (!checkNetwork(url, resultListener)) return;
        // The uri string is parsed and FileTransfer.fromUri resolves it to a File with the app
        // context before the normal upload path runs.
        doUpload(null, url, params, FileTransfer.fromUri(Uri.parse(uri), AppContext.getContext()), contentType, index, false, resultListener, reportListener);
    }

    /**
     * Builds a multipart form of session, system, size, every params entry and the file part, then
     * splits any query string off url into a separate map. It picks a service by hostUrl and
     * subscribes; the reply goes to listener as onSuccess or onFailed with code -1.
     */
    public final void doUpload(String hostUrl, final String url, HashMap<String, Object> params, final File file, String contentType, final int index, boolean uploadFlag, final ResultListener listener, final ReportListener reportListener) {
        final long fileSize;
        String path = url;
        MultipartBody.Builder requestbuilder = new MultipartBody.Builder();
        requestbuilder.setType(MultipartBody.FORM);
        // Missing session preference gives an empty string, so the field is always present.
        requestbuilder.addFormDataPart("session", PrefUtils.getString("session", ""));
        requestbuilder.addFormDataPart("system", "android");
        requestbuilder.addFormDataPart("size", file.length() + "");
        if (params != null) {
            for (String key : params.keySet()) {
                // Values are stringified, so a null value is sent as the text "null".
                requestbuilder.addFormDataPart(key, params.get(key) + "");
            }
        }
        Logger2.log("TAG_REQUEST", String.valueOf(params));
        //<<<============ Monitor录制开始  ==============>>>
        Monitor.Companion monitor = Monitor.Companion;
        monitor.getSession().record("上传接口：" + PrefUtils.getString("localurl","")+url + " --####-- " + "文件名:" + file.getName() + ";文件大小:" + file.length() + " --####-- " + "参数：" + params + " --####-- " + "请求头：" + monitor.getSession().getUploadHeaders() + "\r\n");
        //<<<============ Monitor录制结束   ==============>>>
        fileSize = file.length();
        // Running total of bytes reported by the progress body, starting at 0 so the first
        // callback's size is the first total.
        final FileUploadReq uploadReq = new FileUploadReq();
        uploadReq.setCountUploadSize(0L);
        String fileName = file.getName();
        //上传进度监听
        if (reportListener != null) {
            //上传带进度
            requestbuilder.addFormDataPart("file", fileName, new ProgressRequestBody(file,
                    contentType, new ProgressRequestBody.Listener() {
                @Override
                public void onProgress(long size, long lenght) {

                    // Locks the anonymous listener so concurrent callbacks cannot interleave the
                    // read-add-write on the running total. Example: fileSize 2000 and a total of
                    // 500 give 500f / 2000 * 100 = 25, formatted with at most two decimals as
                    // "25". An empty file gives 0f / 0, which is NaN before formatting.
                    synchronized (this) {
                        uploadReq.setCountUploadSize(uploadReq.getCountUploadSize() + size);
                        NumberFormat formatter2 = NumberFormat.getInstance();
                        formatter2.setMaximumFractionDigits(2);
                        String count2 = formatter2.format((float) uploadReq.getCountUploadSize() / fileSize * 100);
                        reportListener.onReport(url, fileSize, uploadReq.getCountUploadSize(), count2);
                    }

                }
            }));
        } else {
            // Without a report listener the file is sent as a plain body typed by
            // MediaType.parse(contentType).
            requestbuilder.addFormDataPart("file", fileName, RequestBody.create(file, MediaType.parse(contentType)));
        }
        // The built form is taken apart into its parts so they can be passed as a list to the
        // service methods.
        List<MultipartBody.Part> parts = requestbuilder.build().parts();
        HashMap<String, Object> urlParamsMap = new HashMap<>();
        try {
            // Example: "a/b.ashx?x=1&y=2" gives path "a/b.ashx" and the map {x=1, y=2}. A pair
            // with no "=" throws an index exception, which is reported and caught; path and the
            // pairs read before it stay set.
            if (url.contains("?")) {
                String[] urlAndParams = url.split("\\?");
                path = urlAndParams[0];
                String params2 = urlAndParams[1];
                if (params2.contains("&")) {
                    String[] allParams = params2.split("&");
                    for (String para : allParams) {
                        String[] oneParam = para.split("=");
                        // Only the text between the first and second "=" is kept, so "k=a=b"
                        // stores "a".
                        urlParamsMap.put(oneParam[0], oneParam[1]);
                    }
                } else {
                    String[] oneParam = params2.split("=");
                    urlParamsMap.put(oneParam[0], oneParam[1]);
                }
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("RetrofitRequest/upload.fun", e);
        }

        Flowable<ResponseBody> call = null;
        if (hostUrl != null) {
            // For these three endpoints the form params are also copied into the query map, so
            // params must be non-null here; all other hosted uploads get userid from the session
            // instead.
            if (url.contains("add.asp") || url.contains("uploader.ashx") || url.contains("uploadfile.asp")) {
                for (String key : params.keySet()) {
                    urlParamsMap.put(key, params.get(key) + "");
                }
            } else {
                urlParamsMap.put("userid", PrefUtils.getString("session", ""));
            }
            // An exact match, so a url carrying a query string never takes the token branch.
            if (url.equals("file/uploadFileResultEntity")) {
                String token = PrefUtils.getString("mestoken", "");
                call = ServiceFactory.forHost(hostUrl).create(ApiService.class).postMultipartWithToken(path, parts, urlParamsMap, token, RetrofitProvider.getInstance().getAppKey());
            } else {
                call = ServiceFactory.forHost(hostUrl).create(ApiService.class).postMultipart(path, parts, urlParamsMap, RetrofitProvider.getInstance().getAppKey());
            }
        } else {
            // The default-host path adds no userid; only query pairs from url are sent.
            call = apiService.postMultipart(path, parts, urlParamsMap, RetrofitProvider.getInstance().getAppKey());
        }

        request(call).subscribe(new ResponseCallback<ResponseBody>() {
            @Override
            public void onError(Throwable throwable, Subscription subscription) {
                // Untracks first so cancelAll cannot cancel a call that has already finished, then
                // reports code -1 with the throwable's message.
                removeRequest(subscription);
                //上传请求结束
                Monitor.Companion.getSession().record("响应接口：" + PrefUtils.getString("localurl", "") + url + " --####-- " + "响应结果：" + throwable.getMessage() + "\r\n");
                listener.onFailed(url, -1, throwable.getMessage());
                resetState();
            }

            @Override
            public void onNext(ResponseBody responseBody, Subscription subscription) {
                removeRequest(subscription);
                String json;
                try {
                    json = responseBody.string();
                    //上传请求结束
                    Monitor.Companion.getSession().record("响应接口：" + PrefUtils.getString("localurl", "") + url + " --####-- " + "响应结果：" + json + "\r\n");
                    Logger2.log("TAG_REQUEST", json);
                    // Markup replies (starting with "<", or ending with "> " including the space)
                    // count as success and pass through raw. JSON objects succeed unless "error"
                    // is true; a missing or non-boolean "error" is reported and treated as false.
                    // Any other text fails with the raw body as the message.
                    if (json.startsWith("<") || json.endsWith("> ")) {
                        listener.onSuccess(url, json, "");
                    } else if (json.startsWith("{") && json.endsWith("}")) {
                        JSONObject jsonObj = new JSONObject(json);
                        boolean isError;
                        try {
                            isError = jsonObj.getBoolean("error");
                        } catch (Exception e) {
                            ErrorReporter.INSTANCE.report("RetrofitRequest/upload.fun", e);
                            isError = false;
                        }
                        if (!isError) {
                            listener.onSuccess(url, json, "");
                        } else {
                            listener.onFailed(url, -1, "文件或图片上传失败");
                        }
                    } else {
                        listener.onFailed(url, -1, json);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Monitor.Companion.getSession().record("响应接口：" + PrefUtils.getString("localurl", "") + url + " --####-- " + "响应结果：" + e.getMessage() + "\r\n");
                    listener.onFailed(url, -1, e.getMessage());
                }
            }

            @Override
            public void onSubscribe(Subscription subscription) {
                super.onSubscribe(subscription);
                // Tracking here makes the upload cancellable by cancelAll and visible to
                // isUploading.
                requests.add(subscription);
            }
        });
    }


    /**
     * 取消请求
     * cancel request
     */
    public void cancelRequest(Activity activity) {
        // Acts only for a live activity that is not finishing, and then cancels every tracked
        // request, not just ones started by that activity.
        try {
            if (activity != null && !activity.isFinishing()) {
                if (requests != null && requests.size() > 0) {
                    for (Subscription subscription : requests) {
                        if (subscription != null) subscription.cancel();
                    }
                    requests.clear();
                }
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("RetrofitRequest/cancelRequest.fun", e);
        }
    }

    /**
     * 判断是否有网络
     * Is there Internet access
     */
    public final boolean checkNetwork(String url, ResultListener resultListener) {
        // Every offline call shows the toast, but onFailed with code 500 is sent only while
        // retryCount is still 0.
        if (!isNetworkAvailable()) {
            ToastUtils2.show(AppContext.getContext(), LanguageViewModel.getInstance().translate(
                    noNetworkMsg
            ));
            if (retryCount.compareAndSet(0, 1)) {
                resultListener.onFailed(url, 500, LanguageViewModel.getInstance().translate(noNetworkMsg));
            }
            return false;
        } else {
            // Clearing the flag lets the next offline spell report onFailed once again.
            retryCount.set(0); // Reset on success
        }
        return true;
    }

    public final void onCleared() {
    }

    /**
     * Synchronized on the class, the same lock getInstance uses, so a release cannot interleave
     * with creation; it cancels in-flight calls before dropping the instance and shared service.
     */
    public static synchronized void release() {
        ApiRequest current = instance;
        if (current != null) {
            current.cancelAll();
        }
        instance = null;
        apiService = null;
    }


    /**
     * 下载文件
     * Download the file
     */
    public void downloadFile(String fileUrl, String name, DownloadListener downloadListener) {
        // needGivenName is true here, so name is handed to FileTransfer.write as the destination
        // and no suffix from the content type is added.
        downloadToFile(fileUrl, true, name, "", downloadListener);
    }

    /**
     * 下载文件
     * Download the file
     */
    public void downloadFileWithName(String fileUrl, boolean needGivenName, String name, DownloadListener downloadListener) {
        downloadToFile(fileUrl, needGivenName, name, "", downloadListener);
    }

    public void downloadToFile(String fileUrl, boolean needGivenName, String name, String preferredMimeType, DownloadListener downloadListener) {
        // Splits fileUrl into host and relative path: if getHost returns the scheme-and-host
        // prefix P, baseUrl is P + "/" and url is everything after it. This relies on getHost
        // returning a leading prefix of fileUrl.
        String baseUrl = UrlUtils2.getHost(fileUrl) + "/";
        Logger2.log("tag2344", baseUrl);
        String url = fileUrl.substring(baseUrl.length());
        Logger2.log("tag2344", url);
        // Runs on the io scheduler and subscribes directly, without going through request() as
        // uploads and posts do.
        ServiceFactory.forHost(baseUrl)
                .create(ApiService.class)
                .fetchUrl(url, RetrofitProvider.getInstance().getAppKey())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseCallback<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody, Subscription subscription) {
                        MediaType mediaType = responseBody.contentType();
                        String fileName = "";
                        if (mediaType != null) {
                            // The MIME type picks a suffix from MimeTypeEnum, falling back to the
                            // subtype; a "bin" result is replaced by preferredMimeType when that
                            // is non-empty. With no content type the suffix stays "", so the built
                            // name ends in ".".
                            String mimeType = mediaType.type() + "/" + mediaType.subtype();
                            String extension = MimeTypeEnum.getFileSuffixByMimeType(mimeType);
                            Logger2.log("TAG_LX", "mediaType ==  " + extension);
                            fileName = extension != null ? extension : mediaType.subtype();
                            // Fall back to the given suffix for generic binary content
                            if (!TextUtils.isEmpty(preferredMimeType) && fileName.equals("bin")) {
                                fileName = preferredMimeType;
                            }
                        }

                        removeRequest(subscription);
                        InputStream inputStream = responseBody.byteStream();
                        // contentLength is -1 when unknown; that triggers onError, yet writing
                        // still goes ahead below.
                        long currentLength = responseBody.contentLength();
                        // With no listener the stream is neither read nor written.
                        if (downloadListener != null) {
                            if (currentLength >= 0) {
                                // The cast applies before the division, so a length of 250000
                                // reports 2500.
                                downloadListener.onTotal((int) currentLength / 100);
                            } else {
                                downloadListener.onError("file length is null");
                            }
                            if (!needGivenName) {
                                // Without a given name the file is placed in
                                // DownloadFiles.DEFAULT_DIR as name plus "." plus the derived
                                // suffix.
                                FileTransfer.write(inputStream, DownloadFiles.getFile(AppContext.getContext(), name + "." + fileName, DownloadFiles.DEFAULT_DIR), currentLength, downloadListener);
                            } else {
                                FileTransfer.write(inputStream, name, currentLength, downloadListener);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, Subscription subscription) {
                        removeRequest(subscription);
                        if (downloadListener != null) {
                            downloadListener.onError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        requests.add(subscription);
                    }
                });
    }


    /**
     * 读取文件数据
     */
    public byte[] readFileBytes(String filePath) {
        // The buffer is sized from file.length(), so a missing file gives length 0, its open
        // throws into the catch, and an empty array is returned; any other IOException returns the
        // buffer as it stands.
        File file = new File(filePath);
        //字节缓存
        byte[] bytes = new byte[(int) file.length()];
        try (
                //读取流
                FileInputStream fis = new FileInputStream(file)) {
            //读取字节流到字节中
            fis.read(bytes);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }


    /**
     * 判断网络是否连接
     * Determine whether the network is connected
     */
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 请求异常
     * Request an exception
     */
    public final void handleFailure(String url, Throwable throwable, ResultListener resultListener) {
        // The code comes from substrings of the message, and later checks override earlier ones: a
        // message holding both "404" and "500" yields 500, and "failed to connect to" also yields
        // 500. A non-empty message is always replaced by the translated timeout text. A null or
        // empty message is passed on as is. A null throwable ends in the catch, giving -1 and the
        // untranslated timeout text.
        int errorCode = -1;  // 默认错误码
        String errorMsg = timeoutMsg;
        try {
            String message = throwable.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("401")) {
                    errorCode = 401;
                }
                if (message.contains("404")) {
                    errorCode = 404;
                }
                if (message.contains("500")) {
                    errorCode = 500;
                }
                if (message.contains("failed to connect to")) {
                    errorCode = 500;
                }
                message = LanguageViewModel.getInstance().translate(timeoutMsg);
            }
            errorMsg = message;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        resultListener.onFailed(url, errorCode, errorMsg);
    }


    //<editor-fold defaultstate="collapsed" desc="网络请求" >

    public final void removeRequest(Subscription subscription) {
        // Safe to call with a subscription that was never added or was already cleared by
        // cancelAll.
        if (requests == null || subscription == null || requests.size() <= 0) return;
        if (requests.contains(subscription)) {
            requests.remove(subscription);
        }
    }

    /**
     * 全部取消
     * All cancel
     */
    public final void cancelAll() {
        // The list is iterated over a snapshot, so callbacks that remove themselves during cancel
        // cannot break the loop; clear then drops anything left.
        if (requests != null && !requests.isEmpty()) {
            for (Subscription subscription : requests) {
                // Cancel the subscription
                if (subscription != null) {
                    subscription.cancel();
                }
            }
            requests.clear();
        }
    }

    /**
     * Whether a request is in flight.
     */
    public boolean isUploading() {
        // True for any tracked call, including downloads and JSON posts, not only uploads.
        return !requests.isEmpty();
    }

    /**
     * 重置状态
     * Reset state
     */
    public final void resetState() {
    }
    //</editor-fold>

    public void postJsonList(String hostUrl, String url, ArrayList<RequestData> list, final ResultListener listener) {
        postJson(hostUrl, url, list, null, listener);
    }

    /**
     * The JSON body is urlParams plus "datas" and "session", which overwrite caller keys of the
     * same name and change the caller's map. Example: urlParams {a=1} and a null list serialize to
     * an object with a, datas [] and session; HashMap gives no fixed key order.
     */
    public void postJson(String hostUrl, final String url, ArrayList<RequestData> list, HashMap<String, Object> urlParams, final ResultListener listener) {
        if (!checkNetwork(url, listener)) return;

        if (urlParams == null) {
            urlParams = new HashMap<>();
        }
            if (list == null) {
                // An empty array makes Gson write "datas" as [] rather than leaving the key out.
                urlParams.put("datas", new Array[0]);
            } else {
                urlParams.put("datas", list);
            }
            urlParams.put("session", PrefUtils.getString("session", ""));

        String json = new Gson().toJson(urlParams);
        Logger2.log(url, json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HashMap<String, Object> urlParamsMap = new HashMap<>();
        String endpoint_url = url;
        try {
            // The query string is split off exactly as in doUpload, so the same "=" and "&" rules
            // apply.
            if (url.contains("?")) {
                String[] urlAndParams = url.split("\\?");
                endpoint_url = urlAndParams[0];
                String params2 = urlAndParams[1];
                if (params2.contains("&")) {
                    String[] allParams = params2.split("&");
                    for (String para : allParams) {
                        String[] oneParam = para.split("=");
                        urlParamsMap.put(oneParam[0], oneParam[1]);
                    }
                } else {
                    String[] oneParam = params2.split("=");
                    urlParamsMap.put(oneParam[0], oneParam[1]);
                }
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("RetrofitRequest/requestPOST.fun", e);
        }
        //<<<============ Monitor录制开始  ==============>>>
        Monitor.Companion monitor = Monitor.Companion;
        monitor.getSession().record("请求接口：" + PrefUtils.getString("localurl", "") + url + " --####-- " + "参数：" + json + " --####-- " + "请求头：" + monitor.getSession().getRequestHeaders() + "\r\n");
        //<<<============ Monitor录制结束   ==============>>>
        Flowable<ResponseBody> request = null;
        // Both host branches choose postRequest when url had no query pairs and postJsonWithParams
        // otherwise; this local apiService shadows the shared field.
        if (!TextUtils.isEmpty(hostUrl)) {
            ApiService apiService = ServiceFactory.forHost(hostUrl).create(ApiService.class);
            if (urlParamsMap.size() == 0) {
                request = apiService.postRequest(endpoint_url, body, HeaderFactory.getHeaders(AppContext.getContext()), RetrofitProvider.getInstance().getAppKey(), RetrofitProvider.getInstance().getSecret(), RetrofitProvider.getInstance().getVersion());
            } else {
                request = apiService.postJsonWithParams(endpoint_url, body, urlParamsMap, HeaderFactory.getHeaders(AppContext.getContext()), RetrofitProvider.getInstance().getAppKey(), RetrofitProvider.getInstance().getSecret(), RetrofitProvider.getInstance().getVersion());
            }
        } else {
            if (urlParamsMap.size() == 0) {
                request = apiService.postRequest(endpoint_url, body, HeaderFactory.getHeaders(AppContext.getContext()), RetrofitProvider.getInstance().getAppKey(), RetrofitProvider.getInstance().getSecret(), RetrofitProvider.getInstance().getVersion());
            } else {
                request = apiService.postJsonWithParams(endpoint_url, body, urlParamsMap, HeaderFactory.getHeaders(AppContext.getContext()), RetrofitProvider.getInstance().getAppKey(), RetrofitProvider.getInstance().getSecret(), RetrofitProvider.getInstance().getVersion());
            }
        }

        // The original url, query included, is passed on because parseResponse matches some
        // endpoints by their full text.
        subscribeRequest(url, request, listener);
    }

    public void postJsonBody(String url, ArrayList<RequestData> list, final ResultListener listener) {
        postJson(null, url, list, null, listener);
    }

    public void postJsonWithParams(String url, ArrayList<RequestData> list, HashMap<String, Object> urlParams, final ResultListener listener) {
        postJson(null, url, list, urlParams, listener);
    }

    /**
     * Tracks the subscription for cancellation, routes a read body to parseResponse and routes
     * stream errors to handleFailure.
     */
    public final void subscribeRequest(String url, Flowable<ResponseBody> call, final ResultListener listener) {
        request(call).subscribe(new ResponseCallback<ResponseBody>() {

            @Override
            public void onSubscribe(Subscription subscription) {
                super.onSubscribe(subscription);
                requests.add(subscription);
            }

            @Override
            public void onNext(ResponseBody body, Subscription subscription) {
                removeRequest(subscription);
                try {
                    String json = body.string();
                    Logger2.log(url, json);
                    //<<<============ Monitor录制开始  ==============>>>
                    Monitor.Companion.getSession().record("响应接口：" + PrefUtils.getString("localurl", "") + url + " --####-- " + "响应结果：" + json + "\r\n");
                    //<<<============ Monitor录制结束   ==============>>>
                    parseResponse(url, json, listener);
                } catch (IOException e) {
                    // The cause's message is preferred when present, since it is usually the more
                    // specific one.
                    e.printStackTrace();
                    //<<<============ Monitor录制开始  ==============>>>
                    Monitor.Companion.getSession().record("响应接口：" + PrefUtils.getString("localurl", "") + url + " --####-- " + "响应结果：" + e.getMessage() + "\r\n");
                    //<<<============ Monitor录制结束   ==============>>>
                    listener.onFailed(url, -1, e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, Subscription subscription) {
                // Untracks before reporting so cancelAll never touches a finished call.
                removeRequest(subscription);
                //<<<============ Monitor录制开始  ==============>>>
                Monitor.Companion.getSession().record("响应接口：" + PrefUtils.getString("localurl", "") + url + " --####-- " + "响应结果：" + throwable.getMessage() + "\r\n");
                //<<<============ Monitor录制结束   ==============>>>
                handleFailure(url, throwable, listener);
            }
        });
    }

    /**
     * An empty json calls no listener at all. Three language and track endpoints get the raw text
     * as success; every other reply must be {header:{status,...}, body:{...}}. Status 0 follows
     * body.model and action, status 1 or 2 only logs, and any other status forces a return to
     * login. Any parse failure ends as onFailed -1 with the raw json.
     */
    public final void parseResponse(String url, String json, final ResultListener listener) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // This endpoint is matched exactly, the other two by substring.
                if ("sysn/uview/Mobile/LanguageApi.ashx?actionName=GetMobileLangData".equals(url)) {
                    listener.onSuccess(url, json, "");
                    return;
                }
                if (url.contains("/SYSN/json/officeManage/attendance/VisitationTrackLine.ashx")) {
                    listener.onSuccess(url, json, "");
                    return;
                }
                if (url.contains("sysn/uview/Mobile/LanguageApi.ashx?actionName=setmobilelang&lang=")) {
                    listener.onSuccess(url, json, "");
                    return;
                }

                JSONObject object = new JSONObject(json);
                JSONObject header = object.getJSONObject("header");
                // A missing header or status throws into the outer catch, giving onFailed -1 with
                // the raw json.
                int status = header.getInt("status");
                String message = "";
                try {
                    // The message is optional; when missing it stays "" and the exception is
                    // reported.
                    message = header.getString("message");
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report("RetrofitRequest/requestResult.fun", e);
                }
                if (status == 0) {
                    JSONObject body = object.getJSONObject("body");
                    String model = body.getString("model");
                    if ("none".equals(model)) {
                        listener.onFailed(url, 1, model);
                    } else {
                        String action;
                        try {
                            action = body.getString("action");
                        } catch (Exception e) {
                            // Without an action the model string decides, so a model of "fail" or
                            // "message" takes those branches.
                            action = model;
                        }
                        if ("fail".equals(action)) {
                            JSONObject json2 = body.getJSONObject("fail");
                            //操作失败
                            listener.onFailed(url, 1, json2.getString("message"));
                        } else if ("message".equals(action) || "message".equals(model)) {
                            JSONObject json2 = body.getJSONObject("message");
                            // wait stays 0 when missing, which makes the reply fail. Example: wait
                            // 200 with text "success:Saved" gives onSuccess "Saved"; wait 200 with
                            // "fail:No" still fails, with code 200 and message "No".
                            int wait = 0;
                            try {
                                wait = json2.getInt("wait");
                            } catch (Exception e) {
                                ErrorReporter.INSTANCE.report("RetrofitRequest/requestResult.fun", e);
                            }
                            String text = json2.getString("text");
                            if (wait == 200 && !text.contains("error:") && !text.contains("fail:")) {
                                listener.onSuccess(url, json, text.replace("success:", ""));
                            } else {
                                listener.onFailed(url, wait, text.replace("fail:", ""));
                            }
                        } else {
                            // A non-empty session in the header replaces the stored one, which
                            // later requests send as the session field and upload userid.
                            HeaderBean headerBean = new Gson().fromJson(object.getString("header"), HeaderBean.class);
                            if (!TextUtils.isEmpty(headerBean.getSession())) {
                                PrefUtils.putString("session", headerBean.getSession());
                            }
                            listener.onSuccess(url, json, message);
                        }
                    }
                } else if (status == 2 || status == 1) {
                    long currentTime = System.currentTimeMillis();
                    // At most one log per 1000 ms, and the listener is not called for these
                    // statuses. An empty ActivityStack2.stack throws into the outer catch, which
                    // then calls onFailed.
                    if (currentTime - AppState.lastRedirectTime > 1000) {
                        AppState.lastRedirectTime = currentTime;
                        EventTracker.INSTANCE.forScreen(ActivityStack2.stack.get(ActivityStack2.stack.size() - 1).getLocalClassName()).logMessage(message);
                    }
                } else {
                    // Any other status, for example 3 or -1, fails the call and then sends the
                    // user back to login.
                    listener.onFailed(url, status, "");
                    ToastUtils2.show(AppContext.getContext(), message);
                    Intent intent = new Intent();
                    // NEW_TASK is needed to start an activity from the application context, and
                    // CLEAR_TASK drops the existing back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ComponentName com = new ComponentName(AppContext.getContext(), "com.prinenex.erpmobile.ui.activity.login.LoginActivity");
                    intent.setComponent(com);
                    intent.putExtra("exceptionLogout", true);
                    AppContext.getContext().startActivity(intent);
                    // The tracked stack is emptied only after the login activity has been started.
                    ActivityStack2.stack.clear();
                }
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(json)) {
                listener.onFailed(url, -1, json);
            } else {
                listener.onFailed(url, -1, e.getMessage());
            }

        }
    }
}
