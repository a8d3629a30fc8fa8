/*
 * Shows a paged list of the user's viewing history, with pull-to-refresh, load-more, and an edit
 * mode for selecting entries and deleting them on the server. initData sets up the adapter and
 * calls onRefresh, which resets page to 1, clears the adapter and calls getList. onLoadmore
 * increments page before getList, and getList steps page back when a later page fails, so the next
 * load-more asks for the same page again. Selection state lives in GklsAdapter, and the activity
 * mirrors it in the all-select toggle. A delete that succeeds reloads the list from page 1.
 */
package com.dralero.xfjy.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.my.GklsAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.kc.KcBean;
import com.dralero.xfjy.bean.kc.KcSkListBean;
import com.dralero.xfjy.ui.kc.KcVideoDetailActivity;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

import java.util.List;

public class GklsActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_tv_r)
    TextView titleTvR;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_all_select)
    TextView allSelect;
    @BindView(R.id.btn_del)
    TextView btnDel;
    private GklsAdapter mAdapter;
    /**
     * True only while the single-row selection callback in setListener updates the toggle; the
     * all-select branch of onViewClicked skips setAllSelect while it is set.
     */
    private boolean isItemCancle = false;
    /**
     * Whether edit mode is on; toggled by the right title button and forced off by getList when
     * page 1 comes back with a code other than "0" or "10".
     */
    private boolean isEdit = false;
    /**
     * 1-based page number sent to the list endpoint; incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int page = 1;
    /**
     * User id from shared preferences, sent with every list and delete request.
     */
    private String uid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gkls;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("观看历史");
        titleTvR.setText("编辑");
        // Read before the onRefresh call below, so the first list request already carries it.
        uid = SharePrefUtils.getUserId();

        mAdapter = new GklsAdapter(R.layout.item_gkls);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        //刷新数据
        onRefresh(refreshLayout);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // After one row's selection changes, the all-select toggle is set from the adapter's
        // isAllSelect result.
        mAdapter.setOnSelectClickListener(new GklsAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClick(int position) {
                mAdapter.setPositionSelect(position);
                isItemCancle = true;
                allSelect.setSelected(mAdapter.isAllSelect());
                isItemCancle = false;
            }
        });
        // Tapping a row opens the video detail screen with that item's spid and times values.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KcBean item = mAdapter.getItem(position);
                KcVideoDetailActivity.start(mContext, item.getSpid(), item.getTimes());
            }
        });
    }

    @OnClick({R.id.title_finish, R.id.title_tv_r, R.id.btn_del, R.id.tv_all_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.title_tv_r:
                // Edit mode can't be entered while the list is empty; the click is ignored.
                if (mAdapter.getItemCount() == 0) {
                    return;
                }
                isEdit = !isEdit;
                mAdapter.setIsEdit(isEdit);
                // The bottom bar with the all-select toggle and the delete button is visible only
                // while editing.
                llAll.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                titleTvR.setText(isEdit ? "取消" : "编辑");
                break;
            case R.id.tv_all_select:
                // The toggle flips its own selected state first and then pushes that state to
                // every row through setAllSelect; nothing happens on an empty list.
                if (mAdapter.getItemCount() > 0) {
                    allSelect.setSelected(!allSelect.isSelected());
                    if (!isItemCancle) {
                        mAdapter.setAllSelect(allSelect.isSelected());
                    }
                }
                break;
            case R.id.btn_del:
                // Gson writes the ids as a JSON array and the brackets are stripped, so ids 3, 7
                // and 12 give "[3,7,12]" and then "3,7,12", which is sent as lsid. Nothing is sent
                // when no row is selected.
                List<Integer> selectedIds = mAdapter.getSelectedIds();
                if (selectedIds.size() > 0) {
                    String json = new Gson().toJson(selectedIds);
                    json = json.replace("[", "").replace("]", "");
                    postDelete(json);
                }
                break;
        }
    }

    /**
     * For any response code, selection is cleared and the server message is toasted; only code "0"
     * triggers a reload from page 1.
     */
    private void postDelete(String json) {
        PostRequest<String> request = OkGo.<String>post("http://app.example/index.php/api/myindex/delgkls").tag(this);
        request.params("uid", uid);
        request.params("lsid", json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                mAdapter.setAllSelect(false);
                allSelect.setSelected(false);
                ToastUtils.showToast(bean.getMsg());
                if (bean.getCode().equals("0")) {
                    onRefresh(refreshLayout);
                }
            }
        });
    }


    /**
     * The load-more indicator closes after 800 ms, whether or not the request has returned.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.finishLoadmore(800);
        page++;
        getList();
    }

    /**
     * Resets to page 1 and empties the adapter before requesting. initData and postDelete also
     * call this directly with the bound refreshLayout.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(800);
        page = 1;
        mAdapter.clear();
        getList();
    }

    /**
     * Requests whatever page holds when it is called. The callback reads page again when the
     * response arrives, not when the request was sent.
     */
    private void getList() {
        PostRequest<String> request = OkGo.<String>post("http://app.example/index.php/api/myindex/gklslist").tag(this);
        request.params("uid", uid);
        request.params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KcSkListBean bean = JsonUtil.parseJsonToBean(response.body(), KcSkListBean.class);
                // Code "0" replaces the data on page 1 and appends it on later pages; code "10"
                // shows the message and sends the user to login.
                if (bean.getCode().equals("0")) {
                    multiStatusView.showContent();
                    if (page == 1) {
                        mAdapter.setNewData(bean.getData());
                    } else {
                        mAdapter.addData(bean.getData());
                    }
                } else if (bean.getCode().equals("10")) {
                    ToastUtils.showToast(bean.getMsg());
                    toLoginActivity();
                } else if (page == 1) {
                    if (isEdit) {
                        isEdit = !isEdit;
                        mAdapter.setIsEdit(isEdit);
                        llAll.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                        titleTvR.setText(isEdit ? "取消" : "编辑");
                    }
                    multiStatusView.showEmpty();
                } else {
                    page--;
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error on a later page rolls page back the same way, while a failed
                // first page shows the error state.
                if (page > 1) {
                    page--;
                } else {
                    multiStatusView.showError();
                }
            }
        });
    }
}
