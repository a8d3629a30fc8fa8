/*
 * Shows a waiting screen for three seconds, then opens the result screen with the result data and
 * time string it was given and closes itself. initData stores both extras and queues a delayed
 * message 0, and the handler reacts to that message. onDestroy removes the message so leaving
 * early does not start the result screen.
 */
package com.dralero.xfjy.ui.tk.mnks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.tk.MnksResultBean;
import com.dralero.xfjy.base.BaseActivity;

public class MnksWaitActivity extends BaseActivity {

    /**
     * The data bean travels as a Parcelable extra and is read back with getParcelableExtra.
     */
    public static void start(Context context, MnksResultBean.DataBean dataBean, String time) {
        Intent intent = new Intent(context, MnksWaitActivity.class);
        intent.putExtra("data", dataBean);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    private MnksResultBean.DataBean dataBean;
    private String time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnks_wait;
    }

    @Override
    protected void initData() {
        dataBean = getIntent().getParcelableExtra("data");
        KLog.e(new Gson().toJson(dataBean));
        time = getIntent().getStringExtra("time");
        // Message 0 fires after 3000 ms and triggers the move to the result screen.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void setListener() {
    }


    /**
     * Created with the activity on the main thread, so messages are handled on that thread's
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MnksResultActivity.start(mContext, dataBean, time);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 0 so a destroyed activity does not launch the result screen.
        handler.removeMessages(0);
    }
}
