// Stand-in for the JIGUANG one-tap login SDK (JVerification), cn.jiguang.verifysdk.api: only what the app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
