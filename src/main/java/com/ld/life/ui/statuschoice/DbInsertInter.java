package com.ld.life.ui.statuschoice;

/**
 * Told when the to-do data has been fetched and written to the local tables.
 */
public interface DbInsertInter {
    void callBack();
}
