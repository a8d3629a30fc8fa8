/*
 * Shows the result of a finished mock exam from a Parcelable bean passed in by start: the number
 * of correct answers and the number of wrong ones. Three buttons reuse the bean's ids. The exam id
 * opens the wrong-question and review screens. The paper id, with the time string start received,
 * starts a new attempt.
 */
package com.dralero.xfjy.ui.tk.mnks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.tk.MnksResultBean;
import com.dralero.xfjy.base.BaseActivity;

public class MnksResultActivity extends BaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_dui_num)
    TextView tvDuiNum;
    @BindView(R.id.tv_cuo_num)
    TextView tvCuoNum;
    /**
     * Set only in initData from the Intent. The click actions read their ids from it, so it must
     * be filled before any click.
     */
    private MnksResultBean.DataBean dataBean;

    /**
     * The bean goes into the Intent as a Parcelable and is read back with getParcelableExtra. time
     * is only stored and passed on when the exam is retaken.
     */
    public static void start(Context context, MnksResultBean.DataBean bean, String time) {
        Intent intent = new Intent(context, MnksResultActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnks_result;
    }

    @Override
    protected void setListener() {

    }

    private String time = "";

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("考试成绩");
        dataBean = getIntent().getParcelableExtra("data");
        // Logs the received bean as JSON for debugging.
        KLog.e(new Gson().toJson(dataBean));
        time = getIntent().getStringExtra("time");
        // Joining with "" turns the count into a String, so setText never receives a bare int,
        // which TextView would read as a string resource id.
        tvDuiNum.setText("" + dataBean.getDdcount());
        tvCuoNum.setText("做错" + dataBean.getCtcount() + "题");
    }

    @OnClick({R.id.title_finish, R.id.rl_cuo, R.id.rl_cxks, R.id.rl_hgsj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.rl_cuo:
                // The exam id is passed as the ctid that the wrong-question screen sends to the
                // server.
                MnksLookErrorActivity.start(mContext, dataBean.getKsid());
                break;
            case R.id.rl_cxks:
                // The result screen closes before the new exam starts, so going back from the new
                // exam does not return to an old result.
                finish();
                MnksActivity.start(mContext, dataBean.getSjid(), time);
                break;
            case R.id.rl_hgsj:
                MnksReviewActivity.start(mContext, dataBean.getKsid());
                break;
        }
    }
}
