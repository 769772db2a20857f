/*
 * Builds the ordered list of UserHold rows for the user page, each tying a string resource, an
 * icon id and a target activity. getItemDatas picks one of three list builders by theme mode. Each
 * builder reads all SysConfigService rows from the injected DaoSession, then calls add helpers in
 * a fixed order, so call order is display order. Most helpers first ask YunApplation.isNeedItem
 * whether the item is wanted, and several also need a feature flag equal to 1 on the first config
 * row. Each helper then sets spacing and divider flags for the mode. login hands control to
 * ModeController using the fragment's activity.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.LeaningCodeActivity;
import com.dravadex.yunduoketang.view.activity.MyCourseActivity;
import com.dravadex.yunduoketang.view.activity.MyCoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.MyDownloadActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.activity.MyQaActivity;
import com.dravadex.yunduoketang.view.activity.MyVipActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyCouponActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyMoneyActivity;
import com.dravadex.yunduoketang.view.activity.myMoney.MyPointsActivity;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserPresenter {

    /**
     * Supplies the context used to resolve icon ids and the activity that login starts from; set
     * once in the constructor.
     */
    private UserBaseFragment mUserFragment;
    /**
     * Database session from which every list build reloads the SysConfigService table.
     */
    private DaoSession mDaoSession;

    /**
     * Used by Dagger through UserPresenter_Factory, which passes the fragment and session taken
     * from its providers.
     */
    @Inject
    public UserPresenter(UserBaseFragment userFragment, DaoSession daoSession){
        this.mUserFragment = userFragment;
        this.mDaoSession = daoSession;
    }

    /**
     * Maps a theme mode to its item list. MODE_DEFAULT shares the mode-one list, though the icon
     * lookup still receives MODE_DEFAULT. The add helpers have no MODE_DEFAULT case, so its rows
     * get no spacing or divider flags, the same as in MODE_ONE. A mode not named in the switch
     * returns the empty list made here, and a null mode throws NullPointerException at the switch.
     */
    public ArrayList<UserHold> getItemDatas(ThemeModeEnum mode){
        ArrayList<UserHold> items = new ArrayList<>();

        switch (mode){
            case MODE_DEFAULT:
            case MODE_ONE:
                items = initOneItemDatas(mode);
                break;
            case MODE_TWO:
                items = initTwoItemDatas(mode);
                break;
            case MODE_THREE:
                items = initThreeItemDatas(mode);
                break;
        }
        return items;
    }

    public void login(){
        // Opens the login screen from the fragment's hosting activity.
        ModeController.startLoginActivity(mUserFragment.getActivity());
    }

    /**
     * Mode-one list: the only builder that adds favorites, orders and messages, and it adds
     * neither the learning-code row nor the setting row.
     */
    public ArrayList<UserHold> initOneItemDatas(ThemeModeEnum mode) {

        // Reloaded on every build, so stored config changes show on the next call. The helpers
        // read only the row at index 0, and an empty table hides every config-gated item.
        List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        //inital item datas
        ArrayList<UserHold> items = new ArrayList<>();

        addMyCourse(sysConfigServices,items,mode);
        addMyCoursePackage(sysConfigServices,items,mode);
        addMyFavorite(sysConfigServices,items,mode);
        addMyTiKu(sysConfigServices,items,mode);
        addMyOrder(sysConfigServices,items,mode);
        addMyMsg(sysConfigServices,items,mode);
        addMyVip(sysConfigServices,items,mode);
        addMyQA(sysConfigServices,items,mode);
        addMyVideoDownLoad(sysConfigServices,items,mode);
        addMyPoints(sysConfigServices,items,mode);
        addMyMoney(sysConfigServices,items,mode);
        addMyCoupon(sysConfigServices,items,mode);

        return items;
    }

    /**
     * Mode-two list: drops favorites, orders and messages, appends the learning-code row last, and
     * has no setting row.
     */
    public ArrayList<UserHold> initTwoItemDatas(ThemeModeEnum mode){

        List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        //inital item datas
        ArrayList<UserHold> items = new ArrayList<>();

        addMyCourse(sysConfigServices,items,mode);
        addMyCoursePackage(sysConfigServices,items,mode);
        addMyTiKu(sysConfigServices,items,mode);
        addMyVip(sysConfigServices,items,mode);
        addMyQA(sysConfigServices,items,mode);
        addMyVideoDownLoad(sysConfigServices,items,mode);
        addMyPoints(sysConfigServices,items,mode);
        addMyMoney(sysConfigServices,items,mode);
        addMyCoupon(sysConfigServices,items,mode);
        addMyLearnCode(sysConfigServices,items,mode);

        return items;
    }

    /**
     * Mode-three list: same order as mode two, with the setting row appended last; this is the
     * only builder that includes it.
     */
    public ArrayList<UserHold> initThreeItemDatas(ThemeModeEnum mode){

        List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        //inital item datas
        ArrayList<UserHold> items = new ArrayList<>();

        addMyCourse(sysConfigServices,items,mode);
        addMyCoursePackage(sysConfigServices,items,mode);
        addMyTiKu(sysConfigServices,items,mode);
        addMyVip(sysConfigServices,items,mode);
        addMyQA(sysConfigServices,items,mode);
        addMyVideoDownLoad(sysConfigServices,items,mode);
        addMyPoints(sysConfigServices,items,mode);
        addMyMoney(sysConfigServices,items,mode);
        addMyCoupon(sysConfigServices,items,mode);
        addMyLearnCode(sysConfigServices,items,mode);
        addSetting(sysConfigServices,items,mode);

        return items;
    }

    /**
     * Wraps the application-wide check for whether an item, keyed by its string resource id,
     * should appear. A false result makes the caller return without adding anything.
     */
    private boolean isNeed(int itemName){
        return YunApplation.isNeedItem(itemName);
    }

    private void addMyCourse(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items, ThemeModeEnum mode){
        if (!isNeed(R.string.my_course)){
            return;
        }
            // Added whenever isNeed passes, with no config flag. The icon id comes from
            // CommonUtil.getResId with a base name and the mode, so each mode can resolve its own
            // drawable.
            UserHold item_mycoures = new UserHold(R.string.my_course, CommonUtil.getResId(mUserFragment.context, "persona_kech",mode), MyCourseActivity.class);

        switch (mode){
            case MODE_ONE:
                break;
            case MODE_TWO:
            case MODE_THREE:
                // As the first row in modes two and three, it gets both the top gap and a divider.
                item_mycoures.setShowTopSpace(true);
                item_mycoures.setShowDivider(true);
                break;
        }

            items.add(item_mycoures);
    }

    private void addMyCoursePackage(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_coursepackage)){
            return;
        }
        // Config-gated: needs at least one config row whose class-package flag is non-empty and
        // equals 1. For example, a flag of 0 or null leaves the list unchanged.
        if(CheckUtil.isNotEmpty(sysConfigServices)) {
            if (CheckUtil.isNotEmpty(sysConfigServices.get(0).getServiceClassPackage()) && sysConfigServices.get(0).getServiceClassPackage() == 1) {
                UserHold item_courseBag = new UserHold(R.string.my_coursepackage, CommonUtil.getResId(mUserFragment.context, "persona_kechbao",mode), MyCoursePackageActivity.class);
                // Overrides the row title with a fixed prefix plus the package name from config,
                // so the label follows the configured name rather than the string resource.
                item_courseBag.setHoleName("我的" + sysConfigServices.get(0).getServiceClassPackageName());
                switch (mode){
                    case MODE_ONE:
                        break;
                    // Unlike most mode-two rows, this one gets no top gap, so it sits directly
                    // under the course row.
                    case MODE_TWO:
                        break;
                    case MODE_THREE:
                        item_courseBag.setShowDivider(true);
                        break;
                }
                items.add(item_courseBag);
            }
        }
    }

    private void addMyFavorite(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items, ThemeModeEnum mode){
        if (!isNeed(R.string.my_favorte)){
            return;
        }
            UserHold item_favorite = new UserHold(R.string.my_favorte, CommonUtil.getResId(mUserFragment.context, "persona_shoucang",mode), FavoriteActivity.class);

        switch (mode){
            case MODE_ONE:
                break;
            case MODE_TWO:
                item_favorite.setShowTopSpace(true);
                break;
            case MODE_THREE:
                item_favorite.setShowDivider(true);
                break;
        }

            items.add(item_favorite);
    }

    private void addMyTiKu(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode) {
        if (!isNeed(R.string.my_tiku)){
            return;
        }
            Bundle bundle = new Bundle();
            // key_type is set to 1000 for SubjectListBaseActivity, which is handed this bundle
            // together with the target class.
            bundle.putInt("key_type", 1000);
            UserHold item_homework = new UserHold(R.string.my_tiku, CommonUtil.getResId(mUserFragment.context, "persona_tiku",mode), SubjectListBaseActivity.class, bundle);

        switch (mode){
            case MODE_ONE:
                break;
            case MODE_TWO:
                item_homework.setShowTopSpace(true);
                break;
            case MODE_THREE:
                item_homework.setShowDivider(true);
                break;
        }

            items.add(item_homework);
    }

    private void addMyOrder(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_order)){
            return;
        }
            UserHold item_order = new UserHold(R.string.my_order, CommonUtil.getResId(mUserFragment.context, "persona_dingdan",mode), MyOrderActivity.class);

        switch (mode){
            case MODE_ONE:
                break;
            case MODE_TWO:
                item_order.setShowTopSpace(true);
                break;
            case MODE_THREE:
                item_order.setShowDivider(true);
                break;
        }

            items.add(item_order);
    }

    private void addMyMsg(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_msg)){
            return;
        }
        UserHold item_msg = new UserHold(R.string.my_msg, CommonUtil.getResId(mUserFragment.context, "persona_xiaoxi",mode), MyMsgActivity.class);

        switch (mode){
            case MODE_ONE:
                break;
            case MODE_TWO:
                item_msg.setShowTopSpace(true);
                break;
            case MODE_THREE:
                item_msg.setShowDivider(true);
                break;
        }

        items.add(item_msg);
    }

    private void addMyVip(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_vip)){
            return;
        }
        if(CheckUtil.isNotEmpty(sysConfigServices)) {
            // Shown only when the membership flag of the first config row is non-empty and equals
            // 1.
            if (CheckUtil.isNotEmpty(sysConfigServices.get(0).getServiceMember()) && sysConfigServices.get(0).getServiceMember() == 1) {
                UserHold item_vip = new UserHold(R.string.my_vip, CommonUtil.getResId(mUserFragment.context, "persona_huiyuan",mode), MyVipActivity.class);

                switch (mode){
                    case MODE_ONE:
                        break;
                    case MODE_TWO:
                        item_vip.setShowTopSpace(true);
                        break;
                    case MODE_THREE:
                        item_vip.setShowDivider(true);
                        break;
                }

                items.add(item_vip);
            }
        }
    }

    private void addMyQA(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_qa)){
            return;
        }
        if(CheckUtil.isNotEmpty(sysConfigServices)) {
            // Same gate pattern, using the QA service flag of the first config row.
            if (CheckUtil.isNotEmpty(sysConfigServices.get(0).getServiceQA()) && sysConfigServices.get(0).getServiceQA() == 1) {
                UserHold item_qa = new UserHold(R.string.my_qa, CommonUtil.getResId(mUserFragment.context, "persona_wenda",mode), MyQaActivity.class);

                switch (mode){
                    case MODE_ONE:
                        break;
                    case MODE_TWO:
                        item_qa.setShowTopSpace(true);
                        break;
                    case MODE_THREE:
                        item_qa.setShowDivider(true);
                }


                items.add(item_qa);
            }
        }
    }

    private void addMyVideoDownLoad(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_download)){
            return;
        }
        if(CheckUtil.isNotEmpty(sysConfigServices)) {
            // Same gate pattern, using the video download flag; with it off, the cache row is
            // never built.
            if (CheckUtil.isNotEmpty(sysConfigServices.get(0).getServiceVideoDownLoad()) && sysConfigServices.get(0).getServiceVideoDownLoad() == 1) {
                UserHold item_videoDown = new UserHold(R.string.my_download, CommonUtil.getResId(mUserFragment.context, "persona_huancuen",mode), MyDownloadActivity.class);

                switch (mode){
                    case MODE_ONE:
                        break;
                    case MODE_TWO:
                        item_videoDown.setShowTopSpace(true);
                        break;
                    case MODE_THREE:
                        item_videoDown.setShowDivider(true);
                        break;
                }

                items.add(item_videoDown);
            }
        }
    }

    private void addSetting(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        // Always added when called, with no isNeed or config check.
        UserHold item_setting = new UserHold(R.string.setting, CommonUtil.getResId(mUserFragment.context, "persona_shezhi",mode), SettingActivity.class);
        // The only row here that calls setRequireLogin(false); every other row leaves the UserHold
        // default untouched.
        item_setting.setRequireLogin(false);

        switch (mode){
            case MODE_ONE:
                break;
            case MODE_TWO:
                break;
            case MODE_THREE:
                // In mode three the setting row, as the last one, gets a top gap instead of a
                // divider.
                item_setting.setShowTopSpace(true);
                break;
        }

        items.add(item_setting);
    }

    private void addMyPoints(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_points)){
            return;
        }
        if(CheckUtil.isNotEmpty(sysConfigServices)) {
            if (CheckUtil.isNotEmpty(sysConfigServices.get(0).getServiceIntegral()) && sysConfigServices.get(0).getServiceIntegral() == 1) {
                UserHold item_vip = new UserHold(R.string.my_points, CommonUtil.getResId(mUserFragment.context, "persona_jifen",mode), MyPointsActivity.class);
                // The title puts the integral name returned by CommonUtil.getIntegralName after
                // the fixed prefix, in the same way as the course package row.
                item_vip.setHoleName("我的"+ CommonUtil.getIntegralName());

                switch (mode){
                    case MODE_ONE:
                        break;
                    case MODE_TWO:
                        item_vip.setShowTopSpace(true);
                        break;
                    case MODE_THREE:
                        item_vip.setShowDivider(true);
                        break;
                }

                items.add(item_vip);
            }
        }
    }

    /**
     * Unlike the other config-gated helpers, this one skips isNeed, so only the study-card flag of
     * the first config row decides. It is called only from the mode-two and mode-three builders.
     */
    private void addMyLearnCode(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if(CheckUtil.isNotEmpty(sysConfigServices)) {
            if (CheckUtil.isNotEmpty(sysConfigServices.get(0).getServiceStudycard()) && sysConfigServices.get(0).getServiceStudycard() == 1) {
                // Its icon base name starts with user_persona_ rather than persona_, so the
                // resource lookup uses a different name pattern.
                UserHold item_learndcode = new UserHold(R.string.learning_code_exchange, CommonUtil.getResId(mUserFragment.context, "user_persona_xuexima",mode), LeaningCodeActivity.class);

                switch (mode){
                    case MODE_ONE:
                        break;
                    case MODE_TWO:
                        item_learndcode.setShowTopSpace(true);
                        break;
                    case MODE_THREE:
                        item_learndcode.setShowDivider(true);
                        break;
                }

                items.add(item_learndcode);
            }
        }
    }

    private void addMyCoupon(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_coupon)){
            return;
        }
        if(CheckUtil.isNotEmpty(sysConfigServices)) {
            // Gated on the coupons open flag rather than a service flag; only the value 1 shows
            // the coupon row.
            if (CheckUtil.isNotEmpty(sysConfigServices.get(0).getCouponsOpenflag()) && sysConfigServices.get(0).getCouponsOpenflag() == 1) {
                UserHold item_vip = new UserHold(R.string.my_coupon, CommonUtil.getResId(mUserFragment.context, "persona_youhui",mode), MyCouponActivity.class);

                switch (mode){
                    case MODE_ONE:
                        break;
                    case MODE_TWO:
                        item_vip.setShowTopSpace(true);
                        break;
                    case MODE_THREE:
                        item_vip.setShowDivider(true);
                        break;
                }

                items.add(item_vip);
            }
        }
    }

    private void addMyMoney(List<SysConfigService> sysConfigServices ,ArrayList<UserHold> items,ThemeModeEnum mode){
        if (!isNeed(R.string.my_money)){
            return;
        }
        if(CheckUtil.isNotEmpty(sysConfigServices)) {
            // The balance row depends on the recharge card open flag of the first config row being
            // 1.
            if (CheckUtil.isNotEmpty(sysConfigServices.get(0).getRechargecardOpenflag()) && sysConfigServices.get(0).getRechargecardOpenflag() == 1) {
                UserHold item_vip = new UserHold(R.string.my_money, CommonUtil.getResId(mUserFragment.context, "persona_yue",mode), MyMoneyActivity.class);

                switch (mode){
                    case MODE_ONE:
                        break;
                    case MODE_TWO:
                        item_vip.setShowTopSpace(true);
                        break;
                    case MODE_THREE:
                        item_vip.setShowDivider(true);
                        break;
                }

                items.add(item_vip);
            }
        }
    }

}
