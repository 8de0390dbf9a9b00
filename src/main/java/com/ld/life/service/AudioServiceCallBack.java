/*
 * Declares five listener callbacks; audioIngProgress receives an int progress.
 */
package com.ld.life.service;

public interface AudioServiceCallBack {

    void audioPre();

    void audioIng();

    void audioPause();

    void audioClose();

    void audioIngProgress(int progress);
}
