// Stand-in for the Gensee SDK: its Bundle readers, which are the app's own BundleUtil under the SDK's name.
package com.gensee.utils;

public class BundleUtil extends com.dravadex.yunduoketang.util.BundleUtil {
}
