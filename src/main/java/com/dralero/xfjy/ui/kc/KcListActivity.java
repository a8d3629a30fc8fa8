/*
 * Shows a two-column grid of items grouped into tabs, loaded from two POST endpoints. The start
 * method passes type, id and bid as extras, and initData reads them back, sets up the grid and
 * requests the tab titles. The first title entry becomes the selected typeid and its list is
 * loaded at once. Tab selection, pull-to-refresh and returning to the screen all go through
 * onRefresh, which reloads from page 1, while load-more advances the page and appends. Both
 * requests are tagged with the activity, so onRefresh can cancel a pending list request before
 * starting a new one.
 */
package com.dralero.xfjy.ui.kc;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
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
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.kc.KcAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.kc.KcBean;
import com.dralero.xfjy.bean.kc.KcSkListBean;
import com.dralero.xfjy.bean.kc.KcTitleBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;

public class KcListActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    private KcAdapter mAdapter;
    /**
     * Tab entries from the title response, where tab position i maps to index i. It starts empty,
     * so onRefresh and the tab listener load nothing until the titles have arrived.
     */
    private List<KcBean> typelist = new ArrayList<>();
    /**
     * Id of the selected tab's entry, sent with every list request. It stays null until the title
     * response sets it.
     */
    private String typeid;
    private String type = "";
    private String id = "";
    private String bid = "";
    private String uid;
    /**
     * One-based page of the current list. It is raised before a load-more request and stepped back
     * when that request fails.
     */
    private int page = 1;

    /**
     * Packs the three strings as extras under the keys initData reads back.
     */
    public static void start(Context context, String type, String id, String bid) {
        Intent intent = new Intent(context, KcListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("bid", bid);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        initStatusBar(topView, true);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        bid = intent.getStringExtra("bid");
        // Read once here and sent unchanged with every list request.
        uid = SharePrefUtils.getUserId();
        mAdapter = new KcAdapter(R.layout.item_kc_one);
        // Two vertical columns, staggered, so items of different heights pack without row gaps.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // The loading state stays until the title response chooses between content, empty and
        // error.
        multiStatusView.showLoading();
        getTabTitles();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 of the current tab whenever the user comes back to this screen, for
        // example from the detail screen opened by an item tap.
        onRefresh(refreshLayout);
    }

    private void getTabTitles() {
        OkGo.<String>post("http://edu-server.example/index.php/api/kecheng/xdkctype")
                .tag(this)
                .params("id", id)
                .params("type", type)
                .params("bid", bid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KcTitleBean titleBean = JsonUtil.parseJsonToBean(response.body(), KcTitleBean.class);
                        String code = titleBean.getCode();
                        // Code "0" builds the tabs. Code "10" shows the server message and goes to
                        // login. Any other code shows the empty state.
                        if (code.equals("0")) {
                            KcTitleBean.DataBean data = titleBean.getData();
                            titleContent.setText(data.getTitle());
                            typelist = data.getTypelist();
                            if (typelist.size() > 0) {
                                multiStatusView.showContent();
                                // Tabs are added in response order, so a tab's position can later
                                // index typelist directly.
                                for (int i = 0; i < typelist.size(); i++) {
                                    tabLayout.addTab(tabLayout.newTab().setText(typelist.get(i).getKctitle()));
                                }
                                // The first entry's id becomes the current typeid, and its first
                                // page is requested right away.
                                typeid = typelist.get(0).getId();
                                onRefresh(refreshLayout);
                            } else {
                                multiStatusView.showEmpty();
                            }
                        } else if (code.equals("10")) {
                            ToastUtils.showToast(titleBean.getMsg());
                            toLoginActivity();
                        } else {
                            multiStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        multiStatusView.showError();
                    }
                });
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Guards the lookup so an empty typelist is never indexed.
                if (typelist.size() > 0) {
                    typeid = typelist.get(position).getId();
                    onRefresh(refreshLayout);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's id to the detail screen.
                KcVideoDetailActivity.start(mContext, mAdapter.getItem(position).getId(), -1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kc_list;
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The indicator closes after 800 ms whether or not the response has arrived. The page is
        // raised before getList so the request carries the next page number.
        refreshlayout.finishLoadmore(800);
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Closes the refresh indicator after 800 ms, independent of the network reply.
        refreshlayout.finishRefresh(800);
        if(typelist.size()>0) {
            // A list request still in flight belongs to the old tab or page and must not land.
            OkGo.getInstance().cancelTag(this);
            // Resetting page and emptying the adapter before the request means the page-1 response
            // fully replaces the shown data.
            page = 1;
            mAdapter.clear();
            getList();
        }else{
            // With no tabs loaded there is nothing to request, so only a toast is shown.
            ToastUtils.showToast("暂无数据");
        }
    }

    private void getList() {
        // type "2" is requested as type "1"
        String listType = type;
        if (listType.equals("2")) {
            listType = "1";
        }
        OkGo.<String>post("http://edu-server.example/index.php/api/kecheng/kcsplist")
                .tag(this)
                .params("typeid", typeid)
                .params("type", listType)
                .params("uid", uid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e(response.body());
                        KcSkListBean listBean = JsonUtil.parseJsonToBean(response.body(), KcSkListBean.class);
                        if (listBean.getCode().equals("0")) {
                            // Page 1 replaces the data and later pages append. For example, after
                            // two load-mores page is 3 and its items follow those of pages 1 and
                            // 2.
                            if (page == 1) {
                                mAdapter.setNewData(listBean.getData());
                            } else {
                                mAdapter.addData(listBean.getData());
                            }
                        } else {
                            // The page raised by onLoadmore is undone, so the next load-more asks
                            // for the same page again. Page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtils.showToast(listBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Applies the same page rollback on a network or server error. The shown
                        // items and status view are left as they are.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }
}
