/*
 * Callback contract that hands a string to success or to error.
 */
package com.ld.life.model;

public interface ModelBackInter {
    void success(String data);
    void error(String data);
}
