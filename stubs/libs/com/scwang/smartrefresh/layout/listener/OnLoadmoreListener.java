/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): called when a pull up at the end is released past the footer. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
