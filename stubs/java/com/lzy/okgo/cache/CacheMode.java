// Stand-in for OkGo 3.x (com.lzy.okgo.cache): how a request uses the cache kept under its cache key.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Neither reads nor writes the cache. */
    NO_CACHE,
    /** Asks the network and keeps each good answer; when the request fails, answers from the cache. */
    REQUEST_FAILED_READ_CACHE
}
