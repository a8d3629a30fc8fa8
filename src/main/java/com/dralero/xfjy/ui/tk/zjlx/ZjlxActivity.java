/*
 * Shows a two-pane question bank: the left list holds chapter types and the right list holds the
 * chapters of the chosen type. getTypes fills the left list and, when it has at least one entry,
 * loads the first type's chapters at once. A tap on a type calls getList with that type's id, and
 * the reply replaces the right list. A tap on a chapter opens ZjlxTiActivity with the chapter id,
 * and its ksname as the title. Both endpoints are read with ZjlxListBean.
 */
package com.dralero.xfjy.ui.tk.zjlx;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.tk.ZjlxTypeAdapter;
import com.dralero.xfjy.adapter.tk.ZjlxAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.tk.ZjlxBean;
import com.dralero.xfjy.bean.tk.ZjlxListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;

/**
 * 章节练习：左边章节类型，右边该类型的章节及题数
 */
public class ZjlxActivity extends BaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Left pane. Its item ids are the typeid values that getList sends.
     */
    private ZjlxTypeAdapter typeAdapter;
    /**
     * Right pane. Each getList reply replaces its contents as a whole.
     */
    private ZjlxAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_zjlx;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("章节练习");
        typeAdapter = new ZjlxTypeAdapter(R.layout.item_tk_zjlx0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(typeAdapter);
        mAdapter = new ZjlxAdapter(R.layout.item_zjlx);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(mAdapter);
        getTypes();
    }

    @Override
    protected void setListener() {
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap fetches again, even for the type already shown.
                getList(typeAdapter.getItem(position).getId());
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjlxBean bean = mAdapter.getItem(position);
                // ksname becomes the title of the practice screen, and the id becomes its zjid
                // extra.
                ZjlxTiActivity.start(mContext, bean.getId(), bean.getKsname());
            }
        });
    }

    private void getTypes() {
        OkGo.<String>post("http://app.example/index.php/api/Tiku/zjtype")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZjlxListBean bean = JsonUtil.parseJsonToBean(response.body(), ZjlxListBean.class);
                        if (bean.getCode().equals("0")) {
                            typeAdapter.setNewData(bean.getData());
                            // The size check keeps an empty type list from calling get(0). With no
                            // types, the right pane simply stays empty.
                            if (bean.getData().size() > 0) {
                                getList(bean.getData().get(0).getId());
                            }
                        } else {
                            // A non-zero code only shows the server message, and the left pane
                            // keeps whatever it held.
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void getList(String typeid) {
        OkGo.<String>post("http://app.example/index.php/api/Tiku/zjlist")
                .tag(this)
                .params("typeid", typeid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZjlxListBean bean = JsonUtil.parseJsonToBean(response.body(), ZjlxListBean.class);
                        if (bean.getCode().equals("0")) {
                            // Example: tapping the second type sends its id as typeid, and its
                            // chapters replace those of the first type.
                            mAdapter.setNewData(bean.getData());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }
}
