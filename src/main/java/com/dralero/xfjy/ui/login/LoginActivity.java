/*
 * Logs a user in by phone and password: after local checks it posts both to the server. On success
 * it stores the returned id and token and replaces itself with MainActivity.
 */
package com.dralero.xfjy.ui.login;

import android.text.TextUtils;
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
import com.dralero.xfjy.bean.LoginBean;
import com.dralero.xfjy.bean.UserInfoBean;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_finish)
    View titleFinish;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("登录");
        titleFinish.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        // Input is trimmed, so a field of only spaces counts as empty.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The phone check comes first, so with both fields empty only the phone prompt shows.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        OkGo.<String>post("http://app.example/index.php/api/index/login")
                .tag(this)
                .params("phone", phone)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean loginBean = JsonUtil.parseJsonToBean(response.body(), LoginBean.class);
                        // Code 0 is the only success; any other code shows the server message and
                        // leaves the form as typed.
                        if (loginBean.getCode().equals("0")) {
                            UserInfoBean data = loginBean.getData();
                            // Id and token are saved before MainActivity starts, so screens that
                            // read the stored user id, such as the profile tab, find it.
                            SharePrefUtils.saveUserId(data.getId());
                            SharePrefUtils.saveToken(data.getToken());
                            toActivity(MainActivity.class);
                            // Finishing removes the login screen, so back from MainActivity does
                            // not return here.
                            finish();
                        } else {
                            ToastUtils.showToast(loginBean.getMsg());
                        }
                    }
                });
    }
}
