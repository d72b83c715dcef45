/*
 * Callback contract for passing a URL string to an implementer to open.
 */
package com.oblerex.tinyzk.interfaces;

public interface Forward {

    /**
     * 跳转url
     */
    void urlForward(String url);
}
