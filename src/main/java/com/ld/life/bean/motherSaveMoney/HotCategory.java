/*
 * Declares an empty class with no fields or methods, only the implicit no-argument constructor.
 */
package com.ld.life.bean.motherSaveMoney;

public class HotCategory {

}
