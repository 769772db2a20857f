/*
 * Plain holder of one menu entry: name, page code, page type, order, nav bar type, icon URL and
 * link URL. Nothing here sorts or filters entries; acting on sequence, pageType and navBarType is
 * left to the code that builds the menus.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * An entry of the school's menus: pageType "appFoot" for the bottom tabs, others for the home page;
 * pageCode names the page, navBarType 1 a page of the app and others a link.
 */
public class MenuBarBean {
    private Long id;
    private String name;
    private int pageCode;
    /**
     * A string, so a check written as "appFoot".equals(pageType) stays false for null rather than
     * throwing.
     */
    private String pageType;
    /**
     * Order key for the entry; entries with the same sequence have no order fixed by this class.
     */
    private int sequence;
    private int navBarType;
    private String iconUrl;
    private String linkUrl;

    public MenuBarBean() {
    }

    public MenuBarBean(Long id, String name, int pageCode, String pageType, int sequence, int navBarType, String iconUrl, String linkUrl) {
        this.id = id;
        this.name = name;
        this.pageCode = pageCode;
        this.pageType = pageType;
        this.sequence = sequence;
        this.navBarType = navBarType;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageCode() {
        return pageCode;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getNavBarType() {
        return navBarType;
    }

    public void setNavBarType(int navBarType) {
        this.navBarType = navBarType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
