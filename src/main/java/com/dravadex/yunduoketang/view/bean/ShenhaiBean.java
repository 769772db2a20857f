/*
 * Public mutable pair of an int flag and a message, with no accessors.
 */
package com.dravadex.yunduoketang.view.bean;

public class ShenhaiBean {

    public int flag ;
    public String msg;

}
