/*
 * Shows a paged news list with pull-to-refresh and load-more, and opens a detail screen when an
 * item is tapped. initData creates the adapter and then calls onRefresh directly to load the first
 * page. Refresh and load-more both change the shared page counter and then call getList. getList
 * posts that page number; its callback replaces the adapter data for page 1 and appends it for any
 * later page. When each request finishes, the status view switches to its content.
 */
package com.dralero.xfjy.ui.home;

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
import com.dralero.xfjy.adapter.home.XwzxAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.home.ZxListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;

public class XwzxActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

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
    private XwzxAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_multi;
    }

    /**
     * Page number sent with the next request, where 1 means a fresh list. The getList callback
     * reads it again when the response arrives, so replace versus append is decided at that
     * moment, not when the request was sent.
     */
    private int page = 1;

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("新闻资讯");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new XwzxAdapter(R.layout.item_xwzx);
        recyclerView.setAdapter(mAdapter);
        // This must come after the adapter is created because onRefresh clears mAdapter. It loads
        // the first page without the user pulling.
        onRefresh(refreshLayout);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's id to the detail screen, which reads it back from the
                // intent extra.
                XwzxDetailActivity.start(mContext,mAdapter.getItem(position).getId());
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Closes the load-more animation after 800 ms, however long the response takes.
        refreshlayout.finishLoadmore(800);
        // Advances before the request, e.g. from 1 to 2, so getList asks for the next page and its
        // callback appends.
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(800);
        // Resets to the first page and empties the list, so the response, seen with page 1,
        // replaces the data.
        page = 1;
        mAdapter.clear();
        getList();
    }

    private void getList() {
        OkGo.<String>post("http://app.example/index.php/api/index/newlist")
                .tag(this)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZxListBean listBean = JsonUtil.parseJsonToBean(response.body(), ZxListBean.class);
                        // Only code "0" counts as data; any other code leaves the list as it is.
                        if (listBean.getCode().equals("0")){
                            if (page==1){
                                mAdapter.setNewData(listBean.getData());
                            }else{
                                mAdapter.addData(listBean.getData());
                            }
                        }else{
                            // A failed first page stays silent and leaves the list as onRefresh
                            // cleared it; later pages show the server message as a toast.
                            if (page!=1){
                                ToastUtils.showToast(listBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows success and error alike, so the status view switches to
                        // content after every request.
                        multiStatusView.showContent();
                    }
                });

    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }

}
