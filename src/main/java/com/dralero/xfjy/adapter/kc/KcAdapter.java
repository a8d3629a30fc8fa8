/*
 * Binds each lesson's name and loads its cover picture, by URL, into the card's image view with
 * Glide.
 */
package com.dralero.xfjy.adapter.kc;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.kc.KcBean;

/**
 * Lesson cards of KcListActivity's two-column grid.
 */
public class KcAdapter extends BaseQuickAdapter<KcBean, BaseViewHolder> {

    public KcAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Clearing the backing list must be followed by notifyDataSetChanged, or the grid keeps
     * showing the old cards.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, KcBean item) {
        helper.setText(R.id.tv_name, item.getZjname());
        // The image is requested again each time a holder is rebound to another lesson.
        Glide.with(mContext).load(item.getKcpic()).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
