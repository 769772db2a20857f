/*
 * Turns one menu entry into a home top tab through newInstance, which copies the name, icon, type
 * and page code and then parses the link according to the type. A type 2 link becomes two category
 * ids, a type 3 link the category code, and a type 4 link the URL; any other type leaves all three
 * unset. The image resource, tab position, tag, target class and login flag are not read from the
 * menu and are set by callers afterwards.
 */
package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.database.bean.MenuBarBean;

/**
 * 首页顶部的功能入口，由后台菜单 MenuBarBean 生成。navBarType：1 固定功能，2 课程分类聚合页
 * （linkUrl 为 "一级分类id,二级分类id"），3 课程包分类（linkUrl 为分类编码），4 自定义链接
 */
public class HomeTopTabBean {
    private String name;
    private String ico;
    private int imgResId;
    private int navBarType;
    private int pageCode;
    private String url;
    private String categoryCode;
    private int itemOneId;
    private int itemSecondId;
    private int tabPosition;
    private int tag;
    private Class<?> clazz;
    private boolean requireLogin;

    public static HomeTopTabBean newInstance(MenuBarBean menuBarBean) {
        HomeTopTabBean bean = new HomeTopTabBean();
        bean.name = menuBarBean.getName();
        bean.ico = menuBarBean.getIconUrl();
        bean.navBarType = menuBarBean.getNavBarType();
        bean.pageCode = menuBarBean.getPageCode();
        String link = menuBarBean.getLinkUrl();
        // There is no default branch, so for type 1 or an unknown type the link is ignored.
        switch (bean.navBarType) {
            case 2:
                // A null link leaves both ids at 0.
                if (link != null) {
                    // For "3,15" this gives itemOneId 3 and itemSecondId 15; for "3" the second id
                    // is 0.
                    String[] ids = link.split(",");
                    bean.itemOneId = parseId(ids[0]);
                    bean.itemSecondId = ids.length > 1 ? parseId(ids[1]) : 0;
                }
                break;
            case 3:
                bean.categoryCode = link;
                break;
            case 4:
                bean.url = link;
                break;
        }
        return bean;
    }

    /**
     * Parses the trimmed text, so " 15" gives 15. Text that is not a number gives 0 instead of
     * throwing.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getName() {
        return name;
    }

    public String getIco() {
        return ico;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getNavBarType() {
        return navBarType;
    }

    public int getPageCode() {
        return pageCode;
    }

    public String getUrl() {
        return url;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public int getItemOneId() {
        return itemOneId;
    }

    public int getItemSecondId() {
        return itemSecondId;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public void setRequireLogin(boolean requireLogin) {
        this.requireLogin = requireLogin;
    }
}
