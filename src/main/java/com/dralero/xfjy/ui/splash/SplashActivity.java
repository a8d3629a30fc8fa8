/*
 * Launch screen that picks the next screen after a 3-second delay. On first launch it schedules
 * the guide. Otherwise it asks the server for a start picture and schedules the picture screen if
 * one comes back, or login or main based on the stored user id if not. Every route goes through a
 * single Handler whose message code chooses the screen, after which the splash finishes. The pic
 * field carries the URL from the network callback to that handler.
 */
package com.dralero.xfjy.ui.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.login.LoginActivity;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.util.statusbar.StatusBarUtil;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    private String pic;

    @Override
    protected int getLayoutId() {
        // The theme is set inside getLayoutId, so it only affects the layout if the base class
        // asks for the layout id before inflating it.
        setTheme(R.style.AppTheme);
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setStatusBarTextColor(this, true);

        if (SharePrefUtils.getIsFirst()) {
            // Code 2 opens the guide 3000 ms from here; no request is made on this path.
            handler.sendEmptyMessageDelayed(2, 3000);
        } else {
            String url = "http://app.example/index.php/api/index/qdpic";
            OkGo.<String>post(url)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                            if (bean.getCode().equals("0")) {
                                // The data for this call is cast straight to String and taken as
                                // the picture URL.
                                pic = (String) bean.getData();
                                // An empty picture, a code other than "0" or a network error all
                                // fall back to login or main, still after the same delay.
                                if (TextUtils.isEmpty(pic)) {
                                    toLoginOrMainActivity();
                                } else {
                                    // Code 4 opens the picture screen. The delay counts from the
                                    // response, so the total wait is the request time plus 3
                                    // seconds.
                                    handler.sendEmptyMessageDelayed(4, 3000);
                                }
                            } else {
                                toLoginOrMainActivity();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            toLoginOrMainActivity();
                        }
                    });
        }
    }

    /**
     * Schedules code 0 (login) when no user id is stored and code 1 (main) otherwise, both after
     * 3000 ms.
     */
    private void toLoginOrMainActivity() {
        String userId = SharePrefUtils.getUserId();
        KLog.e("--------用户uid--------" + userId);
        if (TextUtils.isEmpty(userId)) {
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    protected void setListener() {
    }

    /**
     * Message codes: 0 opens login, 1 main, 2 the guide and 4 the picture screen with pic; any
     * other code opens nothing. finish runs for every message, including unknown codes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    startActivity(new Intent(mContext, LoginActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(mContext, MainActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(mContext, GuideActivity.class));
                    break;
                case 4:
                    Intent intent = new Intent(mContext, Splash2Activity.class);
                    intent.putExtra("pic", pic);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the pending message, so no screen opens afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
