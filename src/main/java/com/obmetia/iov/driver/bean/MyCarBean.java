/*
 * Describes a vehicle by pn, type and length, all strings, plus a list of ImgsBean records that
 * each hold only a picture path.
 */
package com.obmetia.iov.driver.bean;

import java.util.List;

public class MyCarBean {
    private String pn;
    private String carType;
    private String carLength;
    private List<ImgsBean> imgs;

    public String getPn() {
        return pn;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public static class ImgsBean {
        private String picPath;

        public String getPicPath() {
            return picPath;
        }
    }
}
