// Stand-in for OkGo 3.x (com.lzy.okgo.request): a POST carrying a JSON body, a form, or a multipart body with files.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");

    private String json;
    private boolean isMultipart;
    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        List<File> list = fileParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParams.put(key, list);
        }
        list.addAll(files);
        return this;
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (isMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.get(type != null ? type : "application/octet-stream"), file));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return form.build();
    }

    @Override
    public okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).headers(headers.build()).post(body()).build();
    }
}
