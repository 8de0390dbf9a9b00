// Stand-in for the JMessage (JIGUANG IM) SDK, cn.jpush.im: only what the app calls.
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
