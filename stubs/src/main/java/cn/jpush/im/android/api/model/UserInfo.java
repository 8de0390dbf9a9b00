// Stand-in for the JMessage (JIGUANG IM) SDK, cn.jpush.im: only what the app calls.
package cn.jpush.im.android.api.model;

public abstract class UserInfo {

    public enum Field {
        all
    }

    public abstract void setNickname(String nickname);

    public abstract void setUserExtras(String key, String value);
}
