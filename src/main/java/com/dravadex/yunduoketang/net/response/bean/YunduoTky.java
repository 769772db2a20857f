package com.dravadex.yunduoketang.net.response.bean;

/**
 * What the TKY live service needs (nothing that the app reads).
 */
public class YunduoTky {
}
