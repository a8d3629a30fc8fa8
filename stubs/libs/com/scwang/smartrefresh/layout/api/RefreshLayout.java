/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the layout as its listeners
 * see it. Written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a refresh after the given delay in ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a load-more after the given delay in ms. */
    RefreshLayout finishLoadmore(int delayed);
}
