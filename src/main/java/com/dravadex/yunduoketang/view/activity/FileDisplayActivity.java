package com.dravadex.yunduoketang.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows a course material file: a picture directly, any other file (pdf, doc, ppt, xls, txt)
 * downloaded to the cache and opened in the X5 reader.
 */
public class FileDisplayActivity extends BaseActivity {
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_URL = "KEY_URL";

    @Inject
    NetManager mNetManager;

    private FrameLayout flReader;
    private TextView tvHint;
    private TbsReaderView mReaderView;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        flReader = findViewById(R.id.fl_reader);
        tvHint = findViewById(R.id.tv_hint);
        String url = getIntent().getStringExtra(KEY_URL);
        if (CheckUtil.isEmpty(url)) {
            tvHint.setText("文件地址为空");
            return;
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        ((TextView) findViewById(R.id.title)).setText(fileName);
        String ext = getExtension(fileName);
        if (ext.matches("jpg|jpeg|png|gif|bmp|webp")) {
            ImageView image = findViewById(R.id.img_file);
            image.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            GlideApp.with(this).load(url).error(R.mipmap.img_default).into(image);
        } else {
            download(url, fileName, ext);
        }
    }

    /**
     * The lower-case extension without the dot, e.g. "pdf" for "a/B.PDF"; empty when there is none.
     */
    static String getExtension(String fileName) {
        if (fileName == null || fileName.lastIndexOf('.') < 0) return "";
        return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private void download(String url, String fileName, String ext) {
        File dir = new File(getCacheDir(), "file_display");
        NetManager.downLoadFile(url, new FileCallback(dir.getAbsolutePath(), fileName) {
            @Override
            public void downloadProgress(Progress progress) {
                tvHint.setText(String.format(Locale.CHINA, "正在加载 %d%%", (int) (progress.fraction * 100)));
            }

            @Override
            public void onSuccess(Response<File> response) {
                if (!isFinishing()) {
                    openFile(response.body(), ext);
                }
            }

            @Override
            public void onError(Response<File> response) {
                tvHint.setText("文件加载失败");
            }
        });
    }

    private void openFile(File file, String ext) {
        mReaderView = new TbsReaderView(this, (actionType, args, result) -> {
        });
        // preOpen is false when the reader plug-in cannot show this kind of file on the device.
        if (!mReaderView.preOpen(ext, false)) {
            tvHint.setText("暂不支持预览该文件：" + file.getName());
            return;
        }
        tvHint.setVisibility(View.GONE);
        flReader.addView(mReaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getAbsolutePath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, getCacheDir().getAbsolutePath());
        mReaderView.openFile(bundle);
    }

    @Override
    protected void onDestroy() {
        if (mReaderView != null) {
            mReaderView.onStop();
        }
        super.onDestroy();
    }
}
