/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ld.life.bean.discovery;

public class FaXian {

}
