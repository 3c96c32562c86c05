/*
 * Holds a logistics lookup result as plain Serializable data, with accessors that neither check
 * nor default their values.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class LogisticsFindBean implements Serializable {

    private String companyName;
    private int id;
    /**
     * logisticsModelList, logisticsNo and phone are typed as Object, so their values are kept as
     * received and callers must check the runtime type before casting.
     */
    private Object logisticsModelList;
    private Object logisticsNo;
    /**
     * number is a String, while id is an int that reads as 0 when it was never set.
     */
    private String number;
    private Object phone;

    public String getCompanyName() {
        return companyName;
    }

    public int getId() {
        return id;
    }

    public Object getLogisticsModelList() {
        return logisticsModelList;
    }

    public Object getLogisticsNo() {
        return logisticsNo;
    }

    public String getNumber() {
        return number;
    }

    public Object getPhone() {
        return phone;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogisticsModelList(Object logisticsModelList) {
        this.logisticsModelList = logisticsModelList;
    }

    public void setLogisticsNo(Object logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }
}
