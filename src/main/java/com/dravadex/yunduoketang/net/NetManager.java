/*
 * Builds HTTP calls through OkGo and returns most of them as RxJava Observables that run on the io
 * scheduler and deliver on the Android main thread. Relative API paths are resolved by
 * UrlList.getApiUrl. Requests built through getPostRequest or getGetRequest carry a domain header
 * taken from Setting. JSON POSTs use a cache key from getCacheKey, which hashes the URL and the
 * body without its token. Two static methods instead block and return the raw OkHttp response, and
 * downLoadFile hands its result to a FileCallback.
 */
package com.dravadex.yunduoketang.net;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.download.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 功能：网络模块对外暴露类
 */
public class NetManager {

    private Context mContext;

    /**
     * 必须定义构造方法，并且在构造方法上定义@Inject注解
     */
    @Inject
    public NetManager(Context context) {
        // Dagger builds this object through NetManager_Factory, which passes in the Context its
        // provider supplies.
        mContext = context;
    }

    /**
     * 功能：获取缓存key
     * 计算时不包含token，计算后再把token放回。
     */
    public static String getCacheKey(String url, JsonObject jsonObject) {
        // Hashes the URL plus the JSON text with the token taken out, so the same call made under
        // different tokens maps to one cache entry. For url A and {"token":"t","id":1}, the MD5
        // input is A{"id":1}. The object is changed and restored in place, so no other code should
        // read it during the call.
        String key = "";
        // Saved before removal so it can be restored afterwards; Gson returns null here when the
        // object has no token member.
        JsonElement je = jsonObject.get("token");
        if (CheckUtil.isNotEmpty(jsonObject)) {
            jsonObject.remove("token");
            key = MD5Utils.getMD5(url + jsonObject.toString());
        } else {
            // Used when CheckUtil.isNotEmpty rejects the object, so only the URL is hashed.
            key = MD5Utils.getMD5(url);
        }
        // Putting the token back appends it as the last member, so the member order of later
        // toString calls changes; the callers here serialize the body with upJson before calling
        // this. If there was no token, je is null and Gson stores a JSON null under token.
        jsonObject.add("token", je);
        return key;
    }

    /**
     * Every POST built in this class starts here; the domain header carries the school URL from
     * Setting and is left out when that value is empty.
     */
    public static PostRequest<String> getPostRequest(String requestApi) {
        PostRequest<String> postRequest = OkGo.<String>post(requestApi);
        if (CheckUtil.isNotEmpty(Setting.getInstance(YunApplation.context).getSchoolUrl())) {
            postRequest.headers("domain", Setting.getInstance(YunApplation.context).getSchoolUrl());
        }
        return postRequest;
    }

    /**
     * GET counterpart of getPostRequest with the same domain header rule; downLoadFile calls OkGo
     * directly and so sends no domain header.
     */
    public static GetRequest<String> getGetRequest(String requestApi) {
        GetRequest<String> getRequest = OkGo.<String>get(requestApi);
        if (CheckUtil.isNotEmpty(Setting.getInstance(YunApplation.context).getSchoolUrl())) {
            getRequest.headers("domain", Setting.getInstance(YunApplation.context).getSchoolUrl());
        }
        return getRequest;
    }

    /**
     * Behaves the same as the two-argument getApiData. REQUEST_FAILED_READ_CACHE tries the network
     * first and falls back to the copy cached under the getCacheKey key only when the request
     * fails.
     */
    public Observable<Response<String>> getApiDataFirstNet(String apiUrl, JsonObject jsonData) {
        return getApiData(apiUrl, jsonData, CacheMode.REQUEST_FAILED_READ_CACHE);
    }

    public Observable<Response<String>> getApiData(String apiUrl, JsonObject jsonData) {
        return getApiData(apiUrl, jsonData, CacheMode.REQUEST_FAILED_READ_CACHE);
    }

    /**
     * The Observable is cold: nothing is sent until it is subscribed. The path is resolved through
     * getApiUrl twice, once for the request and once for the cache key, so both use the same full
     * URL.
     */
    public Observable<Response<String>> getApiData(String apiUrl, JsonObject jsonData, CacheMode cache) {
        Observable<Response<String>> apiDta = (Observable<Response<String>>) getPostRequest(UrlList.getApiUrl(apiUrl)
        ).cacheMode(cache)
                .upJson(jsonData.toString()
                ).cacheKey(getCacheKey(UrlList.getApiUrl(apiUrl), jsonData))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return apiDta;
    }

    /**
     * Uses the absolute URL from getUpdateAppUrl, outside ROOT_URL. With NO_CACHE, each
     * subscription goes to the network and nothing is stored.
     */
    public Observable<Response<String>> getAppUpdateData(final String appId, final String apiToken) {

        Observable<Response<String>> apiDta = getGetRequest(UrlList.getUpdateAppUrl(appId, apiToken)
        ).cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return apiDta;
    }

