/*
 * Binds each message's title, description and time into a row. The ZxBean getters turn missing
 * values into empty text.
 */
package com.dralero.xfjy.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.home.ZxBean;

/**
 * 消息
 */
public class MsgAdapter extends BaseQuickAdapter<ZxBean, BaseViewHolder> {

    public MsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Clears the backing list and redraws, so no stale messages stay on screen.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZxBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getMiaoshu());
        helper.setText(R.id.tv_time, item.getAddtime());
    }
}
