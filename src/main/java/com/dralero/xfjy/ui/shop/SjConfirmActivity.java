/*
 * Confirms the purchase of one item identified by sjid. It shows the item data passed in by the
 * launching intent, loads the user's default delivery address and the unit price, and lets the
 * user change the quantity, payment method and address before buying. For Alipay and WeChat it
 * first asks the server for an order id, then fetches payment data and hands it to PayUtils;
 * results return through the PayResultListener callbacks, which are registered in setListener and
 * removed in onDestroy. For offline payment, a picture chosen from the album is uploaded as the
 * voucher. Network callbacks and clicks redraw the screen through a Handler, where message 0
 * redraws quantity and total and message 1 redraws the address block, reading the shared fields
 * num, onePrice and addressBean.
 */
package com.dralero.xfjy.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.PayInfoBean;
import com.dralero.xfjy.bean.WxBean;
import com.dralero.xfjy.bean.my.AddressBean;
import com.dralero.xfjy.bean.my.AddressDetailBean;
import com.dralero.xfjy.pay.PayListenerUtils;
import com.dralero.xfjy.pay.PayResultListener;
import com.dralero.xfjy.pay.PayUtils;
import com.dralero.xfjy.ui.my.address.AddressListActivity;
import com.dralero.xfjy.ui.order.MyOrderDetailActivity;
import com.dralero.xfjy.util.BigDecimalUtil;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.camera.CameraUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.widget.alertview.AlertUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 确认订单
 */
