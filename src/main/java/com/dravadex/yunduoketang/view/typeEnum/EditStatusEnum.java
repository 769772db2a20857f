/*
 * Two list modes that carry no data, compared as constants.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 列表的编辑状态：普通浏览或编辑（可勾选删除）
 */
public enum EditStatusEnum {
    NORMAL,
    EDITED,
}
