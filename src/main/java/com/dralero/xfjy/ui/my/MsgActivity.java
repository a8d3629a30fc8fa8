/*
 * Shows a paged message list with pull-to-refresh and load-more, and opens a detail screen for a
 * tapped message. onRefresh cancels any request tagged with this activity, resets page to 1,
 * clears the adapter and calls getList. onLoadmore increments page first, and getList steps page
 * back when a later page returns an error code or fails, so the next load-more asks for the same
 * page again. Code "10" from the server sends the user to login.
 */
package com.dralero.xfjy.ui.my;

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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.my.MsgAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.home.ZxBean;
import com.dralero.xfjy.bean.home.ZxListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

public class MsgActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MsgAdapter mAdapter;
    /**
     * 1-based page number sent to the list endpoint; it goes above 1 only through onLoadmore.
     */
    private int page = 1;
    /**
     * Read in initData before the first refresh, so every request carries it.
     */
    private String uid = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_multi;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("消息");

        uid = SharePrefUtils.getUserId();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MsgAdapter(R.layout.item_msg);
        recyclerView.setAdapter(mAdapter);

        //获取数据
        onRefresh(refreshLayout);

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Tapping a row opens MsgDetailActivity with that message's id.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZxBean zxBean = mAdapter.getItem(position);
                MsgDetailActivity.start(mContext, zxBean.getId());
            }
        });

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The indicator closes after 800 ms, whether or not the request has returned.
        refreshlayout.finishLoadmore(800);
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(800);
        // Cancelling requests tagged with this activity first means a load-more still in flight
        // can't deliver its page after the list has been reset.
        OkGo.getInstance().cancelTag(this);
        page = 1;
        mAdapter.clear();
        getList();
    }

    /**
     * Requests whatever page holds now. The callback reads page again when the response arrives.
     */
    private void getList() {
        PostRequest<String> request = OkGo.<String>post("http://app.example/index.php/api/index/msglist").tag(this);
        request.params("page", page);
        request.params("uid", uid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ZxListBean bean = JsonUtil.parseJsonToBean(response.body(), ZxListBean.class);
                // Code "0" replaces the list on page 1 and appends to it on later pages.
                if (bean.getCode().equals("0")) {
                    if (page == 1) {
                        mAdapter.setNewData(bean.getData());
                    } else {
                        mAdapter.addData(bean.getData());
                    }
                } else if (bean.getCode().equals("10")) {
                    ToastUtils.showToast(bean.getMsg());
                    toLoginActivity();
                } else if (page != 1) {
                    page--;
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error on a later page rolls page back the same way; a failed first
                // page leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }

            // Only calls through to the base callback.
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Only the back button is bound here, and it closes the screen.
     */
    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }
}
