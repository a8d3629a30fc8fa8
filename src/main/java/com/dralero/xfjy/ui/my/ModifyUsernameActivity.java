/*
 * Lets the user change their user name and submit it to the server. start passes the current name
 * as an intent extra, and initData shows it in the text field. The confirm button posts the
 * trimmed new name with this uid and type 2. On code "0" it posts a USERINFO_UPDATE event on the
 * default EventBus and closes; on code "10" it sends the user to login.
 */
package com.dralero.xfjy.ui.my;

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
import com.lzy.okgo.request.PostRequest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.bean.BaseBean;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyUsernameActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * The name received through start; it pre-fills the field and is used to reject a submission
     * that doesn't change it.
     */
    private String username = "";
    private String uid = "";

    /**
     * The extra key "username" must match the key initData reads.
     */
    public static void start(Context context, String username) {
        Intent intent = new Intent(context, ModifyUsernameActivity.class);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_username;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("用户名");

        uid = SharePrefUtils.getUserId();
        username = getIntent().getStringExtra("username");
        etName.setText(username);
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.title_finish, R.id.iv_del, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.iv_del:
                // Only clears the text field; nothing is sent.
                etName.setText("");
                break;
            case R.id.btn_sure:
                // The name is trimmed before the checks, so " abc " counts as the unchanged name
                // "abc" and is rejected with a toast, the same as an empty field.
                String name = etName.getText().toString().trim();
                if (name.isEmpty() || username.equals(name)) {
                    ToastUtils.showToast("请输入新的名称");
                    return;
                }
                PostRequest<String> request = OkGo.<String>post("http://app.example/index.php/api/myindex/upgrzl").tag(this);
                request.params("uid", uid);
                request.params("data", name);
                request.params("type", 2);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                        ToastUtils.showToast(bean.getMsg());
                        // Only code "0" posts the event and closes the screen; any other code
                        // keeps the user here, with the server message toasted.
                        if (bean.getCode().equals("0")) {
                            EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.USERINFO_UPDATE));
                            finish();
                        } else if (bean.getCode().equals("10")) {
                            ToastUtils.showToast(bean.getMsg());
                            toLoginActivity();
                        }
                    }
                });
                break;
        }
    }
}
