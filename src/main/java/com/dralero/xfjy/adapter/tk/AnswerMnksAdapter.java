/*
 * Holds a question's options with the user's choice kept in each option's isRight: 0 unselected, 1
 * chosen with the answer flag non-zero, 2 chosen with the answer flag 0. setSelect toggles one
 * option for multiple choice, setSelectOnly keeps at most one chosen, and getSelected,
 * getAnswerStr and isTure read the choices back; each change redraws every row so the icons follow
 * isRight.
 */
package com.dralero.xfjy.adapter.tk;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.ZjlxDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AnswerMnksAdapter extends BaseQuickAdapter<ZjlxDetailBean.DataBean.OptionBean, BaseViewHolder> {

    private String abcd[] = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"};

    public AnswerMnksAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * Counts options with any non-zero isRight, that is, chosen ones, whatever their answer flag.
     */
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
     * Toggles one option: an unchosen one becomes 1 or 2 by its answer flag, and a chosen one goes
     * back to 0; other options keep their state.
     */
    public void setSelect(int position) {
        ZjlxDetailBean.DataBean.OptionBean bean = getData().get(position);
        if (bean.getIsRight() == 0) {
            if (bean.getAnswer() == 0) {
                bean.setIsRight(2);
            } else {
                bean.setIsRight(1);
            }
        } else {
            bean.setIsRight(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the chosen options' texts with commas in list order, e.g. "x" and "z" chosen gives
     * "x,z"; none chosen gives an empty string.
     */
    public String getAnswerStr() {
        List<ZjlxDetailBean.DataBean.OptionBean> list = getData();
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ZjlxDetailBean.DataBean.OptionBean optionBean = list.get(i);
            if (optionBean.getIsRight() != 0) {
                answers.add(optionBean.getOption());
            }
        }
        return TextUtils.join(",", answers);
    }

    /**
     * Like setSelect for the tapped option, but clears all others, so tapping a chosen option
     * leaves nothing chosen.
     */
    public void setSelectOnly(int position) {
        List<ZjlxDetailBean.DataBean.OptionBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            ZjlxDetailBean.DataBean.OptionBean bean = list.get(i);
            if (position == i) {
                if (bean.getIsRight() == 0) {
                    if (bean.getAnswer() == 0) {
                        bean.setIsRight(2);
                    } else {
                        bean.setIsRight(1);
                    }
                } else {
                    bean.setIsRight(0);
                }
            } else {
                bean.setIsRight(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True only when at least n options are chosen and none is marked 2; with n of 2, two options
     * at 1 pass, while one at 1 and one at 2 fail. More than n chosen still pass if all are 1.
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
        ivStatus.setVisibility(item.getIsRight()==0?View.GONE:View.VISIBLE);
    }

}
