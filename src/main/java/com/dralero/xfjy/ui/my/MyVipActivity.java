/*
 * Shows the signed-in user's avatar, name and membership state above a list of entries from the
 * myviplist request, and each row opens KcDetailActivity when tapped. initData sets up the list
 * and shows the loading state, then calls onRestart, which sends both requests. So they run on
 * first display and again whenever the activity restarts. isVip comes from the user-info response
 * and decides whether tapping tv_vip opens BuyVipActivity. The activity registers as a
 * PayResultListener in setListener and removes itself in onDestroy; a successful payment reloads
 * the list.
 */
package com.dralero.xfjy.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.my.MyVipAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.LoginBean;
import com.dralero.xfjy.bean.PayInfoBean;
import com.dralero.xfjy.bean.UserInfoBean;
import com.dralero.xfjy.bean.WxBean;
import com.dralero.xfjy.bean.home.ZxBean;
import com.dralero.xfjy.bean.home.ZxListBean;
import com.dralero.xfjy.pay.PayListenerUtils;
import com.dralero.xfjy.pay.PayPopWindow;
import com.dralero.xfjy.pay.PayResultListener;
import com.dralero.xfjy.pay.PayUtils;
import com.dralero.xfjy.ui.shop.KcDetailActivity;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.ViewUtils;
import com.dralero.xfjy.util.camera.CameraUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.widget.alertview.AlertUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Payment results arrive through the shared PayListenerUtils instance this activity registers
 * with, not through direct calls from the payment code.
 */
public class MyVipActivity extends BaseActivity implements PayResultListener {

    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Empty until initData reads it from SharePrefUtils, and sent as the uid parameter of every
     * request here.
     */
    private String uid = "";
    private MyVipAdapter mAdapter;
    private View mRootView;
    private PayPopWindow payPopWindow;
    private int payType;
    /**
     * Sent as id by the album upload in onActivityResult; empty until something assigns it.
     */
    private String kcbID = "";
    /**
     * Membership state from the user-info response: 0 not a member, 1 member, 2 under review,
     * matching the three labels set in getUserInfo. It starts at 0, so until that response arrives
     * a tap on tv_vip leads to BuyVipActivity.
     */
    private int isVip = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void initData() {
        mRootView = View.inflate(mContext, getLayoutId(), null);
        initStatusBar(topView, true);
        titleContent.setText("我的会员");
        // Read once here; a uid that changes later in SharePrefUtils is not seen until the
        // activity is created again.
        uid = SharePrefUtils.getUserId();
        mAdapter = new MyVipAdapter(R.layout.item_buy_vip);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The loading state stays until the list request returns code "0" (content), another
        // non-login code or fails (error).
        multiStatusView.showLoading();
        onRestart();
    }

    @Override
    protected void onRestart() {
        // getUserInfo and getVipList are asynchronous and independent, so their responses may
        // arrive in either order; each touches only its own views.
        super.onRestart();
        getUserInfo();
        getVipList();
    }

    /**
     * 获取个人信息
     */

