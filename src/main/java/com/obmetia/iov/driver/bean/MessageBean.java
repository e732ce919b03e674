/*
 * One page of messages: PageBean supplies total, current page and the records list, and each
 * record carries a title, a description and a creation time as a long.
 */
package com.obmetia.iov.driver.bean;

public class MessageBean extends PageBean<MessageBean.RecordsBean> {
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
