/*
 * Shows one question at a time from a paged server list: getDetail posts page and uid, and on
 * success setData fills in the type label, the question with its position, the options, an image
 * strip and an HTML explanation in the WebView. The back and next buttons change page and fetch
 * again. Their selected state marks the first and last page and blocks moving past them. shownPage
 * records the last page that actually loaded, so a failed fetch can put page back.
 */
package com.dralero.xfjy.ui.tk.ct;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.tk.AnswerBtmsAdapter;
import com.dralero.xfjy.adapter.tk.TiPicAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.tk.ZjlxDetailBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.WebViewUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.util.web.MJavascriptInterface;
import com.dralero.xfjy.util.web.MyWebViewClient;
import com.dralero.xfjy.util.web.StringUtils;

/**
 * 错题解析
 */
public class CtjxActivity extends BaseActivity {

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_ti_type)
    TextView tvTiType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    private AnswerBtmsAdapter mAdapter;
    private TiPicAdapter picAdapter;
    private int type = 0;
    private int page = 1;
    /**
     * Assigned only in setData, so it lags behind page while a request is running; onError copies
     * it back into page.
     */
    private int shownPage = 1;//显示中的题目页
    /**
     * The total sent by the server, used as the last page number and shown after the slash.
     */
    private int count = 1;
    private ZjlxDetailBean.DataBean dataBean;
    /**
     * Read from shared preferences in initData and sent with every request.
     */
    private String uid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ctlx_detail;
    }

    @Override
    protected void initData() {
        WebViewUtils.init(webView);
        initStatusBar(topView, true);
        titleContent.setText("错题解析");
        uid = SharePrefUtils.getUserId();
        recyclerView2.setNestedScrollingEnabled(false);
        // One row laid out horizontally, so the question's images sit side by side in a single
        // line.
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        picAdapter = new TiPicAdapter(R.layout.item_tk_iv);
        recyclerView2.setAdapter(picAdapter);

        mAdapter = new AnswerBtmsAdapter(R.layout.item_ti_answer);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Back starts selected because the first request is for page 1, which matches what setData
        // would set.
        btnBack.setSelected(true);
        // The loading view stays until the first reply; code "0" switches it to content.
        multiStatusView.showLoading();
        getDetail();
    }

    private void getDetail() {
        PostRequest<String> request = OkGo.<String>post("http://app.example/index.php/api/tiku/ctlxlist")
                .tag(this)
                .params("page", page)
                .params("uid", uid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ZjlxDetailBean bean = JsonUtil.parseJsonToBean(response.body(), ZjlxDetailBean.class);
                // count and dataBean are stored before setData, which reads both of them.
                if (bean.getCode().equals("0")) {
                    multiStatusView.showContent();
                    count = bean.getCount();
                    dataBean = bean.getData();
                    setData();
                } else {
                    // A non-zero code on a later page leaves the question shown earlier on screen
                    // and only shows the message.
                    if(page==1){
                        multiStatusView.showEmpty();
                    }
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The error view appears only if no question has ever loaded; otherwise the
                // current one stays.
                if (dataBean == null) {
                    multiStatusView.showError();
                }
                // Undoes the page step, e.g. showing 4 and pressing next makes page 5, and if that
                // fails page goes back to 4.
                page = shownPage;
            }
        });
    }

    private void setData() {
        // Type 0, 1 and 2 get single-choice, multiple-choice and true/false labels; any other
        // value leaves the label as it was.
        type = Integer.parseInt(dataBean.getType());
        switch (type) {
            case 0:
                tvTiType.setText("单选题");
                break;
            case 1:
                tvTiType.setText("多选题");
                break;
            case 2:
                tvTiType.setText("判断题");
                break;
        }
        // Updated only here, after a successful load, so it always names the question on screen.
        shownPage = page;
        // Selected marks an end: with count 5, page 1 selects back and page 5 selects next; with
        // count 1 both are selected.
        btnBack.setSelected(page == 1);
        btnNext.setSelected(page == count);
        // Leading full-width spaces indent the text, followed by position and topic, e.g. "3/10、"
        // and then the question.
        tvQuestion.setText("　　　　" + page + "/" + count + "、" + dataBean.getTopic());
        mAdapter.setNewData(dataBean.getOption());
        picAdapter.setNewData(dataBean.getPic());
        // Image URLs taken from the explanation HTML are given to the object that the page's
        // scripts see as imagelistener.
        webView.addJavascriptInterface(new MJavascriptInterface(mContext, StringUtils.returnImageUrlsFromHtml(dataBean.getExplain())), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient(mContext));
        WebViewUtils.setH5Data(webView,dataBean.getExplain());
    }

    @OnClick({R.id.title_finish, R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.btn_back:
                // A selected back button means page 1 is showing, so the tap does nothing.
                if (btnBack.isSelected()) {
                    return;
                }
                if (page > 1) {
                    page--;
                    getDetail();
                }
                break;
            case R.id.btn_next:
                // On the last page the tap shows the 结束 toast and fetches nothing.
                if (btnNext.isSelected()) {
                    ToastUtils.showToast("结束");
                    return;
                }
                // page is raised before the fetch; if the fetch fails, onError restores it from
                // shownPage.
                if (page < count) {
                    page++;
                    getDetail();
                }
                break;
        }
    }

    @Override
    protected void setListener() {

    }
}
