/*
 * Reads and writes the signed-in user's data in shared preferences: the whole UserModel under
 * SP_USER, plus separate keys for user ID, nickname, avatar URL and mobile number. Login state
 * comes only from the token inside the stored model, so clear() logs out by removing SP_USER while
 * the separate keys stay. Save methods skip null or empty input, and saving a user or a nickname
 * notifies MemberRecordUtil after the write.
 */
package com.belnevio.xs.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.xs.model.login.UserModel;
import com.belnevio.xs.ui.home.SpellMakeOrderUtil;

public class UserUtil {

    /**
     * 清除登录token和登录记录
     */
    public static void clear() {
        // Removing SP_USER alone is enough to make getUserToken return "" and isLogin false; ID,
        // name, avatar and mobile keys survive logout.
        SPUtils.getInstance().remove("SP_USER");
        //拼团取消本地购物车拼团
        SpellMakeOrderUtil.shoppingCartSpellCancelSpell();
    }

    /**
     * 获取nickname
     *
     * @return
     */
    public static String getNickName() {
        String nickName = SPUtils.getInstance().getString("SP_USER_NAME");
        // A null value is turned into "", so callers can use the result without a null check.
        nickName = nickName == null?"":nickName;
        return nickName;
    }

    /**
     * 获取nickUrl
     *
     * @return
     */
    public static String getNickUrl() {
        String nickUrl = SPUtils.getInstance().getString("SP_USER_URL");
        nickUrl = nickUrl == null?"":nickUrl;
        return nickUrl;
    }

    /**
     * 获取登录Model
     *
     * @return
     */
    public static UserModel getUser() {
        // Returns whatever is stored under SP_USER, cast to UserModel; the other keys are not read
        // here.
        return (UserModel) SPUtils.getInstance().get("SP_USER");
    }

    /**
     * 获取userId
     *
     * @return
     */
    public static String getUserId() {
        return SPUtils.getInstance().getString("SP_USER_ID");
    }

    /**
     * 获取手机号
     *
     * @return
     */
    public static String getUserMobile() {
        return SPUtils.getInstance().getString("SP_USER_MOBILE");
    }

    /**
     * 返回用户Token
     *
     * @return
     */
    public static String getUserToken() {
        // Both a missing model and a model with a null token end as "", so isLogin only has to
        // test for emptiness.
        UserModel user = (UserModel) SPUtils.getInstance().get("SP_USER");
        String token = null;
        if (user != null) {
            token = user.getToken();
        }
        token = token == null ? "" : token;
        return token;
    }

    /**
     * 是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        return !StringUtils.isEmpty(getUserToken());
    }

    /**
     * 判断是否进行登录
     *
     * @return
     */
    public static boolean judgeStartLogin() {
        boolean isLogin = isLogin();
        if (!isLogin) {
            // When logged out, the login screen is opened and false is returned, so the caller can
            // stop the action that needed a login.
            ARouterUtils.navigation("/login/login_path");
        }
        return isLogin;
    }

    /**
     * 保存nickname
     *
     * @param nickName
     */
    public static void saveNickName(String nickName) {
        // Null or empty names are ignored, so this never clears a stored name. changeUserData runs
        // after the new name is written.
        if (!StringUtils.isEmpty(nickName)) {
            SPUtils.getInstance().put("SP_USER_NAME", nickName);
            MemberRecordUtil.getInstance().changeUserData();
        }
    }

    /**
     * 保存头像地址
     *
     * @param nickUrl
     */
    public static void saveNickUrl(String nickUrl) {
        if (!StringUtils.isEmpty(nickUrl)) {
            SPUtils.getInstance().put("SP_USER_URL", nickUrl);
        }
    }

    /**
     * 保存登录信息
     *
     * @param user
     */
    public static void saveUser(UserModel user) {
        // A null user is ignored. MemberRecordUtil is notified after the model is written.
        if(user == null){
            return;
        }
        SPUtils.getInstance().put("SP_USER", user);
        MemberRecordUtil.getInstance().changeUserData();
    }

    /**
     * 保存UserId,退出登录不清除
     *
     * @param userId
     */
    public static void saveUserId(String userId) {
        // clear() does not touch SP_USER_ID, so the last saved ID is still returned after logout.
        if (!StringUtils.isEmpty(userId)) {
            SPUtils.getInstance().put("SP_USER_ID", userId);
        }
    }

    /**
     * 保存手机号码
     *
     * @param mobile
     */
    public static void saveUserMobile(String mobile) {
        if (!StringUtils.isEmpty(mobile)) {
            SPUtils.getInstance().put("SP_USER_MOBILE", mobile);
        }
    }

}
