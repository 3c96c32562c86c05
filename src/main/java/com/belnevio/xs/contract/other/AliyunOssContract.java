/*
 * Uploads a list of local files to object storage one at a time and reports their remote URLs.
 * getStsToken fetches temporary credentials from the app's API. initUploadInfo builds an OSS
 * client from those credentials and starts uploadFile at index 0. Each successful upload then
 * starts the next index. The URLs collect in aliyunPathList and go to uploadOssSuccess on the main
 * thread after the last file, while any failure goes to showError. The isPrivate flag set in
 * getStsToken picks the endpoint, bucket and URL prefix for the whole run, unless ossHost is set,
 * which replaces both the endpoint and the URL prefix.
 */
package com.belnevio.xs.contract.other;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.StsTokenModel;
import com.belnevio.xs.utils.URegex;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public abstract class AliyunOssContract<V extends BaseView> extends BasePresenterNull<V> {

    /** A custom domain serving the buckets, in place of Aliyun's endpoint and file hosts (e.g. "http://oss.example.test/"). */
    public static String ossHost;
    /**
     * Built in initUploadInfo once credentials arrive; uploadFile dereferences it, so uploads can
     * only run after that.
     */
    OSS oss;
    /**
     * Local file paths in upload order; its size also marks which index is the last and triggers
     * the success callback.
     */
    private ArrayList<String> mPathList;
    private boolean isPrivate = false;

    /**
     * Remote URLs of finished uploads, in the same order as mPathList.
     */
    private ArrayList<String> aliyunPathList;

    /** Aliyun STS。*/
    public void getStsToken(ArrayList<String> context, boolean isPrivate) {
        // The caller's list is held as given, so changing it while uploads run changes what
        // uploadFile reads.
        this.mPathList = context;
        this.isPrivate = isPrivate;
        // A fresh list, so URLs from an earlier run are not reported again.
        aliyunPathList = new ArrayList<>();
        Api.getApiManager().subscribe(Api.getApiService().getStsToken(), ((BaseView) getView()).getLifecycleProvider(), new ApiCallback<BaseModel<StsTokenModel>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                AliyunOssContract.this.showError(e.code, e.message);
            }

            @Override
            public void onNext(BaseModel<StsTokenModel> model) {
                // A reply without data counts as a failure; its string code is turned into an int
                // before reaching showError.
                if (model.getData() == null) {
                    AliyunOssContract.this.showError(URegex.convertInt(model.getCode()), model.getMsg());
                    return;
                }
                // Credentials are in hand, so the upload chain starts from here.
                AliyunOssContract.this.initUploadInfo(model.getData());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void start(Disposable disposable) {
            }
        });
    }

    /** OSS信息初始化。*/
    public void initUploadInfo(StsTokenModel model) {
        OSSStsTokenCredentialProvider credentialProvider
                = new OSSStsTokenCredentialProvider(model.getAccessKeyId(),
                model.getAccessKeySecret(),
                model.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒。
        conf.setConnectionTimeout(15 * 1000);
        // Socket超时15秒。
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数5个。
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数2次。
        conf.setMaxErrorRetry(2);

        // Private and public uploads use different default regional endpoints; a non-null ossHost
        // overrides both.
        if (isPrivate) {
            oss = new OSSClient(((BaseView) getView()).getContextActivity().getApplicationContext(), ossHost != null ? ossHost : "https://oss-cn-shanghai.aliyuncs.com", credentialProvider, conf);
        } else {
            oss = new OSSClient(((BaseView) getView()).getContextActivity().getApplicationContext(), ossHost != null ? ossHost : "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
        }
        // Starts at index 0, so mPathList must hold at least one path.
        uploadFile(0);
    }

    /** 上传文件。*/
    public void uploadFile(int index) {
        // The object key is a 14-digit second timestamp, then a random number from 0 to 9999, then
        // ".png" whatever the source file is; a random value of 42 gives a key ending "42.png".
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        Random random = new Random();
        String str = random.nextInt(10000) + "";
        String path = time + str + ".png";

        if (aliyunPathList == null) {
            aliyunPathList = new ArrayList<>();
        }

        PutObjectRequest put;
        if (isPrivate) {
            put = new PutObjectRequest("private-bucket", path, mPathList.get(index));

        } else {
            put = new PutObjectRequest("public-bucket", path, mPathList.get(index));
        }

        // Asks the SDK to check the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                LogUtils.d("PutObject", "UploadSuccess");
                LogUtils.d("ETag", putObjectResult.getETag());
                LogUtils.d("RequestId", putObjectResult.getRequestId());
                if (isPrivate) {
                    // The URL reuses the same key as the request; ossHost is joined directly to
                    // it, so it must end with "/".
                    aliyunPathList.add(ossHost != null ? ossHost + path : "https://private-files.oss.example/" + path);
                } else {
                    aliyunPathList.add(ossHost != null ? ossHost + path : "https://public-bucket.oss.example/" + path);
                }
                // Only the last index reports success; the others call uploadFile with index + 1,
                // so files go up strictly in sequence even though the client allows 5 concurrent
                // requests.
                if (index == mPathList.size() - 1) {
                    // the OSS client answers on its own thread; the callers show dialogs and send requests
                    new Handler(Looper.getMainLooper()).post(() -> uploadOssSuccess(aliyunPathList));
                } else {
                    uploadFile(index + 1);
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                // Request exception
                if (e != null) {
                    // Local exception such as a network exception
                    e.printStackTrace();
                }
                if (e1 != null) {
                    // Service exception
                    LogUtils.e("ErrorCode", e1.getErrorCode());
                    LogUtils.e("RequestId", e1.getRequestId());
                    LogUtils.e("HostId", e1.getHostId());
                    LogUtils.e("RawMessage", e1.getRawMessage());
                }
                // A failure ends the chain: later files are not tried and uploadOssSuccess is not
                // called; the error is posted to the main thread like the success path.
                new Handler(Looper.getMainLooper()).post(() -> showError(0, "失败"));
            }
        });
    }

    /** 上传失败回调。*/
    public abstract void showError(int code, String message);
    /** 上传成功回调。pathList 为图片的oss地址*/
    public abstract void uploadOssSuccess(ArrayList<String> pathList);

    @Override
    public void attachView(V view) {
        super.attachView(view);
    }
}
