/*
 * Shows a paged list of books that refreshes on pull and grows on load-more, with a search entry
 * and a detail screen for each row. Both gestures share the page field: refresh resets it to 1 and
 * clears the adapter, load-more increments it, and getList sends whatever it holds. The reply
 * handler also reads page, so page 1 replaces the data and later pages are appended.
 */
package com.dralero.xfjy.ui.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.shop.ScSjAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.sc.SjBean;
import com.dralero.xfjy.bean.sc.SjListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;

/**
 * 全部图书
 */
public class SjListActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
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
    private ScSjAdapter mAdapter;
    /**
     * The page number the next getList call asks for. A value of 1 also makes the reply replace
     * the list instead of appending to it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_list;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("图书");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ScSjAdapter(R.layout.item_sc_sj);
        recyclerView.setAdapter(mAdapter);
        // The first load goes through onRefresh, so the list starts at page 1 with an empty
        // adapter, just as after a pull.
        onRefresh(refreshLayout);
    }

    @Override
    protected void setListener() {
        // setListener relies on mAdapter, which is assigned only in initData.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SjBean item = mAdapter.getItem(position);
                SjDetailActivity.start(mContext, item.getId());
            }
        });
    }

    @OnClick({R.id.title_finish, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.tv_search:
                toActivity(SjSearchActivity.class);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The footer closes after a fixed 800 ms delay, whenever the request answers.
        refreshLayout.finishLoadmore(800);
        // Example: after the first page, a load-more moves page from 1 to 2, and getList requests
        // page 2, whose rows are appended.
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(800);
        page = 1;
        // Clearing before the fetch empties the list right away, and the page 1 reply then sets
        // the fresh data.
        mAdapter.clear();
        getList();
    }

    private void getList() {
        OkGo.<String>post("http://app.shop.example/index.php/api/shangcheng/sjlist")
                .tag(this)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SjListBean bean = JsonUtil.parseJsonToBean(response.body(), SjListBean.class);
                        if (bean.getCode().equals("0")) {
                            multiStatusView.showContent();
                            if (page == 1) {
                                mAdapter.setNewData(bean.getData());
                            } else {
                                mAdapter.addData(bean.getData());
                            }
                        } else if (page == 1) {
                            multiStatusView.showEmpty();
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }
}
