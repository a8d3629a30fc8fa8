/*
 * Shows the question bank tab, setting up the title bar and sending each of its four entry taps to
 * one screen.
 */
package com.dralero.xfjy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.ui.tk.LnztListActivity;
import com.dralero.xfjy.ui.tk.ct.CtlxActivity;
import com.dralero.xfjy.ui.tk.mnks.MnksListActivity;
import com.dralero.xfjy.ui.tk.zjlx.ZjlxActivity;

/**
 * 题库
 */
public class ThreeFragment extends BaseFragment {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_finish)
    ImageView titleFinish;
    @BindView(R.id.title_content)
    TextView titleContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_three;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("题库");
        titleFinish.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {

    }

    /**
     * The annotation lists exactly the four ids the switch handles.
     */
    @OnClick({R.id.tv_zjlx, R.id.tv_mnks, R.id.tv_lnzt, R.id.tv_ctlx})
    public void onViewClicked(View view) {
        // Ids map one to one onto screens; MnksListActivity is opened through its own start method
        // instead of the shared toActivity, and other ids are ignored.
        switch (view.getId()) {
            case R.id.tv_zjlx:
                toActivity(ZjlxActivity.class);
                break;
            case R.id.tv_mnks:
                MnksListActivity.start(mContext);
                break;
            case R.id.tv_lnzt:
                toActivity(LnztListActivity.class);
                break;
            case R.id.tv_ctlx:
                toActivity(CtlxActivity.class);
                break;
        }
    }
}
