/*
 * Wraps a list of RecordsBean with int counters current, pages, size and total and a searchCount
 * flag. It computes nothing, so the counters agree with the records list only as far as the
 * setters made them agree. Ints default to 0 and lists to null when never set.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;
import java.util.List;

public class VendorEvaluateBean implements Serializable {

    private int current;
    /**
     * Its element type is unspecified (List<?>), so elements can only be read as Object.
     */
    private List<?> orders;
    private int pages;
    private List<RecordsBean> records;
    private boolean searchCount;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public List<?> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
