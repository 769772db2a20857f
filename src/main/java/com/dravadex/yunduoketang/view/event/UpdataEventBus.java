/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dravadex.yunduoketang.view.event;

public class UpdataEventBus {
}
