// Stand-in for BaseReq of the WeChat SDK (com.tencent.mm.sdk.modelbase), written for this app's calls: a request the app
// sends to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
