// Stand-in for the EFS base SDK's preferences helper, com.efs.sdk.base.newsharedpreferences: only
// what the app calls. It hands out the platform's own SharedPreferences of that name.
package com.efs.sdk.base.newsharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
