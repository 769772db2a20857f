// Stand-in for the CC video SDK: the ads shown while a video is paused.
package com.bokecc.sdk.mobile.ad;

import java.util.List;

public class PauseADInfo {
    private List<AdBean> ad;

    public List<AdBean> getAd() {
        return ad;
    }

    public static class AdBean {
        private String material;
        private String clickurl;

        public String getMaterial() {
            return material;
        }

        public String getClickurl() {
            return clickurl;
        }
    }
}
