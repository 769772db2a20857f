// Stand-in for OkGo 3.x (com.lzy.okgo.model): how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    public String filePath;
    /** Share done, from 0 to 1; stays 0 while the total size is unknown. */
    public float fraction;
    public long currentSize;
    /** -1 while the server has not given the length. */
    public long totalSize;
}
