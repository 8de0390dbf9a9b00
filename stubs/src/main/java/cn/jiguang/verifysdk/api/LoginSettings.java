// Stand-in for the JIGUANG one-tap login SDK (JVerification), cn.jiguang.verifysdk.api: only what the app calls.
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeout) {
    }
}
