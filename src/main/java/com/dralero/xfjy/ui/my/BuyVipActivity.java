/*
 * Loads the membership offer for the stored user id, shows its title, price and content, and lets
 * the user pay for it through a payment popup. The offer held in vip gates the buy button and
 * supplies the id sent by every payment request. Pay style 0 or 1 posts an order request and hands
 * the server's answer to PayUtils. Style 2 asks for storage and camera permissions and opens the
 * album, and onActivityResult uploads the chosen picture as a voucher. The activity registers with
 * PayListenerUtils in setListener and removes itself in onDestroy, so its onPay callbacks can
 * close the waiting alert and report the outcome.
 */
package com.dralero.xfjy.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.WxBean;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.bean.my.BuyVipBean;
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

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The membership offer from the server, bought by Alipay, WeChat or an offline payment voucher.
 */
public class BuyVipActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Empty until initData reads the stored user id; it is sent with the offer, order and voucher
     * requests.
     */
    private String uid = "";
    /**
     * Stays null until vipinfo answers with code "0". The buy click is ignored while it is null,
     * and postPay and the voucher upload read its id.
     */
    private BuyVipBean.DataBean vip;
    /**
     * Kept so that a repeated buy click can dismiss the previous popup before a new one is built.
     */
    private PayPopWindow payPopWindow;
    /**
     * A second inflation of the same layout, not the view on screen; it is used only as the view
     * the popup is shown against.
     */
    private View mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initData() {
        mRootView = View.inflate(mContext, getLayoutId(), null);
        initStatusBar(topView, true);
        titleContent.setText("开通会员");
        uid = SharePrefUtils.getUserId();
        OkGo.<String>post("https://school.example/index.php/api/myindex/vipinfo")
                .tag(this)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BuyVipBean bean = JsonUtil.parseJsonToBean(response.body(), BuyVipBean.class);
                        // Code "0" fills the offer, "10" shows the message and goes to login, and
                        // any other code only shows the message.
                        if (bean.getCode().equals("0")) {
                            vip = bean.getData();
                            tvTitle.setText(vip.getTitle());
                            // The price goes through the price_rmb string resource with jiage as
                            // its argument.
                            tvPrice.setText(getString(R.string.price_rmb, vip.getJiage()));
                            tvContent.setText(vip.getContent());
                        } else if (bean.getCode().equals("10")) {
                            ToastUtils.showToast(bean.getMsg());
                            toLoginActivity();
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        // Paired with removeListener in onDestroy; without it the payment SDK results would never
        // reach onPaySuccess, onPayError or onPayCancel.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @OnClick({R.id.title_finish, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.btn_buy:
                // showPayWindow and the payment requests read vip, so a click before the offer has
                // loaded does nothing.
                if (vip != null) {
                    showPayWindow();
                }
                break;
        }
    }

    private void showPayWindow() {
        if (payPopWindow != null) {
            payPopWindow.dismiss();
        }
        // The popup receives the offer's price and its getXxzh value.
        payPopWindow = new PayPopWindow(this, vip.getJiage(), vip.getXxzh());
        payPopWindow.show(mRootView);
        payPopWindow.setOnPayLiatener(new PayPopWindow.OnPayListener() {
            @Override
            public void payType(int payStyle) {
                // Style 0 goes to the Alipay endpoint as channel 2 and style 1 to the WeChat
                // endpoint as channel 1. Both show the waiting alert first, and an onPay callback
                // closes it. Style 2 is the voucher path.
                switch (payStyle) {
                    case 0:
                        AlertUtils.payAlert(BuyVipActivity.this);
                        postPay("https://school.example/index.php/api/zfb/pay_app", 2);
                        break;
                    case 1:
                        AlertUtils.payAlert(BuyVipActivity.this);
                        postPay("https://school.example/index.php/api/wxzf/wx_pay", 1);
                        break;
                    case 2:
                        // If the permissions are denied nothing happens; the album opens only when
                        // both are granted.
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
     * Channel 2 is Alipay with the order string as data, channel 1 WeChat with WxBean data.
     */
    private void postPay(String url, final int channel) {
        // Both channels send the same uid, offer id and a fixed type "2"; only the URL and the way
        // the reply is parsed differ.
        OkGo.<String>post(url)
                .tag(this)
                .params("uid", uid)
                .params("id", vip.getId())
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // For Alipay the reply's data is cast to the order string and passed with
                        // a null WeChat object. For WeChat a WxBean is parsed and its data passed
                        // with an empty order string. A non-zero code calls onPayError directly so
                        // the alert closes.
                        if (channel == 2) {
                            BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                            if (bean.getCode().equals("0")) {
                                PayUtils.pay((Activity) mContext, 2, (String) bean.getData(), null);
                            } else {
                                onPayError();
                            }
                        } else {
                            WxBean bean = JsonUtil.parseJsonToBean(response.body(), WxBean.class);
                            if (bean.getCode().equals("0")) {
                                PayUtils.pay((Activity) mContext, 1, "", bean.getData());
                            } else {
                                onPayError();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure goes through PayListenerUtils' addError instead of
                        // calling onPayError directly as a non-zero code does.
                        PayListenerUtils.getInstance(mContext).addError();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraUtils decides which callback fits the request; only album selection is acted on
        // here.
        CameraUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CameraUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String imagePath) {

            }

            @Override
            public void selectPictureFinish(String imagePath) {
                // Uploads the chosen picture as file parameter "pic" with type 2, the user id and
                // the offer id. The server message is shown whatever the code.
                OkGo.<String>post("https://school.example/index.php/api/xxzf/tyxxzf")
                        .tag(this)
                        .params("type", 2)
                        .params("pic", new File(imagePath))
                        .params("uid", uid)
                        .params("id", vip.getId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                ToastUtils.showToast(bean.getMsg());
                                if (bean.getCode().equals("0")) {
                                    // On code "0", USERINFO_UPDATE is posted for its EventBus
                                    // subscribers before the screen closes.
                                    EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.USERINFO_UPDATE));
                                    finish();
                                }
                            }
                        });
            }

            @Override
            public void cropPictureFinish(String newImagePath) {

            }
        });
    }

    @Override
    public void onPaySuccess() {
        // Closes the alert that was shown when the pay style was chosen.
        AlertUtils.dismissAlert();
        EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.USERINFO_UPDATE));
        ToastUtils.showToast("支付成功");
        finish();
    }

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

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the finished activity is not left in the listener
        // registry.
        PayListenerUtils.getInstance(mContext).removeListener(this);
        super.onDestroy();
    }
}
