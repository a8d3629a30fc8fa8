/*
 * A paged list of the user's course orders with pull-to-refresh and load-more. Refresh resets page
 * to 1 and load-more increments it. Both then call getList, which sends the current page and
 * replaces the adapter data for page 1 or appends it for later pages. initData shows the loading
 * state and starts the first fetch by calling onRefresh directly.
 */
package com.dralero.xfjy.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.shop.KcOrderAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.kc.KcOrderListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

/**
 * 课程订单
 */
public class KcOrderActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    private KcOrderAdapter mAdapter;
    private String uid = "";
    /**
     * Pages count from 1, and page 1 is what getList treats as a full reload.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kc_order;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("课程订单");
        uid = SharePrefUtils.getUserId();
        mAdapter = new KcOrderAdapter(R.layout.item_shop_kc_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        multiStatusView.showLoading();
        // Calling onRefresh directly reuses the reset-to-page-1 path for the first load without
        // needing a pull gesture.
        onRefresh(refreshLayout);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The indicator is closed after an 800 ms delay whatever the request does, so it does not
        // wait for the reply.
        refreshLayout.finishLoadmore(800);
        // The counter moves before the request, so getList sends the next page. For example, after
        // page 1 the first load-more asks for page 2.
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(800);
        page = 1;
        getList();
    }

    private void getList() {
        OkGo.<String>post("http://api.example/index.php/api/mydd/kcddlist")
                .tag(this)
                .params("uid", uid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KcOrderListBean bean = JsonUtil.parseJsonToBean(response.body(), KcOrderListBean.class);
                        if (bean.getCode().equals("0")) {
                            multiStatusView.showContent();
                            // Page 1 replaces the rows, so a refresh drops earlier pages; later
                            // pages are appended after them.
                            if (page == 1) {
                                mAdapter.setNewData(bean.getData());
                            } else {
                                mAdapter.addData(bean.getData());
                            }
                        } else if (bean.getCode().equals("10")) {
                            ToastUtils.showToast(bean.getMsg());
                            toLoginActivity();
                        } else if (page == 1) {
                            multiStatusView.showEmpty();
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error state is shown for a failure on any page, including a
                        // load-more.
                        multiStatusView.showError();
                    }
                });
    }
}
