// Stand-in for the CC video SDK: the ads played before a video.
package com.bokecc.sdk.mobile.ad;

import java.util.List;

/**
 * No field is ever assigned in this stub, so each getter gives 0 or null. The CC SDK fills them
 * from its ad service.
 */
public class FrontADInfo {
    private int canskip;
    private int skipTime;
    private int time;
    private int canclick;
    private List<AdBean> ad;

    public int getCanskip() {
        return canskip;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getTime() {
        return time;
    }

    public int getCanclick() {
        return canclick;
    }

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
