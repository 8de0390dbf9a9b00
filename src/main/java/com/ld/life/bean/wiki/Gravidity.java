/*
 * Declares no fields or methods; an instance holds nothing.
 */
package com.ld.life.bean.wiki;

public class Gravidity {

}
