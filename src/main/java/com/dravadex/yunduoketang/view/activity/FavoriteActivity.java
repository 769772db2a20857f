/*
 * Hosts a FavoriteCoursePackageFragment in normal mode and drives its edit mode from the toolbar's
 * right button. A tap calls switchMode on the fragment. The fragment reports back through
 * onModeChanged and initOptionViewible, which relabel the button and show or hide it. The back
 * button carries the fanhui icon, tinted to the title colour.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.fragment.FavoriteBaseFragment;
import com.dravadex.yunduoketang.view.fragment.FavoriteCoursePackageFragment;

import javax.inject.Inject;

/**
 * 我的收藏: the favourite course packages, with an option button that edits the list.
 */
public class FavoriteActivity extends BaseActivity implements FavoriteBaseFragment.CallBack {

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private Button mOption;
    private FavoriteBaseFragment mFragment;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        Button back = findViewById(R.id.toolbar_left);
        // The tinted icon is given bounds at its own size, which setCompoundDrawables needs before
        // it can draw it.
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        back.setCompoundDrawables(drawable, null, null, null);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(R.string.my_favorte);
        mOption = findViewById(R.id.toolbar_right);
        // Shown once the list has loaded rows.
        mOption.setVisibility(View.INVISIBLE);
        mOption.setText("编辑");
        // mFragment is assigned later in this method, before any tap can reach this listener.
        mOption.setOnClickListener(v -> mFragment.switchMode());

        // The fragment starts in NORMAL mode with the injected net manager and session. replace
        // leaves it as the only fragment in fl_content.
        mFragment = FavoriteCoursePackageFragment.newInstance(this, FavoriteBaseFragment.Mode.NORMAL,
                mNetManager, mDaoSession, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commit();
    }

    /**
     * The list shows the option button while it has rows and hides it when it is empty.
     */
    public void initOptionViewible(int visibility) {
        mOption.setVisibility(visibility);
    }

    @Override
    public void onModeChanged(FavoriteBaseFragment.Mode mode) {
        // EDIT labels the button 完成 and any other mode labels it 编辑, so the label names the action
        // a tap will take.
        mOption.setText(mode == FavoriteBaseFragment.Mode.EDIT ? "完成" : "编辑");
    }
}
