/*
 * Parses the document service's JSON answers into DocInfo and RoomDocs. Every public method first
 * runs checkResult on the answer. A missing required field throws JSONException, and a result
 * other than OK throws ApiException carrying errorMsg.
 */
package com.bokecc.ccdocview;

import com.bokecc.sskt.base.doc.DocInfo;
import com.bokecc.sskt.base.doc.RoomDocs;
import com.bokecc.sskt.base.exception.ApiException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the document service's answers: {"result":"OK", "datas":...}; any other result is an
 * ApiException with the answer's errorMsg.
 */
public class DocUtil {
    /** Status of a document whose pages are converted and ready to show. */
    public static final int STATUS_DONE = 1;

    private DocUtil() {
    }

    /**
     * datas.docs lists the room's documents; only the converted ones are kept.
     */
    public static RoomDocs parseRoomDocsList(String result) throws JSONException, ApiException {
        // getJSONObject and getJSONArray throw if datas or docs is missing, unlike the opt calls
        // used for optional fields.
        JSONArray docs = checkResult(result).getJSONObject("datas").getJSONArray("docs");
        List<DocInfo> doneDocs = new ArrayList<>();
        for (int i = 0; i < docs.length(); i++) {
            JSONObject doc = docs.getJSONObject(i);
            // Documents without a status, or with any status other than STATUS_DONE, are left out.
            // For example, statuses 0, 1, 1 give two DocInfo entries.
            if (doc.optInt("status") == STATUS_DONE) {
                doneDocs.add(parseDoc(doc));
            }
        }
        RoomDocs roomDocs = new RoomDocs();
        roomDocs.setDoneDocs(doneDocs);
        return roomDocs;
    }

    /**
     * Only checks that the delete answer is OK; nothing in datas is read.
     */
    public static void parseRoomDocsListDelResult(String result) throws JSONException, ApiException {
        checkResult(result);
    }

    /**
     * datas.doc is one document with its page image urls in "pages".
     */
    public static DocInfo parseRoomDoc(String result) throws JSONException, ApiException {
        return parseDoc(checkResult(result).getJSONObject("datas").getJSONObject("doc"));
    }

    private static JSONObject checkResult(String result) throws JSONException, ApiException {
        JSONObject answer = new JSONObject(result);
        // A missing result field counts as a failure. The message falls back to a default text
        // when errorMsg is absent.
        if (!"OK".equals(answer.optString("result"))) {
            throw new ApiException(answer.optString("errorMsg", "请求失败"));
        }
        return answer;
    }

    private static DocInfo parseDoc(JSONObject doc) throws JSONException {
        DocInfo docInfo = new DocInfo();
        // docid is required. The other fields default to an empty string, 0 or false when they are
        // missing.
        docInfo.setDocId(doc.getString("docid"));
        docInfo.setName(doc.optString("docname"));
        docInfo.setRoomId(doc.optString("roomid"));
        docInfo.setPageTotalNum(doc.optInt("pagenum"));
        docInfo.setWidth(doc.optInt("width"));
        docInfo.setHeight(doc.optInt("height"));
        docInfo.setUseSDK(doc.optBoolean("usesdk"));
        docInfo.setDocMode(doc.optInt("mode"));
        List<String> pages = new ArrayList<>();
        // Without a pages array the document gets an empty url list rather than null.
        JSONArray pageArray = doc.optJSONArray("pages");
        if (pageArray != null) {
            for (int i = 0; i < pageArray.length(); i++) {
                pages.add(pageArray.getString(i));
            }
        }
        docInfo.setAllImgUrls(pages);
        return docInfo;
    }
}
