/*
 * An unchanged FileProvider subclass that also carries one public string constant.
 */
package com.dravadex.yunduoketang.config;

import androidx.core.content.FileProvider;

public final class FileProviderUtil extends FileProvider {

    public static final String FILE_PROVIDER = "cn.com.cunwedu.fxfs.live.file.provider";
}
