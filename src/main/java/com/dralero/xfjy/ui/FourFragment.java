/*
 * Shows a shop screen: a banner, a horizontal strip of hot courses and a vertical list of hot
 * items, filled by three independent POST requests whose JSON replies are applied only when their
 * code is "0". initData builds the adapters and starts the first load by calling onRefresh
 * directly, and pull-to-refresh later calls the same method. Item taps open detail screens by id.
 * The header icon opens the message center, the item image opens the item list, and the course
 * image asks the host, through the callback it set, to switch tabs. Banner autoplay follows the
 * fragment's start and stop.
 */
package com.dralero.xfjy.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.shop.ScKcAdapter;
import com.dralero.xfjy.adapter.shop.ScSjAdapter;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.bean.home.BannerListBean;
import com.dralero.xfjy.bean.kc.KcBean;
import com.dralero.xfjy.bean.kc.KcSkListBean;
import com.dralero.xfjy.bean.sc.SjBean;
import com.dralero.xfjy.bean.sc.SjListBean;
import com.dralero.xfjy.ui.my.MsgActivity;
import com.dralero.xfjy.ui.shop.KcDetailActivity;
import com.dralero.xfjy.ui.shop.SjDetailActivity;
import com.dralero.xfjy.ui.shop.SjListActivity;
import com.dralero.xfjy.util.banner.BannerImageLoader;
import com.dralero.xfjy.util.json.JsonUtil;

public class FourFragment extends BaseFragment implements OnRefreshListener{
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
    @BindView(R.id.iv_kc)
    ImageView ivKc;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the host activity; while it is null, tapping iv_kc does nothing.
     */
    private OneFragment.OnChangFragment onChangFragment;
    private ScKcAdapter kcAdapter;
    private ScSjAdapter sjAdapter;

    public void setOnChangFragment(OneFragment.OnChangFragment onChangFragment) {
        this.onChangFragment = onChangFragment;
    }

    /**
     * Autoplay runs only between onStart and onStop, so the banner does not keep cycling while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_four;
    }


    @Override
    protected void initData() {
        initStatusBar(topView,true);
        titleContent.setText("商城");
        titleFinish.setVisibility(View.GONE);
        titleIvR.setImageResource(R.drawable.selector_msg_sc);
        banner.setImageLoader(new BannerImageLoader());
        kcAdapter = new ScKcAdapter(R.layout.item_sc_kc_home);
        sjAdapter = new ScSjAdapter(R.layout.item_sc_sj);
        // Focus and nested scrolling are turned off on both lists, so they neither take focus when
        // first laid out nor handle nested scroll themselves inside the surrounding layout.
        recyclerView.setFocusable(false);
        recyclerView2.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
        // A staggered grid with one span in horizontal orientation lays the items out as a single
        // row that scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(kcAdapter);
        recyclerView2.setAdapter(sjAdapter);
        // The first load reuses the refresh path, so the adapters and the banner loader must be
        // set before this call.
        onRefresh(refreshLayout);
    }

    @Override
    protected void setListener() {
        // Only pull-down refresh is used; load-more is off because each request replaces its whole
        // list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        // Both item listeners dereference the adapters built in initData, so this method needs
        // initData to have run first; the tapped position indexes the adapter's current data, and
        // that item's id opens the detail screen.
        sjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SjBean item = sjAdapter.getItem(position);
                SjDetailActivity.start(mContext,item.getId());
            }
        });
        kcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KcBean item = kcAdapter.getItem(position);
                KcDetailActivity.start(mContext,item.getId());
            }
        });
    }

    /**
     * Bound to these three views by FourFragment_ViewBinding; iv_kc depends on the host having set
     * onChangFragment, while the other two start screens directly.
     */
    @OnClick({R.id.title_iv_r, R.id.iv_kc, R.id.iv_sj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_r:
                //跳转到消息中心
                MsgActivity.start(mContext);
                break;
            case R.id.iv_kc:
                //跳转到课程
                if (onChangFragment != null) {
                    onChangFragment.toKc();
                }
                break;
            case R.id.iv_sj:
                toActivity(SjListActivity.class);
                break;
        }
    }

    /**
     * The indicator closes on a fixed 800 ms timer rather than when the requests finish, and the
     * three requests run concurrently, each updating its own view when its reply arrives, in any
     * order; a reply taking 2 s still updates its list after the spinner is gone.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(800);
        getBanner();
        getSjHot();
        getKcHot();
    }

    private void getBanner() {
        // Tagging each request with the fragment lets OkGo cancel them as a group by that tag.
        OkGo.<String>post("http://app.example/index.php/api/Shangcheng/scbanner")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BannerListBean bannerListBean = JsonUtil.parseJsonToBean(response.body(), BannerListBean.class);
                        // Any code other than "0" leaves the current banner untouched; the images
                        // are set first, and start() then displays them.
                        if (bannerListBean.getCode().equals("0")){
                            banner.setImages(bannerListBean.getData());
                            banner.start();
                        }
                    }
                });
    }

    private void getKcHot() {
        OkGo.<String>post("http://app.example/index.php/api/Shangcheng/hotblist")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KcSkListBean kcSkListBean = JsonUtil.parseJsonToBean(response.body(), KcSkListBean.class);
                        // setNewData replaces the whole list, so repeated refreshes never append
                        // duplicates; a reply whose code is not "0" keeps the old items.
                        if (kcSkListBean.getCode().equals("0")) {
                            kcAdapter.setNewData(kcSkListBean.getData());
                        }
                    }
                });
    }

    private void getSjHot() {
        OkGo.<String>post("http://app.example/index.php/api/Shangcheng/hotsj")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SjListBean sjListBean = JsonUtil.parseJsonToBean(response.body(), SjListBean.class);
                        // Same rule as the course list: only a "0" code replaces the items,
                        // otherwise the previous list stays.
                        if (sjListBean.getCode().equals("0")) {
                            sjAdapter.setNewData(sjListBean.getData());
                        }
                    }
                });
    }

}
