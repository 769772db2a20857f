/*
 * Reads a URL from the intent and picks a path by the extension of its last path segment. Pictures
 * are loaded by Glide straight from the URL. Anything else is downloaded by NetManager into a
 * file_display folder of the app cache; then openFile renders the first page of a pdf into the
 * shared ImageView. Other files, and pdfs that fail to render, leave a hint naming the file.
 * tvHint carries every status message, download progress included.
 */
package com.dravadex.yunduoketang.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows a course material file: a picture directly, a pdf downloaded to the cache and its first
 * page drawn by the platform's PdfRenderer; other files are downloaded and named.
 */
public class FileDisplayActivity extends BaseActivity {
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Name of the intent extra that holds the file address.
     */
    public static final String KEY_URL = "KEY_URL";

    @Inject
    NetManager mNetManager;

    private FrameLayout flReader;
    private TextView tvHint;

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
        // With no URL the hint says so and nothing is loaded.
        if (CheckUtil.isEmpty(url)) {
            tvHint.setText("文件地址为空");
            return;
        }
        // The last path segment is the title, the source of the extension and the download file
        // name. For example, ".../doc/Report.PDF?x=1" gives "Report.PDF" and the extension "pdf".
        String fileName = Uri.parse(url).getLastPathSegment();
        ((TextView) findViewById(R.id.title)).setText(fileName);
        String ext = getExtension(fileName);
        // matches needs the whole extension to equal one of the names, so "jpg" passes and "jpgx"
        // does not.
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
        // The last dot counts, so "a.tar.gz" gives "gz". A name ending in a dot gives an empty
        // string.
        if (fileName == null || fileName.lastIndexOf('.') < 0) return "";
        return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private void download(String url, String fileName, String ext) {
        // Files land in a file_display folder of the app cache, named after the URL's last
        // segment.
        File dir = new File(getCacheDir(), "file_display");
        NetManager.downLoadFile(url, new FileCallback(dir.getAbsolutePath(), fileName) {
            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0 to 1, so 0.42 shows as 42%; the %% prints a literal percent
                // sign.
                tvHint.setText(String.format(Locale.CHINA, "正在加载 %d%%", (int) (progress.fraction * 100)));
            }

            @Override
            public void onSuccess(Response<File> response) {
                // Rendering is skipped once the activity is finishing.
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
        if ("pdf".equals(ext)) {
            // try-with-resources closes the page, then the renderer, then the descriptor, even
            // when rendering throws.
            try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(descriptor);
                 PdfRenderer.Page page = renderer.openPage(0)) {
                // The bitmap takes the page's size and is erased to white first, because the
                // renderer draws onto a bitmap that starts transparent.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                ImageView image = findViewById(R.id.img_file);
                image.setImageBitmap(bitmap);
                image.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                // Returning skips the fallback hint below.
                return;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        tvHint.setText("暂不支持预览该文件：" + file.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
