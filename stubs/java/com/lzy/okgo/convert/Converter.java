// Stand-in for OkGo 3.x (com.lzy.okgo.convert): turns an okhttp3 response into the body that callers get.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
