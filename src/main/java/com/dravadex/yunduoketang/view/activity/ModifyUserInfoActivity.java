/*
 * Shows and edits the signed-in user's profile, taking it from the first row of the local user
 * table. initUserInfo copies that row into the layout. getOnline refreshes the row from the server
 * and redraws, and getHttpCardType loads the identity-type list into cardTypeData and stringMap.
 * Each editable row opens a sub-screen with its own request code, and onActivityResult sends the
 * returned value through modifyUser or modifyCer. On flag 0 those methods update both the layout
 * and the cached row. The avatar goes from the dialog through the camera or gallery, then the
 * system crop, then a Base64 upload.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.PermissionManager;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.modify.ModifyAdrrActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyOtherActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySignActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySingleActivity;
import com.dravadex.yunduoketang.view.bean.CardTypeBean;
import com.dravadex.yunduoketang.view.widget.CardTypePicker;
import com.dravadex.yunduoketang.view.widget.UserInfoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements TakePhoto's result and permission callbacks for the helper built in getTakePhoto; the
 * dialog's camera and gallery buttons go through onActivityResult instead.
 */
public class ModifyUserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Filled by the injection in createComponent; the network and database calls below rely on
     * these two fields.
     */
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    @BindView(R.id.userInfo_logo_image)
    ImageView mUserLogoImage;
    @BindView(R.id.userInfo_nick_layout)
    UserInfoView mNickName;
    @BindView(R.id.userInfo_account_layout)
    UserInfoView mAccountName;
    @BindView(R.id.userInfo_sign_layout)
    UserInfoView mSignText;
    @BindView(R.id.userInfo_email_layout)
    UserInfoView mEmailText;
    @BindView(R.id.userInfo_name_layout)
    UserInfoView mNameText;
    @BindView(R.id.userInfo_cardnumber_layout)
    UserInfoView mCardNumber;
    @BindView(R.id.userInfo_mobile_layout)
    UserInfoView mMobile;
    @BindView(R.id.userInfo_address_layout)
    UserInfoView mAddressText;
    /**
     * Snapshot of the cached row, replaced on each initUserInfo run; the click handlers read
     * current values from it when they open an editor.
     */
    private UserInfo mUserInfo;
    /**
     * Created on the first avatar tap and reused after that.
     */
    private ChoseLogoDialog dialog;
    /**
     * Kept by invoke when the permission check answers WAIT, so onRequestPermissionsResult can
     * resume that pending call.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * Set by getOnline and 0 until it returns. The value 1 blocks editing of name, ID type and ID
     * number and shows policyMsg instead.
     */
    private int policyStatus;
    private String policyMsg;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.userInfo_cardType_layout)
    UserInfoView mCardType;
    /**
     * Display values in server order, fed to the picker.
     */
    private List<String> cardTypeData = new ArrayList<>();
    /**
     * Maps each type code to its display value. Both collections are cleared and refilled by
     * getHttpCardType.
     */
    private Map<String, String> stringMap = new HashMap<>();
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_back)
    Button mBack;

    //修改头像布局
    @OnClick(R.id.userInfo_logo_image)
    void modifyLogo() {
        // The dialog appears only from the permission manager's callback for the camera group, so
        // no dialog shows until that callback fires.
        if (dialog == null) {
            dialog = new ChoseLogoDialog();
        }
        PermissionManager.newInstance(this).callBack(() ->
                dialog.show()
        ).permission("android.permission-group.CAMERA");
    }

    private String imagUrl;

    //修改昵称
    @OnClick(R.id.userInfo_nick_layout)
    void nick() {
        // Each editor receives the current value as "data" plus a title. Request code 0 makes
        // onActivityResult send the result as nickName.
        Intent intent = new Intent(ModifyUserInfoActivity.this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getNickName());
        intent.putExtra("title", getString(R.string.nick));
        startActivityForResult(intent, 0);
    }

    //修改签名
    @OnClick(R.id.userInfo_sign_layout)
    void sign() {
        // Request code 1 maps to userSign in onActivityResult.
        Intent intent = new Intent(ModifyUserInfoActivity.this, ModifySignActivity.class);
        intent.putExtra("data", mUserInfo.getUserSign());
        intent.putExtra("title", getString(R.string.sign));
        startActivityForResult(intent, 1);
    }

    //修改邮箱
    @OnClick(R.id.userInfo_email_layout)
    void email() {
        // Request code 2 maps to email.
        Intent intent = new Intent(ModifyUserInfoActivity.this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getEmail());
        intent.putExtra("title", getString(R.string.email));
        startActivityForResult(intent, 2);
    }

    //修改手机号
    @OnClick(R.id.userInfo_mobile_layout)
    void mobile() {
        // Request code 8 maps to mobile.
        Intent intent = new Intent(ModifyUserInfoActivity.this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getMobile());
        intent.putExtra("title", getString(R.string.mobile));
        startActivityForResult(intent, 8);
    }

    //修改证件类型
    @OnClick(R.id.userInfo_cardType_layout)
    void cardType() {
        // When policyStatus is 1 only the server's message shows. Otherwise the picker opens with
        // whatever getHttpCardType has loaded so far, which is an empty list before that request
        // returns.
        if (!TextUtils.isEmpty(String.valueOf(policyStatus))) {
            if (policyStatus == 1) {
                ToastUtils.showShort(policyMsg);
            } else {
                showCardTypeDialog(cardTypeData, stringMap);
            }
        } else {
            showCardTypeDialog(cardTypeData, stringMap);
        }
    }

    //修改证件号码
    @OnClick(R.id.userInfo_cardnumber_layout)
    void cardNo() {
        // An ID number needs a type: with no type code the user gets an error and the type picker
        // opens instead of the editor. The editor receives the type code as "type". Nothing
        // happens when mUserInfo is null.
        if (!TextUtils.isEmpty(String.valueOf(policyStatus))) {
            if (policyStatus == 1) {
                ToastUtils.showShort(policyMsg);
            } else {
                if (mUserInfo != null) {
                    String identityTypeCode = mUserInfo.getIdentityTypeCode();
                    if (TextUtils.isEmpty(identityTypeCode)) {
                        noticeError("请先选择证件类型");
                        cardType();
                    } else {
                        Intent intent = new Intent(ModifyUserInfoActivity.this, ModifySingleActivity.class);
                        intent.putExtra("type", mUserInfo.getIdentityTypeCode());

                        intent.putExtra("data", mUserInfo.getIdentityId());
                        intent.putExtra("title", getString(R.string.certificateCode));
                        startActivityForResult(intent, 7);
                    }
                }
            }
        } else {
            if (mUserInfo != null) {
                String identityTypeCode = mUserInfo.getIdentityTypeCode();
                if (TextUtils.isEmpty(identityTypeCode)) {
                    noticeError("请先选择证件类型");
                    cardType();
                } else {
                    Intent intent = new Intent(ModifyUserInfoActivity.this, ModifySingleActivity.class);
                    intent.putExtra("type", mUserInfo.getIdentityTypeCode());

                    intent.putExtra("data", mUserInfo.getIdentityId());
                    intent.putExtra("title", getString(R.string.certificateCode));
                    startActivityForResult(intent, 7);
                }
            }
        }
    }

    //修改姓名
    @OnClick(R.id.userInfo_name_layout)
    void name() {
        // Request code 4 maps to name. policyStatus 1 shows the server message instead.
        if (!TextUtils.isEmpty(String.valueOf(policyStatus))) {
            if (policyStatus == 1) {
                ToastUtils.showShort(policyMsg);
            } else {
                Intent intent = new Intent(ModifyUserInfoActivity.this, ModifySingleActivity.class);
                intent.putExtra("data", mUserInfo.getName());
                intent.putExtra("title", getString(R.string.name));
                startActivityForResult(intent, 4);
            }
        } else {
            Intent intent = new Intent(ModifyUserInfoActivity.this, ModifySingleActivity.class);
            intent.putExtra("data", mUserInfo.getName());
            intent.putExtra("title", getString(R.string.name));
            startActivityForResult(intent, 4);
        }
    }

    //修改地址
    @OnClick(R.id.userInfo_address_layout)
    void address() {
        // Uses the address editor; request code 5 sends the result as address_detail.
        Intent intent = new Intent(ModifyUserInfoActivity.this, ModifyAdrrActivity.class);
        intent.putExtra("data", mUserInfo.getHkAddress());
        intent.putExtra("title", getString(R.string.address));
        startActivityForResult(intent, 5);
    }

    //修改其他信息
    @OnClick(R.id.userInfo_other_layout)
    void other() {
        // Passes both the type code and the ID number. Request code 6 comes back with "type" and
        // "code", which modifyCer saves together in one request.
        Intent intent = new Intent(ModifyUserInfoActivity.this, ModifyOtherActivity.class);
        intent.putExtra("type", mUserInfo.getIdentityTypeCode());
        intent.putExtra("code", mUserInfo.getIdentityId());
        intent.putExtra("title", getString(R.string.other));
        startActivityForResult(intent, 6);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * These request codes sit above the editor codes 0 to 8, so the switch in onActivityResult
     * keeps them apart.
     */
    private static final int IMAGE_CAMERA = 100;//拍照获取图片
    private static final int IMAGE_PICK = 300;//相册获取图片
    private static final int IMAGE_CROP = 200;//剪切图片
    private File tempFile;
    /**
     * Set by toCrop before the crop starts. The IMAGE_CROP branch reads the image back from this
     * file because the crop is asked not to return data.
     */
    private File cropFile;

    /**
     * Draws from the cache first, then starts the type-list and profile requests; each request
     * redraws its part when it returns.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Lets the TakePhoto helper restore its state from the bundle; onSaveInstanceState saves
        // it at the matching point.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        ButterKnife.bind(this);
        initView();
        initUserInfo();
        getHttpCardType();
        getOnline();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts token and userId. On flag 0 it copies eight fields onto the cached row, then deletes
     * all rows and inserts that one, so the table holds a single user row. Email, mobile and
     * identity ID keep their cached values. It also stores the policy status and message, then
     * redraws through initUserInfo.
     */
    private void getOnline() {
        JsonObject objects = BasicBean.newInstance(ModifyUserInfoActivity.this);
        objects.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        objects.addProperty("userId", Setting.getInstance(ModifyUserInfoActivity.this).getUserId());
        mNetManager.getApiData("user/getCurrentUser", objects)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> s) {
                        YunduoApiResult<UserInfoBean> userInfo = JsonUtil.json2Bean(s.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                        });
                        if (userInfo.getFlag() == 0) {
                            UserInfo user = mDaoSession.getUserInfoDao().loadAll().get(0);
                            user.setHkAddress(userInfo.getData().getHkAddress());
                            user.setNickName(userInfo.getData().getNickName());
                            user.setHeadPicMax(userInfo.getData().getHeadPicMax());
                            user.setUserSign(userInfo.getData().getUserSign());
                            user.setName(userInfo.getData().getName());
                            user.setIntegralRemaining(userInfo.getData().getIntegralRemaining());
                            user.setRecharge(userInfo.getData().getRecharge());
                            user.setIdentityTypeCode(userInfo.getData().getIdentityTypeCode());
                            mDaoSession.getUserInfoDao().deleteAll();
                            mDaoSession.getUserInfoDao().insert(user);

                            policyStatus = userInfo.getData().getPolicyStatus();
                            policyMsg = userInfo.getData().getPolicyMsg();

                            initUserInfo();
                        }
                    }
                });
    }

    /**
     * Styles the toolbar and, for one company id, locks the mobile row once a number is cached.
     */
    private void initView() {
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitle.setTextSize(18);
        mTitle.setText(R.string.userInfo);
        Drawable drawable = CommonUtil.getDrawable(R.mipmap.nav_return_but);
        Drawable tinted = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its natural
        // size first.
        tinted.setBounds(0, 0, tinted.getMinimumWidth(), tinted.getMinimumHeight());
        mBack.setCompoundDrawables(tinted, null, null, null);

        lineView.setVisibility(View.VISIBLE);
        mCardType.setVisibility(View.VISIBLE);
        // This runs before initUserInfo, so the mobile number is read from the cached row rather
        // than from the layout.
        if (isShenHaiId()) {
            // Mobile stays editable only while the cached row has no number; once one is stored,
            // the row's icon is hidden and the view disabled.
            if (TextUtils.isEmpty(mDaoSession.getUserInfoDao().loadAll().get(0).getMobile())) {
                mMobile.setIconVisibility(true);
                mMobile.setEnabled(true);
            } else {
                mMobile.setIconVisibility(false);
                mMobile.setEnabled(false);
            }
        }

    }

    /**
     * Compares the stored company id with a fixed value. The answer controls the mobile lock and
     * the placeholder for an empty name or ID number.
     */
    private boolean isShenHaiId() {
        return Setting.getInstance(ModifyUserInfoActivity.this).getCompanyId() == 3213L;
    }

    /**
     * Re-reads the first cached row and redraws every field from it. It runs at start and after
     * getOnline and modifyCer succeed.
     */
    private void initUserInfo() {
        mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);

        GlideApp.with(this)
                .load(mUserInfo.getHeadPicMax())
                .error(R.mipmap.head_big2)
                .apply(new RequestOptions().circleCrop())
                .into(mUserLogoImage);
        imagUrl = mUserInfo.getHeadPicMax();

        String mobile = mUserInfo.getMobile();
        // Shows the mobile number as the account, falling back to the username when mobile is
        // empty; a null mobile with username "u1" shows "u1".
        String account = CheckUtil.isEmpty(mobile) ? mUserInfo.getUsername() : mobile;

        mAccountName.setText(account);
        mNickName.setText(mUserInfo.getNickName());
        if (TextUtils.isEmpty(mUserInfo.getUserSign())) {
            mSignText.setText(getResources().getText(R.string.sign_not_exist));
        } else {
            mSignText.setText(mUserInfo.getUserSign());
        }
        mEmailText.setText(mUserInfo.getEmail());

        if (isShenHaiId()) {
            // Only under the company check, an empty ID number or name is replaced by a fixed
            // placeholder string instead of staying blank.
            String identityId = TextUtils.isEmpty(mUserInfo.getIdentityId()) ? "必填项" : mUserInfo.getIdentityId();
            mCardNumber.setText(identityId);
            String name = !TextUtils.isEmpty(mUserInfo.getName()) ? mUserInfo.getName() : "必填项";
            mNameText.setText(name);
        } else {
            mCardNumber.setText(mUserInfo.getIdentityId());
            mNameText.setText(mUserInfo.getName());
        }
        mMobile.setText(mUserInfo.getMobile());
        mAddressText.setText(mUserInfo.getHkAddress());
        //证件类型
        setCardTypeText(mUserInfo.getIdentityTypeCode());
    }

    /**
     * Passes the grant result to TakePhoto's permission manager together with the invokeParam
     * saved by invoke, so the call that waited on permission can continue.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 以下代码为处理Android6.0、7.0动态权限所需
        com.jph.takephoto.permission.PermissionManager.TPermissionType type =
                com.jph.takephoto.permission.PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.jph.takephoto.permission.PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Routes every sub-screen result: the camera capture goes to the crop, the crop and gallery
     * results lead to the avatar upload, and editor results go to modifyUser or modifyCer by
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == IMAGE_CAMERA && resultCode == RESULT_OK) {
            // The camera wrote into the MediaStore row created in takePhoto, so that URI is turned
            // into a file path and then into a URI the crop can read.
            String realFilePath = getRealFilePath(this, cameraUri);
            if (realFilePath != null) {
            // Below API 24 getUriByPath ignores the authority and builds a file URI, so the empty
            // string is never used.
            Uri uriByPath = getUriByPath(Build.VERSION.SDK_INT >= 24 ? "cn.com.cunwedu.fxfs.live.file.provider" : "", realFilePath);
            toCrop(uriByPath);
            }
        }
        // Every other request code, except a finished crop, reads its result from the returned
        // Intent, so a missing Intent ends handling here.
        if (data == null && !(requestCode == IMAGE_CROP && resultCode == RESULT_OK)) {
            return;
        }
        switch (requestCode) {
            case 0:
                modifyUser("nickName", data.getStringExtra("data"));
                break;
            case IMAGE_CROP://裁剪成功
                // Decodes the cropped file and uploads it as a data URI. A missing file shows an
                // error; other read errors are only logged.
                String cropPath = cropFile.getPath();
                try (FileInputStream in = new FileInputStream(cropPath)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    String string = bitmaptoString(bitmap);
                    uploadPic(string);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    noticeError("头像修改失败");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // A gallery URI goes straight into the crop without a path lookup.
            case IMAGE_PICK://相册图片
                toCrop(data.getData());
                break;
            case 2:
                modifyUser("email", data.getStringExtra("data"));
                break;
            case 4:
                modifyUser("name", data.getStringExtra("data"));
                break;
            case 1:
                modifyUser("userSign", data.getStringExtra("data"));
                break;
            case 5:
                modifyUser("address_detail", data.getStringExtra("data"));
                break;
            case 6:
                modifyCer(data.getStringExtra("type"), data.getStringExtra("code"));
                break;
            case 7:
                modifyUser("identityId", data.getStringExtra("data"));
                break;
            case 8:
                modifyUser("mobile", data.getStringExtra("data"));
                break;
            default:
                break;
        }
        // The base class runs last, after every branch that did not return early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取真实路径
     */
    public static String getRealFilePath(final Context context, final Uri fileUri) {
        // A URI with no scheme gives its own path, and a content URI is queried for the image DATA
        // column. Any other scheme, an empty cursor or a missing column leaves the result null.
        String filePath = null;

        if (fileUri == null) {
            return null;
        }
        final String scheme = fileUri.getScheme();

        if (scheme == null) {
            filePath = fileUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(fileUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 根據路徑獲取Uri
     */
    public static Uri getUriByPath(String authority, String path) {
        // From API 24 it asks FileProvider for a content URI under the given authority; below that
        // it returns a plain file URI and ignores the authority.
        Uri mImgUri = null;
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 24) {
            mImgUri = FileProvider.getUriForFile(YunApplation.context, authority, new File(path));
        } else {
            mImgUri = Uri.fromFile(new File(path));
        }
        return mImgUri;
    }

    /**
     * Sends the encoded image as imageStream with caching off and a progress indicator. On flag 0
     * it stores the returned headPicMax URL in the cached row and loads it into the avatar with a
     * circle crop.
     */
    private void uploadPic(String string) {
        JsonObject objects = BasicBean.newInstance(ModifyUserInfoActivity.this);
        objects.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        objects.addProperty("userId", Setting.getInstance(ModifyUserInfoActivity.this).getUserId());
        objects.addProperty("imageStream", string);

        mNetManager.getApiData("user/modifyUserHeadPic", objects, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(ModifyUserInfoActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> s) {
                        JsonObject jsonObject = JsonUtil.json2Bean(s.body(), new TypeToken<JsonObject>() {
                        });
                        if (jsonObject.get("flag").getAsInt() == 0) {
                            String asString = jsonObject.getAsJsonObject("data").get("headPicMax").getAsString();
                            UserInfo user = mDaoSession.getUserInfoDao().loadAll().get(0);
                            user.setHeadPicMax(asString);
                            mDaoSession.getUserInfoDao().update(user);
                            GlideApp.with(ModifyUserInfoActivity.this)
                                    .load(asString)
                                    .apply(new RequestOptions().circleCrop())
                                    .into(mUserLogoImage);
                        }
                    }
                });
    }

    /**
     * Saves the type code and ID number in one request so they change together. On success it
     * updates both row fields, redraws everything and shows a success notice; otherwise it shows
     * the server's msg.
     */
    private void modifyCer(String type, String code) {
        JsonObject objects = BasicBean.newInstance(ModifyUserInfoActivity.this);
        objects.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        objects.addProperty("userId", Setting.getInstance(ModifyUserInfoActivity.this).getUserId());
        objects.addProperty("identityTypeCode", type);
        objects.addProperty("identityId", code);
        mNetManager.getApiData("user/modifyUser", objects, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(ModifyUserInfoActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> s) {
                        JsonObject jsonObject = JsonUtil.json2Bean(s.body(), new TypeToken<JsonObject>() {
                        });
                        if (jsonObject.get("flag").getAsInt() == 0) {
                            UserInfo user = mDaoSession.getUserInfoDao().loadAll().get(0);
                            user.setIdentityTypeCode(type);
                            user.setIdentityId(code);
                            mDaoSession.getUserInfoDao().update(user);
                            initUserInfo();
                            noticeError("修改成功");
                        } else {
                            noticeError(jsonObject.get("msg").getAsString());
                        }
                    }
                });
    }

    /**
     * Compresses to JPEG at quality 100, Base64-encodes with the DEFAULT flag (which adds line
     * breaks), then percent-encodes the text and adds the data-URI prefix. For example "ab+/="
     * becomes "ab%2B%2F%3D", while the prefix itself stays unencoded.
     */
    public String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = "data:image/jpg;base64," + Uri.encode(Base64.encodeToString(bytes, Base64.DEFAULT));
        return string;
    }

    /**
     * Set by the dialog's takePhoto just before the camera opens, and read back when the
     * IMAGE_CAMERA result arrives.
     */
    private Uri cameraUri;

    //选择头像来源的弹出框
    public class ChoseLogoDialog extends Dialog {
        /**
         * An inner class, so startActivityForResult, getContentResolver and cameraUri inside it
         * refer to the activity. It uses a translucent, title-less full-screen theme.
         */
        public ChoseLogoDialog() {
            super(ModifyUserInfoActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        }

        /**
         * On API 21 and up the dialog lays out behind transparent status and navigation bars; on
         * API 19 and 20 it only gets a translucent status bar.
         */
        private void virtualStatusBar() {

            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Transparent status bar
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_chose_logo);
            // Must follow setContentView, because the generated binding looks up views in the
            // window's decor view.
            ButterKnife.bind(this);
        }

        //拍照获取图片
        @OnClick(R.id.userInfo_take_photo_btn)
        void takePhoto() {
            // Inserts an empty MediaStore image row to get a URI for the camera to write into. The
            // dialog closes right away and the result reaches the activity as IMAGE_CAMERA.
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(imageCaptureIntent, IMAGE_CAMERA);
            dismiss();
        }

        //相册获取图片
        @OnClick(R.id.userInfo_chose_picture_btn)
        void chosePicture() {
            // Opens the gallery picker; its URI comes back as IMAGE_PICK and goes straight to the
            // crop.
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intentFromGallery, IMAGE_PICK);
            dismiss();
        }

        @OnClick(R.id.userInfo_cancel_btn)
        void closeDialog() {
            dismiss();
        }

        //取消弹出框
        @OnTouch(R.id.back_ground)
        boolean onTouch(View v, MotionEvent ev) {
            // Closes only on finger lift. It returns true for every event, so the background
            // consumes every touch.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }

    /**
     * Asks the system crop for a square output of a quarter of the screen width, for example 270
     * by 270 on a 1080-pixel-wide screen. The result is written to cropFile instead of being
     * returned. From API 24 a read grant is added because the input may be a FileProvider URI.
     */
    private void toCrop(Uri uri) {
        //开启系统裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        //设置宽高比例
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 4);
        //设置裁剪图片宽高
        intent.putExtra("outputX", ScreenUtils.getScreenWidth(this) / 4);
        intent.putExtra("outputY", ScreenUtils.getScreenWidth(this) / 4);

        // 图片格式
        intent.putExtra("outputFormat", "JPEG");
        // 取消人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");

        // The file name comes from the current time to the second plus "crop", so two crops in the
        // same second would share a file.
        cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + DateUtil.getCurrTime("yyyy-MM-dd HH:mm:ss") + "crop" + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));

        startActivityForResult(intent, IMAGE_CROP);
    }

    /**
     * Built once on first use and wrapped by TakePhotoInvocationHandler, which sends the helper's
     * calls through invoke for the permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Uploads the compressed copy of the first returned image; read errors are only logged.
     */
    @Override
    public void takeSuccess(TResult result) {
        String path = result.getImages().get(0).getCompressPath();
        try (FileInputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String string = bitmaptoString(bitmap);
            uploadPic(string);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the helper's failure message as a toast.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.showStringToast(mCtx, msg);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * WAIT means a permission request is still open, so the call is kept until
     * onRequestPermissionsResult arrives.
     */
    @Override
    public com.jph.takephoto.permission.PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        com.jph.takephoto.permission.PermissionManager.TPermissionType type = com.jph.takephoto.permission.PermissionManager
                .checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (com.jph.takephoto.permission.PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Caps compressed images at 100 KB (102400 bytes) and 800 pixels and keeps the raw file.
     */
    private void configCompress(TakePhoto takePhoto) {

        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        getTakePhoto().onEnableCompress(config, true);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        getTakePhoto().setTakePhotoOptions(builder.create());
    }

    /**
     * Asks for an 800 by 800 result using TakePhoto's own crop screen.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();

        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }


    /**
     * Saves the TakePhoto helper's state before the activity's.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * A pick is ignored when the map is empty, the item is blank, or it matches the type already
     * shown. Otherwise each code whose display value equals the item sends a new type code and an
     * empty ID number. For example, with map {"A":"Passport"}, picking "Passport" sends
     * identityTypeCode=A and then identityId="".
     */
    private void showCardTypeDialog(List<String> cardTypeList, final Map<String, String> map) {
        CardTypePicker cardTypePicker = new CardTypePicker(ModifyUserInfoActivity.this, cardTypeList, 2);
        cardTypePicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (map.size() != 0 && !item.equals("")) {
                    if (!TextUtils.equals(item, mCardType.getText().toString())) {
                        for (String key : map.keySet()) {
                            if (TextUtils.equals(map.get(key), item)) {
                                modifyUser("identityTypeCode", key);
                                modifyUser("identityId", "");
                            }
                        }
                    }
                }
            }
        });

        cardTypePicker.show();
    }

    /**
     * Clears both collections before parsing, so old entries drop out even when the response is
     * null or reports an error. On flag 0 it fills them in server order and shows the msg if the
     * list is empty; a non-zero flag shows a network error toast.
     */
    private void getHttpCardType() {
        JsonObject object = BasicBean.newInstance(ModifyUserInfoActivity.this);
        object.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());

        mNetManager.getApiData("user/queryIdentityType", object, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(ModifyUserInfoActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> objectResponse) {
                        String json = objectResponse.body();
                        CardTypeBean cardTypeBean = JsonUtil.json2Bean(json, new TypeToken<CardTypeBean>() {
                        });

                        cardTypeData.clear();
                        stringMap.clear();

                        if (cardTypeBean != null) {
                            if (cardTypeBean.getFlag() == 0) {
                                if (CheckUtil.isEmpty(cardTypeBean.getData())) {
                                    ToastUtils.showShort(cardTypeBean.getMsg());
                                } else {
                                    List<CardTypeBean.DataBean> cardTypeBeanData = cardTypeBean.getData();
                                    if (!CheckUtil.isEmpty(cardTypeBeanData)) {
                                        for (CardTypeBean.DataBean dataBean : cardTypeBeanData) {
                                            cardTypeData.add(dataBean.getItemValue());
                                            stringMap.put(dataBean.getItemCode(), dataBean.getItemValue());
                                        }
                                        // The type text stays blank until the map is filled, so it
                                        // is redrawn here once the names are known.
                                        setCardTypeText(mUserInfo.getIdentityTypeCode());
                                    }
                                }
                            } else {
                                ToastUtils.showShort("网络错误");
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the display name for the code in stringMap; a null or unknown code shows a blank.
     * It also sets the code on a freshly loaded row object, storing "" for a null or empty code.
     */
    private void setCardTypeText(String itemCode) {
        String itemValue = "";
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            if (itemCode != null && itemCode.equals(entry.getKey())) {
                itemValue = entry.getValue();
            }
        }
        mCardType.setText(TextUtils.isEmpty(itemValue) ? "" : itemValue);
        mDaoSession.getUserInfoDao().loadAll().get(0).setIdentityTypeCode(TextUtils.isEmpty(itemCode) ? "" : itemCode);
    }

    /**
     * Sends one key and value. On flag 0 it updates the matching view and row field, saves the row
     * and shows a success notice. An unknown key still saves the unchanged row. Otherwise it shows
     * the server's msg.
     */
    private void modifyUser(final String key, final String value) {
        JsonObject objects = BasicBean.newInstance(ModifyUserInfoActivity.this);
        objects.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        objects.addProperty("userId", Setting.getInstance(ModifyUserInfoActivity.this).getUserId());
        objects.addProperty(key, value);
        mNetManager.getApiData("user/modifyUser", objects, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(ModifyUserInfoActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> s) {
                        JsonObject jsonObject = JsonUtil.json2Bean(s.body(), new TypeToken<JsonObject>() {
                        });
                        if (jsonObject.get("flag").getAsInt() == 0) {
                            UserInfo user = mDaoSession.getUserInfoDao().loadAll().get(0);
                            switch (key) {
                                case "nickName":
                                    mNickName.setText(value);
                                    user.setNickName(value);
                                    break;
                                case "userSign":
                                    mSignText.setText(value);
                                    user.setUserSign(value);
                                    break;
                                case "email":
                                    mEmailText.setText(value);
                                    user.setEmail(value);
                                    break;
                                case "name":
                                    // Uses the same company-dependent placeholder for an empty
                                    // name as initUserInfo.
                                    if (isShenHaiId()) {
                                        String name = TextUtils.isEmpty(value) ? "必填项" : value;
                                        mNameText.setText(name);
                                    } else {
                                        mNameText.setText(value);
                                    }
                                    user.setName(value);
                                    break;
                                case "identityId":
                                    mCardNumber.setText(value);
                                    user.setIdentityId(value);
                                    break;
                                case "address_detail":
                                    mAddressText.setText(value);
                                    user.setHkAddress(value);
                                    break;
                                case "mobile":
                                    mMobile.setText(value);
                                    user.setMobile(value);
                                    break;
                                case "identityTypeCode":
                                    // Redraws the type name through stringMap instead of showing
                                    // the raw code.
                                    setCardTypeText(value);
                                    user.setIdentityTypeCode(value);
                                    break;
                                default:
                                    break;
                            }
                            mDaoSession.getUserInfoDao().update(user);

                            noticeError("修改成功");
                        } else {
                            noticeError(jsonObject.get("msg").getAsString());
                        }
                    }
                });
    }
}
