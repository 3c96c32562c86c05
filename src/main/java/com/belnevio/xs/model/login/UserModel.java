/*
 * Holds the result of a login: a token string plus a nested bean of the user's profile and account
 * figures. Both classes are Serializable plain holders whose getters and setters read and write
 * fields directly with no checks, so any value, including null, is accepted. The one derived value
 * is the coupon count, which getCouponCount turns into 0 when unset.
 */
package com.belnevio.xs.model.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    /**
     * 用户登录之后的Token
     */
    private String token;
    /**
     * 用户信息实体
     */
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested class, so it has no link to an enclosing UserModel and can be built or
     * serialized alone. Serialization succeeds only if every value placed in its Object-typed
     * fields is itself serializable.
     */
    public static class UserInfoBean implements Serializable {
        /**
         * Primitive fields such as balance, id, integral and sex default to 0 when never set, so a
         * 0 cannot be told apart from a missing value.
         */
        private double balance;
        private String birthday;
        /**
         * Boxed Integer, unlike the primitive counters, so it can hold null to mean unset; the
         * getter folds that into 0.
         */
        private Integer couponCount;
        private String createTime;
        private int id;
        private int integral;
        private String merryMallUuid;
        private String mobile;
        private String nickname;
        /**
         * openId, password and payPassword are typed Object, so the class places no constraint on
         * what they hold and callers must cast.
         */
        private Object openId;
        private Object password;
        private Object payPassword;
        private int sex;
        private String updateTime;
        private String url;
        private String uuid;
        private String verifyCode;

        public double getBalance() {
            return balance;
        }

        public String getBirthday() {
            return birthday;
        }

        /**
         * 用户优惠券数量，未设置时为0
         */
        public int getCouponCount() {
            // Unboxing a null Integer would throw NullPointerException, so null is mapped first:
            // couponCount null gives 0, couponCount 5 gives 5.
            return couponCount == null ? 0 : couponCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIntegral() {
            return integral;
        }

        public String getMerrymallUuid() {
            return merryMallUuid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public Object getOpenId() {
            return openId;
        }

        public Object getPassword() {
            return password;
        }

        public Object getPayPassword() {
            return payPassword;
        }

        public int getSex() {
            return sex;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Accepts null, which getCouponCount later reports as 0; the pair is asymmetric, taking
         * Integer but returning int.
         */
        public void setCouponCount(Integer couponCount) {
            this.couponCount = couponCount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setMerrymallUuid(String merryMallUuid) {
            this.merryMallUuid = merryMallUuid;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setPayPassword(Object payPassword) {
            this.payPassword = payPassword;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

    }
}
