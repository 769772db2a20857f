// Stand-in for the Gensee SDK: its empty-value checks, which are the app's own CheckUtil under the SDK's name.
package com.gensee.utils;

public class CheckUtil extends com.dravadex.yunduoketang.util.CheckUtil {
}
