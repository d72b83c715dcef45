/*
 * Declares an empty class that has no fields and no methods.
 */
package com.oblerex.tinyzk.bean;

public class ArticleBean {
}
