// Stand-in for the CC small-class SDK: appends lines to a log file in the app's files folder.
package com.bokecc.sskt.base.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class CollectCrashToFile {
    private static final CollectCrashToFile INSTANCE = new CollectCrashToFile();

    public static CollectCrashToFile getInstance() {
        return INSTANCE;
    }

    /** Nothing is written before CCInteractSDK.init has given a context. */
    public synchronized void writeTxtToFile(String fileName, String text) {
        Context context = CCInteractSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), fileName);
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("CollectCrashToFile", "write " + file, e);
        }
    }
}
