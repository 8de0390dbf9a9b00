package com.ld.life.ui.circle;

import com.ld.life.TestApp;
import com.ld.life.util.ForbiddenKeywordManager;

/** The community tests' set-up: the app on src/test/resources/community-backend, with the forbidden words fetched. */
public class Rig {

    public static void start() throws Exception {
        TestApp.start("src/test/resources/community-backend");
        ForbiddenKeywordManager.getInstance().syncFromServer();
        TestApp.until(() -> ForbiddenKeywordManager.getInstance().isForbidden("代购"));
    }
}
