/*
 * Theme modes keyed by int code 0 to 5, each carrying a name, a line-wrap flag and a theme colour
 * string. MODE_DEFAULT, code 0, works as an alias that the lookup with a default and
 * getTypeEnumCode replace with another mode. toString returns the code, so concatenation or
 * String.valueOf gives "3" rather than "MODE_THREE".
 */
package com.dravadex.yunduoketang.view.typeEnum;

import com.dravadex.yunduoketang.util.CheckUtil;

/**
 * Description :主题样式模式
 */
public enum  ThemeModeEnum {
    MODE_DEFAULT("MODE_DEFAULT", 0,false,"themeBlueOne"), //默认,选择第一种主题样式

    MODE_ONE("MODE_ONE", 1,false,"themeBlueOne"), //第一种主题样式

    MODE_TWO("MODE_TWO", 2,false,"themeBlueOne"), //第二种主题样式

    MODE_THREE("MODE_THREE", 3,false,"themeBlueOne"), //第三种主题样式

    MODE_FOUR("MODE_FOUR", 4,false,"themeBlueOne"), //第四种主题样式

    MODE_FIVE("MODE_FIVE", 5,false,"themeBlueOne"), //第五种主题样式
    ;

    public String getName() {
        return name;
    }

    public int getModeCode() {
        return modeCode;
    }

    public String getThemeColor() {
        return themeColor;
    }

    /**
     * These setters change the enum constant itself, and each constant is a single shared
     * instance, so every holder sees the change for the rest of the process.
     */
    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setWrap(boolean wrap) {
        isWrap = wrap;
    }

    public boolean isWrap() {
        return isWrap;
    }

    private boolean isWrap; //判断是否要换行
    private String name;

    private int modeCode;
    private String themeColor;

    ThemeModeEnum(String name, int modeCode,boolean isWrap,String themeColor) {
        this.name = name;
        this.modeCode = modeCode;
        this.isWrap = isWrap;
        this.themeColor = themeColor;
    }

    /**
     * 依据code获取模式
     * @param modeCode
     * @return
     */
    public static ThemeModeEnum getTypeEnumByCode(int modeCode) {
        ThemeModeEnum[] modes = ThemeModeEnum.values();
        for (ThemeModeEnum value : modes) {
            if (value.getModeCode() == modeCode) {
                return value;
            }
        }
        // Unknown codes, such as 9, return MODE_DEFAULT.
        return MODE_DEFAULT;
    }

    /**
     * 依据code获取模式,可指定默认的模式
     * @param modeCode
     * @param defaultModeEnum
     * @return
     */
    public static ThemeModeEnum getTypeEnumByCodeWithDeafultType(int modeCode,ThemeModeEnum defaultModeEnum) {
        //判断 defaultModeEnum 是否为空
        if(CheckUtil.isEmpty(defaultModeEnum)){
            // When CheckUtil reports the given default as empty, MODE_ONE takes its place.
            defaultModeEnum = MODE_ONE;
        }
        ThemeModeEnum[] modes = ThemeModeEnum.values();
        for (ThemeModeEnum value : modes) {
            // Example: code 0 matches MODE_DEFAULT and returns the given default, code 2 returns
            // MODE_TWO, and code 9 matches nothing and returns the default.
            if (value.getModeCode() == modeCode) {
                //如果匹配到默认(MODE_DEFAULT),采用指定的默认模式
                return value != MODE_DEFAULT ? value : defaultModeEnum;
            }
        }
        return defaultModeEnum;
    }


    /**
     * 获取当前枚举对应的code
     * @param modeEnum
     * @return
     */
    public static int getTypeEnumCode(ThemeModeEnum modeEnum) {
        // modeEnum is used before any check, so null throws NullPointerException; MODE_DEFAULT
        // reports 1, so this method never returns 0.
        int modeCode = modeEnum.getModeCode();
        if(modeEnum == MODE_DEFAULT){
            modeCode = MODE_ONE.getModeCode();
        }
        return modeCode;
    }

    @Override
    public String toString() {
        return String.valueOf(modeCode);
    }
}
