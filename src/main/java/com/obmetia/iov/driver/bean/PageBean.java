/*
 * Generic page envelope that each list bean here extends. The fragments read current to choose
 * between replacing and appending, and pass total to PageView.
 */
package com.obmetia.iov.driver.bean;

import java.util.List;

/**
 * 分页数据: total 总条数, current 当前页, records 本页记录
 */
public class PageBean<T> {
    private int total;
    private int current;
    private List<T> records;

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public List<T> getRecords() {
        return records;
    }
}
