package com.dravadex.yunduoketang;

import android.content.Context;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.data.HomePageManager;
import com.dravadex.yunduoketang.data.database.YunduoOpenHelper;
import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide bindings: the application as Context, the one greenDAO session over the app's
 * database, the net manager and the two data managers built on them.
 */
@Module
public class AppModule {
    private final YunApplation application;

    public AppModule(YunApplation application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    /**
     * Opens the database through YunduoOpenHelper, which creates the tables on a first start and
     * migrates them from an older schema version.
     */
    @Provides
    @Singleton
    DaoSession provideSession(Context context) {
        YunduoOpenHelper helper = new YunduoOpenHelper(context);
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

    @Provides
    @Singleton
    NetManager provideNetManager(Context context) {
        return new NetManager(context);
    }

    @Provides
    @Singleton
    CourseManager provideCourseManager(Context context, NetManager netManager, DaoSession daoSession) {
        return new CourseManager(context, netManager, daoSession);
    }

    @Provides
    @Singleton
    HomePageManager provideHomeManager(Context context, NetManager netManager) {
        return new HomePageManager(context, netManager);
    }
}
