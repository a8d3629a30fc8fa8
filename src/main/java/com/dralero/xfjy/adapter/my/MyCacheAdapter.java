/*
 * Each item is a plain string set directly as the row's name text; the adapter keeps no other
 * state.
 */
package com.dralero.xfjy.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;

/**
 * My cache: the names of the cached video files.
 */
public class MyCacheAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyCacheAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // An empty string gives a row with blank text.
        helper.setText(R.id.tv_name, item);
    }
}
