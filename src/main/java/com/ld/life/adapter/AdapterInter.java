/*
 * Declares one callback that receives an adapter row position.
 */
package com.ld.life.adapter;

public interface AdapterInter {
    void setPosition(int position);
}