    /**
     * getSocketConfigUrl appends companyId as a query value; the result is never cached.
     */
    public Observable<Response<String>> getSocketConfig(final long companyId) {

        Observable<Response<String>> apiDta = getGetRequest(UrlList.getSocketConfigUrl(companyId)
        ).cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return apiDta;
    }

    /**
     * Still computes a cache key through getCacheKey, so jsonData briefly loses its token even
     * though NO_CACHE neither reads nor writes the cache.
     */
    public Observable<Response<String>> postApiDataNoCache(String apiUrl, JsonObject jsonData) {
        return getApiData(apiUrl, jsonData, CacheMode.NO_CACHE);
    }

    /**
     * Sends the map as form parameters instead of a JSON body, and sets no cache key because
     * nothing is cached.
     */
    public Observable<Response<String>> postApiData(String apiUrl, Map<String, String> jsonData) {
        Observable<Response<String>> apiDta = getPostRequest(UrlList.getApiUrl(apiUrl)
        ).params(jsonData)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return apiDta;
    }

    /**
     * 功能：post请求数据客户端自己规定缓存方式
     */
    public Observable<Response<String>> postApiDataWithAllUrl(String fullApiUrl, JsonObject jsonData,
                                                              CacheMode cacheMode) {
        // fullApiUrl skips getApiUrl, so it is requested exactly as given, and the cache key is
        // built from the same string.
        Observable<Response<String>> apiDta = getPostRequest(fullApiUrl
        ).cacheMode(cacheMode)
                .upJson(jsonData.toString()
                ).cacheKey(getCacheKey(fullApiUrl, jsonData))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return apiDta;
    }

    public Observable<Response<String>> postApiFile(String apiUrl, String jsonData, String fileParamName, List<File> file) {
        // Multipart form: jsonData travels as a field named token, and every file in the list is
        // added under fileParamName.
        Observable<Response<String>> apiDta = (Observable<Response<String>>) getPostRequest(UrlList.getApiUrl(apiUrl)
        ).isMultipart(true)
                .params("token", jsonData)
                .cacheMode(CacheMode.NO_CACHE)
                .addFileParams(fileParamName, file)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return apiDta;
    }

    public Observable<Response<String>> getMethodApiData(String apiUrl, Map<String, String> params) {

        // The params become the query string of a GET; responses are never cached.
        Observable<Response<String>> apiDta = getGetRequest(
                UrlList.getApiUrl(apiUrl)
        ).params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return apiDta;
    }

    /**
     * Blocking call: execute() runs on the calling thread, so it must not be used on the Android
     * main thread. The caller owns the returned OkHttp response and must close its body.
     */
    public static okhttp3.Response getSyncUserToken() throws IOException {

        // The body always gets companyId. It gets userId only when Setting holds a value other
        // than -1, and sign only together with userId and when the sign is non-empty.
        JsonObject jsonData = BasicBean.newInstance(YunApplation.context);
        jsonData.addProperty("companyId", Setting.getInstance(YunApplation.context).getCompanyId());
        if (Setting.getInstance(YunApplation.context).getUserId() != -1) {
            jsonData.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
            if (CheckUtil.isNotEmpty(Setting.getInstance(YunApplation.context).getTokenSign())) {
                jsonData.addProperty("sign", Setting.getInstance(YunApplation.context).getTokenSign());
            }
        }
        // COMPANY_GETUSERTOKEN is a relative path, so it resolves under ROOT_URL.
        String apiUrl = UrlList.getApiUrl(UrlList.COMPANY_GETUSERTOKEN);
        return getPostRequest(apiUrl).upJson(jsonData.toString()).cacheMode(CacheMode.NO_CACHE)
                .cacheKey(getCacheKey(apiUrl, jsonData)).execute();
    }

    /**
     * Synchronous replay of a JSON POST to a URL that is already complete. No cache mode is set
     * here, so OkGo's default applies.
     */
    public static okhttp3.Response getDataAgain(String url, JsonObject jsonData) throws IOException {
        return getPostRequest(url).upJson(jsonData.toString()).cacheKey(getCacheKey(url, jsonData)).execute();
    }

    //下载App文件
    public static void downLoadFile(String url, FileCallback fileCallback) {

        // Runs asynchronously and delivers the result through fileCallback.
        OkGo.<File>get(url).execute(fileCallback);
    }

    /**
     * Static variant that reads UrlList.XYW_UPDATE_URL at call time, so a reassignment of that
     * field changes later requests.
     */
    public static Observable<Response<String>> getAppUpdateData() {
        Observable<Response<String>> apiDta = getGetRequest(UrlList.XYW_UPDATE_URL
        ).cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return apiDta;
    }
}
