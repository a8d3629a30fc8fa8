/*
 * Lists ZjlxBean rows, showing only getZjtype in tv_name; clear empties the adapter's own list and
 * redraws it.
 */
package com.dralero.xfjy.adapter.tk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.ZjlxBean;

public class ZjlxTypeAdapter extends BaseQuickAdapter<ZjlxBean,BaseViewHolder> {

    public ZjlxTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void clear(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjlxBean item) {
        // Only tv_name is set, so the row layout's other views keep whatever the layout file gives
        // them.
        helper.setText(R.id.tv_name,item.getZjtype());
    }
}
