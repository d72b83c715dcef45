// Stand-in for XRefreshView's com.andview.refreshview.XScrollView (the library is not served here).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * The ScrollView that XRefreshView wraps around content that does not scroll by itself. It tells
 * the XRefreshView around it when it scrolls, for auto load-more.
 */
public class XScrollView extends ScrollView {

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof XRefreshView) {
                ((XRefreshView) p).onContentScrolled();
                return;
            }
        }
    }
}
