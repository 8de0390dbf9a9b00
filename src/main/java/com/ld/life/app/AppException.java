/*
 * A checked exception carrying a message and, optionally, the cause it wraps.
 */
package com.ld.life.app;

/**
 * 应用程序异常
 */
public class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
