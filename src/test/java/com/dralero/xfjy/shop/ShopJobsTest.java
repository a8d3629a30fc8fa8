/*
 * Exercises the shop flows end to end against the stub server: the shop tab of MainActivity, book
 * search and purchase, course purchase, address picking, and the payment window with its result
 * listeners. A purchase runs from a detail screen to a confirm screen, then either through an
 * online way, which in these tests ends in a toast, or through the offline way, which asks for a
 * voucher picture. pickPicture answers that request, after which the confirm screen finishes and
 * opens the resulting order. Screens are chained by taking the intent each one started from next()
 * and following it, and activity results are passed back by hand through receiveResult. Db is read
 * or edited directly to set up or check stored orders and addresses.
 */
package com.dralero.xfjy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.my.AddressBean;
import com.dralero.xfjy.pay.PayListenerUtils;
import com.dralero.xfjy.pay.PayPopWindow;
import com.dralero.xfjy.pay.PayResultListener;
import com.dralero.xfjy.pay.PayUtils;
import com.dralero.xfjy.ui.FourFragment;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.my.MsgActivity;
import com.dralero.xfjy.ui.my.address.AddressAddActivity;
import com.dralero.xfjy.ui.my.address.AddressListActivity;
import com.dralero.xfjy.ui.order.KcOrderActivity;
import com.dralero.xfjy.ui.order.MyOrderDetailActivity;
import com.dralero.xfjy.ui.shop.KcConfirmActivity;
import com.dralero.xfjy.ui.shop.KcDetailActivity;
import com.dralero.xfjy.ui.shop.SjConfirmActivity;
import com.dralero.xfjy.ui.shop.SjDetailActivity;
import com.dralero.xfjy.ui.shop.SjListActivity;
import com.dralero.xfjy.ui.shop.SjSearchActivity;
import com.dralero.xfjy.ui.shop.SjSearchListActivity;
import com.youth.banner.Banner;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Shop home, books, course purchase, addresses and payments. */
public class ShopJobsTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * wait for the adapter count before calling this.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the album request the activity made with a picture file. */
    static void pickPicture(Activity a) throws Exception {
        // The activity must just have started an album pick; its intent is needed so receiveResult
        // can route the picture back to the matching request.
        Intent pick = next(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = File.createTempFile("voucher", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[] {1, 2, 3}); }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /**
     * Granting storage and camera up front lets the offline payment reach the album pick;
     * coursePaymentRefusedOrAbandonedClosesTheWaitingDialog shows what happens when the permission
     * is denied.
     */
    static void grantAlbum() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void shopHomeShowsBannerCoursesAndBooks() {
        login();
        MainActivity main = start(MainActivity.class);
        // Child 3 of the radio group is the shop tab; its FourFragment is found by scanning the
        // fragment manager, as the test holds no direct reference to it.
        click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3));
        View shop = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FourFragment) shop = f.getView();
        // The Banner's first child is its ViewPager, whose adapter count gives the number of
        // banner pages (2).
        ViewPager banner = (ViewPager) ((Banner) shop.findViewById(R.id.banner)).getChildAt(0);
        RecyclerView kc = shop.findViewById(R.id.recyclerView);
        RecyclerView sj = shop.findViewById(R.id.recyclerView2);
        waitFor("banner, courses and books", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2
                && kc.getAdapter().getItemCount() == 3 && sj.getAdapter().getItemCount() == 3);
        assertEquals("¥680.00", text(row(kc, 1), R.id.tv_price));
        assertEquals("法规考试辅导", text(row(sj, 0), R.id.tv_name));
        click(row(sj, 0));
        // A book row sends only its id ("1" for row 0), while a course row opens KcDetailActivity
        // with a detail_id extra.
        assertEquals("1", next(main).getStringExtra("id"));
        click(row(kc, 1));
        Intent course = next(main);
        assertEquals(KcDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("2", course.getStringExtra("detail_id"));
        click(shop.findViewById(R.id.iv_sj));
        assertEquals(SjListActivity.class.getName(), next(main).getComponent().getClassName());
        click(shop.findViewById(R.id.title_iv_r));
        assertEquals(MsgActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void bookFoundByHotWordIsBoughtWithOfflineVoucher() throws Exception {
        login();
        grantAlbum();
        SjListActivity books = start(SjListActivity.class);
        RecyclerView all = books.findViewById(R.id.recyclerView);
        waitFor("book list", () -> all.getAdapter().getItemCount() == 10);
        click(books.findViewById(R.id.tv_search));
        SjSearchActivity search = follow(SjSearchActivity.class, next(books));
        RecyclerView hot = search.findViewById(R.id.recyclerView);
        waitFor("hot words", () -> hot.getAdapter().getItemCount() == 3);
        // Tapping the hot word at row 1 leads to a search with exactly one result.
        click(row(hot, 1));
        SjSearchListActivity found = follow(SjSearchListActivity.class, next(search));
        RecyclerView results = found.findViewById(R.id.recyclerView);
        waitFor("search result", () -> results.getAdapter().getItemCount() == 1);
        click(row(results, 0));
        SjDetailActivity detail = follow(SjDetailActivity.class, next(found));
        waitFor("book detail", () -> text(detail, R.id.tv_name).equals("历年真题汇编"));
        assertEquals("¥58.00", text(detail, R.id.tv_price));
        click(detail.findViewById(R.id.btn_buy));

        SjConfirmActivity confirm = follow(SjConfirmActivity.class, next(detail));
        waitFor("price and default address", () -> text(confirm, R.id.tv_all_price).equals("58.00")
                && text(confirm, R.id.tv_address_name).equals("收货人：王小明"));
        // Minus at quantity 1 is ignored, so the quantity never drops below one.
        click(confirm.findViewById(R.id.iv_del));
        assertEquals("quantity stays at least 1", "1", text(confirm, R.id.tv_buy_num));
        click(confirm.findViewById(R.id.iv_add));
        click(confirm.findViewById(R.id.iv_add));
        // Two taps on plus raise the quantity to 3, and the total becomes 3 × 58.00 = 174.00.
        assertEquals("共3件商品", text(confirm, R.id.tv_num));
        assertEquals("174.00", text(confirm, R.id.tv_all_price));
        // Choosing offline reveals the platform account text on the confirm screen.
        click(confirm.findViewById(R.id.tv_xx));
        assertTrue(text(confirm, R.id.tv_ptzh).contains("账号"));
        click(confirm.findViewById(R.id.btn_buy));
        pickPicture(confirm);
        waitFor("order placed", confirm::isFinishing);

        // The confirm screen opens the new order's detail with an orderId extra; the stored order
        // is in state 10, the same state a voucher upload sets in OrderTest.
        Intent placed = next(confirm);
        MyOrderDetailActivity order = follow(MyOrderDetailActivity.class, placed);
        waitFor("order detail", () -> text(order, R.id.tv_order_type).equals("支付方式：线下支付"));
        assertEquals("x3", text(order, R.id.tv_buy_num));
        assertEquals(10, Db.find("orders", "id", placed.getStringExtra("orderId")).get("state").getAsInt());
    }

    @Test
    public void coursePaidOnlineIsUnpaidThenOfflineShowsInCourseOrders() throws Exception {
        login();
        grantAlbum();
        KcDetailActivity detail = start(KcDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KcDetailActivity.class).putExtra("detail_id", "2"));
        waitFor("course", () -> text(detail, R.id.tv_name).equals("2019 冲刺班"));
        click(detail.findViewById(R.id.btn_buy));
        KcConfirmActivity confirm = follow(KcConfirmActivity.class, next(detail));
        assertEquals("¥680.00", text(confirm, R.id.tv_all_price));
        waitFor("offline account", () -> text(confirm, R.id.tv_ptzh).contains("账号"));
        // Each online way answers 取消支付 here and closes the waiting dialog, and the screen stays
        // open so the loop can try the next way.
        for (int way : new int[] {R.id.tv_ali, R.id.tv_wx}) {
            int toasts = ShadowToast.shownToastCount();
            click(confirm.findViewById(way));
            click(confirm.findViewById(R.id.btn_buy));
            waitFor("pay answer", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        click(confirm.findViewById(R.id.tv_xx));
        click(confirm.findViewById(R.id.btn_buy));
        pickPicture(confirm);
        waitFor("voucher sent", confirm::isFinishing);

        // After the voucher, the course order list shows the new order on top as 待确认收款, above an
        // existing 已支付 course order.
        KcOrderActivity orders = follow(KcOrderActivity.class, next(confirm));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor("course orders", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("2019 冲刺班", text(row(list, 0), R.id.tv_name));
        assertEquals("待确认收款", text(row(list, 0), R.id.tv_order_status));
        assertEquals("已支付", text(row(list, 1), R.id.tv_order_status));
    }

    /** Course purchase: a refused pay request, a denied album and an album left without a picture each close "支付中..."; the screen stays. */
    @Test
    public void coursePaymentRefusedOrAbandonedClosesTheWaitingDialog() {
        login();
        refuseRoute("zfb/pay_app", "订单已存在");
        refuseRoute("wxzf/wx_pay", "订单已存在");
        KcDetailActivity detail = start(KcDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KcDetailActivity.class).putExtra("detail_id", "2"));
        waitFor("course", () -> text(detail, R.id.tv_name).equals("2019 冲刺班"));
        click(detail.findViewById(R.id.btn_buy));
        KcConfirmActivity confirm = follow(KcConfirmActivity.class, next(detail));
        for (int way : new int[] {R.id.tv_ali, R.id.tv_wx}) {
            int toasts = ShadowToast.shownToastCount();
            click(confirm.findViewById(way));
            click(confirm.findViewById(R.id.btn_buy));
            waitFor("refusal", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        click(confirm.findViewById(R.id.tv_xx));
        click(confirm.findViewById(R.id.btn_buy));
        // The permission denial is delivered straight to the RxPermissions fragment;
        // idleMainLooper lets it reach the screen before the dialog is checked.
        confirm.getSupportFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(1, new String[0], new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        grantAlbum();
        click(confirm.findViewById(R.id.btn_buy));
        // Leaving the album with RESULT_CANCELED and no data still closes the waiting dialog, and
        // the confirm screen does not finish.
        shadowOf(confirm).receiveResult(next(confirm), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void withoutAddressBuyingAsksForOneAddedInTheListAndPicked() {
        login();
        // Removing the first stored address leaves the confirm screen with no default address, so
        // tv_choose_address shows; 35.00 is book 1 at quantity 1.
        Db.list("addresses").remove(0);
        SjConfirmActivity confirm = start(SjConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SjConfirmActivity.class).putExtra("sjid", "1"));
        View choose = confirm.findViewById(R.id.tv_choose_address);
        waitFor("no default address", () -> choose.getVisibility() == View.VISIBLE && text(confirm, R.id.tv_all_price).equals("35.00"));
        // Buying without an address only raises a toast; the null from next() shows that no
        // activity was started.
        click(confirm.findViewById(R.id.btn_buy));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(confirm));

        click(choose);
        Intent pickAddress = next(confirm);
        assertEquals(1, pickAddress.getIntExtra("code", 0));
        AddressListActivity list = follow(AddressListActivity.class, pickAddress);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        click(list.findViewById(R.id.btn_add));
        Intent addIntent = next(list);
        AddressAddActivity add = follow(AddressAddActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.et_name)).setText("李华");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        click(add.findViewById(R.id.btn_save));
        // A save without the address line is refused with a toast and the add screen stays open.
        waitFor("address kept", () -> "请填写完整的收货信息".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.et_address)).setText("上海市浦东新区1号");
        click(add.findViewById(R.id.btn_save));
        waitFor("address added", add::isFinishing);
        // The add screen's result is forwarded to the list by hand; the list then reloads and
        // shows the single new address marked [默认].
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitFor("address listed", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("[默认] 上海市浦东新区1号", text(row(rows, 0), R.id.tv_address));
        click(row(rows, 0));
        assertTrue(list.isFinishing());

        // Tapping a row finishes the list with the chosen AddressBean as the "address" extra,
        // which is handed back to the confirm screen through the original pick intent.
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("李华", ((AddressBean) picked.getParcelableExtra("address")).getShr());
        shadowOf(confirm).receiveResult(pickAddress, shadowOf(list).getResultCode(), picked);
        ShadowLooper.idleMainLooper();
        // With an address set, the choose prompt hides and the recipient's name and phone fill in.
        assertEquals(View.GONE, choose.getVisibility());
        assertEquals("收货人：李华", text(confirm, R.id.tv_address_name));
        assertEquals("13900000000", text(confirm, R.id.tv_address_tel));
    }

    @Test
    public void payWindowShowsOfflineAccountAndPayResultReachesEveryListener() {
        // A plain Activity hosts the window, so PayPopWindow is tested apart from any shop screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayPopWindow window = new PayPopWindow(host, "99.00", "账号 123");
        // The account line stays hidden until the offline way is chosen.
        window.show(null);
        View pop = window.getContentView();
        assertEquals(View.GONE, pop.findViewById(R.id.tv_ptzh).getVisibility());
        click(pop.findViewById(R.id.tv_xx));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_ptzh).getVisibility());
        assertEquals("账号 123", text(pop, R.id.tv_ptzh));

        List<String> got = new ArrayList<>();
        // Listeners are registered on the instance getInstance returns; removing "gone" before
        // paying checks that removal takes effect.
        PayListenerUtils utils = PayListenerUtils.getInstance(host);
        PayResultListener a = recorder("a", got), b = recorder("b", got), gone = recorder("gone", got);
        utils.addListener(a);
        utils.addListener(b);
        utils.addListener(gone);
        utils.removeListener(gone);
        // With PayTask.paidForTests set, the pay call reports success; the flag and both listeners
        // are reset in finally so a failing wait cannot leave them to later tests.
        PayTask.paidForTests = true;
        try {
            PayUtils.pay(host, 2, "order", null);
            waitFor("Alipay paid", () -> got.size() == 2);
        } finally {
            PayTask.paidForTests = false;
            utils.removeListener(a);
            utils.removeListener(b);
        }
        // Both remaining listeners hear the result in the order they were added, and the removed
        // one hears nothing.
        assertEquals("[a:paid, b:paid]", got.toString());
    }

    /**
     * Each callback appends the listener's name and outcome, so one shared list shows who heard
     * which result and in what order.
     */
    static PayResultListener recorder(String name, List<String> got) {
        return new PayResultListener() {
            @Override public void onPaySuccess() { got.add(name + ":paid"); }
            @Override public void onPayError() { got.add(name + ":error"); }
            @Override public void onPayCancel() { got.add(name + ":cancelled"); }
        };
    }
}
