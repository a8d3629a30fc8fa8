/*
 * Binds course items into rows: title, price through the price_rmb format, and a cover image that
 * Glide loads from the item's fmpic into iv_pic.
 */
package com.dralero.xfjy.adapter.shop;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.kc.KcBean;

public class ScKcAdapter extends BaseQuickAdapter<KcBean, BaseViewHolder> {

    public ScKcAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Empties the adapter's own list in place and redraws, leaving no rows.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, KcBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_price, mContext.getResources().getString(R.string.price_rmb, item.getJiage()));
        Glide.with(mContext)
                .load(item.getFmpic())
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
