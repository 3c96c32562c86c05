/*
 * Holds a member's card record as plain data: an outer record with its own ids and timestamps,
 * plus a nested MerryCardVoBean with the card's money figures, dates and status. Both classes are
 * Serializable, so an instance can be passed whole as long as every field type stays serializable.
 * The getters and setters only read and write fields, with no checks or defaults.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;

public class UserMemberMerryCardBean implements Serializable {

    private String createTime;
    /**
     * Typed as Object, so the value is kept without conversion; callers must check its runtime
     * type before they use it.
     */
    private Object id;
    /**
     * These ids are ints, unlike the Object-typed id above, so a value that was never set reads as
     * 0.
     */
    private int memberId;
    /**
     * Null until set; getMerryCardVo returns it as is, so callers that read the card details must
     * handle a missing nested object.
     */
    private MerryCardVoBean merryCardVo;
    private int merryMallMemberId;
    private String merryMallUuid;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public Object getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public MerryCardVoBean getMerryCardVo() {
        return merryCardVo;
    }

    public int getMerryMallMemberId() {
        return merryMallMemberId;
    }

    public String getMerryMallUuid() {
        return merryMallUuid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMerryCardVo(MerryCardVoBean merryCardVo) {
        this.merryCardVo = merryCardVo;
    }

    public void setMerryMallMemberId(int merryMallMemberId) {
        this.merryMallMemberId = merryMallMemberId;
    }

    public void setMerryMallUuid(String merryMallUuid) {
        this.merryMallUuid = merryMallUuid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Nested card details; this class must stay Serializable because the outer bean serializes it
     * along with itself.
     */
    public static class MerryCardVoBean implements Serializable {

        private String activateTime;
        /**
         * The money values are doubles, so sums of balance, useMoney or economizeMoney can show
         * binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double balance;
        private String createTime;
        private double discount;
        private double economizeMoney;
        /**
         * Dates and times are kept as strings with no parsing, so their format is whatever the
         * setter received.
         */
        private String expirationDate;
        private int id;
        private int memberId;
        /**
         * Plain int, so a status that was never set reads as 0 and cannot be told apart from a
         * real status of 0.
         */
        private int status;
        private String updateTime;
        private double useMoney;
        /**
         * Stored like any other int; nothing in this class reads or compares it.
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
