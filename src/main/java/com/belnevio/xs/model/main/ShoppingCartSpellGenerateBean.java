/*
 * Holds one record of eight values through a getter and setter per field, with no checks or
 * derived values, so each value is returned exactly as set.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;

/**
 * Although Serializable, shoppingCartSpellUserList and thisIsMaster are typed Object, so
 * serializing fails with NotSerializableException if either holds a non-Serializable value. Unset
 * int fields read 0 and unset Strings read null.
 */
public class ShoppingCartSpellGenerateBean implements Serializable {
    /**
     * status : 0
     * spellOrderNo :
     * createTime :
     * shoppingCartSpellUserList : null
     * thisIsMaster : null
     * id : 0
     * updateTime :
     * memberId : 0
     */

    private int status;
    private String spellOrderNo;
    private String createTime;
    /**
     * The getter returns whatever was set, so callers must check its type before casting, and a
     * wrong cast throws ClassCastException.
     */
    private Object shoppingCartSpellUserList;
    private Object thisIsMaster;
    private int id;
    private String updateTime;
    private int memberId;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public Object getShoppingCartSpellUserList() {
        return shoppingCartSpellUserList;
    }

    public String getSpellOrderNo() {
        return spellOrderNo;
    }

    public int getStatus() {
        return status;
    }

    public Object getThisIsMaster() {
        return thisIsMaster;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setShoppingCartSpellUserList(Object shoppingCartSpellUserList) {
        this.shoppingCartSpellUserList = shoppingCartSpellUserList;
    }

    public void setSpellOrderNo(String spellOrderNo) {
        this.spellOrderNo = spellOrderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThisIsMaster(Object thisIsMaster) {
        this.thisIsMaster = thisIsMaster;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
