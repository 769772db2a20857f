/*
 * Carries the chosen page templates, theme colour and top navigator list for the app's layout as a
 * mutable bean. Most values are public int fields that also have getters and setters, so writing a
 * field directly and calling its setter have the same effect. The int fields start at 0 and the
 * theme colour at an empty string, so an instance made with the no-arg constructor already holds
 * the first option of each choice; only the navigator list and the id start out null.
 */
package com.dravadex.yunduoketang.database.bean;

import java.util.List;

/**
 * 模板相关
 */
public class TemplateStyle {
    /// 主题
    public String themeColor = "";
    /**
     * Unlike the other fields, the id is private and reachable only through getId and setId.
     */
    private Long id;
    ///首页
    public int indexTemplateStyle;
    ///我的学习
    public int personalCenterTemplateStyle;
    /// 首页标签内容显示方式 0表示默认样式  1为点线图展示样式
    public int moduleShowFlag;
    /// 班级详情,视频详情和专递班详情包装样式 0： 未开启    1：开启
    public int wrapFlag;
    ///课程详情模板	   0：模板一		1：模板二		2:模板三(未定)
    public int courseDetailTemplate;
    /// 专递班详情模板	0:模板一		1:模板二		2:模板三(未定)
    public int packageDetailTemplate;
    ///题库详情模板	0:模板一		1:模板二		2:模板三(未定)
    public int tikuDetailTemplate;
    ///班级课程表模板	0:课程表		1:时间顺序
    public int classScheduleTemplate;

    //顶部菜单栏
    public List<MenuBarBean> navigators;


    /**
     * Keeps the field initialisers: every template choice 0, an empty theme colour, null
     * navigators and a null id.
     */
    public TemplateStyle() {
    }

    /**
     * Theme colour is the sixth parameter, after wrapFlag, not first as in the field order;
     * passing null here replaces the empty-string default with null. The navigator list is not a
     * parameter, so it stays null until setNavigators is called.
     */
    public TemplateStyle(Long id, int indexTemplateStyle, int personalCenterTemplateStyle, int moduleShowFlag,
                         int wrapFlag, String themeColor, int courseDetailTemplate, int packageDetailTemplate,
                         int tikuDetailTemplate, int classScheduleTemplate) {
        this.id = id;
        this.indexTemplateStyle = indexTemplateStyle;
        this.personalCenterTemplateStyle = personalCenterTemplateStyle;
        this.moduleShowFlag = moduleShowFlag;
        this.wrapFlag = wrapFlag;
        this.themeColor = themeColor;
        this.courseDetailTemplate = courseDetailTemplate;
        this.packageDetailTemplate = packageDetailTemplate;
        this.tikuDetailTemplate = tikuDetailTemplate;
        this.classScheduleTemplate = classScheduleTemplate;
    }

    /**
     * Returns the stored list reference itself, or null if none was set, so callers should check
     * before iterating.
     */
    public List<MenuBarBean> getNavigators() {
        return navigators;
    }

    public void setNavigators(List<MenuBarBean> navigators) {
        this.navigators = navigators;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndexTemplateStyle() {
        return indexTemplateStyle;
    }

    public void setIndexTemplateStyle(int indexTemplateStyle) {
        this.indexTemplateStyle = indexTemplateStyle;
    }

    public int getPersonalCenterTemplateStyle() {
        return personalCenterTemplateStyle;
    }

    public void setPersonalCenterTemplateStyle(int personalCenterTemplateStyle) {
        this.personalCenterTemplateStyle = personalCenterTemplateStyle;
    }

    public int getModuleShowFlag() {
        return moduleShowFlag;
    }

    public void setModuleShowFlag(int moduleShowFlag) {
        this.moduleShowFlag = moduleShowFlag;
    }

    public int getWrapFlag() {
        return wrapFlag;
    }

    public void setWrapFlag(int wrapFlag) {
        this.wrapFlag = wrapFlag;
    }

    public String getThemeColor() {
        return themeColor;
    }

    /**
     * No format check is made on the colour string; whatever is passed, including null, is stored.
     */
    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public int getCourseDetailTemplate() {
        return courseDetailTemplate;
    }

    public void setCourseDetailTemplate(int courseDetailTemplate) {
        this.courseDetailTemplate = courseDetailTemplate;
    }

    public int getPackageDetailTemplate() {
        return packageDetailTemplate;
    }

    public void setPackageDetailTemplate(int packageDetailTemplate) {
        this.packageDetailTemplate = packageDetailTemplate;
    }

    public int getTikuDetailTemplate() {
        return tikuDetailTemplate;
    }

    public void setTikuDetailTemplate(int tikuDetailTemplate) {
        this.tikuDetailTemplate = tikuDetailTemplate;
    }

    public int getClassScheduleTemplate() {
        return classScheduleTemplate;
    }

    public void setClassScheduleTemplate(int classScheduleTemplate) {
        this.classScheduleTemplate = classScheduleTemplate;
    }
}
