package com.bokecc.ccdocview;

/**
 * Addresses of the document service. They are settings: whoever starts the app may point them at
 * another server.
 */
public class Config {
    public static String ROOM_DOCS_URL = "http://doc.edu-platform.example/api/room/docs";
    public static String DEL_ROOM_DOC_URL = "http://doc.edu-platform.example/api/room/doc/del";
    public static String DOC_HISTORY_URL = "http://doc.edu-platform.example/api/room/doc/history";
}
