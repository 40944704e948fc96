/*
 * Inherits all WeChat callback handling from the Umeng base activity unchanged.
 */
package com.elvirex.erpmobile.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public final class WXEntryActivity extends WXCallbackActivity {
}
