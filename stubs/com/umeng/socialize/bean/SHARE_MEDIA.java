// Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA: the platforms to share to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two platforms here, unlike Umeng's enum, which also lists others such as QQ and WEIXIN.
     */
    SINA, WEIXIN_CIRCLE
}
