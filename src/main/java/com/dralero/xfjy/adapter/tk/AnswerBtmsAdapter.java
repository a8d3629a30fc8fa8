/*
 * Lists a question's options, lettered by row from A, and shows the status icon only on options
 * whose answer flag is non-zero, independent of any user choice.
 */
package com.dralero.xfjy.adapter.tk;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.ZjlxDetailBean;

public class AnswerBtmsAdapter extends BaseQuickAdapter<ZjlxDetailBean.DataBean.OptionBean, BaseViewHolder> {

    /**
     * Thirteen letters, so the list holds at most 13 options; row 0 gets "A" and row 12 gets "M".
     */
    private String abcd[] = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"};

    public AnswerBtmsAdapter(int layoutResId) {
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
        ivStatus.setVisibility(item.getAnswer() == 0 ? View.GONE : View.VISIBLE);
    }

}
