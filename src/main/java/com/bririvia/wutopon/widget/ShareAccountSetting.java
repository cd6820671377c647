/*
 * initAccount has no body, so calling it has no effect.
 */
package com.bririvia.wutopon.widget;

/**
 * 分享平台的帐号设置。ShareDialog 通过系统分享把内容交给新浪微博、微信等应用，不需要第三方平台的 key，
 * 所以这里没有要设置的帐号。
 */
public class ShareAccountSetting {

    public static void initAccount() {
    }
}
