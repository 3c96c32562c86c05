/*
 * Read-only result of a version check, wrapping one DataBean under data. Only text has a setter,
 * so callers can replace the update notes after parsing while every other field keeps its
 * deserialized value.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;

/**
 * 版本检查结果，字段与 BaseModel 的 data 同名，便于整包重新解析。
 */
public class VersionModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * serialNumber 为版本号（与 versionCode 比较），versionNumber 为版本名，text 为更新说明。
     */
    public static class DataBean implements Serializable {
        /**
         * An int that reads 0 when absent, which compares below any positive version number.
         */
        private int serialNumber;
        private String versionNumber;
        private String versionTitle;
        private String text;
        /**
         * Reads false when absent, so a missing flag never forces an update.
         */
        private boolean forceUpdate;
        private String apkPath;

        public int getSerialNumber() {
            return serialNumber;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getVersionTitle() {
            return versionTitle;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getApkPath() {
            return apkPath;
        }
    }
}
