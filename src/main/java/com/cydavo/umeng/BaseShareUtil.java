package com.cydavo.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;

/**
 * Static helpers that wrap the UMeng ShareAction. Every method accepts a null listener and falls
 * back to defaultListener, so callers need not handle callbacks.
 */
public final class BaseShareUtil {
    //微信的平台
    private static SHARE_MEDIA[] wechatPlatforms = {SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE};
    /**
     * Share board with a white background. Only the two shareUrl overloads pass it to open();
     * every other method opens the SDK's default board.
     */
    private static ShareBoardConfig shareBoardConfig = new ShareBoardConfig()
            .setShareboardBackgroundColor(Color.parseColor("#ffffff"));
    /**
     * No-op listener used whenever a caller passes null, so setCallback never receives null from
     * this class.
     */
    private static UMShareListener defaultListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    /**
     * 分享表情(微信)
     * @param activity
     * @param url 表情图片地址
     * @param callbackListener 回调
     */
    public static void shareEmoji(Activity activity,String url,UMShareListener callbackListener){
        if(callbackListener == null){
            callbackListener = defaultListener;
        }
        // Emoji shares are offered only on WEIXIN, and the thumbnail is built from the same url as
        // the emoji itself.
        UMEmoji umEmoji = new UMEmoji(activity,url);
        umEmoji.setThumb(new UMImage(activity,url));
        new ShareAction(activity).withMedia(umEmoji).setDisplayList(SHARE_MEDIA.WEIXIN).setCallback(callbackListener).open();
    }
    /**
     * 分享 Bitmap 图片(微信好友、朋友圈)
     * @param activity
     * @param bitmap bitmap对象
     * @param callbackListener 回调
     */
    public static void shareImageBitmap(Activity activity, Bitmap bitmap, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        UMImage umImage = new UMImage(activity,bitmap);
        // The thumbnail is a second UMImage over the same bitmap, so the preview and the shared
        // image come from one source.
        umImage.setThumb(new UMImage(activity,bitmap));
        new ShareAction(activity).withMedia(umImage).setDisplayList(wechatPlatforms).setCallback(callbackListener).open();
    }
    /**
     * 分享本地文件图片(微信好友、朋友圈)
     * @param activity
     * @param file 图片文件
     * @param callbackListener 回调
     */
    public static void shareImageFile(Activity activity, File file, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        UMImage umImage = new UMImage(activity,file);
        umImage.setThumb(new UMImage(activity,file));
        new ShareAction(activity).withMedia(umImage).setDisplayList(wechatPlatforms).setCallback(callbackListener).open();
    }
    /**
     * 分享本地res 图片(微信好友、朋友圈)
     * @param activity
     * @param drawable_res 图片资源id
     * @param callbackListener 回调
     */
    public static void shareImageLocal(Activity activity, int drawable_res, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        UMImage umImage = new UMImage(activity,drawable_res);
        umImage.setThumb(new UMImage(activity,drawable_res));
        new ShareAction(activity).withMedia(umImage).setDisplayList(wechatPlatforms).setCallback(callbackListener).open();
    }
    /**
     * 分享网络图片(微信好友、朋友圈)
     * @param activity
     * @param url 网络图片地址
     * @param callbackListener 回调
     */
    public static void shareImageNet(Activity activity,String url,UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        UMImage umImage = new UMImage(activity,url);
        umImage.setThumb(new UMImage(activity,url)); //分享图片缩略图
        new ShareAction(activity).withMedia(umImage).setDisplayList(wechatPlatforms).setCallback(callbackListener).open();
    }
    /**
     * 分享小程序
     * @param activity
     * @param url
     * @param title
     * @param thumbUrl
     * @param description
     * @param path
     * @param userName
     * @param callbackListener
     */
    public static void shareMINApp(Activity activity,String url, String title, String thumbUrl,String description,String path,String userName,UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        //兼容低版本的网页链接
        UMMin umMin = new UMMin(url);
        // 小程序消息封面图片
         if(thumbUrl !=null && thumbUrl.trim().length()>0){
             umMin.setThumb(new UMImage(activity, thumbUrl));
         }else {
             // A null, empty or whitespace-only thumbUrl counts as absent and falls back to the
             // bundled share_icon.
             umMin.setThumb(new UMImage(activity, R.mipmap.share_icon));
         }
        // 小程序消息title
        umMin.setTitle(title);
        // 小程序消息描述
        umMin.setDescription(description);
        //小程序页面路径
        umMin.setPath(path);
        // 小程序原始id,在微信平台查询
        umMin.setUserName(userName);
        // Unlike the other methods this shows no share board: it targets WEIXIN alone and calls
        // share() instead of open().
        new ShareAction(activity).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(callbackListener).share();
    }
    /**
     * 分享多图(QQ空间、新浪微博)
     *
     * @param activity
     * @param imgs 图片地址数组
     * @param text 分享的文字
     * @param callbackListener 回调
     */
    public static void shareMulImage(Activity activity, String[] imgs, String text, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        // imgs must be non-null. The images array has one slot per url in the same order, and an
        // empty imgs gives an empty media array.
        UMImage[] images = new UMImage[imgs.length];
        for(int i = 0; i < imgs.length; i++){
            UMImage image = new UMImage(activity,imgs[i]);//网络图片
            // Each image gets its own thumbnail from its own url, not a shared one.
            image.setThumb(new UMImage(activity,imgs[i]));
            images[i] = image;
        }
        new ShareAction(activity)
                .withText(text)
                .withMedias(images)
                .setDisplayList(SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA)
                .setCallback(callbackListener).open();
    }
    /**
     * 分享音乐(微信好友、朋友圈)
     * @param activity
     * @param url 音乐 URL
     * @param title 标题
     * @param description 描述
     * @param targetUrl 跳转页面
     * @param callbackListener 回调
     */
    public static void shareMusic(Activity activity,String url,String title,String description,String targetUrl,UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        UMusic umusic = new UMusic(url);
        umusic.setTitle(title);//标题
        //分享音乐缩略图
        UMImage thumb =  new UMImage(activity, R.mipmap.share_icon);
        // Music, video and the first shareUrl all use the bundled share_icon as their thumbnail
        // rather than anything taken from the content.
        umusic.setThumb(thumb);
        umusic.setDescription(description);//描述
        umusic.setmTargetUrl(targetUrl);//跳转连接
        new ShareAction(activity).withMedia(umusic).setDisplayList(wechatPlatforms).setCallback(callbackListener).open();
    }
    /**
     * 分享文字(微信好友、朋友圈、QQ空间、新浪微博)
     * @param activity
     * @param text 文字
     * @param callbackListener 回调
     */
    public static void shareText(Activity activity, String text, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        // Plain text is the only share type offered on all four platforms: both WeChat targets,
        // QZONE and SINA.
        new ShareAction(activity).withText(text).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA).setCallback(callbackListener).open();
    }
    /**
     * 图文分享(新浪微博)
     * @param activity
     * @param url 网络图片
     * @param text 文字
     * @param callbackListener 回调
     */
    public static void shareTextAndImage(Activity activity,String url,String text, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        UMImage umImage = new UMImage(activity,url);
        umImage.setThumb(new UMImage(activity,url)); //分享图片缩略图
        // Text and image are sent together and offered only on SINA.
        new ShareAction(activity).withText(text).withMedia(umImage).setDisplayList(SHARE_MEDIA.SINA).setCallback(callbackListener).open();
    }
    /**
     * 分享 url(微信好友、朋友圈)
     * @param activity
     * @param url web地址
     * @param title 标题
     * @param description   描述
     * @param callbackListener 回调
     */
    public static void shareUrl(Activity activity, String url, String title, String description, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        //链接图标
        UMImage thumb =  new UMImage(activity, R.mipmap.share_icon);
        web.setThumb(thumb);
        web.setDescription(description);//描述
        // Passing shareBoardConfig gives this board the white background; the music and video
        // shares use the default board.
        new ShareAction(activity).withMedia(web).setDisplayList(wechatPlatforms).setCallback(callbackListener).open(shareBoardConfig);
    }
    /**
     * 分享视频(微信好友、朋友圈)
     * @param activity
     * @param url 视频 url
     * @param title 标题
     * @param description 描述
     * @param callbackListener 回调
     */
    public static void shareVideo(Activity activity, String url, String title, String description, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        UMVideo video = new UMVideo(url);
        //缩略图
        UMImage thumb =  new UMImage(activity, R.mipmap.share_icon);
        video.setThumb(thumb);
        video.setTitle(title);//标题
        video.setDescription(description);//描述
        new ShareAction(activity).withMedia(video).setDisplayList(wechatPlatforms).setCallback(callbackListener).open();
    }
    /**
     * 分享 url,使用 bitmap 作为链接图标(微信好友、朋友圈)
     * @param activity
     * @param url web地址
     * @param title 标题
     * @param description   描述
     * @param bitmap bitmap对象
     * @param callbackListener 回调
     */
    public static void shareUrl(Activity activity, String url, String title, String description, Bitmap bitmap, UMShareListener callbackListener){
        if (callbackListener == null){
            callbackListener = defaultListener;
        }
        // Same as the other shareUrl except that the caller's bitmap replaces share_icon as the
        // link icon.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        //链接图标
        web.setThumb(new UMImage(activity, bitmap));
        web.setDescription(description);//描述
        //自定义shareboard
        new ShareAction(activity).withMedia(web).setDisplayList(wechatPlatforms).setCallback(callbackListener).open(shareBoardConfig);
    }
}
