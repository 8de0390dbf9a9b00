/*
 * Callback through which DragFloatView reports a release counted as a tap.
 */
package com.ld.life.common.floatButton;

public interface DragFloatInterface{
     void DragFloatClick();

}
