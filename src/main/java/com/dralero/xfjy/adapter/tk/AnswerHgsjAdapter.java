/*
 * Shows a question's options, lettered by row, for a past choice: the icon appears on options with
 * non-zero xuanze, and its selected state is set when that option's answer is 0.
 */
package com.dralero.xfjy.adapter.tk;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.ZjlxDetailBean;

public class AnswerHgsjAdapter extends BaseQuickAdapter<ZjlxDetailBean.DataBean.OptionBean, BaseViewHolder> {

    private String abcd[] = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"};

    public AnswerHgsjAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjlxDetailBean.DataBean.OptionBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_no, abcd[position]);
        helper.setText(R.id.tv_answer, item.getOption());
        ImageView ivStatus = helper.getView(R.id.iv_dui_cuo);
        ivStatus.setVisibility(item.getXuanze() == 0 ? View.GONE : View.VISIBLE);
        // The selected state is set on every bind, to true or false, so a recycled row never keeps
        // the value from another option.
        ivStatus.setSelected(item.getAnswer() == 0);
    }

}
