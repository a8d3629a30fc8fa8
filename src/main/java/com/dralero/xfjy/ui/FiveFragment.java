/*
 * Shows the user profile tab: on setup it fills the title bar and requests the current user's
 * info, then shows avatar, nickname and membership label from the reply. An EventBus subscription,
 * registered in onCreate and removed in onDestroy, reloads the info whenever a USERINFO_UPDATE
 * event is posted. onViewClicked routes each row's id to its screen or to the phone dialer.
 */
package com.dralero.xfjy.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.bean.LoginBean;
import com.dralero.xfjy.bean.UserInfoBean;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.ui.my.GklsActivity;
import com.dralero.xfjy.ui.my.MsgActivity;
import com.dralero.xfjy.ui.my.MyCacheActivity;
import com.dralero.xfjy.ui.my.MyKcActivity;
import com.dralero.xfjy.ui.my.MyVipActivity;
import com.dralero.xfjy.ui.my.PersonInfoActivity;
import com.dralero.xfjy.ui.my.address.AddressListActivity;
import com.dralero.xfjy.ui.order.KcOrderActivity;
import com.dralero.xfjy.ui.order.MyOrderActivity;
import com.dralero.xfjy.ui.tk.ct.CtjxActivity;
import com.dralero.xfjy.ui.tk.ct.CtlxActivity;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.ViewUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的 (views bound by the committed FiveFragment_ViewBinding)
 */
public class FiveFragment extends BaseFragment {
    /**
     * Package-visible views that initData and getUserInfo dereference, so they must be assigned
     * before initData runs.
     */
    View topView;
    ImageView titleFinish;
    TextView titleContent;
    ImageView titleIvR;
    ImageView ivTx;
    TextView tvNick;
    TextView tvVip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pair spans the whole fragment
        // lifetime; registering twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_five;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("我的");
        titleFinish.setVisibility(View.GONE);
        titleIvR.setImageResource(R.drawable.selector_msg_sc);
        // Loads the profile on every initData call, and again on each user info update event.
        getUserInfo();
    }

    @Override
    protected void setListener() {

    }

    private void getUserInfo() {
        // Tagged with the fragment so pending requests can be cancelled by tag; the stored user id
        // is read at call time.
        OkGo.<String>post("https://school.example/index.php/api/myindex/mymsg")
                .tag(this)
                .params("uid", SharePrefUtils.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean loginBean = JsonUtil.parseJsonToBean(response.body(), LoginBean.class);
                        // Code 0 fills the header, and code 10 shows the message and sends the
                        // user to login; any other code changes nothing.
                        if (loginBean.getCode().equals("0")) {
                            UserInfoBean data = loginBean.getData();
                            ViewUtils.loadCircleImage(mContext, data.getPic(), ivTx);
                            tvNick.setText(data.getUsername());
                            // Only 0, 1 and 2 have labels; any other value leaves the previous
                            // text, for example the label from an earlier load.
                            switch (data.getIsvip()) {
                                case 0:
                                    tvVip.setText("普通用户");
                                    break;
                                case 1:
                                    tvVip.setText("VIP用户");
                                    break;
                                case 2:
                                    tvVip.setText("VIP(审核中)");
                                    break;
                            }
                        } else if (loginBean.getCode().equals("10")) {
                            ToastUtils.showToast(loginBean.getMsg());
                            toLoginActivity();
                        }
                    }
                });
    }

    @Subscribe
    public void getEvent(CommentEvent event) {
        // Other event codes are ignored; with the default thread mode, this runs on the posting
        // thread.
        if (event.getCode() == CommentEvent.EventStatus.USERINFO_UPDATE) {
            getUserInfo();
        }
    }

    /**
     * Not annotated here, so each view must route its click to this method; unknown ids do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_r:
                MsgActivity.start(mContext);
                break;
            case R.id.iv_tx:
                PersonInfoActivity.start(mContext);
                break;
            case R.id.tv_vip:
                toActivity(MyVipActivity.class);
                break;
            case R.id.tv_location:
                toActivity(AddressListActivity.class);
                break;
            case R.id.tv_my_order:
                toActivity(MyOrderActivity.class);
                break;
            case R.id.tv_kcdd:
                toActivity(KcOrderActivity.class);
                break;
            case R.id.tv_wdkc:
                toActivity(MyKcActivity.class);
                break;
            case R.id.tv_wdhc:
                toActivity(MyCacheActivity.class);
                break;
            case R.id.tv_wdct:
                toActivity(CtlxActivity.class);
                break;
            case R.id.tv_ctjx:
                toActivity(CtjxActivity.class);
                break;
            case R.id.tv_gkls:
                toActivity(GklsActivity.class);
                break;
            case R.id.tv_lxkf:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.home_service_phone))));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription so posted events no longer reach this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
