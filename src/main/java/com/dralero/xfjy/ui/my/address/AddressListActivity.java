/*
 * Shows the user's shipping addresses, loaded by getList both at start and after a new address is
 * saved. The int extra "code" picks the mode: 1 makes a tapped address return to the caller as the
 * "address" extra with RESULT_OK. Any other value, including a missing extra, leaves taps without
 * effect. The add button opens AddressAddActivity with request code 100, and a RESULT_OK answer
 * for that code triggers getList again.
 */
package com.dralero.xfjy.ui.my.address;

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
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.shop.AddressAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.my.AddressBean;
import com.dralero.xfjy.bean.my.AddressListBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

/**
 * 收货地址；code 为 1 时点选一个地址返回（结果 "address"）
 */
public class AddressListActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    private AddressAdapter mAdapter;
    /**
     * Read once in initData and reused by every getList call.
     */
    private String uid = "";
    /**
     * getIntExtra defaults to 0 when the caller passes no "code", which gives the plain browsing
     * mode.
     */
    private int code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        code = getIntent().getIntExtra("code", 0);
        titleContent.setText(code == 1 ? "选择收货地址" : "收货地址");
        uid = SharePrefUtils.getUserId();
        mAdapter = new AddressAdapter(R.layout.item_shop_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        multiStatusView.showLoading();
        getList();
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (code == 1) {
                    Intent intent = new Intent();
                    // putExtra needs AddressBean to be Parcelable or Serializable for this call to
                    // compile; the caller reads the object back under the key "address".
                    intent.putExtra("address", (AddressBean) mAdapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void getList() {
        OkGo.<String>post("http://api.example/index.php/api/myindex/shdzlist")
                .tag(this)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AddressListBean bean = JsonUtil.parseJsonToBean(response.body(), AddressListBean.class);
                        // On code "0" the adapter's data is replaced, not appended, so a reload
                        // after adding an address does not duplicate entries. An empty list
                        // switches to the empty state.
                        if (bean.getCode().equals("0")) {
                            mAdapter.setNewData(bean.getData());
                            if (bean.getData().isEmpty()) {
                                multiStatusView.showEmpty();
                            } else {
                                multiStatusView.showContent();
                            }
                        } else if (bean.getCode().equals("10")) {
                            ToastUtils.showToast(bean.getMsg());
                            toLoginActivity();
                        } else {
                            // Unlike most screens here, an unknown code shows the error state, not
                            // the empty one.
                            multiStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        multiStatusView.showError();
                    }
                });
    }

    @OnClick({R.id.title_finish, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.btn_add:
                // Request code 100 must match the check in onActivityResult, or a saved address
                // will not trigger a reload.
                startActivityForResult(new Intent(mContext, AddressAddActivity.class), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload does not show the loading state again; the old rows stay visible until the
        // new reply replaces them.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getList();
        }
    }
}
