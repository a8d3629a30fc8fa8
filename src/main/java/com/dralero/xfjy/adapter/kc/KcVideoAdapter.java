package com.dralero.xfjy.adapter.kc;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.kc.KcBean;

/**
 * Lessons beside the playing one; the playing lesson's row says so.
 */
public class KcVideoAdapter extends BaseQuickAdapter<KcBean, BaseViewHolder> {

    public KcVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Marks the lesson with this id as playing and every other one as not.
     */
    public void setCurrentPlayPosition(String id) {
        for (KcBean bean : getData()) {
            bean.setPlaying(bean.getId().equals(id));
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, KcBean item) {
        helper.setText(R.id.tv_name, item.getZjname());
        helper.setText(R.id.tv_state, item.isPlaying() ? "播放中" : "");
    }
}
