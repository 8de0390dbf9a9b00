/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.ld.life.bean;

public class Update {

}
