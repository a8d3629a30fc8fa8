/*
 * Steps through one chapter's questions, one page per question, loading each by page number and
 * chapter id and showing its topic, options, pictures and HTML explanation. getDetail, setData,
 * the buttons and the upload callback all share page and count. getDetail fetches the current
 * page, and setData redraws from the reply and marks the back and next buttons selected at the
 * first and last page. Option taps record answers and, once enough are picked, show the answer
 * panel through handler. Next uploads the result for the current question and then loads the
 * following page.
 */
package com.dralero.xfjy.ui.tk.zjlx;

import android.os.Handler;
import android.os.Message;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.tk.AnswerNormalAdapter;
import com.dralero.xfjy.adapter.tk.TiPicAdapter;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.bean.tk.ZjlxDetailBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.WebViewUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.util.web.MJavascriptInterface;
import com.dralero.xfjy.util.web.MyWebViewClient;
import com.dralero.xfjy.util.web.StringUtils;

/**
 * 逐题答题（单选、多选、判断）
 */
public class ZjlxTiFragment extends BaseFragment {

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
    private TiPicAdapter picAdapter;

    private String zjid = "";

    /**
     * 1-based index of the question shown. It is sent as the page parameter and changes by one
     * step at a time.
     */
    private int page = 1;
    /**
     * Question total from the latest reply. page == count marks the last question.
     */
    private int count = 1;
    /**
     * The number of picks before the answer is revealed: 1 for single choice and true/false, and
     * the number of correct options for multiple choice.
     */
    private int answerNum = 1;//正确答案数目
    private int type = 0; //单选0  多选1  判断2
    private String uid = "";

    private AnswerNormalAdapter mAdapter;
    /**
     * Null until the first reply arrives, and btn_next ignores taps until then.
     */
    private ZjlxDetailBean.DataBean dataBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fm_zjlx1;
    }

    @Override
    protected void initData() {
        WebViewUtils.init(webView);
        uid = SharePrefUtils.getUserId();
        zjid = mBundle.getString("zjid");
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        picAdapter = new TiPicAdapter(R.layout.item_tk_iv);
        recyclerView2.setAdapter(picAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AnswerNormalAdapter(R.layout.item_ti_answer);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Back starts selected, so it is ignored before the first question loads.
        btnBack.setSelected(true);
        getDetail();
    }

    private void getDetail() {
        OkGo.<String>post("http://api.example/index.php/api/Tiku/zjtlist")
                .tag(this)
                .params("page", page)
                .params("zjid", zjid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZjlxDetailBean bean = JsonUtil.parseJsonToBean(response.body(), ZjlxDetailBean.class);
                        if (bean.getCode().equals("0")) {
                            count = bean.getCount();
                            dataBean = bean.getData();
                            setData();
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void setData() {
        // Each new question starts with answers hidden: the adapter stops showing them, and
        // message 0 hides the answer panel.
        mAdapter.setShowAnswer(false);
        handler.sendEmptyMessage(0);
        answerNum = 1;
        // type arrives as text and is parsed here. Values other than 0, 1 and 2 leave the label
        // unchanged and answerNum at 1.
        type = Integer.parseInt(dataBean.getType());
        switch (type) {
            case 0:
                tvTiType.setText("单选题");
                break;
            case 1:
                //多选题
                tvTiType.setText("多选题");
                int num = 0;
                // Counts the options whose answer is 1. Example: four options with two marked
                // correct give answerNum 2.
                for (int i = 0; i < dataBean.getOption().size(); i++) {
                    if (dataBean.getOption().get(i).getAnswer() == 1) {
                        num++;
                    }
                }
                answerNum = num;
                break;
            case 2:
                tvTiType.setText("判断题");
                break;
        }
        // A selected button means the end has been reached: back is selected on page 1 and next
        // when page == count, so page 10 of 10 selects next.
        btnBack.setSelected(page == 1);
        btnNext.setSelected(page == count);
        tvQuestion.setText("　　　　" + page + "/" + count + "、" + dataBean.getTopic());
        mAdapter.setNewData(dataBean.getOption());
        picAdapter.setNewData(dataBean.getPic());
        // The JavaScript interface gets the image URLs found in the explanation HTML. It is
        // registered as imagelistener before the content is loaded.
        webView.addJavascriptInterface(new MJavascriptInterface(mContext, StringUtils.returnImageUrlsFromHtml(dataBean.getExplain())), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient(mContext));
        WebViewUtils.setH5Data(webView, dataBean.getExplain());
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjlxDetailBean.DataBean.OptionBean bean = mAdapter.getItem(position);
                int num = mAdapter.getSelected();
                switch (type) {
                    case 1:
                        //多选
                        if (num < answerNum) {
                            // isRight becomes 2 for an option whose answer is 0, and 1 for any
                            // other option.
                            bean.setIsRight(bean.getAnswer() == 0 ? 2 : 1);
                            mAdapter.setData(position, bean);
                            if (num + 1 == answerNum) {
                                mAdapter.setShowAnswer(true);
                                handler.sendEmptyMessage(1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        // Single choice and true/false accept one tap only, and later taps are
                        // ignored once num is no longer 0.
                        if (num == 0) {
                            bean.setIsRight(bean.getAnswer() == 0 ? 2 : 1);
                            mAdapter.setShowAnswer(true);
                            mAdapter.setData(position, bean);
                            mAdapter.notifyDataSetChanged();
                            handler.sendEmptyMessage(1);
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (btnBack.isSelected()) return;
                if (page > 1) {
                    page--;
                    getDetail();
                }
                break;
            case R.id.btn_next:
                if (dataBean == null) return;
                //上传答案
                KLog.e("是否正确==" + mAdapter.isTure(answerNum));
                // The page the answer is on: a second tap before the upload ends turns the page once.
                final int answered = page;
                // The result is sent as isno, 1 or 0 from isTure(answerNum), with titype fixed at
                // 1 and the question id as tid.
                OkGo.<String>post("http://api.example/index.php/api/tiku/ctin")
                        .tag(this)
                        .params("uid", uid)
                        .params("titype", 1)
                        .params("tid", dataBean.getId())
                        .params("isno", mAdapter.isTure(answerNum) ? 1 : 0)
                        .execute(new StringCallback() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // On the last question next is selected, so the tap only reports
                                // that answering is over and the page stays.
                                if (btnNext.isSelected()) {
                                    ToastUtils.showToast("答题结束");
                                    return;
                                }
                                // Example: on page 3 of 10, next is tapped twice. Both callbacks
                                // hold answered 3. The first moves page to 4 and loads it, and the
                                // second sees page 4 and does nothing.
                                if (page == answered && page < count) {
                                    page++;
                                    getDetail();
                                }
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                            }

                        });
                break;
        }
    }

    /**
     * Message 0 hides the answer panel and message 1 shows it. setData sends 0, and a completed
     * answer sends 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    llAnswer.setVisibility(View.GONE);
                    break;
                case 1:
                    llAnswer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
}
