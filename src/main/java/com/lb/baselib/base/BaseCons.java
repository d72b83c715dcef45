/*
 * String tags and payload values for event bus messages: showViewState and reloadData are
 * subscriber tags, and the rest are view-state payloads.
 */
package com.lb.baselib.base;

public class BaseCons {
    public static final String showViewState = "showViewState";
    public static final String reloadData = "reloadData";

    public static final String showError = "showError";
    public static final String showNetworkError = "showNetworkError";
    public static final String showLoadingView = "showLoadingView";
    public static final String showContent = "showContent";
}
