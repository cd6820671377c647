/*
 * Empty subclass of the social library's WXCallbackActivity, so every callback behaviour is
 * inherited unchanged.
 */
package com.bririvia.wutopon.parent.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