    private void getUserInfo() {
        // tag(this) groups the request under this activity's tag in OkGo; the StringCallback
        // methods run on the main thread, so views can be set directly.
        OkGo.<String>post("https://school.example/index.php/api/myindex/mymsg")
                .tag(this)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean loginBean = JsonUtil.parseJsonToBean(response.body(), LoginBean.class);
                        // Any code other than "0" leaves the header as it was; unlike getVipList,
                        // code "10" does not lead to login here.
                        if (loginBean.getCode().equals("0")) {
                            UserInfoBean data = loginBean.getData();
                            ViewUtils.loadCircleImage(mContext, data.getPic(), ivTx);
                            tvName.setText(data.getUsername());
                            isVip = data.getIsvip();
                            // A value outside 0 to 2 matches no case, so tvVip keeps its previous
                            // text while isVip still holds the new value.
                            switch (isVip) {
                                case 0:
                                    tvVip.setText("您还不是会员");
                                    break;
                                case 1:
                                    tvVip.setText("VIP用户");
                                    break;
                                case 2:
                                    tvVip.setText("VIP(审核中)");
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 获取vip用户列表
     */
    private void getVipList() {
        OkGo.<String>post("https://school.example/index.php/api/myindex/myviplist")
                .tag(this)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZxListBean zxListBean = JsonUtil.parseJsonToBean(response.body(), ZxListBean.class);
                        // setNewData replaces all rows, so the reload after a payment does not
                        // append a second copy of the list.
                        if (zxListBean.getCode().equals("0")) {
                            multiStatusView.showContent();
                            mAdapter.setNewData(zxListBean.getData());
                        } else if (zxListBean.getCode().equals("10")) {
                            ToastUtils.showToast(zxListBean.getMsg());
                            toLoginActivity();
                        } else {
                            multiStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures land here and switch to the error view;
                        // server-reported failure codes are handled in onSuccess.
                        super.onError(response);
                        multiStatusView.showError();
                    }
                });
    }

    @Override
    protected void setListener() {
        // Registers with the shared PayListenerUtils instance so onPaySuccess, onPayError and
        // onPayCancel are called here; onDestroy removes the registration so later results no
        // longer reach this activity.
        PayListenerUtils.getInstance(this).addListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the id of the row at the tapped adapter position.
                ZxBean item = mAdapter.getItem(position);
                KcDetailActivity.start(mContext, item.getId());
            }
        });
    }

    /**
     * 获取支付信息并弹出支付窗口
     */
    private void getPayInfo(String id) {
        OkGo.<String>post("https://school.example/index.php/api/xxzf/zfmsg")
                .tag(this)
                .params("type", 1)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PayInfoBean payInfoBean = JsonUtil.parseJsonToBean(response.body(), PayInfoBean.class);
                        if (payInfoBean.getCode().equals("0")) {
                            PayInfoBean.DataBean data = payInfoBean.getData();
                            kcbID = data.getId();
                            showPayWindow(data.getJiage(), data.getXxzh());
                        }
                    }
                });
    }

    /**
     * Both ids are wired to this one method, and the view's id picks the branch.
     */
    @OnClick({R.id.title_finish, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.tv_vip:
                // isVip 1 and 2 stop here with a toast; 0, or any other value, continues to
                // BuyVipActivity. Example: before the user-info response returns, isVip is still
                // 0, so a tap opens BuyVipActivity.
                if (isVip == 1) {
                    ToastUtils.showToast("您已经是会员了");
                    return;
                }
                if (isVip == 2) {
                    ToastUtils.showToast("正在审核");
                    return;
                }
                toActivity(BuyVipActivity.class);
                break;
        }
    }

    /**
     * 选择支付方式
     */
    private void showPayWindow(String priceStr, String infoStr) {
        payType = 0;
        if (payPopWindow != null) {
            payPopWindow.dismiss();
            payPopWindow = null;
        }
        payPopWindow = new PayPopWindow(this, priceStr, infoStr);
        payPopWindow.show(mRootView);
        payPopWindow.setOnPayLiatener(new PayPopWindow.OnPayListener() {
            @Override
            public void payType(int payStyle) {
                switch (payStyle) {
                    case 0:
                        AlertUtils.payAlert(MyVipActivity.this);
                        postAliPay();
                        break;
                    case 1:
                        AlertUtils.payAlert(MyVipActivity.this);
                        postWxPay();
                        break;
                    case 2:
                        new RxPermissions((Activity) mContext)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) {
                                        if (granted) {
                                            CameraUtils.getInstance().openAlbum((Activity) mContext);
                                        }
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void postAliPay() {
        OkGo.<String>post("https://school.example/index.php/api/zfb/pay_app")
                .tag(this)
                .params("uid", uid)
                .params("id", kcbID)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                        if (baseBean.getCode().equals("0")) {
                            PayUtils.pay((Activity) mContext, 2, (String) baseBean.getData(), null);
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

    /**
     * 微信支付
     */
    private void postWxPay() {
        OkGo.<String>post("https://school.example/index.php/api/wxzf/wx_pay")
                .tag(this)
                .params("uid", uid)
                .params("id", kcbID)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WxBean wxBean = JsonUtil.parseJsonToBean(response.body(), WxBean.class);
                        if (wxBean.getCode().equals("0")) {
                            PayUtils.pay((Activity) mContext, 1, "", wxBean.getData());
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

    /**
     * Dismisses the alert, toasts and reloads only the list; the header and isVip are not
     * refreshed until getUserInfo runs again, such as on the next restart.
     */
    @Override
    public void onPaySuccess() {
        AlertUtils.dismissAlert();
        ToastUtils.showToast("支付成功");
        getVipList();
    }

    /**
     * Changes no state, so the user can start another payment.
     */
    @Override
    public void onPayError() {
        AlertUtils.dismissAlert();
        ToastUtils.showToast("支付失败");
    }

    @Override
    public void onPayCancel() {
        AlertUtils.dismissAlert();
        ToastUtils.showToast("取消支付");
    }

    /**
     * Every result is forwarded to CameraUtils; of the listener's three methods, only
     * selectPictureFinish does anything here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CameraUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CameraUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String imagePath) {

            }

            @Override
            public void selectPictureFinish(String imagePath) {
                KLog.e(imagePath);
                // Uploads the picked image as pic with type 1, uid and kcbID. The server's message
                // is toasted for every successful response, but the alert is dismissed only when
                // the code is "0".
                OkGo.<String>post("https://school.example/index.php/api/xxzf/tyxxzf")
                        .params("type", 1)
                        .params("pic", new File(imagePath))
                        .params("uid", uid)
                        .params("id", kcbID)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseBean baseBean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                ToastUtils.showToast(baseBean.getMsg());
                                if (baseBean.getCode().equals("0")) {
                                    AlertUtils.dismissAlert();
                                }
                            }
                        });
            }

            @Override
            public void cropPictureFinish(String newImagePath) {

            }
        });
    }

    /**
     * Unregisters before super.onDestroy so payment results stop calling into this activity once
     * it is gone.
     */
    @Override
    protected void onDestroy() {
        PayListenerUtils.getInstance(mContext).removeListener(this);
        super.onDestroy();
    }

}
