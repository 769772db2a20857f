package com.dravadex.yunduoketang.net.interceptor;

import com.dravadex.yunduoketang.net.UrlList;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the interceptors that read the API's answers: it tells the API's own host from other
 * hosts and reads an answer's body without using it up.
 */
public abstract class BaseInterceptor implements Interceptor {

    /**
     * True for a host other than the API's (an update check, a file, a third-party page), whose
     * answers are passed on unread.
     */
    protected boolean isGreenUrl(String host) {
        HttpUrl apiUrl = HttpUrl.parse(UrlList.ROOT_URL);
        return apiUrl == null || !apiUrl.host().equalsIgnoreCase(host);
    }

    /**
     * The body of the response as text, read from a copy so that the caller still gets the whole
     * body; "" when there is none.
     */
    protected String getResponseData(Response response) throws IOException {
        ResponseBody body = response.peekBody(Long.MAX_VALUE);
        return body == null ? "" : body.string();
    }
}
