/*
 * Declares two accessors through which an implementer hands out its DaoSession and its NetManager.
 */
package com.dravadex.yunduoketang.view.fragment.component;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

public interface MenuBarTab {
    DaoSession getDaoSession();
    NetManager getNetManager();
}
