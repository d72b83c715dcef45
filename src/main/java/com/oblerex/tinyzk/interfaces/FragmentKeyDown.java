package com.oblerex.tinyzk.interfaces;

import android.view.KeyEvent;

/**
 * Passes a key press to a fragment, which returns a boolean result.
 */
public interface FragmentKeyDown {
    /**
     * 按键监听
     * @param keyCode
     * @param event
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
