/*
 * Read-only tracking record holding a number, a status string and a list of track entries, each
 * made of a text and a time string.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;
import java.util.List;

/**
 * 商城订单物流：status 为 "3" 时表示已签收，轨迹按时间倒序。
 */
public class GoodsOrderLogisticsBean implements Serializable {
    private String logisticsNo;
    /**
     * status is a String, so checks must use string equality rather than numbers, and a null
     * status matches no value.
     */
    private String status;
    private List<LogisticsModelListBean> logisticsModelList;

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getStatus() {
        return status;
    }

    public List<LogisticsModelListBean> getLogisticsModelList() {
        return logisticsModelList;
    }

    /**
     * 一条物流轨迹，time 形如 yyyy-MM-dd HH:mm:ss。
     */
    public static class LogisticsModelListBean implements Serializable {
        private String context;
        /**
         * Time is kept as raw text; turning it into a date is left to callers.
         */
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
