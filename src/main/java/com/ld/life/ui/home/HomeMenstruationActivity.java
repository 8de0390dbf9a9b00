/*
 * Activity that adds nothing to BaseActivity: onCreate only delegates, setting no layout.
 */
package com.ld.life.ui.home;

import android.os.Bundle;

import com.ld.life.common.BaseActivity;

public class HomeMenstruationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
