/*
 * Lists course materials by name and, when a row is tapped, fetches the file's location from the
 * server and opens it in FileDisplayActivity. Tapping a format outside the accepted document list
 * only shows a toast. convert also measures each bound row and adds its height to totalHeight,
 * which callers read through getTotalHeight. The request goes through the injected NetManager and
 * shows its progress on the given BaseActivity.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.bean.MaterialBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;

public class MaterialAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    private ConfirmDialog mConfirmDialog;
    /**
     * Running sum of measured row heights: each convert call adds to it, and nothing in this class
     * resets it.
     */
    private int totalHeight=0;
    private NetManager netManager;
    private BaseActivity baseActivity;

    public MaterialAdapter(NetManager netManager, BaseActivity baseActivity) {
        super(R.layout.item_material);
        this.netManager = netManager;
        this.baseActivity=baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        helper.setText(R.id.name, item.getName());
        // Both specs are UNSPECIFIED with size 0, so the row measures at the size it wants, with
        // no limit from a parent.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        helper.itemView.measure(w, h);
        totalHeight += helper.itemView.getMeasuredHeight();

        // The listener is set on every bind so that it captures the current item's format and
        // fileId.
        helper.itemView.setOnClickListener(view -> {
            if (isValidFileType(item.getFormat())) {
                getCourseVideoPath(item.getFileId());
            }else{
                ToastUtil.showStringToast(mContext,mContext.getString(R.string.tips_material_invalidate));
            }

        });
    }

    public int getTotalHeight(){
        return totalHeight;
    }

    /**
     * 获取文件的地址
     */
    public void getCourseVideoPath(long fileId) {

        // The request body starts from BasicBean's base fields, then adds the saved token, the
        // fileId and lessonData 1; userId is added only when the stored id is not -1.
        JsonObject object = BasicBean.newInstance(YunApplation.context);
        object.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        object.addProperty("fileId", fileId);
        object.addProperty("lessonData", 1);
        if (Setting.getInstance(YunApplation.context).getUserId() != -1) {
            object.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        }

        netManager.getApiData("course/getCourseVideoPath", object, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(baseActivity) {
                    @Override
                    protected void onHandleSuccess(Response<String> value) {
                        String body = value.body();
                        YunduoApiResult<JsonObject> baseResult = JsonUtil.json2Bean(body, new TypeToken<YunduoApiResult<JsonObject>>() {
                        });
                        // Flag 0 means success, but a successful reply without filePath opens
                        // nothing; any other flag shows the server's message as a toast.
                        if (baseResult.getFlag() == 0) {
                            JsonObject json = baseResult.getData();
                            if (json.has("filePath")) {
                                String filePath = json.get("filePath").getAsString();
                                toFileDisplay(filePath);
                            }
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 加密选择
     */
    private void checkPath(final String path) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(mContext);
            mConfirmDialog.setText("文件选择", "加密文件需要使用外部浏览器");
            mConfirmDialog.setLeftBtnText("未加密");
            mConfirmDialog.setRightBtnText("已加密");
            mConfirmDialog.setCanBackCancel(true);
        }

        mConfirmDialog.setOnCancelClick(view -> {
            toFileDisplay(path);

        });
        mConfirmDialog.setOnclick(view -> {
            Uri uri = Uri.parse(path);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            mContext.startActivity(intent);
        });
        mConfirmDialog.show();
    }

    /**
     * 文件预览
     */
    private void toFileDisplay(String path) {
        Intent intent = new Intent(mContext, FileDisplayActivity.class);
        // Type 1001 and the URL travel as extras under FileDisplayActivity's KEY_TYPE and KEY_URL
        // keys.
        intent.putExtra(FileDisplayActivity.KEY_TYPE, 1001);
        intent.putExtra(FileDisplayActivity.KEY_URL, path);
        mContext.startActivity(intent);
    }

    /**
     * 判断文件后缀是否合法
     */
    private boolean isValidFileType(String format) {
        // The format must include the leading dot and is compared ignoring case, so ".PDF" passes
        // and "pdf" fails; a null format matches nothing and returns false.
        return ".pdf".equalsIgnoreCase(format)
                || ".doc".equalsIgnoreCase(format)
                || ".docx".equalsIgnoreCase(format)
                || ".ppt".equalsIgnoreCase(format)
                || ".pptx".equalsIgnoreCase(format)
                || ".xls".equalsIgnoreCase(format)
                || ".xlsx".equalsIgnoreCase(format);
    }

}
