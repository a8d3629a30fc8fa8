/*
 * Shows an order confirmation screen for one item passed in through start(), lets the user pick
 * one of three payment channels, and carries out the chosen payment. initData fills the item views
 * from the Intent extras and requests the offline-payment account text. onViewClicked keeps the
 * type field and the highlighted channel row in step, and the buy button either posts an
 * online-payment request or asks for storage and camera permission and opens the album. Online
 * outcomes arrive through the PayResultListener callbacks, registered in setListener and removed
 * in onDestroy. An uploaded voucher's reply calls onPaySuccess or onPayError directly.
 */
package com.dralero.xfjy.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.pay.PayListenerUtils;
import com.dralero.xfjy.pay.PayResultListener;
import com.dralero.xfjy.pay.PayUtils;
import com.dralero.xfjy.ui.order.KcOrderActivity;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.ViewUtils;
import com.dralero.xfjy.util.camera.CameraUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.widget.alertview.AlertUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class KcConfirmActivity extends BaseActivity implements PayResultListener {


    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_xx)
    TextView tvXx;
    @BindView(R.id.tv_ptzh)
    TextView tvPtzh;
    @BindView(R.id.btn_buy)
    TextView tvBuy;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    /**
     * Read from SharePrefUtils in initData and sent as the user id with every payment request.
     */
    private String uid;
    /**
     * The item id, name, price and picture come from the extras written by start(), and each is
     * read once in initData.
     */
    private String bid;
    private String price;
    private String name;
    private String pic;

    // 0 支付宝 1 微信 2 线下
    private int type = 0;

    public KcConfirmActivity() {
        // Required empty public constructor
    }


    /**
     * Packs the item's id, name, price and picture under the same extra keys that initData reads
     * back, so any key renamed here must also be renamed there.
     */
    public static void start(Context context, String bid, String name, String price, String pic) {
        Intent aty = new Intent(context, KcConfirmActivity.class);
        aty.putExtra("bid", bid);
        aty.putExtra("name", name);
        aty.putExtra("price", price);
        aty.putExtra("pic", pic);
        context.startActivity(aty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kc_confirm;
    }

    /**
     * Selects the first channel before reading the extras, so the screen opens in the state that
     * matches type 0. Both the unit price and the total show the same price string, formatted
     * through the price_rmb resource.
     */
    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("确认订单");
        setPaySelect(true, false, false, View.GONE);

        uid = SharePrefUtils.getUserId();
        Intent aty = getIntent();
        bid = aty.getStringExtra("bid");
        name = aty.getStringExtra("name");
        price = aty.getStringExtra("price");
        pic = aty.getStringExtra("pic");
        tvName.setText(name);
        ViewUtils.loadImage(mContext, pic, ivPic);
        tvPrice.setText(getString(R.string.price_rmb, price));
        tvAllPrice.setText(getString(R.string.price_rmb, price));
        // Fills tvPtzh, which stays hidden until the offline channel is chosen.
        getPayInfo(bid);
    }

    @Override
    protected void setListener() {
        // Paired with removeListener in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    /**
     * The three channel rows only change type, the highlight and the button caption. Nothing is
     * sent until btn_buy is pressed.
     */
    @OnClick({R.id.title_finish, R.id.tv_ali, R.id.tv_wx, R.id.tv_xx, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.tv_ali:
                type = 0;
                setPaySelect(true, false, false, View.GONE);
                tvBuy.setText("立即支付");
                break;
            case R.id.tv_wx:
                type = 1;
                setPaySelect(false, true, false, View.GONE);
                tvBuy.setText("立即支付");
                break;
            // The offline choice reveals the account text and turns the button into a voucher
            // upload.
            case R.id.tv_xx:
                type = 2;
                setPaySelect(false, false, true, View.VISIBLE);
                tvBuy.setText("上传支付凭证");
                break;
            case R.id.btn_buy:
                // Shown for every type. It is closed later by a result callback, by a permission
                // denial, or by a picker result other than RESULT_OK.
                AlertUtils.payAlert(this);
                if (type == 2) {
                    // For offline payment the voucher image is picked from the album, and the
                    // chosen file is handled in onActivityResult.
                    RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    if (aBoolean) {
                                        CameraUtils.getInstance().openAlbum((Activity) mContext);
                                    } else {
                                        AlertUtils.dismissAlert();
                                    }
                                }
                            });
                } else if (type == 0) {
                    postAliPay();
                } else if (type == 1) {
                    postWxPay();
                }
                break;
        }
    }

    /**
     * Posts uid, the item id and type "1". On code "0" it hands the server's data, cast to String,
     * to PayUtils. Any other code, or a network error, is reported through
     * PayListenerUtils.addError.
     */
    private void postAliPay() {
        OkGo.<String>post("https://app.school.example/index.php/api/zfb/pay_app")
                .tag(this)
                .params("uid", uid)
                .params("id", bid)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                        String code = bean.getCode();
                        if (code.equals("0")) {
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
     * Uses the same request shape as postAliPay, but parses the reply as WxBean. It passes that
     * data object to PayUtils and puts an empty string in the string slot.
     */
    private void postWxPay() {
        OkGo.<String>post("https://app.school.example/index.php/api/wxzf/wx_pay")
                .tag(this)
                .params("uid", uid)
                .params("id", bid)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WxBean bean = JsonUtil.parseJsonToBean(response.body(), WxBean.class);
                        String code = bean.getCode();
                        if (code.equals("0")) {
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
     * Only a code "0" reply updates tvPtzh, with the text trimmed of surrounding whitespace. Other
     * codes and network errors leave the view as laid out.
     */
    private void getPayInfo(String bid) {
        OkGo.<String>post("https://app.school.example/index.php/api/xxzf/zfmsg")
                .tag(this)
                .params("type", 1)
                .params("id", bid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PayInfoBean bean = JsonUtil.parseJsonToBean(response.body(), PayInfoBean.class);
                        String code = bean.getCode();
                        if (code.equals("0")) {
                            PayInfoBean.DataBean data = bean.getData();
                            tvPtzh.setText(data.getXxzh().trim());
                        }
                    }
                });
    }

    /**
     * In each call in this class exactly one of the three flags is true, so one row is marked
     * selected. The visibility value applies only to the offline account text.
     */
    private void setPaySelect(boolean isAli, boolean isWx, boolean isXX, int visibility) {
        tvAli.setSelected(isAli);
        tvWx.setSelected(isWx);
        tvXx.setSelected(isXX);
        tvPtzh.setVisibility(visibility);
    }


    /**
     * Posts KC_BUY_SUCCESS on the default EventBus, opens KcOrderActivity and closes this screen.
     * The voucher upload calls it directly as well as through the listener.
     */
    @Override
    public void onPaySuccess() {
        AlertUtils.dismissAlert();
        ToastUtils.showToast("成功");
        EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.KC_BUY_SUCCESS));
        toActivity(KcOrderActivity.class);
        finish();
    }

    /**
     * Leaves the screen open with the current channel, so the user can try again.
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
     * A non-OK result closes the alert, but the result is still passed on to CameraUtils with its
     * request and result codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            AlertUtils.dismissAlert();
        }
        CameraUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CameraUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String file) {

            }

            @Override
            public void selectPictureFinish(String file) {
                // Uploads the chosen image as the payment voucher, together with uid and the item
                // id. The reply's msg is toasted on either outcome, and code "0" counts as a
                // completed payment.
                KLog.e(file);
                OkGo.<String>post("https://app.school.example/index.php/api/xxzf/tyxxzf")
                        .params("type", 1)
                        .params("pic", new File(file))
                        .params("uid", uid)
                        .params("id", bid)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                ToastUtils.showToast(bean.getMsg());
                                if (bean.getCode().equals("0")) {
                                    onPaySuccess();
                                } else {
                                    onPayError();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network failure is handled the same way as a non-zero reply
                                // code.
                                onPayError();
                            }
                        });
            }

            @Override
            public void cropPictureFinish(String file) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in setListener before the base class tears down.
        PayListenerUtils.getInstance(mContext).removeListener(this);
        super.onDestroy();
    }
}
