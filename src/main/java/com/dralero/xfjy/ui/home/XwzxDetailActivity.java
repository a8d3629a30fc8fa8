/*
 * Shows one news item. start packs the item id into an intent, and initData reads it back, sets up
 * the web view and posts the id. The response callback then fills the title, time, count and HTML
 * body. The close button finishes the screen.
 */
package com.dralero.xfjy.ui.home;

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
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.home.ZxBean;
import com.dralero.xfjy.bean.home.ZxDetailBean;
import com.dralero.xfjy.util.WebViewUtils;
import com.dralero.xfjy.util.json.JsonUtil;

public class XwzxDetailActivity extends BaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Id read from the launching intent in initData and sent as the request's id parameter.
     */
    private String detail_id;

    public static void start(Context mContext,String detail_id){
        Intent intent = new Intent(mContext,XwzxDetailActivity.class);
        // The key must match the one initData reads; otherwise the id comes back null.
        intent.putExtra("detail_id",detail_id);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xwzx_detail;
    }

    @Override
    protected void initData() {
        initStatusBar(topView,true);
        titleContent.setText("详情");
        // Prepared before the request so the web view is set up when content arrives.
        WebViewUtils.init(webView);
        detail_id = getIntent().getStringExtra("detail_id");
        OkGo.<String>post("http://app.example/index.php/api/index/newshow")
                .tag(this)
                .params("id",detail_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZxDetailBean detailBean = JsonUtil.parseJsonToBean(response.body(), ZxDetailBean.class);
                        // Any code other than "0" leaves the views at their layout defaults.
                        if (detailBean.getCode().equals("0")){
                            ZxBean bean = detailBean.getData();
                            tvName.setText(bean.getTitle());
                            // The server time is shown after a fixed label.
                            tvTime.setText("时间：" + bean.getAddtime());
                            tvNum.setText(bean.getCount());
                            WebViewUtils.setH5Data(webView,bean.getContent());
                            // Logs the raw content at error level.
                            KLog.e(bean.getContent());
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
