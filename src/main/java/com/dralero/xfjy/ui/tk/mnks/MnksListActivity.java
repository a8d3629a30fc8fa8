/*
 * Shows the user's mock exams as a paged list with pull-to-refresh and load-more, and opens an
 * exam when a row is tapped. Refresh resets page to 1 and clears the adapter, load-more increments
 * page, and both then call getList, which replaces the rows for page 1 and appends them for later
 * pages. page is shared by both paths and the response handlers, which read it to choose between
 * replace and append and to roll it back when a later page fails.
 */
package com.dralero.xfjy.ui.tk.mnks;

import android.content.Context;
import android.content.Intent;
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
import com.dralero.xfjy.adapter.tk.MnksAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.tk.ZjlxBean;
import com.dralero.xfjy.bean.tk.ZjlxListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

public class MnksListActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;

    private MnksAdapter mAdapter;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    private String uid = "";
    /**
     * 1-based page last requested; the callbacks read its current value, not the value that was
     * sent.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MnksListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_multi;
    }

    @Override
    protected void initData() {
        initStatusBar(topView,true);
        titleContent.setText("模拟考试");
        uid= SharePrefUtils.getUserId();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MnksAdapter(R.layout.item_zjlx);
        recyclerView.setAdapter(mAdapter);
        // The first load goes through the refresh path, so page starts at 1 and the list starts
        // empty.
        onRefresh(refreshLayout);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjlxBean bean=mAdapter.getItem(position);
                // Passes the exam id and its kstime string, which MnksActivity parses as whole
                // minutes.
                MnksActivity.start(mContext,bean.getId(),bean.getKstime());
            }
        });
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The loading indicator closes after 800 ms, regardless of when the request returns.
        refreshLayout.finishLoadmore(800);
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(800);
        page = 1;
        mAdapter.clear();
        getList();
    }

    private void getList() {
        OkGo.<String>post("http://app.exam-school.example/index.php/api/mnks/mnkslist")
                .tag(this)
                .params("uid", uid)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZjlxListBean bean= JsonUtil.parseJsonToBean(response.body(), ZjlxListBean.class);
                        if (bean.getCode().equals("0")) {
                            multiStatusView.showContent();
                            // Page 1 replaces the rows, later pages append them.
                            if (page==1){
                                mAdapter.setNewData(bean.getData());
                            }else{
                                mAdapter.addData(bean.getData());
                            }
                        } else {
                            // A failing code shows the empty view only for the first page; later
                            // pages keep their rows and only show the message.
                            if (page==1){
                                multiStatusView.showEmpty();
                            }
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a request error a later page is rolled back so the next load-more
                        // asks for it again, e.g. page 3 fails and page returns to 2; on page 1
                        // the error view is shown.
                        if (page > 1) {
                            page--;
                        } else {
                            multiStatusView.showError();
                        }
                    }
                });
    }
}
