/*
 * Fills a course order row: the cover through ViewUtils.loadImage, the title, the price formatted
 * by the price_rmb string resource, the order number, and a status label chosen from the order's
 * state code.
 */
package com.dralero.xfjy.adapter.shop;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.kc.KcOrderBean;
import com.dralero.xfjy.util.ViewUtils;

/**
 * 课程订单
 */
public class KcOrderAdapter extends BaseQuickAdapter<KcOrderBean, BaseViewHolder> {

    public KcOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KcOrderBean item) {
        ViewUtils.loadImage(mContext, item.getFmpic(), helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_price, mContext.getString(R.string.price_rmb, item.getJiage()));
        helper.setText(R.id.tv_order_no, "订单编号：" + item.getKcddh());
        String state;
        // State "1" shows paid, "10" shows awaiting confirmation of receipt, and every other value
        // shows awaiting payment. Example: state "2" falls through to the default.
        switch (item.getState()) {
            case "1":
                state = "已支付";
                break;
            case "10":
                state = "待确认收款";
                break;
            default:
                state = "待付款";
                break;
        }
        helper.setText(R.id.tv_order_status, state);
    }
}
