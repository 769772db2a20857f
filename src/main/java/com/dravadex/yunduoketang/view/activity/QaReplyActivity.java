/*
 * Edits and posts either a new question or an answer: a positive questionId switches to answer
 * mode and hides the title, category and tag views. Picked pictures are copied into the cache dir
 * and shown in a grid. publish checks the input, uploads any pictures first and hands the returned
 * paths, comma-joined, to submit, which posts to the add-question or add-answer API. Title and
 * content are saved per user, type, question and course in the qa_draft preferences on leaving
 * with text, restored in onCreate and removed on posting or on leaving empty.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Asks a question (TYPE 2 about a course, 3 in the community) or, with a questionId, answers it
 * (answerLevel 1, or 2 replying to ReplyName). Pictures go up first (qa/uploadQuestionImgs). On
 * posting the result code is TYPE; leaving with text keeps it as a draft, restored next time, and
 * answers 6 with "type" 1 for an answer, 0 for a question.
 */
public class QaReplyActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the tag picker from the gallery picker.
     */
    private static final int REQUEST_TAG = 1;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Checked before the gallery opens; each pick adds at most one file, so the list never grows
     * past 3.
     */
    private static final int MAX_IMAGES = 3;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    Button toolbarLeft;
    TextView title;
    Button toolbarRight;
    EditText edTitle;
    View line0;
    EditText edContent;
    GridView gv_list;
    TextView tv_type_name;
    TextView tv_qc_or_tag;
    RelativeLayout ll_bottom_menu;
    Button btn_push_qa;
    ImageView iv_input_tag;

    private int mType;
    /**
     * A value above 0 selects answer mode; 0 or a missing extra means a new question.
     */
    private int mQuestionId;
    private int mAnswerLevel;
    private String mReplyName;
    private String mIsCorP;
    /**
     * -1 when the extra is absent or not a number; course fields are sent only when it is above 0.
     */
    private long mCourseId;
    private int mItemOneId;
    private int mItemSecondId;
    /**
     * Comma-separated labels from the tag screen; empty means none.
     */
    private String mLabels = "";
    /**
     * Files in the cache dir, in the order picked; they are uploaded in this order.
     */
    private final List<File> mImages = new ArrayList<>();
    private BaseAdapter mImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_reply);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        mType = intent.getIntExtra("TYPE", 3);
        mQuestionId = intent.getIntExtra("questionId", 0);
        mAnswerLevel = intent.getIntExtra("answerLevel", 1);
        mReplyName = intent.getStringExtra("ReplyName");
        Object isCorP = extras.get("IsCorP");
        mIsCorP = isCorP == null ? "" : String.valueOf(isCorP);
        Object courseId = extras.get("courseId");
        // Accepts an Integer or a Long extra, e.g. Integer 15 gives 15; a string or a missing
        // extra gives -1.
        mCourseId = courseId instanceof Number ? ((Number) courseId).longValue() : -1;
        mItemOneId = intent.getIntExtra("itemOneId", -1);
        mItemSecondId = intent.getIntExtra("itemSecondId", -1);

        boolean isAnswer = isAnswer();
        // Answer mode shows "回复 name" when replying to someone and "回答" otherwise; question mode
        // shows "提问".
        title.setText(isAnswer ? (TextUtils.isEmpty(mReplyName) ? "回答" : "回复 " + mReplyName) : "提问");
        toolbarRight.setVisibility(View.GONE);
        toolbarLeft.setOnClickListener(v -> onBackPressed());
        edTitle.setVisibility(isAnswer ? View.GONE : View.VISIBLE);
        line0.setVisibility(isAnswer ? View.GONE : View.VISIBLE);
        tv_type_name.setVisibility(isAnswer ? View.GONE : View.VISIBLE);
        // Type 2 shows the course name from the intent; every other type shows the community
        // label.
        tv_type_name.setText(mType == 2 ? intent.getStringExtra("courseName") : "社区问答");
        tv_qc_or_tag.setVisibility(isAnswer ? View.GONE : View.VISIBLE);
        iv_input_tag.setVisibility(isAnswer ? View.GONE : View.VISIBLE);
        showLabels();
        btn_push_qa.setText("发布");
        btn_push_qa.setOnClickListener(v -> publish());

        mImageAdapter = new ImageAdapter();
        gv_list.setAdapter(mImageAdapter);
        // Tapping a thumbnail removes that picture from the list to be uploaded.
        gv_list.setOnItemClickListener((parent, view, position, id) -> {
            mImages.remove(position);
            mImageAdapter.notifyDataSetChanged();
        });

        // Restores any draft saved under this screen's key; with none, the fields start empty.
        SharedPreferences drafts = getDrafts();
        edTitle.setText(drafts.getString(draftKey() + "_title", ""));
        edContent.setText(drafts.getString(draftKey() + "_content", ""));
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private boolean isAnswer() {
        return mQuestionId > 0;
    }

    private SharedPreferences getDrafts() {
        return getSharedPreferences("qa_draft", MODE_PRIVATE);
    }

    /**
     * For example, user 12 asking a community question with no course gives "12_3_0_-1", with
     * "_title" and "_content" appended for the two fields, so drafts for different questions or
     * users don't overwrite each other.
     */
    private String draftKey() {
        return Setting.getInstance(this).getUserId() + "_" + mType + "_" + mQuestionId + "_" + mCourseId;
    }

    private void showLabels() {
        // For example, IsCorP "1" with labels "a,b" shows "已选择2个分类"; any other IsCorP uses 标签.
        String kind = "1".equals(mIsCorP) ? "分类" : "标签";
        tv_qc_or_tag.setText(TextUtils.isEmpty(mLabels) ? "选择" + kind : "已选择" + mLabels.split(",").length + "个" + kind);
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.iv_input_tag) {
            Intent intent = new Intent(this, QaTagActivity.class);
            intent.putExtra("IsCorP", mIsCorP);
            intent.putExtra("label", mLabels);
            startActivityForResult(intent, REQUEST_TAG);
        } else if (view.getId() == R.id.iv_input_image) {
            if (mImages.size() >= MAX_IMAGES) {
                ToastUtil.showStringToast(this, "最多选择" + MAX_IMAGES + "张图片");
                return;
            }
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tag screen answers with result code 0x005 and the chosen labels in "list"; a null
        // list clears the labels.
        if (requestCode == REQUEST_TAG && resultCode == 0x005 && data != null) {
            String labels = data.getStringExtra("list");
            mLabels = labels == null ? "" : labels;
            showLabels();
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyImage(data.getData());
            if (file != null) {
                mImages.add(file);
                mImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A picked picture as a file of this app, for the upload.
     */
    private File copyImage(Uri uri) {
        // The name comes from the current time in milliseconds, so each pick gets its own file.
        File file = new File(getCacheDir(), "qa_image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // A resolver that yields no stream gives null, so no picture is added.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException e) {
            ToastUtil.showStringToast(this, "图片读取失败");
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        String questionTitle = edTitle.getText().toString().trim();
        String content = edContent.getText().toString().trim();
        // With both fields empty any saved draft is removed and the screen closes normally,
        // without a result code being set.
        if (questionTitle.isEmpty() && content.isEmpty()) {
            getDrafts().edit().remove(draftKey() + "_title").remove(draftKey() + "_content").apply();
            super.onBackPressed();
            return;
        }
        // The trimmed text is kept, so leading and trailing spaces are not restored.
        getDrafts().edit().putString(draftKey() + "_title", questionTitle).putString(draftKey() + "_content", content).apply();
        // Result 6 differs from the TYPE request codes, so QaDetailActivity does not refresh;
        // "type" tells the caller whether an answer (1) or a question (0) was left.
        setResult(6, new Intent().putExtra("type", isAnswer() ? 1 : 0));
        finish();
    }

    private void publish() {
        // Unlike the detail screens, this only shows a toast and does not open the login screen.
        if (Setting.getInstance(this).getUserId() == Setting.SET_DEFAULT_VALUE) {
            ToastUtil.showStringToast(this, "请先登录");
            return;
        }
        // A question needs a title and an answer needs content; a question's content may be empty.
        if (!isAnswer() && edTitle.getText().toString().trim().isEmpty()) {
            ToastUtil.showStringToast(this, "请输入标题");
            return;
        }
        if (isAnswer() && edContent.getText().toString().trim().isEmpty()) {
            ToastUtil.showStringToast(this, "请输入内容");
            return;
        }
        // Without pictures nothing is uploaded and imgPaths is sent empty.
        if (mImages.isEmpty()) {
            submit("");
            return;
        }
        // All pictures go up in one request under the part name "files"; returned paths like
        // ["a.jpg","b.jpg"] become "a.jpg,b.jpg".
        mNetManager.postApiFile(UrlList.QA_UPLOAD_QUESTION_IMAGS, Setting.getInstance(this).getToken(), "files", mImages)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<List<String>> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<List<String>>>() {
                        });
                        if (result != null && result.getFlag() == 0 && result.getData() != null) {
                            submit(TextUtils.join(",", result.getData()));
                        } else {
                            // On a failed upload nothing is posted and the text stays on screen.
                            ToastUtil.showStringToast(QaReplyActivity.this, result == null ? "图片上传失败" : result.getMsg());
                        }
                    }
                });
    }

    private void submit(String imgPaths) {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        params.addProperty("imgPaths", imgPaths);
        String api;
        if (isAnswer()) {
            api = UrlList.QA_ADDANSWER;
            params.addProperty("questionId", mQuestionId);
            params.addProperty("answerLevel", mAnswerLevel);
            params.addProperty("answerDesc", edContent.getText().toString().trim());
            // replyName is added only when replying to someone, i.e. for answerLevel 2 from a
            // caller that passed ReplyName.
            if (!TextUtils.isEmpty(mReplyName)) params.addProperty("replyName", mReplyName);
        } else {
            api = UrlList.QA_ADDQUESTION;
            params.addProperty("type", mType);
            params.addProperty("questionTitle", edTitle.getText().toString().trim());
            params.addProperty("questionDesc", edContent.getText().toString().trim());
            params.addProperty("labels", mLabels);
            // Course questions carry the two item ids as passed, which default to -1 when the
            // caller gave none.
            if (mCourseId > 0) {
                params.addProperty("courseId", mCourseId);
                params.addProperty("itemOneId", mItemOneId);
                params.addProperty("itemSecondId", mItemSecondId);
            }
        }
        mNetManager.postApiDataNoCache(api, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<Object>>() {
                });
                if (result != null && result.getFlag() == 0) {
                    ToastUtil.showStringToast(QaReplyActivity.this, "发布成功");
                    // Posting removes the draft, so the next visit to the same question or course
                    // starts blank.
                    getDrafts().edit().remove(draftKey() + "_title").remove(draftKey() + "_content").apply();
                    // TYPE is the result code callers compare with their request code to decide
                    // whether to refresh.
                    setResult(mType);
                    finish();
                } else if (result != null) {
                    ToastUtil.showStringToast(QaReplyActivity.this, result.getMsg());
                }
            }
        });
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is an ImageView; otherwise a new one is made.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(QaReplyActivity.this);
            // Each thumbnail is an 80 dp square with the picture cropped to fill it.
            int size = CommonUtil.dip2px(QaReplyActivity.this, 80);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // scaled off the main thread: a camera photo decoded whole would not fit many times in a grid
            GlideApp.with(QaReplyActivity.this).load(mImages.get(position)).into(image);
            return image;
        }
    }
}
