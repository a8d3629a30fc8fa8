/*
 * Binds a list of ZjlxBean rows into the given item layout through BaseQuickAdapter, which calls
 * convert once for each row it shows.
 */
package com.dralero.xfjy.adapter.tk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.ZjlxBean;

public class MnksAdapter extends BaseQuickAdapter<ZjlxBean,BaseViewHolder> {

    public MnksAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * getData is the list the adapter draws from, so emptying it and then notifying leaves zero
     * rows on screen.
     */
    public void clear(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjlxBean item) {
        helper.setText(R.id.tv_name,item.getKsname());
        // Blanking tv_num on every bind keeps a recycled row from showing an old count.
        helper.setText(R.id.tv_num,"");
    }
}
