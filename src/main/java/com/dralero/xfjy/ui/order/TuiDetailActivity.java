/*
 * Fetches one order by id and renders its refund state. getDetail() posts the id and parses the
 * reply into an OrderDetailBean. On code "0" it fills the order, product and refund views from the
 * OrderBean; otherwise it toasts the message. getOutstate drives the status text and which
 * optional rows appear, and it also decides whether the tv_lrwld button responds to taps. That
 * button and the reload in getEvent both reuse the orderId stored by initData, so initData must
 * run first.
 */
package com.dralero.xfjy.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.bean.my.order.OrderBean;
import com.dralero.xfjy.bean.my.order.OrderDetailBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows refund details for an order using the same ddshows endpoint as the order detail screen. It
 * reloads when a CommentEvent with code ORDER_LIST arrives.
 */
public class TuiDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_lrwld)
    TextView tvLrwld;
    @BindView(R.id.tv_tui_status)
    TextView tvTuiStatus;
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
    @BindView(R.id.ll_tui_jjyy)
    LinearLayout llTuiJjyy;
    @BindView(R.id.ninePhotoLayout)
    BGANinePhotoLayout ninePhotoLayout;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tv_tui_type)
    TextView tvTuiType;
    @BindView(R.id.tv_tui_jjyy)
    TextView tvTuiJjyy;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_tui_money)
    TextView tvTuiMoney;
    @BindView(R.id.tv_tui_num)
    TextView tvTuiNum;
    @BindView(R.id.tv_tui_time)
    TextView tvTuiTime;
    @BindView(R.id.tv_tui_no)
    TextView tvTuiNo;
    @BindView(R.id.tv_tui_wlfs)
    TextView tvTuiWlfs;
    @BindView(R.id.tv_tui_wldh)
    TextView tvTuiWldh;
    @BindView(R.id.ll_tui_wl)
    LinearLayout llTuiWl;
    /**
     * Set once in initData. getDetail sends it as ddid and the tv_lrwld click forwards it to
     * TuiWlActivity, so every reload queries the same order.
     */
    private String orderId;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TuiDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("退款详情");
        orderId = getIntent().getStringExtra("orderId");
        multiStatusView.showLoading();
        getDetail();
    }

    private void getDetail() {
        // Each call starts a new request tagged with this activity. Each request's onFinish
        // switches the status view to content, whether or not a loading view was shown.
        OkGo.<String>post("http://api.example/index.php/api/mydd/ddshows")
                .tag(this)
                .params("ddid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderDetailBean bean = JsonUtil.parseJsonToBean(response.body(), OrderDetailBean.class);
                        if (bean.getCode().equals("0")) {
                            OrderBean data = bean.getData();
                            tvOrderNo.setText("订单编号：" + data.getScddh());
                            tvOrderTime.setText("订单时间：" + data.getDdtime());
                            // Traced case by case, outstate 1 and 2 show tv_lrwld, 4 shows the
                            // refusal reason row, and 3 and 5 only change the status text. Any
                            // value outside 1 to 5 hides both rows and leaves tvTuiStatus
                            // untouched.
                            int outstate = data.getOutstate();
                            tvLrwld.setVisibility((outstate == 1 || outstate == 2) ? View.VISIBLE : View.GONE);
                            llTuiJjyy.setVisibility(outstate == 4 ? View.VISIBLE : View.GONE);
                            // For outstate 1, tv_lrwld is visible but unselected with the gray
                            // background, so onViewClicked ignores taps. Outstate 2 selects it
                            // with the red background, and a tap then opens TuiWlActivity.
                            switch (outstate) {
                                case 1:
                                    tvTuiStatus.setText(data.getTktype() + "  退款申请");
                                    tvLrwld.setSelected(false);
                                    tvLrwld.setBackgroundResource(R.drawable.bg_gray_yj_s);
                                    break;
                                case 2:
                                    tvTuiStatus.setText(data.getTktype() + "  退款申请");
                                    tvLrwld.setSelected(true);
                                    tvLrwld.setBackgroundResource(R.drawable.bg_red_yj_s);
                                    break;
                                case 3:
                                    tvTuiStatus.setText(data.getTktype() + "  退款中");
                                    break;
                                case 4:
                                    tvTuiStatus.setText(data.getTktype() + "  退款失败");
                                    // getBtgyy fills the reason row that was made visible above
                                    // for this state only.
                                    tvTuiJjyy.setText(data.getBtgyy());
                                    break;
                                case 5:
                                    tvTuiStatus.setText(data.getTktype() + "  退款成功");
                                    break;
                            }
                            Glide.with(mContext).load(data.getSppic()).into(ivPic);
                            tvName.setText(data.getSptitle());
                            tvWriter.setText(data.getSpzz());
                            tvDesc.setText(data.getSpjj());
                            // The unit price uses getJiner, while both the order total and the
                            // refund amount below use getJiage.
                            tvPrice.setText(getString(R.string.price_rmb, data.getJiner()));
                            tvBuyNum.setText("x" + data.getSliang());
                            tvNum.setText("共" + data.getSliang() + "件商品");
                            tvAllPrice.setText(getString(R.string.price_rmb, data.getJiage()));
                            tvTuiType.setText(data.getTktype());
                            tvReason.setText(data.getTkyy());
                            tvIntro.setText(data.getTksm());
                            // tvTuiMoney shows the same getJiage value as tvAllPrice, not a
                            // separate refund field.
                            tvTuiMoney.setText(getString(R.string.price_rmb, data.getJiage()));
                            tvTuiNum.setText(data.getSliang());
                            tvTuiTime.setText(data.getTktime());
                            tvTuiNo.setText(data.getTkbh());
                            // The return logistics block appears only when getTkwl is non-empty.
                            // getTkdh is written only in that case, even if it has a value of its
                            // own.
                            if (TextUtils.isEmpty(data.getTkwl())) {
                                llTuiWl.setVisibility(View.GONE);
                            } else {
                                llTuiWl.setVisibility(View.VISIBLE);
                                tvTuiWlfs.setText(data.getTkwl());
                                tvTuiWldh.setText(data.getTkdh());
                            }
                            // setData takes an ArrayList, so the list returned by getTkpz is cast
                            // to that type.
                            ninePhotoLayout.setData((ArrayList<String>) data.getTkpz());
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
        // This layout must contain every id bound above, including ninePhotoLayout and both
        // clickable ids.
        return R.layout.activity_tui_detail;
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.title_finish, R.id.tv_lrwld})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.tv_lrwld:
                // The selected state is set in getDetail for outstate 2 only, so taps in any other
                // state do nothing.
                if (view.isSelected()) {
                    TuiWlActivity.start(mContext, orderId);
                }
                break;
        }
    }

    /**
     * Only ORDER_LIST triggers a reload and other codes are ignored. A reload does not show the
     * loading view, so old content stays visible until the response arrives.
     */
    @Override
    @Subscribe
    public void getEvent(CommentEvent event) {
        if (event.getCode() == CommentEvent.EventStatus.ORDER_LIST) {
            getDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
