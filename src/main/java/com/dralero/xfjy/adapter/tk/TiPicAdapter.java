/*
 * Each item is an image URL that Glide loads into the row's picture view; the rows have no text.
 */
package com.dralero.xfjy.adapter.tk;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;

/**
 * 题目图片
 */
public class TiPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TiPicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide cancels any earlier request for the same view before starting this load.
        Glide.with(mContext)
                .load(item)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
