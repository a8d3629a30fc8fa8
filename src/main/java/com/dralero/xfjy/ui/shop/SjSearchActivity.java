/*
 * Offers two ways into a book search result list: tapping one of the popular terms loaded at
 * start, or typing a keyword. Both paths end in SjSearchListActivity.start with a single string.
 * initData fetches the terms once and shows them in a three-column grid. A reply with a non-zero
 * code leaves the grid empty and shows no message.
 */
package com.dralero.xfjy.ui.shop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.shop.SearchAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.sc.HotSearchBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;

/**
 * 搜索图书：热门搜索词或输入关键字
 */
public class SjSearchActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initData and used by setListener for the tap handler.
     */
    private SearchAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_search;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("搜索");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new SearchAdapter(R.layout.item_shop_search);
        recyclerView.setAdapter(mAdapter);
        OkGo.<String>post("http://app.shop.example/index.php/api/shangcheng/hotso")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HotSearchBean bean = JsonUtil.parseJsonToBean(response.body(), HotSearchBean.class);
                        if (bean.getCode().equals("0")) {
                            mAdapter.setNewData(bean.getData());
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        // The tapped term's names value is sent as the keyword.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotSearchBean.DataBean item = mAdapter.getItem(position);
                SjSearchListActivity.start(mContext, item.getNames());
            }
        });
    }

    @OnClick({R.id.title_finish, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.tv_search:
                // The input is trimmed first, so a field holding only spaces counts as empty and
                // shows a prompt instead of starting a search.
                String keyword = etSearch.getText().toString().trim();
                if (keyword.isEmpty()) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                }
                // Example: a word typed with spaces around it is sent as the bare word.
                SjSearchListActivity.start(mContext, keyword);
                break;
        }
    }
}
