/*
 * Shows a paged list fetched by POST from the server, where pull-to-refresh starts again at page 1
 * and load-more appends the next page. initData builds the list and makes the first load through
 * onRefresh, and setListener hooks the refresh layout up to this activity. The shared page counter
 * is read by getList when it builds the request and again by its callback to choose between
 * replacing and appending rows. A failed load-more steps page back, and server code "10" sends the
 * user to the login screen.
 */
package com.dralero.xfjy.ui.tk;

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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.tk.LnztAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.tk.LnztListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;

public class LnztListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * A 1-based page number sent with each request: onRefresh resets it to 1, onLoadmore raises it
     * before fetching, and onError lowers it again after a failed load-more.
     */
    private int page = 1;
    private LnztAdapter mAdapter;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topView)
    View topView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_multi;
    }

    @Override
    protected void initData() {
        initStatusBar(topView,true);
        titleContent.setText("资料下载");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LnztAdapter(R.layout.item_lnzt);
        recyclerView.setAdapter(mAdapter);
        // Uses the refresh path for the first load so page and the adapter start from the same
        // state; mAdapter must already exist because onRefresh clears it.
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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The indicator closes on a fixed 800 ms delay, not when the response arrives.
        refreshlayout.finishLoadmore(800);
        // Raised before the request so getList asks for the next page, e.g. 1 becomes 2 after the
        // first page is shown.
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(800);
        page = 1;
        // Empties the list at once, before the page-1 reply replaces the data again with
        // setNewData.
        mAdapter.clear();
        getList();
    }

    /**
     * The request carries page as it is at call time, and the callback reads page again when the
     * reply comes to decide between replacing and appending.
     */
    private void getList() {
        PostRequest<String> request = OkGo.<String>post("http://app.example/index.php/api/Tiku/lnztlist")
                .tag(this)
                .params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LnztListBean bean = JsonUtil.parseJsonToBean(response.body(), LnztListBean.class);
                if (bean.getCode().equals("0")) {
                    multiStatusView.showContent();
                    // Page 1 replaces every row, and any later page is added after the rows
                    // already shown.
                    if (page == 1) {
                        mAdapter.setNewData(bean.getData());
                    } else {
                        mAdapter.addData(bean.getData());
                    }
                } else if (bean.getCode().equals("10")) {
                    ToastUtils.showToast(bean.getMsg());
                    toLoginActivity();
                } else {
                    // For other codes the empty view appears only on page 1, so rows loaded
                    // earlier stay visible when a later page fails.
                    if(page==1){
                        multiStatusView.showEmpty();
                    }
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Stepping back lets the next load-more ask for the same page again, e.g. if page
                // 3 fails, page returns to 2 and the next swipe requests 3.
                if (page > 1) {
                    page--;
                } else {
                    multiStatusView.showError();
                }
            }
        });
    }
}
