/*
 * Loads the user's purchased course list and shows it in a status-wrapped list. Tapping a row
 * opens KcListActivity for that row's id. The status view starts on loading. A non-empty reply
 * with code "0" shows the content, and a network failure shows the error state. Code "10" shows
 * the message and sends the user to login, and any other reply shows the empty state.
 */
package com.dralero.xfjy.ui.my;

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
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.my.MyKcAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.kc.KcSkListBean;
import com.dralero.xfjy.ui.kc.KcListActivity;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

/**
 * 我的课程: the batches the user bought; a row lists that batch's lesson types and lessons.
 */
public class MyKcActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    private MyKcAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_multi;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("我的课程");
        mAdapter = new MyKcAdapter(R.layout.item_my_kc);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The loading state stays until the reply decides between content, empty and error. On
        // code "10" it is left as it is while login opens.
        multiStatusView.showLoading();
        OkGo.<String>post("http://app.example/index.php/api/myindex/mykclist")
                .tag(this)
                .params("uid", SharePrefUtils.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KcSkListBean bean = JsonUtil.parseJsonToBean(response.body(), KcSkListBean.class);
                        // Both conditions are needed for content. A code "0" reply with an empty
                        // list falls through to the last branch and shows the empty state, not an
                        // empty list.
                        if (bean.getCode().equals("0") && bean.getData().size() > 0) {
                            multiStatusView.showContent();
                            mAdapter.setNewData(bean.getData());
                        } else if (bean.getCode().equals("10")) {
                            ToastUtils.showToast(bean.getMsg());
                            toLoginActivity();
                        } else {
                            multiStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a transport failure reaches here; a server-side error code is
                        // handled in onSuccess.
                        multiStatusView.showError();
                    }
                });
    }

    @Override
    protected void setListener() {
        // The listener reads mAdapter, so it relies on initData having already created the
        // adapter.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens KcListActivity with "2" as its first argument, an empty second argument
                // and the tapped row's id; the other fields of the row are not passed.
                KcListActivity.start(mContext, "2", "", mAdapter.getItem(position).getId());
            }
        });
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }
}
