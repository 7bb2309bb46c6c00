// Stand-in for the old WeChat SDK's request from WeChat (the stand-in sends none).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
