/*
 * Lazily creates one process-wide AppConfig under a lock; the class declares no fields besides
 * that instance.
 */
package com.ld.life.app;

/**
 * 应用配置单例
 */
public class AppConfig {

    private static AppConfig appConfig;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }
}
