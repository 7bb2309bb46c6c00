// Stand-in for the old WeChat SDK's response: its type and error code (0 done, -1 error, -2 user cancelled).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
