/*
 * Opens guide-mode pages in the shared web view screen and returns no title.
 */
package com.oblerex.tinyzk.ui.guidemode;

import com.oblerex.tinyzk.comm.WebviewAct;

public class GuideNewsDetailsAct extends WebviewAct {

    String title,describe,icon,weburl;

    @Override
    public Object getTitles() {
        return null;
    }
}
