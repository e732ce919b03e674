package com.obmetia.iov.driver.bean;

import java.util.List;

public class MessageBean {
    private int total;
    private int current;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String title;
        private String describe;
        private long createTime;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
