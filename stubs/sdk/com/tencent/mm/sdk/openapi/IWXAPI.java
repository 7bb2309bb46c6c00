// Stand-in for the old WeChat SDK's API object.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
