/*
 * Shares a mini program, plain text or a web page through the Umeng share helper, using the
 * activity supplied by the attached view. Each method passes a listener that forwards result,
 * error and cancel events to abstract hooks for subclasses. On a result it also shows a
 * share-success toast through the view. Start events are ignored.
 */
package com.belnevio.xs.contract.other;

import com.blankj.utilcode.util.StringUtils;
import com.cydavo.umeng.BaseShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.view.base.BaseView;
import com.belnevio.xs.R;

public abstract class SharePresenter<V extends BaseView> extends BasePresenterNull<V> {

    /**
     * 小程序分享
     */
    public void shareMINApp(String title, String description, String imageUrl, String userName, String path, String webPageUrl) {
        // The helper takes webPageUrl before imageUrl, userName and path, which differs from this
        // method's own parameter order.
        BaseShareUtil.shareMINApp(((BaseView) getView()).getContextActivity(), title, description, webPageUrl,
                imageUrl, userName, path, new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The hook runs before the toast, and the view is looked up again from
                        // getView when the callback fires.
                        onShareResult(share_media);
                        ((BaseView) getView()).showToast(StringUtils.getString(R.string.share_success));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        onShareError(share_media, throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        onShareCancel(share_media);
                    }
                });
    }

    /**
     * 文本分享
     */
    public void shareText(String text) {
        // Same listener pattern as shareMINApp, with only the text passed to the helper.
        BaseShareUtil.shareText(((BaseView) getView()).getContextActivity(), text, new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                onShareResult(share_media);
                ((BaseView) getView()).showToast(StringUtils.getString(R.string.share_success));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                onShareError(share_media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                onShareCancel(share_media);
            }
        });
    }

    /**
     * 网页分享
     */
    public void shareUrl(String url, String content, String imgUrl) {
        // Same listener pattern; url, content and image URL go to the helper in this method's own
        // order.
        BaseShareUtil.shareUrl(((BaseView) getView()).getContextActivity(), url, content, imgUrl, new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                onShareResult(share_media);
                ((BaseView) getView()).showToast(StringUtils.getString(R.string.share_success));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                onShareError(share_media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                onShareCancel(share_media);
            }
        });
    }

    /**
     * Called after a successful share from any of the three methods, before the success toast
     * appears.
     */
    public abstract void onShareResult(SHARE_MEDIA platform);

    /**
     * Receives the platform and the error from a failed share; no toast is shown for errors.
     */
    public abstract void onShareError(SHARE_MEDIA platform, Throwable t);

    /**
     * Called when the user backs out of a share; no toast is shown.
     */
    public abstract void onShareCancel(SHARE_MEDIA platform);

    @Override
    public void attachView(V view) {
        super.attachView(view);
    }
}
