/*
 * Collects two text fields for an order and posts them with the stored user id and the order id
 * that start passed in. start puts the id under the extra key orderId and initData reads it back,
 * so opening the screen any other way leaves the id null. A reply with code 0 posts an ORDER_LIST
 * CommentEvent on EventBus and closes the screen, and code 10 calls toLoginActivity.
 */
package com.dralero.xfjy.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Enters the carrier and tracking number of a returned order.
 */
public class TuiWlActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_no)
    EditText etNo;

    /**
     * Holds the order id from the intent. initData replaces the empty default, and the id is sent
     * as ddid.
     */
    private String orderId = "";

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TuiWlActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tui_wl;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("录入物流单");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.title_finish, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.btn_commit:
                // Both texts are trimmed before sending, so leading or trailing spaces never reach
                // tkwl or tkdh.
                OkGo.<String>post("http://api.example/index.php/api/mydd/tkwl")
                        .tag(this)
                        .params("uid", SharePrefUtils.getUserId())
                        .params("ddid", orderId)
                        .params("tkwl", etCompany.getText().toString().trim())
                        .params("tkdh", etNo.getText().toString().trim())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                // The server message is shown for every parsed reply before the
                                // code is checked, so it appears on success and on failure alike.
                                ToastUtils.showToast(bean.getMsg());
                                if (bean.getCode().equals("0")) {
                                    // The event is posted before finish, so any ORDER_LIST
                                    // subscriber can reload while this screen closes. Codes other
                                    // than 0 and 10 leave the screen open.
                                    EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.ORDER_LIST));
                                    finish();
                                } else if (bean.getCode().equals("10")) {
                                    toLoginActivity();
                                }
                            }
                        });
                break;
        }
    }
}