public class SjConfirmActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_writer)
    TextView tvWriter;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_xx)
    TextView tvXx;
    @BindView(R.id.tv_ptzh)
    TextView tvPtzh;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.btn_buy)
    TextView tvBuy;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView tvAddressTel;
    @BindView(R.id.tv_address_location)
    TextView tvAddressLocation;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;

    /**
     * Puts every value in as a string extra; the last argument goes under the key "jianjie", which
     * initData reads for the description, so the keys here and there must stay in step.
     */
    public static void start(Context context, String sjid, String title, String pic, String zuoz, String jieshao) {
        Intent intent = new Intent(context, SjConfirmActivity.class);
        intent.putExtra("sjid", sjid);
        intent.putExtra("title", title);
        intent.putExtra("pic", pic);
        intent.putExtra("zuoz", zuoz);
        intent.putExtra("jianjie", jieshao);
        context.startActivity(intent);
    }

    /**
     * Selected payment method: 0 Alipay, 1 WeChat, 2 offline. It starts at 0 to match the Alipay
     * preselection made in initData.
     */
    private int type = 0;
    private String sjid = "";
    private String title;
    private String pic;
    private String zuoz;
    private String jianjie;
    private String uid = "";
    /**
     * Quantity to order; the minus button keeps it at 1 or more, and this code sets no upper
     * limit.
     */
    private int num = 1;
    private AddressBean addressBean;
    /**
     * Unit price filled in by getPayInfo; until that request succeeds it stays 0.0, so a total
     * redrawn earlier (for example after a plus tap) shows zero.
     */
    private double onePrice = 0.0;
    /**
     * Null until createOrderId succeeds. Once set, further buy taps skip order creation and go
     * straight to the payment request, and the pay callbacks open the order detail with it.
     */
    private String orderId;

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("确认订单");
        // Alipay starts selected with the platform account hidden, consistent with type being 0.
        setPaySelect(true, false, false, View.GONE);
        uid = SharePrefUtils.getUserId();
        Intent intent = getIntent();
        this.sjid = intent.getStringExtra("sjid");
        this.title = intent.getStringExtra("title");
        this.pic = intent.getStringExtra("pic");
        this.zuoz = intent.getStringExtra("zuoz");
        this.jianjie = intent.getStringExtra("jianjie");
        Glide.with(mContext).load(pic).into(ivPic);
        tvName.setText(title);
        tvWriter.setText(zuoz);
        tvDesc.setText(jianjie);
        // Both requests run at the same time and report back through the handler; only the address
        // request drives the loading view.
        getMrAddress();
        getPayInfo();
    }

    private void getPayInfo() {
        // Sends type 3 and the item id. On code "0" the price string is parsed as the unit price,
        // shown, the offline account text is filled, and message 0 recomputes the total with the
        // current quantity; any other code leaves the price at 0 with nothing shown.
        OkGo.<String>post("https://app.shop.example/index.php/api/xxzf/zfmsg").tag(this)
                .params("type", 3)
                .params("id", sjid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        PayInfoBean bean = JsonUtil.parseJsonToBean(response.body(), PayInfoBean.class);
                        if (bean.getCode().equals("0")) {
                            PayInfoBean.DataBean data = bean.getData();
                            onePrice = Double.parseDouble(data.getJiage());
                            tvPrice.setText(mContext.getString(R.string.price_rmb, "" + onePrice));
                            tvPtzh.setText(data.getXxzh());
                            handler.sendEmptyMessage(0);
                        }
                    }

                });
    }

    /**
     * 获取默认地址
     */
    private void getMrAddress() {
        multiStatusView.showLoading();
        // On code "0" the address is stored and message 1 shows it; any other code hides the
        // address block and shows the prompt to choose one. onFinish swaps the loading view for
        // the content in either case.
        OkGo.<String>post("https://app.shop.example/index.php/api/xxzf/mrshdz").tag(this)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AddressDetailBean bean = JsonUtil.parseJsonToBean(response.body(), AddressDetailBean.class);
                        if (bean.getCode().equals("0")) {
                            addressBean = bean.getData();
                            handler.sendEmptyMessage(1);
                        } else {
                            rlAddress.setVisibility(View.GONE);
                            tvChooseAddress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        multiStatusView.showContent();
                    }
                });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_confirm;
    }

    @Override
    protected void setListener() {
        // Subscribes to payment results from the shared PayListenerUtils instance; onDestroy
        // removes the same listener.
        PayListenerUtils.getInstance(this).addListener(this);

    }

    @OnClick({R.id.iv_add, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                num++;
                handler.sendEmptyMessage(0);
                break;
            case R.id.iv_del:
                // Minus is ignored at 1: with num 1 nothing changes, with num 2 it becomes 1 and
                // the total is recomputed.
                if (num <= 1) {
                    return;
                }
                num--;
                handler.sendEmptyMessage(0);
                break;

        }
    }

    @OnClick({R.id.tv_ali, R.id.tv_wx, R.id.tv_xx, R.id.btn_buy, R.id.title_finish,
            R.id.rl_address, R.id.tv_choose_address})
    public void onOrderViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.tv_ali://支付宝支付
                type = 0;
                setPaySelect(true, false, false, View.GONE);
                tvBuy.setText("立即支付");
                break;
            case R.id.tv_wx://微信支付
                type = 1;
                setPaySelect(false, true, false, View.GONE);
                tvBuy.setText("立即支付");
                break;
            case R.id.tv_xx://线下支付
                type = 2;
                // Only the offline method shows the platform account and relabels the button to
                // upload the payment voucher.
                setPaySelect(false, false, true, View.VISIBLE);
                tvBuy.setText("上传支付凭证");
                break;
            case R.id.rl_address://更换收货地址
            case R.id.tv_choose_address://选择收货地址
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("code", 1);
                // Request code 200 is the one onActivityResult checks to take back the chosen
                // address; the extra code 1 is handed to the list screen.
                startActivityForResult(intent, 200);
                break;
            case R.id.btn_buy://购买按钮
                // Every payment request sends the address id, so buying is blocked until an
                // address is set.
                if (addressBean == null) {
                    ToastUtils.showToast("请选择收货地址");
                    return;
                }
                switch (type) {
                    case 0:
                        //支付宝支付
                        AlertUtils.payAlert(SjConfirmActivity.this);
                        if (TextUtils.isEmpty(orderId)) {
                            createOrderId();
                        } else {
                            postAliPay();
                        }
                        break;
                    case 1:
                        //微信支付
                        AlertUtils.payAlert(SjConfirmActivity.this);
                        if (TextUtils.isEmpty(orderId)) {
                            createOrderId();
                        } else {
                            postWxPay();
                        }

                        break;
                    case 2:
                        //线下支付
                        new RxPermissions((Activity) mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (aBoolean) {
                                            //已经同意该权限
                                            CameraUtils.getInstance().openAlbum((Activity) mContext);
                                        }

                                    }
                                });
                        break;

                }
                break;
        }
    }

    private void createOrderId() {
        // Sends user, payment type, item id, address id and quantity. On code "0" the returned
        // data is kept as the order id and the matching payment request follows at once; a
        // non-zero code or network error is reported through PayListenerUtils.addError, leaving
        // orderId empty.
        OkGo.<String>post("https://app.shop.example/index.php/api/mydd/dfkddsc").tag(this)
                .params("uid", uid)
                .params("type", type)
                .params("id", sjid)
                .params("shid", addressBean.getId())
                .params("sliang", num)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                        if (bean.getCode().equals("0")) {
                            orderId = (String) bean.getData();
                            // Type 2 does not arrive here, since the offline branch never calls
                            // createOrderId.
                            if (type == 0) {
                                //支付宝支付
                                postAliPay();
                            } else if (type == 1) {
                                postWxPay();
                            }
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
     * 支付宝支付
     */
    private void postAliPay() {
        // Requests Alipay payment data for the existing orderId with a fixed type "4" plus address
        // and quantity; on code "0" the returned string goes to PayUtils.pay as its third
        // argument, otherwise an error is reported.
        OkGo.<String>post("https://app.shop.example/index.php/api/zfb/pay_app").tag(this)
                .params("uid", uid)
                .params("id", orderId)
                .params("type", "4")
                .params("shid", addressBean.getId())//收货地址的id
                .params("sliang", num)//物品数量
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                        if (bean.getCode().equals("0")) {
                            //调起支付宝支付
                            PayUtils.pay((Activity) mContext, 2, (String) bean.getData(), null);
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
        // Same request shape as postAliPay, but the response is parsed as a WxBean and its data
        // object is passed to PayUtils.pay as the fourth argument, with an empty string as the
        // third.
        OkGo.<String>post("https://app.shop.example/index.php/api/wxzf/wx_pay").tag(this)
                .params("uid", uid)
                .params("id", orderId)
                .params("type", "4")
                .params("shid", addressBean.getId())//收货地址的id
                .params("sliang", num)//物品数量
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        WxBean bean = JsonUtil.parseJsonToBean(response.body(), WxBean.class);
                        if (bean.getCode().equals("0")) {
                            //吊起支付
                            PayUtils.pay((Activity) mContext, 1, "", bean.getData());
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
     * 设置支付方式
     *
     * @param aliSelect   支付宝是否选中
     * @param wxSelect    微信是否选中
     * @param xxSelect    线下是否选中
     * @param ptzhVisible 线下选中，平台账号是否显示
     */
    private void setPaySelect(boolean aliSelect, boolean wxSelect, boolean xxSelect, int ptzhVisible) {
        // Every call in this class selects exactly one of the three methods; ptzhVisible shows or
        // hides the platform account text independently.
        tvAli.setSelected(aliSelect);
        tvWx.setSelected(wxSelect);
        tvXx.setSelected(xxSelect);
        tvPtzh.setVisibility(ptzhVisible);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful address pick (request 200) replaces the address and redraws it; any other
        // result, including a cancelled address pick, is handed to CameraUtils.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                addressBean = data.getParcelableExtra("address");
                handler.sendEmptyMessage(1);
            }
        } else {
            CameraUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CameraUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(String picPath) {

                }

                @Override
                public void selectPictureFinish(String picPath) {
                    KLog.e(picPath);
                    // Uploads the chosen picture as a file with type 3, item id, user, address and
                    // quantity. The server message is always shown; on code "0" the returned data
                    // is used as the order id for the detail screen and this screen closes.
                    OkGo.<String>post("https://app.shop.example/index.php/api/xxzf/tyxxzf")
                            .params("type", 3)
                            .params("id", sjid)
                            .params("pic", new File(picPath))
                            .params("uid", uid)
                            .params("shid", addressBean.getId())
                            .params("sliang", num)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                    ToastUtils.showToast(bean.getMsg());
                                    if (bean.getCode().equals("0")) {
                                        AlertUtils.dismissAlert();
                                        MyOrderDetailActivity.start(mContext, (String) bean.getData());
                                        finish();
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
                public void cropPictureFinish(String picPath) {

                }
            });
        }
    }

    @Override
    public void onPaySuccess() {
        AlertUtils.dismissAlert();
        ToastUtils.showToast("支付成功");
        MyOrderDetailActivity.start(mContext, orderId);
        finish();

    }

    @Override
    public void onPayError() {
        AlertUtils.dismissAlert();
        ToastUtils.showToast("支付失败");
        // No order was made when its creation or the offline voucher failed: the screen stays.
        if (!TextUtils.isEmpty(orderId)) {
            MyOrderDetailActivity.start(mContext, orderId);
            finish();
        }
    }

    @Override
    public void onPayCancel() {
        ToastUtils.showToast("取消支付");
        AlertUtils.dismissAlert();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no payment result reaches a destroyed screen.
        PayListenerUtils.getInstance(mContext).removeListener(this);
        super.onDestroy();
    }

    /**
     * Created on the main thread, so handleMessage runs there and can touch views; messages are
     * sent from network callbacks, clicks and onActivityResult.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tvBuyNum.setText("" + num);
                    tvNum.setText("共" + num + "件商品");
                    // Total is quantity times unit price, e.g. num 3 and onePrice 12.5 give 37.5,
                    // then formatted by formatDoubleScale.
                    tvAllPrice.setText(BigDecimalUtil.formatDoubleScale(BigDecimalUtil.mul(num, onePrice)));
                    break;
                case 1://当前地址
                    rlAddress.setVisibility(View.VISIBLE);
                    tvChooseAddress.setVisibility(View.GONE);
                    // Both senders of message 1 set addressBean just before sending it.
                    tvAddressName.setText("收货人：" + addressBean.getShr());
                    tvAddressTel.setText(addressBean.getPhones());
                    tvAddressLocation.setText("收货地址：" + addressBean.getShdz());
                    break;
            }
        }
    };

}
