/*
 * Shows the user's orders in a tabbed, pull-to-refresh list and runs each order's actions:
 * cancelling, requesting a refund, confirming receipt, paying, and uploading a picture for
 * payment. The selected tab index (type) and the 1-based page are shared state. onRefresh resets
 * to page 1 and onLoadmore advances the page, and getList posts both to the server and then either
 * replaces or appends rows. The item buttons store the clicked order's id in orderId, which the
 * later payment requests and the picture upload in onActivityResult read back. Payment outcomes
 * come back through PayResultListener, which is registered in setListener and removed in
 * onDestroy.
 */
package com.dralero.xfjy.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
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
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.my.MyOrderAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.PayInfoBean;
import com.dralero.xfjy.bean.WxBean;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.bean.my.order.OrderBean;
import com.dralero.xfjy.bean.my.order.OrderListBean;
import com.dralero.xfjy.pay.PayListenerUtils;
import com.dralero.xfjy.pay.PayPopWindow;
import com.dralero.xfjy.pay.PayResultListener;
import com.dralero.xfjy.pay.PayUtils;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.camera.CameraUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.widget.alertview.AlertUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class MyOrderActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, PayResultListener {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyOrderAdapter mAdapter;
    /**
     * Index of the selected tab, sent as the "type" filter of the list request; 0 is the first
     * tab.
     */
    private int type = 0;
    /**
     * 1-based page of the list; page 1 replaces the adapter's rows, and any higher page appends to
     * them.
     */
    private int page = 1;
    private String uid = "";
    private int payType = 0;
    /**
     * Id of the order whose button was pressed last; the payment requests and the album upload
     * read it later, so it must be set before showPayWindow or the album picker runs.
     */
    private String orderId = "";
    private PayPopWindow payPopWindow;
    /**
     * Separate inflation of the layout, used only as the anchor view passed to PayPopWindow.show.
     */
    private View mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        mRootView = View.inflate(mContext, getLayoutId(), null);
        initStatusBar(topView, true);
        titleContent.setText("我的订单");
        uid = SharePrefUtils.getUserId();
        // The adapter is created here and dereferenced in setListener and onRefresh, so
        // setListener relies on initData having already run.
        mAdapter = new MyOrderAdapter(R.layout.item_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The loading view stays until the first getList response switches it to content, empty or
        // error.
        multiStatusView.showLoading();
        // Loads page 1 of tab 0 without waiting for a pull gesture.
        onRefresh(refreshLayout);

    }

    @Override
    protected void setListener() {
        // Registers for payment results; onDestroy removes this same listener.
        PayListenerUtils.getInstance(this).addListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reselecting the current tab does nothing. Only a new position resets to page 1
                // and reloads the list, using that position as the type filter.
                if (position != type) {
                    type = position;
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
                // Rows with outstate 0 open the order detail; any other outstate opens
                // TuiDetailActivity with the same id.
                if (mAdapter.getItem(position).getOutstate() == 0) {
                    MyOrderDetailActivity.start(mContext, mAdapter.getItem(position).getId());
                } else {
                    TuiDetailActivity.start(mContext, mAdapter.getItem(position).getId());
                }
            }
        });
        mAdapter.setOnLeftRightClickListener(new MyOrderAdapter.OnLeftRightClickListener() {
            @Override
            public void onLeftClick(int position) {
                OrderBean item = mAdapter.getItem(position);
                orderId = item.getId();
                // States 0 and 10 cancel the order through postDel, and states 1 and 2 open
                // CommitTuiActivity; for any other state the left button does nothing here.
                switch (item.getState()) {
                    case 0:
                        postDel(position, orderId);
                        break;
                    case 10:
                        postDel(position, orderId);
                        break;
                    case 1:
                        CommitTuiActivity.start(mContext, orderId);
                        //申请退款
                        break;
                    case 2:
                        //申请退款
                        CommitTuiActivity.start(mContext, orderId);
                        break;
                }
            }

            @Override
            public void onRightClick(int position) {
                OrderBean item = mAdapter.getItem(position);
                orderId = item.getId();
                // Only orders with outstate 0 get state-dependent actions; for every other order
                // the right button opens TuiDetailActivity.
                if (item.getOutstate() == 0) {
                    switch (item.getState()) {
                        // First fetches the amount and account for this order, then opens the
                        // payment chooser with them; a code other than "0" shows the server
                        // message instead.
                        case 0:
                            //支付
                            OkGo.<String>post("https://api.example/index.php/api/mydd/zfshow").tag(this)
                                    .params("ddid", orderId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            PayInfoBean bean = JsonUtil.parseJsonToBean(response.body(), PayInfoBean.class);
                                            if (bean.getCode().equals("0")) {
                                                PayInfoBean.DataBean data = bean.getData();
                                                showPayWindow(data.getJiage(),data.getXxzh());
                                            } else {
                                                ToastUtils.showToast(bean.getMsg());
                                            }
                                        }
                                    });
                            break;
                        // States 10 and 1 only show a toast; no request is sent.
                        case 10:
                            ToastUtils.showToast("提醒成功");
                            break;
                        case 1:
                            //提醒发货
                            ToastUtils.showToast("提醒成功");
                            break;
                        case 2:
                            //确认收货
                            OkGo.<String>post("http://api.example/index.php/api/mydd/yessh").tag(this)
                                    .params("uid", uid)
                                    .params("ddid", orderId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                            ToastUtils.showToast(bean.getMsg());
                                            if (bean.getCode().equals("0")) {
                                                // The row is removed locally at the position
                                                // captured when the button was clicked, instead of
                                                // reloading the list.
                                                mAdapter.remove(position);
                                            }
                                        }
                                    });
                            break;
                        // State 3 reuses the same cancel request as states 0 and 10 on the left
                        // button.
                        case 3:
                            postDel(position, orderId);
                            break;
                    }
                } else {
                    TuiDetailActivity.start(mContext, orderId);
                }
            }
        });
    }

    /**
     * Posts the cancel request with the given order id and uid. The server message is always
     * toasted, and only code "0" removes the row at position; the page counter and the other rows
     * are left unchanged.
     */
    private void postDel(int position, String orderId) {
        OkGo.<String>post("http://api.example/index.php/api/mydd/qxdd").tag(this)
                .params("ddid", orderId)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                        ToastUtils.showToast(bean.getMsg());
                        if (bean.getCode().equals("0")) {
                            mAdapter.remove(position);
                        }
                    }
                });
    }

    /**
     * Replaces any open payment popup with a new one and routes the chosen style. Styles 0 and 1
     * show the pay alert and start a server-side payment request. Style 2 asks for storage and
     * camera permissions and then opens the album, whose result arrives in onActivityResult.
     */
    private void showPayWindow(String price,String account) {
        payType = 0;
        // Dismissing the old popup first means only one popup is open when the pay button is
        // pressed again.
        if (payPopWindow != null) {
            payPopWindow.dismiss();
            payPopWindow = null;
        }
        payPopWindow = new PayPopWindow(MyOrderActivity.this,price,account);
        payPopWindow.show(mRootView);
        payPopWindow.setOnPayLiatener(new PayPopWindow.OnPayListener() {
            @Override
            public void payType(int payStyle) {
                switch (payStyle) {
                    case 0:
                        AlertUtils.payAlert((Activity) mContext);
                        postAliPay();
                        break;
                    case 1:
                        AlertUtils.payAlert((Activity) mContext);
                        postWxPay();
                        break;
                    case 2:
                        RxPermissions permissions = new RxPermissions((Activity) mContext);
                        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // RxPermissions emits true only when every requested
                                        // permission is granted, so a single denial leaves the
                                        // album closed without any message.
                                        if (aBoolean) {
                                            CameraUtils.getInstance().openAlbum((Activity) mContext);
                                        }
                                    }
                                });
                        break;
                }
            }
        });
    }

    //支付宝支付
    private void postAliPay() {
        // Requests payment data for orderId. On code "0", the data is cast to String and handed to
        // PayUtils with channel 2. On any other code, or on a network error, the failure is
        // reported through the shared PayListenerUtils instance this activity listens on.
        OkGo.<String>post("https://api.example/index.php/api/zfb/pay_app")
                .tag(this)
                .params("uid", uid)
                .params("id", orderId)
                .params("type", "4")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                        if (bean.getCode().equals("0")) {
                            PayUtils.getInstance(mContext).pay((Activity) mContext, 2, (String) bean.getData(), null);
                        } else {
                            PayListenerUtils.getInstance(mContext).addError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        PayListenerUtils.getInstance(mContext).addError();
                    }
                });
    }

    //微信支付
    private void postWxPay() {
        // Follows the same flow as postAliPay, except the response is parsed as WxBean and its
        // data object, not a string, goes to PayUtils with channel 1 and an empty string argument.
        OkGo.<String>post("https://api.example/index.php/api/wxzf/wx_pay")
                .tag(this)
                .params("uid", uid)
                .params("id", orderId)
                .params("type", "4")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WxBean bean = JsonUtil.parseJsonToBean(response.body(), WxBean.class);
                        if (bean.getCode().equals("0")) {
                            PayUtils.getInstance(mContext).pay((Activity) mContext, 1, "", bean.getData());

                        } else {
                            PayListenerUtils.getInstance(mContext).addError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        PayListenerUtils.getInstance(mContext).addError();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraUtils decides which picker the result belongs to. Only a selected album picture
        // triggers work here; the photo and crop callbacks are left empty.
        CameraUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CameraUtils.OnResultListener() {
            @Override
            public void selectPictureFinish(String fileName) {
                KLog.e(fileName);
                // Uploads the picked file as the "pic" field along with orderId and uid. orderId
                // still holds the order from the right-button click that opened the popup.
                OkGo.<String>post("https://api.example/index.php/api/mydd/xxljzf")
                        .params("ddid", orderId)
                        .params("pic", new File(fileName))
                        .params("uid", uid)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                ToastUtils.showToast(bean.getMsg());
                                if (bean.getCode().equals("0")) {
                                    // On success, closes any open alert and reloads the list from
                                    // page 1.
                                    AlertUtils.dismissAlert();
                                    onRefresh(refreshLayout);
                                }
                            }
                        });
            }

            @Override
            public void takePhotoFinish(String fileName) {

            }


            @Override
            public void cropPictureFinish(String fileName) {

            }
        });
    }

    @Override
    public void onPaySuccess() {
        // Closes the alert that showPayWindow opened before the payment request, then reloads from
        // page 1.
        AlertUtils.dismissAlert();
        ToastUtils.showToast("支付成功");
        onRefresh(refreshLayout);
    }

    @Override
    public void onPayError() {
        // Failure and cancellation only close the alert and show a toast; the list is not
        // reloaded.
        AlertUtils.dismissAlert();
        ToastUtils.showToast("支付失败");
    }

    @Override
    public void onPayCancel() {
        AlertUtils.dismissAlert();
        ToastUtils.showToast("取消支付");
    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // finishLoadmore(800) ends the footer animation after 800 ms whether or not the request
        // has returned. The page is advanced before the request, and getList's onError steps it
        // back on failure.
        refreshlayout.finishLoadmore(800);
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset to 1 and the rows cleared before the request, so the response replaces
        // the data. The header animation is timed to 800 ms and is not tied to the response.
        refreshLayout.finishRefresh(800);
        page = 1;
        mAdapter.clear();
        getList();
    }

    /**
     * Posts uid, page and type. On page 1, code "0" replaces all rows; on later pages it appends.
     * A code other than "0" shows the empty view on page 1, but on later pages it only shows a
     * toast, so the existing rows stay.
     */
    private void getList() {
        OkGo.<String>post("http://api.example/index.php/api/Mydd/ddlist").tag(this)
                .params("uid", uid)
                .params("page", page)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderListBean bean = JsonUtil.parseJsonToBean(response.body(), OrderListBean.class);
                        if (bean.getCode().equals("0")) {
                            multiStatusView.showContent();
                            if (page == 1) {
                                mAdapter.setNewData(bean.getData());
                            } else {
                                mAdapter.addData(bean.getData());
                            }
                        } else {
                            if (page == 1) {
                                multiStatusView.showEmpty();
                            } else {
                                ToastUtils.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Example: load-more takes the page from 2 to 3, and a network error rolls
                        // it back to 2, so the next load-more asks for page 3 again. On page 1
                        // there is nothing to roll back, so the error view is shown instead.
                        if (page == 1) {
                            multiStatusView.showError();
                        } else {
                            page--;
                        }
                    }
                });

    }

    /**
     * EventBus subscriber: a CommentEvent with code ORDER_LIST reloads the list from page 1, and
     * other codes are ignored.
     */
    @Subscribe
    @Override
    public void getEvent(CommentEvent event) {
        if (event.getCode() == CommentEvent.EventStatus.ORDER_LIST) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in setListener before teardown, so PayListenerUtils no longer
        // holds this activity.
        PayListenerUtils.getInstance(mContext).removeListener(this);
        super.onDestroy();
    }
}
