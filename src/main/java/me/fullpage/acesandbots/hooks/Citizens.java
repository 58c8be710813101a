/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package me.fullpage.acesandbots.hooks;

public class Citizens {

}
