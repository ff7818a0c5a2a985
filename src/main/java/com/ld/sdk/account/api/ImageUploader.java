/*
 * Compresses local images and uploads them to an OSS bucket, reporting the public URL or an error
 * text through a listener. init must run first, because it creates the OSS client and a Handler on
 * the calling thread; OSS progress and completion callbacks are posted back through that Handler.
 * Each upload passes from compressAndUpload to checkAndUpload, which applies size and suffix rules
 * and builds the object name, and then to uploadToOss. Avatar uploads, marked by param -1, also
 * pass the URL to AccountManager before the caller is told. uploadImageList chains these uploads
 * one image at a time and tracks its position in a shared counter.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ld.sdk.account.imagecompress.CompressionPredicate;
import com.ld.sdk.account.imagecompress.Luban;
import com.ld.sdk.account.imagecompress.MyOSSAuthCredentialsProvider;
import com.ld.sdk.account.imagecompress.OnCompressListener;
import com.ld.sdk.account.imagecompress.oss.ClientConfiguration;
import com.ld.sdk.account.imagecompress.oss.ClientException;
import com.ld.sdk.account.imagecompress.oss.OSS;
import com.ld.sdk.account.imagecompress.oss.OSSClient;
import com.ld.sdk.account.imagecompress.oss.ServiceException;
import com.ld.sdk.account.imagecompress.oss.callback.OSSCompletedCallback;
import com.ld.sdk.account.imagecompress.oss.callback.OSSProgressCallback;
import com.ld.sdk.account.imagecompress.oss.internal.OSSAsyncTask;
import com.ld.sdk.account.imagecompress.oss.model.ObjectMetadata;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectRequest;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectResult;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.UploadImageListListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageUploader {
    private Context context;
    private OSSAsyncTask uploadTask;
    /**
     * Created in init on the thread that calls it; OSS callbacks are posted through it, so
     * listeners run on that thread's looper.
     */
    private Handler handler;
    private String appKey;
    private static ImageUploader instance;
    private String userAgent;
    private OSS ossClient;
    /**
     * Progress of the current uploadImageList run: the number of images that have reported back,
     * which is also the index of the next path to send.
     */
    private int uploadedCount;

    public static synchronized ImageUploader getInstance() {
        if (instance == null) {
            instance = new ImageUploader();
        }
        return instance;
    }

    /**
     * 上传图片
     *
     * @param imagePath     本地图片路径
     * @param param         额外参数
     * @param progress      上传进度
     * @param uploadImageListener 上传回调 回调的msg为成功的路径或失败的提示
     */
    private void checkAndUpload(final String imagePath, final int param, final String uploadPath,
                                final OSSProgressCallback<PutObjectRequest> progress, final UploadImageListener uploadImageListener) {
        // A size of 0 is reported as a failed size read and stops the upload.
        long imageSize = FileUtils.getFileSize(imagePath);
        if (imageSize == 0) {
            uploadImageListener.callBack(0, "获取文件大小失败");
            return;
        }
        // Limits depend on the destination folder: avatars above 500 * 1024 = 512000 bytes and
        // article images above 1048576 bytes are refused. These checks run on the compressed file
        // passed in from compressAndUpload.
        if (imageSize > 500 * 1024 && uploadPath.equals("appimg/avatar/")) {
            uploadImageListener.callBack(0, "图片大小不能超过500K");
            return;
        }

        if (imageSize > 1024 * 1024 && uploadPath.equals("appimg/article/")) {
            uploadImageListener.callBack(0, "图片大小不能超过1MB");
            return;
        }

        String extName = FileUtils.getFileSuffix(imagePath);
        if (extName.equals("")) {
            uploadImageListener.callBack(0, "获取图片后缀失败");
            return;
        }

        // The object name joins folder, optional param, stamp, app key and suffix. With folder
        // appimg/article/, param 7, stamp S and key K it is appimg/article/7_S_K followed by the
        // suffix; with param -1 the "7_" part is dropped.
        String saveName = param == -1 ? uploadPath + FileUtils.getFileNameStamp() + "_" + appKey + extName : uploadPath + param + "_" + FileUtils.getFileNameStamp() + "_" + appKey + extName;
        uploadToOss(imagePath, saveName, param, progress, uploadImageListener);
    }

    private void uploadToOss(final String imagePath, String saveName, final int param, final OSSProgressCallback<PutObjectRequest> progress, final UploadImageListener uploadImageListener) {
        // Guards against uploads before init, the only place the client is created.
        if (ossClient == null) {
            uploadImageListener.callBack(0, "图片库未初始化");
            return;
        }
        // Uploads into the "ldstore" bucket under the built object name, reading the file from
        // imagePath.
        PutObjectRequest put = new PutObjectRequest("ldstore", saveName, imagePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        // The header value comes from getUserAgent, which caches its result after the first build.
        metadata.setHeader("User-Agent", getUserAgent());
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {
                // Progress is re-posted to the handler thread, and is dropped when the caller
                // passed no progress callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) {
                            progress.onProgress(request, currentSize, totalSize);
                        }
                    }
                });

            }
        });

        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                notifySuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                notifyFailure(request, clientException, serviceException);
            }

            public void notifySuccess(final PutObjectRequest request, PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The public URL is a fixed prefix plus the object key, for example the
                        // prefix followed by appimg/avatar/S_K and the suffix.
                        String url = "http://store.vendor.example/" + request.getObjectKey();
                        if (param == -1) {
                            // For avatars, the caller hears back only after
                            // AccountManager.updateAvatar finishes, and receives that call's code
                            // and message rather than the URL.
                            AccountManager.getInstance().updateAvatar(url, new RequestListener() {
                                @Override
                                public void callback(int code, String msg) {
                                    uploadImageListener.callBack(code, msg);
                                }
                            });
                        } else {
                            uploadImageListener.callBack(1, url);
                        }
                    }
                });
            }

            public void notifyFailure(PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                // Client errors such as network failures produce a generic message, while service
                // errors pass on the server's raw message and error code; each non-null exception
                // posts its own callback.
                if (clientException != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadImageListener.callBack(0, "上传失败，网络异常");
                        }
                    });
                    clientException.printStackTrace();
                }

                if (serviceException != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadImageListener.callBack(0, "上传失败，" + serviceException.getRawMessage() + "，错误码 " + serviceException.getErrorCode());

                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the header once and caches it in the field; the local variable of the same name holds
     * the raw http.agent property.
     */
    private String getUserAgent() {
        if (userAgent != null && !userAgent.equals("")) return userAgent;
        StringBuilder sb = new StringBuilder();
        String userAgent = System.getProperty("http.agent");
        // When the system has no agent string, a fixed browser-style string is cached and used.
        if (userAgent == null) {
            this.userAgent = "Mozilla/5.0 (Linux; Android 5.1.1; oppo r9tm Build/LYZ28N) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/39.0.0.0 Safari/537.36";
            return this.userAgent;
        }
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char charAt = userAgent.charAt(i);
            // Keeps printable ASCII from space to tilde and writes every other char as a
            // backslash, the letter u and four lower-case hex digits, so e with an acute accent
            // (0xE9) becomes backslash-u-00e9.
            if (charAt > '\u001f' && charAt < '\u007f') {
                sb.append(charAt);
            } else {
                sb.append(String.format("\\u%04x", (int) charAt));
            }
        }
        this.userAgent = sb.toString();
        // If FileUtils.isHexadecimal accepts the escaped string, a fixed Dalvik-style string is
        // cached and returned instead.
        if (FileUtils.isHexadecimal(this.userAgent)) {
            this.userAgent = "Dalvik/2.1.0 (Linux; U; Android 5.1.1; xiaomi 6 Build/LMY48Z)";
            return this.userAgent;
        } else {
            return this.userAgent;
        }
    }

    private void compressAndUpload(final String imagePath, final int param, final String uploadPath,
                                   final OSSProgressCallback<PutObjectRequest> progress,
                                   final UploadImageListener uploadImageListener) {
        // Compressed output goes beside the source image unless the app has an external cache
        // directory, which is then preferred; an error while reading that directory keeps the
        // source folder.
        String compressDir = new File(imagePath).getParent();

        try {
            if (context != null && context.getExternalCacheDir() != null) {
                compressDir = context.getExternalCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Luban.with(context)
                .load(imagePath)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(compressDir)                              // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {            // 跳过gif图片
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file, not the original, is the one that gets size-checked
                        // and uploaded.
                        checkAndUpload(file.getPath(), param, uploadPath, progress, uploadImageListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called directly rather than posted through the handler.
                        uploadImageListener.callBack(0, "压缩图片失败");
                    }
                })
                .launch();    //启动压缩
    }

    /**
     * Must run before any upload. new Handler() binds to the calling thread's Looper and throws on
     * a thread that has none.
     */
    public void init(Context context, String appKey) {
        handler = new Handler();
        this.appKey = appKey;
        this.context = context;
        // Credentials come from a provider built with a policy URL and the app key; the client
        // targets the Shanghai OSS endpoint with the settings below.
        MyOSSAuthCredentialsProvider credentialProvider = new MyOSSAuthCredentialsProvider("https://apitest.vendor.example//aliyunPolicy", appKey);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(5 * 1000); // 连接超时
        conf.setSocketTimeout(5 * 1000); // socket超时
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        ossClient = new OSSClient(context, "https://oss-cn-shanghai.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * 文章上传图片
     */
    public void uploadArticleImage(String newImage, int param, OSSProgressCallback<PutObjectRequest> progress, UploadImageListener uploadImageListener) {
        compressAndUpload(newImage, param, "appimg/article/", progress, uploadImageListener);
    }

    /**
     * 换头像
     */
    public void uploadAvatar(final String imagePath, final OSSProgressCallback<PutObjectRequest> progress, final UploadImageListener uploadImageListener) {
        // param -1 marks the avatar path: the object name gets no param prefix, and on success the
        // URL is sent to AccountManager.
        compressAndUpload(imagePath, -1, "appimg/avatar/", progress, uploadImageListener);
    }

    public void uploadImageList(final List<String> paths, final int param, final OSSProgressCallback<PutObjectRequest> progress, final UploadImageListListener uploadImageListListener) {
        // A null or empty list is reported with code 0 and a null result list.
        if (paths == null || paths.size() == 0) {
            uploadImageListListener.callBack(0, "列表为空", null);
            return;
        }

        // Reset here, so starting a new list while an earlier one is still uploading also moves
        // the earlier list's position.
        uploadedCount = 0;
        final List<String> result = new ArrayList<>();
        UploadImageListener uploadImageListener = new UploadImageListener() {
            @Override
            public void callBack(int code, String msg) {
                // Counts every reply, success or failure, before deciding what to do next.
                uploadedCount++;
                if (code == 1) {
                    result.add(msg);
                } else {
                    // The first failure ends the batch: the list listener receives that code and
                    // message with a null list, and no further images are sent.
                    if (uploadImageListListener != null) {
                        uploadImageListListener.callBack(code, msg, null);
                        return;
                    }
                }
                // 上传完毕
                if (uploadedCount == paths.size() && uploadImageListListener != null) {
                    uploadImageListListener.callBack(1, "上传成功", result);
                    return;
                }

                // Passes this same listener on, so uploads run one after another rather than in
                // parallel. With three paths, replies one and two start the paths at index 1 and
                // 2; the third reply brings the count to 3, which equals the size, and the
                // listener receives code 1 with all three URLs in order.
                compressAndUpload(paths.get(uploadedCount), param, "appimg/article/", progress, this);
            }
        };
        // Starts at index 0, the value just reset above.
        compressAndUpload(paths.get(uploadedCount), param, "appimg/article/", progress, uploadImageListener);
    }
}
