/*
 * Shows ZjlxBean rows with a name and a count followed by the 题 suffix, using the same bean type
 * as the other two adapters here.
 */
package com.dralero.xfjy.adapter.tk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.ZjlxBean;

public class ZjlxAdapter extends BaseQuickAdapter<ZjlxBean,BaseViewHolder> {

    public ZjlxAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Empties the adapter's own backing list before the redraw, so the list shows no rows until
     * new data is set.
     */
    public void clear(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjlxBean item) {
        helper.setText(R.id.tv_name,item.getKsname());
        // The count is joined to the suffix by string concatenation, so a count of 12 shows as
        // "12题".
        helper.setText(R.id.tv_num,item.getCount()+"题");
    }
}
