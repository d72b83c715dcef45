// Stand-in for XRefreshView's com.andview.refreshview.callback.IHeaderCallBack (the library is not served here).
package com.andview.refreshview.callback;

/**
 * A pull-to-refresh header. XRefreshView calls these as the pull state changes.
 */
public interface IHeaderCallBack {
    /** Pulled less than getHeaderHeight, or back at rest. */
    void onStateNormal();

    /** Pulled far enough that releasing refreshes. */
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    /**
     * @param headerMovePercent pulled distance / getHeaderHeight
     * @param offsetY           pulled distance in px
     * @param deltaY            change since the last move in px
     */
    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    /** Time of the last finished refresh, in milliseconds. */
    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    /**
     * Pull distance that arms the refresh, and how much header stays out while refreshing; the part
     * of the header beyond it stays shown above the content.
     */
    int getHeaderHeight();
}
