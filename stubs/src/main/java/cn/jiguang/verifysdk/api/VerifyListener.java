// Stand-in for the JIGUANG one-tap login SDK (JVerification), cn.jiguang.verifysdk.api: only what the app calls.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
