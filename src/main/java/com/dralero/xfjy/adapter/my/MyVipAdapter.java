/*
 * Lists VIP items by title, each with a buy button whose look shows whether the item was bought.
 */
package com.dralero.xfjy.adapter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.home.ZxBean;

/**
 * 我的VIP
 */
public class MyVipAdapter extends BaseQuickAdapter<ZxBean, BaseViewHolder> {

    public MyVipAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZxBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        TextView btnBuy = helper.getView(R.id.btn_buy);
        // Both branches set background, text color and text, so a recycled row never keeps another
        // item's look; an isgm of 0 shows the buy state, and any other value shows the bought
        // state.
        if (item.getIsgm() == 0) {
            btnBuy.setBackgroundResource(R.drawable.bg_blue_yj_s);
            btnBuy.setTextColor(mContext.getResources().getColor(R.color.white));
            btnBuy.setText("购买");
        } else {
            btnBuy.setBackgroundResource(R.drawable.bg_gray_y_k);
            btnBuy.setTextColor(mContext.getResources().getColor(R.color.black9));
            btnBuy.setText("已购买");
        }
    }
}
