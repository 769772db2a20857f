// Stand-in for the Polyv video SDK: the orientation a video opens in.
package com.easefun.polyvsdk.enums;

public enum BlvsPlayMode {
    landScape, portrait
}
