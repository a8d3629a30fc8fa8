/*
 * Binds SjBean items into rows: Glide loads getPics into iv_pic, and sptitle, zuoze, miaoshu and
 * the price through price_rmb fill four text views.
 */
package com.dralero.xfjy.adapter.shop;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.sc.SjBean;

public class ScSjAdapter extends BaseQuickAdapter<SjBean, BaseViewHolder> {

    public ScSjAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Clears the bound list in place and redraws, so the list shows empty until new data is added.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SjBean item) {
        Glide.with(mContext)
                .load(item.getPics())
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, item.getSptitle());
        helper.setText(R.id.tv_writer, item.getZuoze());
        helper.setText(R.id.tv_desc, item.getMiaoshu());
        helper.setText(R.id.tv_price, mContext.getResources().getString(R.string.price_rmb, item.getJiage()));
    }
}
