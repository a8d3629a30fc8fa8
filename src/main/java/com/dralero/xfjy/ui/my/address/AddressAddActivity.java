/*
 * A form for adding a shipping address with recipient name, phone, address text and a default
 * flag, posted for the stored user when save is tapped. On code "0" it returns RESULT_OK to its
 * caller and closes; AddressListActivity waits for this to reload its list.
 */
package com.dralero.xfjy.ui.my.address;

import android.view.View;
import android.widget.CheckBox;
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
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;

/**
 * 新增收货地址
 */
public class AddressAddActivity extends BaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_mr)
    CheckBox cbMr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("新增收货地址");
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.title_finish, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.btn_save:
                // Each text field is trimmed and sent as it is, with no local checks. Empty or
                // malformed input is left to the server, whose message is shown as a toast for
                // every reply.
                OkGo.<String>post("http://api.example/index.php/api/myindex/addshdz")
                        .tag(this)
                        .params("uid", SharePrefUtils.getUserId())
                        .params("shr", etName.getText().toString().trim())
                        .params("phones", etPhone.getText().toString().trim())
                        .params("shdz", etAddress.getText().toString().trim())
                        .params("mr", cbMr.isChecked() ? 1 : 0)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseBean bean = JsonUtil.parseJsonToBean(response.body(), BaseBean.class);
                                ToastUtils.showToast(bean.getMsg());
                                if (bean.getCode().equals("0")) {
                                    // RESULT_OK carries no data; the caller only uses it as the
                                    // signal to fetch the list again.
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (bean.getCode().equals("10")) {
                                    // Code "10" goes to login. Any other non-zero code only shows
                                    // the toast and leaves the form open for another try.
                                    toLoginActivity();
                                }
                            }
                        });
                break;
        }
    }
}
