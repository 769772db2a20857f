/*
 * Singleton that builds the GET request for a room's document history from the configured address
 * and query parameters. It hands the request to EasyCall, which reports the outcome to the given
 * callback.
 */
package com.bokecc.ccdocview;

import com.bokecc.sskt.base.net.EasyCall;
import com.bokecc.sskt.base.net.EasyCallback;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Asks the document service for a room's page, animation and stroke history.
 */
public class DocRequester {
    private static final DocRequester INSTANCE = new DocRequester();

    private DocRequester() {
    }

    public static DocRequester getInstance() {
        return INSTANCE;
    }

    public void requestDocHistory(String userId, String roomId, String sessionId, EasyCallback callback) {
        // Config.DOC_HISTORY_URL is read on each call, so a changed address applies to the next
        // request. HttpUrl.get throws if the address cannot be parsed.
        HttpUrl url = HttpUrl.get(Config.DOC_HISTORY_URL).newBuilder()
                .addQueryParameter("account_id", userId)
                .addQueryParameter("room_id", roomId)
                .addQueryParameter("sessionid", sessionId)
                .build();
        new EasyCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }
}
