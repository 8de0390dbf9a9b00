// Stand-in for the JIGUANG core SDK, cn.jiguang.api.utils: only what the app calls.
// Nothing is collected here, whatever the consent.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean enable) {
    }
}
