/*
 * Each row is one lesson type: its title plus up to two lesson cards, left and right, filled from
 * the first two entries of the type's lesson list. Taps on the title or on a card go to the
 * listener set by setOnClickListener. A title tap carries the type id and a card tap carries that
 * lesson's id.
 */
package com.dralero.xfjy.adapter.kc;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.kc.KcBean;
import com.dralero.xfjy.bean.kc.KcHomeBean;

import java.util.List;

/**
 * Courses tab rows: a lesson type's title and its first two lessons side by side.
 */
public class KcHomeAdapter extends BaseQuickAdapter<KcHomeBean, BaseViewHolder> {
    /**
     * Must be set before any row is tapped, because the click handlers call it without checking
     * for null.
     */
    private OnClickListener onClickListener;

    public KcHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, KcHomeBean item) {
        helper.setText(R.id.tv_title, item.getKctitle().getKctitle());
        List<KcBean> list = item.getKcsplist();
        // Parallel arrays: index 0 holds the left card's container, image and name, and index 1
        // holds the right card's.
        int[] rl = {R.id.rl_left, R.id.rl_right}, iv = {R.id.iv_left, R.id.iv_right}, tv = {R.id.tv_left, R.id.tv_right};
        for (int i = 0; i < 2; i++) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a lone lesson stays in
            // the left half. Example: a list of one lesson shows the left card and hides the right
            // one.
            helper.getView(rl[i]).setVisibility(i < list.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < list.size()) {
                helper.setText(tv[i], list.get(i).getZjname());
                Glide.with(mContext).load(list.get(i).getKcpic()).into((ImageView) helper.getView(iv[i]));
            }
        }
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onTitleClick(item.getKctitle().getId());
            }
        });
        helper.getView(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list is read only when the tap happens, so it reflects the row as it was bound.
                onClickListener.onLeftClick(list.get(0).getId());
            }
        });
        helper.getView(R.id.rl_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 exists only when the list has two lessons, the same case in which the
                // right card was made visible above.
                onClickListener.onRightClick(list.get(1).getId());
            }
        });
    }

    /**
     * Callbacks for the three tap targets of a row.
     */
    public interface OnClickListener {
        void onTitleClick(String typeId);

        void onLeftClick(String id);

        void onRightClick(String id);
    }
}
