/*
 * Shows a question's options lettered by row, with the status icon on chosen options (non-zero
 * isRight) and, when answers are revealed, also on options whose answer flag is 1. getSelected
 * counts chosen options and isTure checks the choices against a required count.
 */
package com.dralero.xfjy.adapter.tk;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.ZjlxDetailBean;

import java.util.List;

public class AnswerNormalAdapter extends BaseQuickAdapter<ZjlxDetailBean.DataBean.OptionBean, BaseViewHolder> {

    private String abcd[] = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"};
    /**
     * Read only in convert; setShowAnswer does not redraw, so rows on screen change only when they
     * are next bound.
     */
    private boolean isShowAnswer = false;

    public AnswerNormalAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    public int getSelected() {
        List<ZjlxDetailBean.DataBean.OptionBean> list = getData();
        int n = 0;
        for (int i = 0; i < list.size(); i++) {
            ZjlxDetailBean.DataBean.OptionBean optionBean = list.get(i);
            if (optionBean.getIsRight() != 0) {
                n++;
            }
        }
        return n;
    }

    /**
     * False when fewer than n options are chosen or any chosen option has isRight 2; true
     * otherwise.
     */
    public boolean isTure(int n) {
        int num=getSelected();
        if(n>num){
            return false;
        }
        List<ZjlxDetailBean.DataBean.OptionBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsRight() == 2) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjlxDetailBean.DataBean.OptionBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_no, abcd[position]);
        helper.setText(R.id.tv_answer, item.getOption());
        ImageView ivStatus = helper.getView(R.id.iv_dui_cuo);
        KLog.e(position+"----------"+item.getIsRight());
        KLog.e(position+"----------"+isShowAnswer);
        ivStatus.setVisibility(item.getIsRight() == 0 ? View.GONE : View.VISIBLE);
        if(isShowAnswer&&item.getAnswer()==1){
            ivStatus.setVisibility(View.VISIBLE);
        }
        // Selected only for isRight 2, so a chosen option with answer flag 0 looks different from
        // one at 1 or from a revealed answer.
        ivStatus.setSelected(item.getIsRight() == 2);
    }

}
