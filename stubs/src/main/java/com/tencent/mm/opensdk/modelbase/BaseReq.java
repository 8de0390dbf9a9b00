// Stand-in for the WeChat open SDK, com.tencent.mm.opensdk: only what the app calls.
// The common type of the requests the app sends through IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
