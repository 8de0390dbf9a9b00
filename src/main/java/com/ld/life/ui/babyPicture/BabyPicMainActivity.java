package com.ld.life.ui.babyPicture;

import android.os.Bundle;

import com.ld.life.common.BaseActivity;

/**
 * The baby album on its own screen: the same BabyPicTabView as the main tab shows. Extra "key0"
 * is the default baby id; the album reads the baby list itself.
 */
public class BabyPicMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new BabyPicTabView(this));
    }
}
