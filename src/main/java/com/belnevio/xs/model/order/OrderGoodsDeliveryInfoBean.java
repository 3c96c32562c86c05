/*
 * Carries latitude/longitude pairs for a customer, a rider and a store, plus two rider distance
 * figures, a status, a type and the store's display fields. All values are stored and returned
 * unchanged, with no range checks or computation.
 */
package com.belnevio.xs.model.order;

import java.io.Serializable;

public class OrderGoodsDeliveryInfoBean implements Serializable {

    /**
     * Coordinates are primitive doubles, so a missing pair reads as 0.0, 0.0 rather than null, and
     * callers cannot tell it apart from a real point at latitude 0, longitude 0.
     */
    private double customerLat;
    private double customerLng;
    private String customerUrl;
    private double riderLat;
    private double riderLng;
    /**
     * riderToCustomer and riderToStore are stored as given; nothing here derives them from the
     * coordinate fields, so they can disagree with the positions.
     */
    private double riderToCustomer;
    private double riderToStore;
    /**
     * status and type are plain ints with no mapping in this class; their meaning rests with
     * whatever code sets them.
     */
    private int status;
    private double storeLat;
    private double storeLng;
    private String storeLogo;
    private String storeName;
    private int type;

    public double getCustomerLat() {
        return customerLat;
    }

    public double getCustomerLng() {
        return customerLng;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public double getRiderLat() {
        return riderLat;
    }

    public double getRiderLng() {
        return riderLng;
    }

    public double getRiderToCustomer() {
        return riderToCustomer;
    }

    public double getRiderToStore() {
        return riderToStore;
    }

    public int getStatus() {
        return status;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public double getStoreLng() {
        return storeLng;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getType() {
        return type;
    }

    public void setCustomerLat(double customerLat) {
        this.customerLat = customerLat;
    }

    public void setCustomerLng(double customerLng) {
        this.customerLng = customerLng;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public void setRiderLat(double riderLat) {
        this.riderLat = riderLat;
    }

    public void setRiderLng(double riderLng) {
        this.riderLng = riderLng;
    }

    public void setRiderToCustomer(double riderToCustomer) {
        this.riderToCustomer = riderToCustomer;
    }

    public void setRiderToStore(double riderToStore) {
        this.riderToStore = riderToStore;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLng(double storeLng) {
        this.storeLng = storeLng;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
