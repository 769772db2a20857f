/*
 * Five question types, each named by its constant and carrying a display name. Lookup compares
 * name() and ignores case.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 题型。name() 作为答题页模板的类型，value() 是显示的题型名称
 */
public enum TopicType {
    RADIO("单选题"),
    CHECKBOX("多选题"),
    JUDGE("判断题"),
    FILL("填空题"),
    QUESTION("问答题"),
    ;

    private String value;

    TopicType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * 忽略大小写按题型名查找，未知题型按问答题显示
     */
    public static TopicType getTypeByName(String name) {
        for (TopicType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        // Null or unknown names fall back to QUESTION, so the result is never null.
        return QUESTION;
    }
}
