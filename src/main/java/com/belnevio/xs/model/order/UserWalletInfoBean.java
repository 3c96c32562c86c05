/*
 * Holds a user's wallet snapshot: balance, coupon count, integral, card and pay-password flags,
 * and two nested records for a member card and an activated card. Both nested classes implement
 * Serializable because they are fields of this Serializable class, and Java serialization would
 * throw NotSerializableException on a non-null nested value that was not serializable. The three
 * boxed fields (isNotPassword, notPasswordMoney and leve) may be null, and their getters report
 * null as 0. The two nested objects are returned as stored, so they may be null.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

/**
 * 用户钱包信息
 */
public class UserWalletInfoBean implements Serializable {


    private double balance;
    private int couponCount;
    private int integral;
    private int isMerryCard;
    /**
     * Boxed so that an absent value can be null. The setter takes a primitive int, so once set,
     * this field cannot be returned to null through it.
     */
    private Integer isNotPassword;
    private int isPayPassword;
    /**
     * The two nested objects have no default and are returned as stored, so callers must
     * null-check them before reading their fields.
     */
    private MemberCardDetailBean memberCard;
    private String memberId;
    private double merryCard;
    private MerryCardVoBean merryCardVo;
    private Double notPasswordMoney;

    public double getBalance() {
        return balance;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIsMerryCard() {
        return isMerryCard;
    }

    public int getIsNotPassword() {
        // The ternary has type int, and unboxing happens only on the non-null branch, so a null
        // field gives 0 without a NullPointerException. A stored 1 gives 1.
        return isNotPassword == null ? 0 : isNotPassword;
    }

    public int getIsPayPassword() {
        return isPayPassword;
    }

    public MemberCardDetailBean getMemberCard() {
        return memberCard;
    }

    public String getMemberId() {
        return memberId;
    }

    public double getMerryCard() {
        return merryCard;
    }

    public MerryCardVoBean getMerryCardVo() {
        return merryCardVo;
    }

    public double getNotPasswordMoney() {
        // The int 0 is promoted to double, so a null field gives 0.0 and a stored 20.0 gives 20.0.
        return notPasswordMoney == null ? 0 : notPasswordMoney;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsMerryCard(int isMerryCard) {
        this.isMerryCard = isMerryCard;
    }

    public void setIsNotPassword(int isNotPassword) {
        this.isNotPassword = isNotPassword;
    }

    public void setIsPayPassword(int isPayPassword) {
        this.isPayPassword = isPayPassword;
    }

    public void setMemberCard(MemberCardDetailBean memberCard) {
        this.memberCard = memberCard;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMerryCard(double merryCard) {
        this.merryCard = merryCard;
    }

    public void setMerryCardVo(MerryCardVoBean merryCardVo) {
        this.merryCardVo = merryCardVo;
    }

    public void setNotPasswordMoney(double notPasswordMoney) {
        this.notPasswordMoney = notPasswordMoney;
    }

    /**
     * 某个用户的会员信息
     */
    public static class MemberCardDetailBean implements Serializable {

        private double consumeMoney;
        private int consumeTime;
        /**
         * Boxed like isNotPassword, and getLeve reports null as 0, so an absent level cannot be
         * told apart from level 0.
         */
        private Integer leve;
        private String name;
        private String pic;

        public double getConsumeMoney() {
            return consumeMoney;
        }

        public int getConsumeTime() {
            return consumeTime;
        }

        public int getLeve() {
            // Unboxing runs only when the field is non-null, so a null level yields 0 rather than
            // throwing.
            return leve == null ? 0 : leve;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public void setConsumeMoney(double consumeMoney) {
            this.consumeMoney = consumeMoney;
        }

        public void setConsumeTime(int consumeTime) {
            this.consumeTime = consumeTime;
        }

        public void setLeve(int leve) {
            this.leve = leve;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }


    /**
     * 开通的快乐卡
     */
    public static class MerryCardVoBean implements Serializable {

        private String activateTime;
        private double balance;
        private String createTime;
        private double discount;
        private double economizeMoney;
        private String expirationDate;
        private int id;
        /**
         * The card's memberId is an int, while the outer wallet's memberId is a String, so
         * comparing the two needs a conversion, and a non-numeric wallet id cannot match.
         */
        private int memberId;
        private int status;
        private String updateTime;
        private double useMoney;
        /**
         * The version is a plain int that defaults to 0 and is never checked or incremented here.
         */
        private int version;

        public String getActivateTime() {
            return activateTime;
        }

        public double getBalance() {
            return balance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getDiscount() {
            return discount;
        }

        public double getEconomizeMoney() {
            return economizeMoney;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public int getId() {
            return id;
        }

        public int getMemberId() {
            return memberId;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public double getUseMoney() {
            return useMoney;
        }

        public int getVersion() {
            return version;
        }

        public void setActivateTime(String activateTime) {
            this.activateTime = activateTime;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setEconomizeMoney(double economizeMoney) {
            this.economizeMoney = economizeMoney;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUseMoney(double useMoney) {
            this.useMoney = useMoney;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
