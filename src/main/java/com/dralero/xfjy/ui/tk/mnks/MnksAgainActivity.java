/*
 * Supplies only the activity_mnks_again layout to BaseActivity; its data and listener hooks do
 * nothing.
 */
package com.dralero.xfjy.ui.tk.mnks;

import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;

public class MnksAgainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnks_again;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
