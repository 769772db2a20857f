/*
 * Login view contract that adds a callback receiving the account-existence check result.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.view.bean.CheckAccountBean;

public interface LoginNewView extends ControlContract.View{
    void checkAccountExist(CheckAccountBean checkAccountBean);
}
