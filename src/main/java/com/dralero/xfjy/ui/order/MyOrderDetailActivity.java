/*
 * Shows the details of one order. start() passes an order id through the Intent, and initData()
 * reads it back, puts the screen into its loading state and posts the id to the ddshows endpoint.
 * The JSON reply is parsed into an OrderDetailBean. When its code is "0", the OrderBean fields
 * fill the address, product, price, order and logistics views; any other code shows the reply's
 * message as a toast. Whatever the outcome, onFinish switches the MultipleStatusView back to
 * content, and the only click handled is the title back button, which closes the screen.
 */
package com.dralero.xfjy.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.my.order.OrderBean;
import com.dralero.xfjy.bean.my.order.OrderDetailBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;

public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_pz)
    ImageView ivPz;
    @BindView(R.id.ll_pz)
    LinearLayout llPz;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.ll_r)
    ImageView llR;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView tvAddressTel;
    @BindView(R.id.tv_address_location)
    TextView tvAddressLocation;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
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
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_wl_comapany)
    TextView tvWlComapany;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    /**
     * Overwritten in initData by the Intent extra, which is null when the activity is started
     * without an "orderId" extra.
     */
    private String orderId = "";
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_wl_no)
    TextView tvWlNo;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        // The "orderId" key must match the one initData reads with getStringExtra.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("订单详情");
        // Turns the address block into a read-only display: the choose-address prompt is hidden
        // and the filled address shown. The ll_r image is made INVISIBLE rather than GONE, so it
        // still keeps its space.
        tvChooseAddress.setVisibility(View.GONE);
        rlAddress.setVisibility(View.VISIBLE);
        llR.setVisibility(View.INVISIBLE);
        // The logistics rows start visible. A successful reply hides both again when getKddh is
        // empty, while a failed request leaves them as set here. tvPayTime stays GONE on this
        // screen.
        tvWlComapany.setVisibility(View.VISIBLE);
        tvWlNo.setVisibility(View.VISIBLE);
        tvPayTime.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra("orderId");
        multiStatusView.showLoading();
        // tag(this) marks the call with this activity, so OkGo's cancel-by-tag can find it.
        OkGo.<String>post("http://api.example/index.php/api/mydd/ddshows")
                .tag(this)
                .params("ddid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderDetailBean bean = JsonUtil.parseJsonToBean(response.body(), OrderDetailBean.class);
                        if (bean.getCode().equals("0")) {
                            OrderBean data = bean.getData();
                            tvAddressName.setText("收货人：" + data.getShr());
                            tvAddressTel.setText(data.getShdh());
                            tvAddressLocation.setText("收货地址：" + data.getShdz());
                            Glide.with(mContext).load(data.getSppic()).into(ivPic);
                            tvName.setText(data.getSptitle());
                            tvWriter.setText(data.getSpzz());
                            tvDesc.setText(data.getSpjj());
                            // tvPrice and tvAllPrice both go through the price_rmb string
                            // resource, with getJiner and getJiage as their format arguments.
                            tvPrice.setText(getString(R.string.price_rmb, data.getJiner()));
                            // For getSliang 3, tvBuyNum reads "x3" and tvNum reads "共3件商品".
                            tvBuyNum.setText("x" + data.getSliang());
                            tvNum.setText("共" + data.getSliang() + "件商品");
                            tvAllPrice.setText(getString(R.string.price_rmb, data.getJiage()));
                            tvOrderNo.setText("订单编号：" + data.getScddh());
                            tvOrderTime.setText("订单时间：" + data.getDdtime());
                            String zftype = data.getZftype();
                            // Only zftype "0", "1" and "2" set the payment label; any other value
                            // leaves tvOrderType with its layout text. Case "2" also loads
                            // getPingz into ivPz, and the line after the switch shows llPz for
                            // that same value only.
                            switch (zftype) {
                                case "0":
                                    tvOrderType.setText("支付方式：支付宝");
                                    break;
                                case "1":
                                    tvOrderType.setText("支付方式：微信");
                                    break;
                                case "2":
                                    tvOrderType.setText("支付方式：线下支付");
                                    Glide.with(mContext).load(data.getPingz()).into(ivPz);
                                    break;
                            }
                            llPz.setVisibility(zftype.equals("2") ? View.VISIBLE : View.GONE);
                            // The courier name and number are shown or hidden together, keyed on
                            // getKddh alone. getKdmc is written only when getKddh is non-empty, so
                            // an empty number hides both rows even if a company name exists.
                            tvWlComapany.setVisibility(!TextUtils.isEmpty(data.getKddh()) ? View.VISIBLE : View.GONE);
                            tvWlNo.setVisibility(!TextUtils.isEmpty(data.getKddh()) ? View.VISIBLE : View.GONE);
                            if (!TextUtils.isEmpty(data.getKddh())) {
                                tvWlComapany.setText("物流公司：" + data.getKdmc());
                                tvWlNo.setText("物流单号：" + data.getKddh());
                            }
                        } else {
                            ToastUtils.showToast(bean.getMsg());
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
        // Every id bound by the @BindView fields above must exist in this layout, or binding
        // fails.
        return R.layout.activity_sj_order_detail;
    }

    @Override
    protected void setListener() {
    }


    @OnClick(R.id.title_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
        }
    }
}
