/*
 * Result of the app version check: the update int selects one of the cases described above, and
 * appVersionVO carries the update log text and the download location for it.
 */
package com.obmetia.iov.driver.bean;

/**
 * 版本更新: update 0不更新,1强制更新,2可选更新
 */
public class RxUpdate {
    private int update;
    private AppVersionVOBean appVersionVO;

    public int getUpdate() {
        return update;
    }

    public AppVersionVOBean getAppVersionVO() {
        return appVersionVO;
    }

    public static class AppVersionVOBean {
        private String updateLog;
        private String downloadUrl;

        public String getUpdateLog() {
            return updateLog;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
