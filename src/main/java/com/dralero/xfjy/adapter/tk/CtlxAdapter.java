/*
 * Binds ZjlxBean entries into rows with the topic in tv_name and addtime in tv_time; clear empties
 * the list in place and redraws.
 */
package com.dralero.xfjy.adapter.tk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.ZjlxBean;

/**
 * 错题练习
 */
public class CtlxAdapter extends BaseQuickAdapter<ZjlxBean, BaseViewHolder> {

    public CtlxAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjlxBean item) {
        helper.setText(R.id.tv_name, item.getTopic());
        helper.setText(R.id.tv_time, item.getAddtime());
    }
}
