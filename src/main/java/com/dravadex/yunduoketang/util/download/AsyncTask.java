package com.dravadex.yunduoketang.util.download;

/**
 * 后台任务，交给系统的 AsyncTask 执行：doInBackground 在后台线程，onPostExecute 回到主线程
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
