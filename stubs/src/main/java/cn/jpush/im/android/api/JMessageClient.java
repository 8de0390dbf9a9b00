// Stand-in for the JMessage (JIGUANG IM) SDK, cn.jpush.im: only what the app calls.
// IM is not available here: register and login answer a failure code, there is no own user info.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public final class JMessageClient {

    static final int CODE_FAILED = -1;
    static final String MSG_FAILED = "IM not available";

    private JMessageClient() {
    }

    public static void registerEventReceiver(Object receiver) {
    }

    public static void unRegisterEventReceiver(Object receiver) {
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (callback != null) {
            callback.gotResult(CODE_FAILED, MSG_FAILED);
        }
    }

    public static void login(String userName, String password, BasicCallback callback) {
        if (callback != null) {
            callback.gotResult(CODE_FAILED, MSG_FAILED);
        }
    }

    public static UserInfo getMyInfo() {
        return null;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (callback != null) {
            callback.gotResult(CODE_FAILED, MSG_FAILED);
        }
    }
}
