/*
 * Fetches one message by the id passed through start and shows its title and add time as text and
 * its HTML content in a WebView. Code "0" fills the views, "10" shows the message and sends the
 * user to login, and other codes only show the message.
 */
package com.dralero.xfjy.ui.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.home.ZxBean;
import com.dralero.xfjy.bean.home.ZxDetailBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.WebViewUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

/**
 * One message: its title, time and content.
 */
public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The id extra is the only input read in initData; if the screen is started any other way, the
     * request sends a null id.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("消息详情");
        // The WebView is configured before the request so that setH5Data can load the content as
        // soon as the reply arrives.
        WebViewUtils.init(webView);
        OkGo.<String>post("http://app.example/index.php/api/index/msgshow")
                .tag(this)
                .params("id", getIntent().getStringExtra("id"))
                .params("uid", SharePrefUtils.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZxDetailBean bean = JsonUtil.parseJsonToBean(response.body(), ZxDetailBean.class);
                        if (bean.getCode().equals("0")) {
                            ZxBean data = bean.getData();
                            tvName.setText(data.getTitle());
                            // The time label is the prefix "时间：" followed by the raw addtime
                            // string from the server.
                            tvTime.setText("时间：" + data.getAddtime());
                            WebViewUtils.setH5Data(webView, data.getContent());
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

    }

    @OnClick(R.id.title_finish)
    public void onViewClicked() {
        finish();
    }
}
