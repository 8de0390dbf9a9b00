/*
 * Unchecked exception that carries only a message, passed to RuntimeException.
 */
package com.ld.life.common.exception;

public class QuitExceptionHandler extends RuntimeException {
    public QuitExceptionHandler(String str) {
        super(str);
    }
}
