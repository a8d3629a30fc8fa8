/*
 * Loads one item's details by the id given to start() and shows its cover image, title, price and
 * HTML description. When the buy button is pressed, it passes those details on to
 * KcConfirmActivity. initData shows the loading state, posts the id, and on code "0" keeps the
 * returned data in beanData. onFinish switches back to the content view whatever the outcome.
 */
package com.dralero.xfjy.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.kc.KcOrderBean;
import com.dralero.xfjy.bean.kc.KcOrderDetailBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.ViewUtils;
import com.dralero.xfjy.util.WebViewUtils;
import com.dralero.xfjy.util.json.JsonUtil;

public class KcDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Starts empty and is overwritten from the extra in initData. It is also the id passed on to
     * the confirmation screen.
     */
    private String detail_id = "";
    /**
     * Stays null until a code "0" reply arrives, and the buy button checks it before using it.
     */
    private KcOrderBean beanData;

    public KcDetailActivity() {
        // Required empty public constructor
    }


    public static void start(Context context, String id) {
        Intent aty = new Intent(context, KcDetailActivity.class);
        aty.putExtra("detail_id", id);
        context.startActivity(aty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kc_detail;
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void initData() {
        initStatusBar(topView, true);
        // Sets up the WebView before any HTML is loaded into it.
        WebViewUtils.init(webView);
        detail_id = getIntent().getStringExtra("detail_id");
        multiStatusView.showLoading();
        OkGo.<String>post("http://app.school.example/index.php/api/Shangcheng/bshows")
                .tag(this)
                .params("id", detail_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KcOrderDetailBean bean = JsonUtil.parseJsonToBean(response.body(), KcOrderDetailBean.class);
                        String code = bean.getCode();
                        // The title fills both the toolbar and the name view, and the price goes
                        // through the same price_rmb format as the confirmation screen.
                        if (code.equals("0")) {
                            beanData = bean.getData();
                            ViewUtils.loadImage(mContext, beanData.getFmpic(), banner);
                            titleContent.setText(beanData.getTitle());
                            tvPrice.setText(mContext.getString(R.string.price_rmb, beanData.getJiage()));
                            tvName.setText(beanData.getTitle());
                            WebViewUtils.setH5Data(webView, beanData.getContent());
                        } else if (code.equals("10")) {
                            ToastUtils.showToast(bean.getMsg());
                            toLoginActivity();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        multiStatusView.showContent();
                    }
                });

    }


    @OnClick({R.id.title_finish, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.btn_buy:
                // details not loaded yet
                if (beanData == null) {
                    break;
                }
                // Passes the item's own id with the loaded title, price and cover URL, which
                // KcConfirmActivity reads back as extras.
                KcConfirmActivity.start(mContext, detail_id, beanData.getTitle(), beanData.getJiage(), beanData.getFmpic());
                break;
        }
    }
}
