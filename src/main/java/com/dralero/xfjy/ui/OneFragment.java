/*
 * Shows the home tab: it sets up the title bar and loads banner images from the server into the
 * banner. Shortcut taps become tab switches through OnChangFragment or launch a screen.
 */
package com.dralero.xfjy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.bean.home.BannerListBean;
import com.dralero.xfjy.ui.home.XwzxActivity;
import com.dralero.xfjy.ui.my.MsgActivity;
import com.dralero.xfjy.util.banner.BannerImageLoader;
import com.dralero.xfjy.util.json.JsonUtil;

/**
 * 首页
 */
public class OneFragment extends BaseFragment {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_finish)
    ImageView titleFinish;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_iv_r)
    ImageView titleIvR;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Set by the host; the kc, tk and sc shortcuts call it without a null check, so it must be set
     * before those views can be tapped.
     */
    private OnChangFragment onChangFragment;

    /**
     * Lets the home shortcuts switch MainActivity's tabs.
     */
    public interface OnChangFragment {
        void toKc();

        void toTk();

        void toSc();
    }

    public void setOnChangFragment(OnChangFragment onChangFragment) {
        this.onChangFragment = onChangFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_one;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("首页");
        titleFinish.setVisibility(View.GONE);
        titleIvR.setImageResource(R.drawable.selector_msg_sc);
        // The image loader is installed before getBanner, so it is in place when images arrive.
        banner.setImageLoader(new BannerImageLoader());
        getBanner();
    }

    @Override
    protected void setListener() {

    }

    private void getBanner() {
        // Tagged with the fragment so the request can be cancelled by tag.
        OkGo.<String>post("http://app.example/index.php/api/index/banner")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BannerListBean bannerListBean = JsonUtil.parseJsonToBean(response.body(), BannerListBean.class);
                        // Only code 0 updates the banner; any other code leaves it as it was.
                        if (bannerListBean.getCode().equals("0")) {
                            banner.setImages(bannerListBean.getData());
                            // start comes after setImages so the banner builds its pages from the
                            // new list.
                            banner.start();
                        }
                    }
                });
    }

    @OnClick({R.id.title_iv_r, R.id.tv_kc, R.id.tv_tk, R.id.tv_sc, R.id.tv_xwzx})
    public void onViewClicked(View view) {
        // Each id maps to one action; the message icon uses MsgActivity.start, while news uses the
        // base toActivity.
        switch (view.getId()) {
            case R.id.title_iv_r:
                MsgActivity.start(mContext);
                break;
            case R.id.tv_kc:
                onChangFragment.toKc();
                break;
            case R.id.tv_tk:
                onChangFragment.toTk();
                break;
            case R.id.tv_sc:
                onChangFragment.toSc();
                break;
            case R.id.tv_xwzx:
                toActivity(XwzxActivity.class);
                break;
        }
    }
}
