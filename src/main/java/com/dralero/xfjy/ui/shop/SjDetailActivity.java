/*
 * Shows one book fetched by the id given to start and lets the user go on to buy it. initData
 * shows the loading view and posts the id. On code 0 it stores the returned item in data and fills
 * in the picture, name, author, price and description. The buy button reads data, so it does
 * nothing until that fetch has succeeded.
 */
package com.dralero.xfjy.ui.shop;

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
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.sc.SjBean;
import com.dralero.xfjy.bean.sc.SjDetailBean;
import com.dralero.xfjy.util.ViewUtils;
import com.dralero.xfjy.util.json.JsonUtil;

/**
 * 图书详情
 */
public class SjDetailActivity extends BaseActivity {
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
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    /**
     * Set from the id extra in initData and used for both the fetch and the buy screen.
     */
    private String id;
    /**
     * Stays null until a reply with code 0 arrives, and btn_buy checks it before use.
     */
    private SjBean data;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, SjDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_detail;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("图书详情");
        id = getIntent().getStringExtra("id");
        multiStatusView.showLoading();
        OkGo.<String>post("http://app.shop.example/index.php/api/shangcheng/sjshow")
                .tag(this)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SjDetailBean bean = JsonUtil.parseJsonToBean(response.body(), SjDetailBean.class);
                        if (bean.getCode().equals("0")) {
                            data = bean.getData();
                            ViewUtils.loadImage(mContext, data.getPics(), ivPic);
                            tvName.setText(data.getSptitle());
                            tvWriter.setText("作者：" + data.getZuoze());
                            // The price is formatted through the price_rmb string resource, with
                            // the price as its argument.
                            tvPrice.setText(getString(R.string.price_rmb, data.getJiage()));
                            tvDesc.setText(data.getMiaoshu());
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
    protected void setListener() {
    }

    @OnClick({R.id.title_finish, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.btn_buy:
                // Guards against a tap before the detail has loaded, or after a failed load, while
                // data is still null.
                if (data == null) {
                    return;
                }
                // Passes the book id and the loaded title, picture, author and description, in
                // that order, to the confirm screen.
                SjConfirmActivity.start(mContext, id, data.getSptitle(), data.getPics(), data.getZuoze(), data.getMiaoshu());
                break;
        }
    }
}
