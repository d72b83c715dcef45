/*
 * Declares an empty public class with no fields or methods.
 */
package com.oblerex.tinyzk.bean;

public class UserM {
}
