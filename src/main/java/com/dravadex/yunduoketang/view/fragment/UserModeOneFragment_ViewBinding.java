/*
 * Connects the views of UserModeOneFragment's layout to its fields, and sends clicks on the
 * settings item, the logout layout and the login layout to onViewClick through debouncing
 * listeners. The constructor finds each view by id; the required-view lookups fail when an id is
 * absent, and their description strings name the field and method for that error. unbind reverses
 * all of this once, clearing the fragment's fields and removing the three listeners before handing
 * off to the base binding.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserModeOneFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind. A null value here marks the binding as already cleared.
     */
    private UserModeOneFragment target;

    /**
     * These three views are kept only so that unbind can detach their click listeners.
     */
    private View view7f090d34;
    private View view7f090f60;
    private View view7f090f5e;

    @UiThread
    public UserModeOneFragment_ViewBinding(UserModeOneFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRl_top'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_setting, "field 'mSetting' and method 'onViewClick'");
        target.mSetting = Utils.castView(view, R.id.toolbar_setting, "field 'mSetting'", TextView.class);
        view7f090d34 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive too close together. This works
        // on top of the fragment's own canClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_logout_layout, "field 'mLogoutLayout' and method 'onViewClick'");
        target.mLogoutLayout = Utils.castView(view, R.id.user_logout_layout, "field 'mLogoutLayout'", LinearLayout.class);
        view7f090f60 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // Bound as a field only, with no click listener of its own.
        target.mLogin = Utils.findRequiredViewAsType(source, R.id.user_logout_login_btn, "field 'mLogin'", TextView.class);

        view = Utils.findRequiredView(source, R.id.user_login_layout, "field 'mLoginLayout' and method 'onViewClick'");
        target.mLoginLayout = Utils.castView(view, R.id.user_login_layout, "field 'mLoginLayout'", LinearLayout.class);
        view7f090f5e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.mLoginPicture = Utils.findRequiredViewAsType(source, R.id.user_login_picture, "field 'mLoginPicture'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSign'", TextView.class);
        target.mHasCourse = Utils.findRequiredViewAsType(source, R.id.user_today_is_course, "field 'mHasCourse'", TextView.class);
        target.mTodayCourse = Utils.findRequiredViewAsType(source, R.id.user_today_course, "field 'mTodayCourse'", LinearLayout.class);
        target.mUserList = Utils.findRequiredViewAsType(source, R.id.user_my_list, "field 'mUserList'", RecyclerView.class);
        target.user_vip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'user_vip'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserModeOneFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRl_top = null;
        target.mSetting = null;
        target.mLogoutLayout = null;
        target.mLogin = null;
        target.mLoginLayout = null;
        target.mLoginPicture = null;
        target.mUserName = null;
        target.mUserSign = null;
        target.mHasCourse = null;
        target.mTodayCourse = null;
        target.mUserList = null;
        target.user_vip = null;

        // Listeners are removed so the views no longer reference the fragment after unbinding.
        view7f090d34.setOnClickListener(null);
        view7f090d34 = null;
        view7f090f60.setOnClickListener(null);
        view7f090f60 = null;
        view7f090f5e.setOnClickListener(null);
        view7f090f5e = null;

        // The base binding is cleared last, after this class's fields and listeners.
        super.unbind();
    }
}
