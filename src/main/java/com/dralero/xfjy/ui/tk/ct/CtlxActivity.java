/*
 * Lists the current user's wrong questions page by page, with pull-to-refresh and load-more
 * driving a shared page counter. onRefresh resets page to 1 and clears the list, onLoadmore
 * increments it, and getList posts the stored user id with that page. Depending on the reply, the
 * list is replaced or appended to, the user is sent to login, or the empty view is shown; a failed
 * request shows the error view. Tapping any row opens CtjxActivity without passing anything about
 * the row.
 */
package com.dralero.xfjy.ui.tk.ct;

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
import com.dralero.xfjy.adapter.tk.CtlxAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.tk.ZjlxListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

/**
 * 我的错题
 */
public class CtlxActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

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
    private CtlxAdapter mAdapter;
    /**
     * Read once from shared preferences in initData, so a later change in the stored id reaches
     * the request only after initData runs again.
     */
    private String uid = "";
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_multi;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("我的错题");
        uid = SharePrefUtils.getUserId();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CtlxAdapter(R.layout.item_tk_ctlx);
        recyclerView.setAdapter(mAdapter);
        // The first load goes through onRefresh, so the initial fetch and a pull start from the
        // same state: page 1 and an empty adapter.
        onRefresh(refreshLayout);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toActivity(CtjxActivity.class);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The footer closes after 800 ms, whenever the reply arrives.
        refreshlayout.finishLoadmore(800);
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(800);
        page = 1;
        // Clearing empties the screen at once, and the page 1 reply then replaces the data with
        // setNewData.
        mAdapter.clear();
        getList();
    }

    private void getList() {
        OkGo.<String>post("http://app.example/index.php/api/tiku/myctlist")
                .tag(this)
                .params("uid", uid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZjlxListBean bean = JsonUtil.parseJsonToBean(response.body(), ZjlxListBean.class);
                        if (bean.getCode().equals("0")) {
                            multiStatusView.showContent();
                            // Page 1 replaces the list and later pages append to it. For example,
                            // a refresh followed by two load-mores requests pages 1, 2 and 3.
                            if (page == 1) {
                                mAdapter.setNewData(bean.getData());
                            } else {
                                mAdapter.addData(bean.getData());
                            }
                        } else if (bean.getCode().equals("10")) {
                            ToastUtils.showToast(bean.getMsg());
                            toLoginActivity();
                        } else {
                            // Any other code shows the empty view only on the first page, while
                            // the message is shown on every page.
                            if (page == 1) {
                                multiStatusView.showEmpty();
                            }
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // onError covers failed requests, not non-zero codes, and shows the error
                        // view whatever page was asked for.
                        super.onError(response);
                        multiStatusView.showError();
                    }
                });
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }
}
