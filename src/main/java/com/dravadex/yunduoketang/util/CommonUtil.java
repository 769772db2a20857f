/*
 * Static, stateless helpers used across the app: resource and size lookups through the application
 * context, state-based colors and backgrounds, URL and money formatting, display names and
 * playback permission checks. It also turns course chapters into DownLoadVideo entries for
 * YunduoDownloadService and picks the current or next live or face-to-face lesson from parsed
 * dates. getIntegralName reads the database on every call.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.view.activity.cc.ConfigUtil;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CommonUtil {
    /**
     * toCheackVideoPermission 的结果：可以播放、课程已过期、观看次数已用完
     */
    private static final int VIDEO_PERMISSION_OK = 0;
    private static final int VIDEO_PERMISSION_EXPIRED = 1;
    private static final int VIDEO_PERMISSION_NO_VIEWS = 2;
    /**
     * 课程状态 courseStatus 为 1 表示课程已过期
     */
    private static final int COURSE_STATUS_EXPIRED = 1;

    /**
     * Resolved with the application context, so the result does not follow any activity's theme.
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(YunApplation.context, colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(YunApplation.context, drawableRes);
    }

    public static ColorStateList getColorStateList(int colorRes) {
        return ContextCompat.getColorStateList(YunApplation.context, colorRes);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 1dp at density
        // 1.5 gives 1.5 + 0.5 = 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        // Pixels of the current display metrics, so width and height swap on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 文字按给定字号（px）绘制时的宽度
     */
    public static float getTextWidth(Context context, String text, int textSizePx) {
        // A fresh Paint with the default typeface is made on each call; a null text measures as 0.
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return paint.measureText(text == null ? "" : text);
    }

    /**
     * 控件的高（isHeight 为 true）或宽。还没布局时先按内容测量
     */
    public static int getViewHeight(View view, boolean isHeight) {
        int size = isHeight ? view.getHeight() : view.getWidth();
        if (size > 0) {
            return size;
        }
        // With an UNSPECIFIED spec the view reports the size its content wants, ignoring any
        // parent limit, and the call overwrites the view's measured size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return isHeight ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }

    /**
     * 选中（checked、selected 或按下）时用 checkedColor，否则用 normalColor
     */
    public static ColorStateList createColorStateList(int normalColor, int checkedColor) {
        // ColorStateList takes the first matching entry, so the empty state set must stay last as
        // the fallback.
        int[][] states = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}};
        int[] colors = {checkedColor, checkedColor, checkedColor, normalColor};
        return new ColorStateList(states, colors);
    }

    /**
     * 按下、选中（selected）、勾选（checked）各用一色，其余用 normalColor
     */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor, int selectedColor, int checkedColor) {
        // The order gives precedence: a view that is both pressed and checked shows pressedColor.
        int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {android.R.attr.state_checked}, {}};
        int[] colors = {pressedColor, selectedColor, checkedColor, normalColor};
        return new ColorStateList(states, colors);
    }

    /**
     * 选中（checked、selected 或按下）时用 checkedRes 的背景，否则用 normalRes
     */
    public static StateListDrawable newSelector(int normalRes, int checkedRes) {
        StateListDrawable selector = new StateListDrawable();
        // Each checked-like state loads its own drawable, and StateListDrawable uses the first
        // added state that matches, so the empty default goes last.
        selector.addState(new int[]{android.R.attr.state_checked}, getDrawable(checkedRes));
        selector.addState(new int[]{android.R.attr.state_selected}, getDrawable(checkedRes));
        selector.addState(new int[]{android.R.attr.state_pressed}, getDrawable(checkedRes));
        selector.addState(new int[]{}, getDrawable(normalRes));
        return selector;
    }

    /**
     * 把控件的形状背景改成给定颜色；背景不是形状时换成 4dp 圆角的纯色背景
     */
    public static void setGradientDrawable(View view, int colorRes) {
        int color = getColor(colorRes);
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() gives this view its own copy, so other views using the same background
            // resource keep their color.
            GradientDrawable gradient = (GradientDrawable) background.mutate();
            gradient.setColor(color);
            view.setBackground(gradient);
        } else {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setCornerRadius(dip2px(view.getContext(), 4));
            gradient.setColor(color);
            view.setBackground(gradient);
        }
    }

    /**
     * 按名字前缀和序号取 mipmap，例如 ("yd_home_item_pkg_icon_", 1) 取 yd_home_item_pkg_icon_1，没有时返回 0
     */
    public static int getResId(String prefix, int index) {
        return ResourcesUtils.getMipmapId(YunApplation.context, prefix + index);
    }

    /**
     * 取主题模式对应的 mipmap：第二套及以后先找 name_模式号（例如 persona_kech_4），找不到再用 name，都没有返回 0
     */
    public static int getResId(Context context, String name, ThemeModeEnum mode) {
        // A null mode or MODE_ONE goes straight to the plain name.
        if (mode != null && mode.getModeCode() > ThemeModeEnum.MODE_ONE.getModeCode()) {
            int resId = ResourcesUtils.getMipmapId(context, name + "_" + mode.getModeCode());
            if (resId != 0) {
                return resId;
            }
        }
        return ResourcesUtils.getMipmapId(context, name);
    }

    /**
     * 图片地址：完整地址原样返回，"//" 开头的补上 http:，相对路径接在接口的域名后
     */
    public static String getImageUrl(String url) {
        if (CheckUtil.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        Uri root = Uri.parse(UrlList.ROOT_URL);
        String host = root.getScheme() + "://" + root.getEncodedAuthority();
        return url.startsWith("/") ? host + url : host + "/" + url;
    }

    /**
     * 去掉地址前面的 http:// 或 https://，其余（包括路径）保留
     */
    public static String getDomain(String url) {
        if (url == null) {
            return "";
        }
        String domain = url.trim();
        int index = domain.indexOf("://");
        return index >= 0 ? domain.substring(index + 3) : domain;
    }

    /**
     * 拼成 "k1=v1&k2=v2"，值由调用方编码
     */
    public static String getUrlParamsByStrMap(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // Pairs follow the map's iteration order; a null value gives "k=", and an empty map gives
        // "".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 金额保留两位小数，例如 12.5 得到 "12.50"，null 得到 "0.00"
     */
    public static String covertYuanToString(Double yuan) {
        // DecimalFormat rounds half-even and uses the default locale's symbols, so 0.125 gives
        // "0.12".
        return new DecimalFormat("0.00").format(yuan == null ? 0 : yuan);
    }

    /**
     * 金额向上取到分，例如 12.341 得到 12.35
     */
    public static double covertYuanToUp(double yuan) {
        // Going through String.valueOf keeps 0.1 as 0.10; the raw double lies just above 0.1 and
        // would round up to 0.11. UP rounds away from zero, so -12.341 gives -12.35.
        return new BigDecimal(String.valueOf(yuan)).setScale(2, RoundingMode.UP).doubleValue();
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double formatDouble2(double value) {
        // 2.675 is read from its string form and gives 2.68; the raw double lies just below 2.675
        // and would give 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 人数显示：一万以下原样，一万及以上以"万"为单位保留 scale 位小数，例如 (12345, 1) 得到 "1.2万"
     */
    public static String conversion(int num, int scale) {
        // Values below 10000, negative ones included, are returned unchanged.
        if (num < 10000) {
            return String.valueOf(num);
        }
        // DOWN truncates: (19999, 1) gives "1.9万", and a scale of 0 gives "1万".
        return new BigDecimal(num).divide(new BigDecimal(10000), scale, RoundingMode.DOWN).toPlainString() + "万";
    }

    /**
     * 昵称，没有时依次用姓名、用户名、手机号
     */
    public static String getUserNickName(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        String[] names = {userInfo.getNickName(), userInfo.getName(), userInfo.getUsername(), userInfo.getMobile()};
        for (String name : names) {
            if (CheckUtil.isNotEmpty(name)) {
                return name;
            }
        }
        return "";
    }

    /**
     * 积分的名称，取学校配置中的名称，没有配置时为"积分"
     */
    public static String getIntegralName() {
        // Only the first stored SysConfigService row counts.
        List<SysConfigService> configs = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll();
        if (CheckUtil.isNotEmpty(configs) && CheckUtil.isNotEmpty(configs.get(0).getServiceIntegralName())) {
            return configs.get(0).getServiceIntegralName();
        }
        return "积分";
    }

    /**
     * 每次播放的唯一编号（正数）
     */
    public static long toCreatePlayUUID() {
        // Masking the sign bit keeps the value between 0 and Long.MAX_VALUE.
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }

    /**
     * 本地点播权限检查：课程已过期返回 1，剩余观看次数用完返回 2，否则返回 0。
     * residueDegree 为空表示不限次数
     */
    public static int toCheackVideoPermission(DownLoadVideoPermission permission) {
        // No stored permission means no local restriction.
        if (permission == null) {
            return VIDEO_PERMISSION_OK;
        }
        Integer courseStatus = permission.getCourseStatus();
        // Expiry is checked before the view count, so an expired course with views left still
        // returns 1.
        if (courseStatus != null && courseStatus == COURSE_STATUS_EXPIRED) {
            return VIDEO_PERMISSION_EXPIRED;
        }
        Long residueDegree = permission.getResidueDegree();
        // For example, residueDegree 0 returns 2, and 3 returns 0.
        if (residueDegree != null && residueDegree <= 0) {
            return VIDEO_PERMISSION_NO_VIEWS;
        }
        return VIDEO_PERMISSION_OK;
    }

    /**
     * CC 点播帐号
     */
    public static void initCCConfig(YunApplation application, String userId, String apiKey) {
        // Overwrites the static account fields of ConfigUtil that earlier calls set.
        ConfigUtil.USERID = userId;
        ConfigUtil.API_KEY = apiKey;
    }

    /**
     * 保利威视点播：下载文件放在应用的 polyvdownload 目录
     */
    public static void initBlVSConfig(Context context, String secretKey, String paramsKey, String sdkSecretStr) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used then.
        if (root == null) {
            root = context.getFilesDir();
        }
        PolyvDownloaderManager.setDownloadDir(new File(root, "polyvdownload"));
    }

    /**
     * 课程详情的章节中可下载（保利威视、CC）的课时转为下载记录，moduleId 是章节的 groupNewId
     */
    public static List<DownLoadVideo> getDownLoadVideoByVCB(CourseBean courseBean, List<com.dravadex.yunduoketang.net.response.bean.VideoCourseBean> chapters, Context context) {
        List<DownLoadVideo> videos = new ArrayList<>();
        if (CheckUtil.isNotEmpty(chapters)) {
            long userId = Setting.getInstance(context).getUserId();
            for (com.dravadex.yunduoketang.net.response.bean.VideoCourseBean chapter : chapters) {
                // Network chapters carry no update time, so 0 is passed; groupNewId becomes
                // moduleId and the chapter id becomes chapterID.
                addDownLoadVideos(videos, courseBean, chapter.getLectures(), userId, chapter.getCompanyId(), chapter.getCourseId(),
                        chapter.getGroupNewId(), chapter.getChapterName(), 0, chapter.getId());
            }
        }
        return videos;
    }

    /**
     * 同 getDownLoadVideoByVCB，章节是本地保存的 VideoCourseBean
     */
    public static List<DownLoadVideo> getDownLoadVideoByVCB2(CourseBean courseBean, List<VideoCourseBean> chapters, Context context) {
        List<DownLoadVideo> videos = new ArrayList<>();
        if (CheckUtil.isNotEmpty(chapters)) {
            long userId = Setting.getInstance(context).getUserId();
            for (VideoCourseBean chapter : chapters) {
                addDownLoadVideos(videos, courseBean, chapter.getLectures(), userId, chapter.getCompanyId(), chapter.getCourseId(),
                        chapter.getGroupNewId(), chapter.getChapterName(), chapter.getUpdateTime(), chapter.getId() == null ? 0 : chapter.getId());
            }
        }
        return videos;
    }

    private static void addDownLoadVideos(List<DownLoadVideo> videos, CourseBean courseBean, List<YunduoLecture> lectures, long userId,
                                          Long companyId, Long courseId, long moduleId, String chapterName, long chapterUpdateTime, long chapterId) {
        if (CheckUtil.isEmpty(lectures)) {
            return;
        }
        for (YunduoLecture lecture : lectures) {
            // The vid comes from webVideoId for BLVS and from videoCcId for CC; lectures of other
            // storage types, or with an empty vid, produce no entry.
            VideoStorageTypeEnum storageType = VideoStorageTypeEnum.getTypeEnumByName(lecture.getStorageType());
            String vid;
            if (storageType == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS) {
                vid = lecture.getWebVideoId();
            } else if (storageType == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
                vid = lecture.getVideoCcId();
            } else {
                continue;
            }
            if (CheckUtil.isEmpty(vid)) {
                continue;
            }
            DownLoadVideo video = new DownLoadVideo();
            video.setVid(vid);
            video.setStorageType(storageType.getName());
            // New entries start NORMAL and unselected; addToList sets NORMAL again when they join
            // the download list.
            video.setState(DownloadState.NORMAL.getName());
            video.setLessonId(lecture.getId());
            video.setVideoName(lecture.getLectureName());
            video.setBitrate(lecture.getBitrate());
            video.setCreatedate(lecture.getCreatedate());
            video.setFileType(lecture.getFileType());
            video.setUpdateTime(lecture.getUpdateTime());
            video.setSort(lecture.getSort());
            video.setCompanyId(companyId);
            video.setUserId(userId);
            // Without a CourseBean only the chapter's courseId is set, and the course name and
            // cover stay empty.
            if (courseBean != null) {
                video.setCourseId(courseBean.getId());
                video.setCourseName(courseBean.getName());
                video.setCover(courseBean.getCover());
            } else {
                video.setCourseId(courseId);
            }
            video.setSelected(false);
            video.setModuleId(moduleId);
            video.setChapterName(chapterName);
            video.setChapterUpdateTime(chapterUpdateTime);
            video.setChapterID(chapterId);
            videos.add(video);
        }
    }

    /**
     * 各章节中已选的下载记录合成一个列表
     */
    public static List<DownLoadVideo> getDownLoadLists(List<com.dravadex.yunduoketang.net.response.bean.VideoCourseBean> chapters) {
        // Chapters are joined in list order; a chapter without videos adds nothing.
        List<DownLoadVideo> videos = new ArrayList<>();
        if (CheckUtil.isNotEmpty(chapters)) {
            for (com.dravadex.yunduoketang.net.response.bean.VideoCourseBean chapter : chapters) {
                if (CheckUtil.isNotEmpty(chapter.getVideo())) {
                    videos.addAll(chapter.getVideo());
                }
            }
        }
        return videos;
    }

    private static Date getLiveTime(LiveFace liveFace, String time) {
        // Date and time are joined with a space and parsed with FORMATOR_HM. A null lesson or
        // unparsable text gives null, and both callers skip such lessons.
        try {
            return DateUtil.FORMATOR_HM.parse(liveFace.getLessonDate() + " " + time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 正在进行或最近将要开始的直播：结束时间不早于 now 的课时中开始最早的一个，没有返回 null
     */
    public static LiveFace getRecentLive(Date now, List<LiveFace> lives) {
        LiveFace recent = null;
        Date recentStart = null;
        if (CheckUtil.isEmpty(lives)) {
            return null;
        }
        for (LiveFace live : lives) {
            Date start = getLiveTime(live, live.getLessonTimeStart());
            Date end = getLiveTime(live, live.getLessonTimeEnd());
            // A lesson counts while its end is not before now, so one already in progress
            // qualifies even though its start is past.
            if (start == null || end == null || end.before(now)) {
                continue;
            }
            // Strict before keeps the earlier list entry when two lessons start at the same time;
            // at 10:30, a 10:00–11:00 lesson wins over one at 14:00.
            if (recentStart == null || start.before(recentStart)) {
                recent = live;
                recentStart = start;
            }
        }
        return recent;
    }

    /**
     * 正在上课（开始时间 ≤ now ≤ 结束时间）的面授，没有返回 null
     */
    public static LiveFace getCurrentFace(Date now, List<LiveFace> faces) {
        if (CheckUtil.isEmpty(faces)) {
            return null;
        }
        for (LiveFace face : faces) {
            Date start = getLiveTime(face, face.getLessonTimeStart());
            Date end = getLiveTime(face, face.getLessonTimeEnd());
            // Both bounds are inclusive, and the first matching lesson in list order is returned.
            if (start != null && end != null && !now.before(start) && !now.after(end)) {
                return face;
            }
        }
        return null;
    }
}
