package com.dralero.xfjy.widget.alertview;

/**
 * Choice made in an AlertView: the option's position, or -1 for cancel.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
