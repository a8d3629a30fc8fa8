/*
 * Binds each bought batch's title and loads its cover from fmpic, not from the kcpic that the
 * lesson rows use.
 */
package com.dralero.xfjy.adapter.my;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.kc.KcBean;

/**
 * My courses: the course batches the user bought.
 */
public class MyKcAdapter extends BaseQuickAdapter<KcBean, BaseViewHolder> {

    public MyKcAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KcBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // Glide fetches the image asynchronously into the recycled row's image view each time the
        // row is bound.
        Glide.with(mContext).load(item.getFmpic()).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
