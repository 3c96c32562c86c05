/*
 * Records a member's behaviour as a tracking event and posts it to the server through the app's
 * Api service. One lazily created singleton caches the member's id, nickname and mobile from
 * UserUtil when it is built and again on each changeUserData call. sendMemberBehaviorRecord
 * rebuilds the shared static eventParams map from that identity, from the MemberRecordType's
 * module, page and event fields, and from any key/value tabs, then hands the request a copy. Every
 * response callback is empty, so success and failure are both ignored.
 */
package com.belnevio.xs.utils;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描   述: 会员埋点行为记录
 */
public final class MemberRecordUtil {

    private static final Gson gson = new Gson();
    /**
     * Both maps are static and shared by every send. Each send clears and refills them, so a request
     * is handed a copy taken while the maps are filled.
     */
    private static final HashMap<String, Object> eventParams = new HashMap<>();
    private static final HashMap<String, String> eventData = new HashMap<>();
    /**
     * Identity sent with each event; the fields are only overwritten while logged in, so after a
     * logout they keep the last values, or 0 and null if nobody has logged in yet.
     */
    private int memberId;
    private String memberName;
    private String memberMobile;

    /**
     * Every key is rewritten after the clear, so nothing from an earlier send survives; clientIp
     * and the three time keys are always sent as null.
     */
    private void fillEventParams(@Nullable MemberRecordType type, MemberRecordTabType[] types) {
        eventParams.clear();
        eventParams.put("clientType", 2); // 客户端类型
        eventParams.put("memberId", memberId); // 会员ID
        eventParams.put("memberName", memberName); // 会员账号
        eventParams.put("memberMobile", memberMobile); // 会员手机号
        eventParams.put("moduleName", type.getModuleName()); // 模块名称
        eventParams.put("pageName", type.getPageName()); // 页面名称
        eventParams.put("eventName", type.getEventName()); // 事件名称
        eventParams.put("eventDesc", type.getEventDesc()); // 事件描述
        eventParams.put("clientIp", null); // 客户端IP地址
        eventParams.put("operationTime", null); // 操作用时
        eventParams.put("remainTime", null); // 停留用时
        eventParams.put("createTime", null); // 创建时间
        // With no tabs the map has 12 keys and no "eventData"; with tabs it has 13.
        if (types != null && types.length > 0) {
            eventData.clear();
            // Duplicate keys keep the last value, e.g. ("a","1"),("a","2") sends a=2.
            for (MemberRecordTabType tab : types) {
                eventData.put(tab.key, tab.value);
            }
            // A new map is stored because eventData is cleared and refilled on the next send.
            eventParams.put("eventData", new HashMap<String, String>(eventData));
        }
    }

    private void loadMemberInfo(){
        // If the user is not logged in, nothing is read and the cached fields stay as they were.
        if (UserUtil.isLogin()){
            this.memberId = UserUtil.getUser().getUserInfo().getId();
            this.memberName = UserUtil.getNickName();
            this.memberMobile = UserUtil.getUserMobile();
        }
    }

    /**
     * Holder idiom: Bean is loaded on the first call, which creates the single instance and reads
     * member info at that moment.
     */
    public static MemberRecordUtil getInstance() {
        return Bean.INSTANCE;
    }

    private static class Bean {
        private static final MemberRecordUtil INSTANCE = new MemberRecordUtil();
    }

    /**
     * Call after login or a profile change; otherwise events carry the identity cached when the
     * singleton was created.
     */
    public void changeUserData(){
        loadMemberInfo();
    }

    /**
     * MemberRecordTabType is a non-static inner class with a private constructor, so callers
     * obtain pairs through this factory on the singleton.
     */
    public MemberRecordTabType returnMemberRecordTab(String key, String value) {
        return new MemberRecordTabType(key, value);
    }

    /**
     * Synchronized so that one thread's fill and copy cannot interleave with another thread's
     * clear of the shared maps.
     */
    public synchronized void sendMemberBehaviorRecord(MemberRecordType type, MemberRecordTabType... types) {
        fillEventParams(type, types);
        HashMap<String, Object> params = new HashMap<String, Object>(eventParams);
        Api.getApiManager().subscribe(Api.getApiService().sendMemberBehaviorRecord(params), new ApiCallback<BaseModel>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onNext(BaseModel baseModel) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }
    private MemberRecordUtil() {
        loadMemberInfo();
    }

    /**
     * One key/value pair for eventData; its private fields are read directly by the outer class in
     * fillEventParams.
     */
    public class MemberRecordTabType implements Serializable {
        private String key;
        private String value;

        private MemberRecordTabType(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Serializes whatever the shared eventParams currently holds, i.e. the last event filled.
     */
    private static RequestBody buildRequestBody() {
        String strEntity = gson.toJson(eventParams);
        return RequestBody.create(MediaType.parse("application/json"), strEntity);
    }
}
