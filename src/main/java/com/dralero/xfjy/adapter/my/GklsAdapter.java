/*
 * Shows watch-history entries with name, progress, time and cover, and in edit mode a selection
 * toggle on each row. Selection is stored in each bean's iskg field, so it stays with the data
 * rather than the recycled views. setPositionSelect flips one row, setAllSelect sets every row,
 * and isAllSelect and getSelectedIds read the selection back. Tapping a toggle only reports the
 * row position through OnSelectClickListener, and the listener decides what to change.
 */
package com.dralero.xfjy.adapter.my;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.kc.KcBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch history rows. In edit mode each row shows a check box; a row's iskg is 1 while it is selected.
 */
public class GklsAdapter extends BaseQuickAdapter<KcBean, BaseViewHolder> {
    /**
     * Read in convert; setIsEdit redraws every row so all the toggles appear or hide together.
     */
    private boolean isEdit = false;
    private OnSelectClickListener onSelectClickListener;

    public GklsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * Flips the selection of one row.
     */
    public void setPositionSelect(int position) {
        // Throws IndexOutOfBoundsException when position is outside the current data.
        KcBean bean = getData().get(position);
        bean.setIskg(bean.getIskg() == 1 ? 0 : 1);
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no row fails the check.
     */
    public boolean isAllSelect() {
        for (KcBean bean : getData()) {
            if (bean.getIskg() != 1) {
                return false;
            }
        }
        return true;
    }

    public void setAllSelect(boolean select) {
        for (KcBean bean : getData()) {
            bean.setIskg(select ? 1 : 0);
        }
        notifyDataSetChanged();
    }

    /**
     * The history ids of the selected rows.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (KcBean bean : getData()) {
            if (bean.getIskg() == 1) {
                // Ids are stored as text in the bean; parseInt throws NumberFormatException for
                // one that is not a decimal integer, e.g. "12a".
                ids.add(Integer.parseInt(bean.getId()));
            }
        }
        return ids;
    }

    @Override
    protected void convert(BaseViewHolder helper, KcBean item) {
        helper.setText(R.id.tv_name, item.getZjname());
        // Progress is shown as the prefix followed by jindu exactly as received, with no
        // formatting.
        helper.setText(R.id.tv_jindu, "已观看" + item.getJindu());
        helper.setText(R.id.tv_time, item.getAddtimes());
        Glide.with(mContext).load(item.getKcpic()).into((ImageView) helper.getView(R.id.iv_pic));
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ivSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ivSelect.setSelected(item.getIskg() == 1);
        // The position is captured when the row is bound and passed to the listener when the
        // toggle is tapped.
        int position = helper.getLayoutPosition();
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelectClick(position);
                }
            }
        });
    }

    public interface OnSelectClickListener {
        void onSelectClick(int position);
    }
}
