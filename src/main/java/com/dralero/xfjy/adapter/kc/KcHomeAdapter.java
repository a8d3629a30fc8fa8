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
    private OnClickListener onClickListener;

    public KcHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, KcHomeBean item) {
        KcBean type = item.getKctitle() == null ? new KcBean() : item.getKctitle();
        helper.setText(R.id.tv_title, type.getKctitle());
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onTitleClick(type.getId());
                }
            }
        });
        List<KcBean> list = item.getKcsplist();
        bindLesson(helper, list.size() > 0 ? list.get(0) : null, R.id.rl_left, R.id.iv_left, R.id.tv_left, true);
        bindLesson(helper, list.size() > 1 ? list.get(1) : null, R.id.rl_right, R.id.iv_right, R.id.tv_right, false);
    }

    private void bindLesson(BaseViewHolder helper, KcBean bean, int rl, int iv, int tv, boolean left) {
        View view = helper.getView(rl);
        if (bean == null) {
            view.setVisibility(View.INVISIBLE);
            view.setOnClickListener(null);
            return;
        }
        view.setVisibility(View.VISIBLE);
        helper.setText(tv, bean.getZjname());
        Glide.with(mContext).load(bean.getKcpic()).into((ImageView) helper.getView(iv));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null) {
                    return;
                }
                if (left) {
                    onClickListener.onLeftClick(bean.getId());
                } else {
                    onClickListener.onRightClick(bean.getId());
                }
            }
        });
    }

    public interface OnClickListener {
        void onTitleClick(String typeId);

        void onLeftClick(String id);

        void onRightClick(String id);
    }
}
