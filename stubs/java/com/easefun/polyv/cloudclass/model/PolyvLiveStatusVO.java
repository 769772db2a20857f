// Stand-in for the Polyv live SDK: a channel's status, as "<live state>,<channel kind>" such as "end,normal".
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveStatusVO {
    private final String data;

    public PolyvLiveStatusVO(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
