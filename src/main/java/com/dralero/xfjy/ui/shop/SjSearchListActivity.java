/*
 * Shows paged search results for the keyword passed as the "title" extra, in a single-column list
 * whose items open a detail screen on tap. initData shows the keyword as the title, sets up the
 * list and runs the first refresh. Pull-to-refresh resets the page counter to 1 and empties the
 * adapter, and load-more increments it; both then call getList. getList posts the page and
 * keyword, then replaces the data for page 1 or appends it for later pages. Requests carry this
 * activity as their tag, so a refresh can cancel a pending one.
 */
package com.dralero.xfjy.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
 * 搜索结果列表
 */
public class SjSearchListActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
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
     * Search keyword read from the intent; it is both the heading text and the "like" parameter of
     * every request.
     */
    private String title;
    /**
     * Number of the page last requested, starting at 1; the callbacks read it to decide between
     * replacing and appending, so it must not change while a request is pending except through
     * refresh.
     */
    private int page = 1;

    /**
     * The "title" extra key must match the one read in initData, or the search runs with a null
     * keyword.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, SjSearchListActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        title = getIntent().getStringExtra("title");
        titleContent.setText(title);

        // A staggered grid with a single span lays items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new ScSjAdapter(R.layout.item_sc_sj);
        recyclerView.setAdapter(mAdapter);

        // Called directly rather than through the refresh layout, so the first load follows the
        // same path: page 1, adapter cleared, then the request.
        onRefresh(refreshLayout);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which holds only the SjBean items added by
                // getList.
                SjBean data = mAdapter.getItem(position);
                SjDetailActivity.start(mContext, data.getId());
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The loading indicator closes after 800 ms whatever the request does; it is not tied to
        // the response.
        refreshLayout.finishLoadmore(800);
        // The page advances before the request is sent; the callbacks step it back if that page
        // fails.
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(800);
        page = 1;
        // A load-more still in flight would land on the new first page.
        OkGo.getInstance().cancelTag(this);
        // Clearing up front empties the list even if the request then fails; a successful page-1
        // response replaces the data anyway.
        mAdapter.clear();
        getList();
    }

    private void getList() {
        String url = "http://app.example/index.php/api/shangcheng/sosj";
        OkGo.<String>post(url)
                .tag(this)
                .params("page", page)
                .params("like", title)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SjListBean bean = JsonUtil.parseJsonToBean(response.body(), SjListBean.class);
                        if (bean.getCode().equals("0")) {
                            multiStatusView.showContent();
                            // Example: after two load-mores page is 3, so items from pages 1 to 3
                            // accumulate; a refresh sets page to 1 and its response replaces all
                            // of them.
                            if (page == 1) {
                                mAdapter.setNewData(bean.getData());
                            } else {
                                mAdapter.addData(bean.getData());
                            }
                        } else {
                            // On page 1, any code other than "0" shows the empty state; on later
                            // pages the loaded items stay, the server message is shown and page steps
                            // back, so the next load-more asks for that page again.
                            if (page == 1) {
                                multiStatusView.showEmpty();
                            } else {
                                ToastUtils.showToast(bean.getMsg());
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request page 1 stays 1. A later page is stepped back so the
                        // next load-more asks for it again, and the loaded items stay in place.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    /**
     * Both the back control and the title text simply close the screen.
     */
    @OnClick({R.id.title_finish, R.id.title_content})
    public void onViewClicked(View view) {
        finish();
    }
}
