/*
 * Opened through startActivity with a ContactUsBean that onCreate reads back. Each non-empty
 * contact value gets its row, and the empty notice appears only when no row was shown.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

/**
 * Lists the school's contact ways that are switched on: the service phone opens the dialler, QQ,
 * WeChat and Weibo are copied when tapped.
 */
public class ContactUsActivity extends BaseActivity {

    /**
     * The same key stores the bean in startActivity and reads it back in onCreate.
     */
    private static final String KEY_DATA = "data";

    public static void startActivity(Context context, ContactUsBean contactUsBean) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        intent.putExtra(KEY_DATA, contactUsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.title)).setText("联系我们");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());

        ContactUsBean bean = getIntent().getParcelableExtra(KEY_DATA);
        // Without the extra an empty bean is used, so the getters below still have an object to
        // read.
        if (bean == null) {
            bean = new ContactUsBean();
        }
        final String phone = bean.getPhone();
        boolean shown = showRow(R.id.contact_phone, "客服电话：", phone,
                v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        // |= runs every showRow call, so each row is hidden or filled even after an earlier row
        // was shown.
        shown |= showRow(R.id.contact_qq, "QQ：", bean.getQQ(), null);
        shown |= showRow(R.id.contact_wx, "微信：", bean.getWX(), null);
        shown |= showRow(R.id.contact_weibo, "微博：", bean.getWeiBo(), null);
        // The empty notice shows only when all four values were empty.
        findViewById(R.id.contact_empty).setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the row when the value is empty; a row without its own action copies the value.
     */
    private boolean showRow(int id, String label, final String value, View.OnClickListener listener) {
        TextView row = findViewById(id);
        if (TextUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
            return false;
        }
        row.setText(label + value);
        // The copied text goes to the clipboard under the row's label, and noticeError tells the
        // user what was copied.
        row.setOnClickListener(listener != null ? listener : v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(label, value));
            noticeError("已复制：" + value);
        });
        return true;
    }
}
