/*
 * Shows hot search entries, one text per row taken from each entry's names value.
 */
package com.dralero.xfjy.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.sc.HotSearchBean;

/**
 * 热门搜索
 */
public class SearchAdapter extends BaseQuickAdapter<HotSearchBean.DataBean, BaseViewHolder> {

    public SearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Drops every entry from the backing list and redraws the now empty list.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getNames());
    }
}
