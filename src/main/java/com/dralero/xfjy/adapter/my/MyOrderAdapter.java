/*
 * Binds order rows of a list: product image, order time, product texts, two price amounts and the
 * item count, then a status label and a left and right action button chosen from two integer
 * codes. An outstate of 0 picks the labels from state; any other outstate shows a refund notice
 * instead. Taps on either button go, with the row's position, to the one listener set through
 * setOnLeftRightClickListener; with none set, taps do nothing.
 */
package com.dralero.xfjy.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.my.order.OrderBean;

/**
 * 我的订单
 */
public class MyOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public MyOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Empties the list the adapter draws from, in place, and redraws, so callers reloading data
     * can call this before adding fresh items.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Captured once at bind time and used by both click handlers below; the listeners are
        // replaced on every bind, so a recycled row reports the position it was last bound for.
        final int position = helper.getLayoutPosition();
        Glide.with(mContext)
                .load(item.getSppic())
                .into((ImageView) helper.getView(R.id.iv_pic));

        helper.setText(R.id.tv_order_time, item.getDdtime());
        helper.setText(R.id.tv_name, item.getSptitle());
        helper.setText(R.id.tv_writer, item.getSpzz());
        helper.setText(R.id.tv_desc, item.getSpjj());
        // Both amounts go through the price_rmb format resource; the count is shown twice, as "x3"
        // and "共3件商品" for a count of 3.
        helper.setText(R.id.tv_price, mContext.getResources().getString(R.string.price_rmb, item.getJiner()));
        helper.setText(R.id.tv_buy_num, "x" + item.getSliang());
        helper.setText(R.id.tv_num, "共" + item.getSliang() + "件商品");
        helper.setText(R.id.tv_all_price, mContext.getResources().getString(R.string.price_rmb, item.getJiage()));
        TextView tvLeft = helper.getView(R.id.tv_left);
        TextView tvRight = helper.getView(R.id.tv_right);
        TextView tvTui=helper.getView(R.id.tv_tui);
        ImageView ivTui=helper.getView(R.id.iv_tui);
        // Stays empty when a code matches no case below, so the status view then shows blank text.
        String str = "";
        // Outstate 0 means no refund: the refund notice and its icon are hidden and state alone
        // picks the labels. Every state case sets the right button's text; only state 3 hides the
        // left button, and the others show it again because the row may have been recycled from
        // one where it was hidden.
        if(item.getOutstate()==0) {
            ivTui.setVisibility(View.GONE);
            tvTui.setVisibility(View.GONE);
            switch (item.getState()) {
                case 0:
                    str = "待付款";
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("取消订单");
                    tvRight.setText("立即支付");
                    break;
                case 1:
                    str = "待发货";
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("退款");
                    tvRight.setText("提醒发货");
                    break;
                case 2:
                    str = "待收货";
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("退款");
                    tvRight.setText("确认收货");
                    break;
                case 3:
                    str = "已完成";
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("删除订单");
                    break;
                case 10:
                    str = "待确认收款";
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("取消订单");
                    tvRight.setText("提醒发货");
                    break;
            }
        }else{
            // Outstates 1 and 2 share one branch. Each refund case shows the notice as tktype plus
            // a suffix, e.g. tktype "R" with outstate 4 gives "R,失败", hides the left button and
            // sets the right one to the details label.
            switch (item.getOutstate()){
                case 1:
                case 2:
                    str="退款申请";
                    ivTui.setVisibility(View.VISIBLE);
                    tvTui.setVisibility(View.VISIBLE);
                    tvTui.setText(item.getTktype()+",申请中");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("查看详情");
                    break;
                case 3:
                    str="退款中";
                    ivTui.setVisibility(View.VISIBLE);
                    tvTui.setVisibility(View.VISIBLE);
                    tvTui.setText(item.getTktype()+",退款中");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("查看详情");
                    break;
                case 4:
                    str="退款失败";
                    ivTui.setVisibility(View.VISIBLE);
                    tvTui.setVisibility(View.VISIBLE);
                    tvTui.setText(item.getTktype()+",失败");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("查看详情");
                    break;
                case 5:
                    str="退款成功";
                    ivTui.setVisibility(View.VISIBLE);
                    tvTui.setVisibility(View.VISIBLE);
                    tvTui.setText(item.getTktype()+",成功");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("查看详情");
                    break;
            }
        }
        helper.setText(R.id.tv_order_status, str);

        // Both taps read onLeftRightClickListener at tap time, so a listener set after binding
        // still receives them.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLeftRightClickListener != null) onLeftRightClickListener.onLeftClick(position);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLeftRightClickListener != null) onLeftRightClickListener.onRightClick(position);
            }
        });
    }

    /**
     * Single receiver for both buttons of all rows; null until set.
     */
    private OnLeftRightClickListener onLeftRightClickListener;

    public void setOnLeftRightClickListener(OnLeftRightClickListener listener) {
        this.onLeftRightClickListener = listener;
    }

    public interface OnLeftRightClickListener {
        void onLeftClick(int position);

        void onRightClick(int position);
    }
}
