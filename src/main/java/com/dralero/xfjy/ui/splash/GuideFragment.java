/*
 * Shows one guide picture. initData reads the "pic" and "isEnd" arguments that GuideActivity sets
 * and loads the picture into the image view, so the fragment must be given those arguments before
 * it is shown.
 */
package com.dralero.xfjy.ui.splash;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.util.ViewUtils;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.iv)
    ImageView iv;
    private String pic = "";
    private boolean isEnd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_guide;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        pic = arguments.getString("pic");
        isEnd = arguments.getBoolean("isEnd");
        ViewUtils.loadImage(mContext,pic,iv);
    }

    @Override
    protected void setListener() {
    }
}
