/*
 * Checks failure rules of the shop screens by starting activities, clicking their views and
 * waiting for asynchronous results, then checking toasts, the intent each screen starts and rows
 * in the stub server's Db. Failures are forced by replacing entries in StubServer.ROUTES through
 * refuseRoute and breakRoute. The book-order test saves the original order-creation route and
 * restores it, so its last purchase can get past order creation. Toasts build up across steps, so
 * the toast count is read before an action and compared afterwards to tell a new toast from an old
 * one. grantAlbum and pickPicture are reused from ShopJobsTest for the payments that need a
 * picture.
 */
package com.dralero.xfjy.shop;

import static com.dralero.xfjy.shop.ShopJobsTest.grantAlbum;
import static com.dralero.xfjy.shop.ShopJobsTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.ui.order.MyOrderDetailActivity;
import com.dralero.xfjy.ui.shop.KcConfirmActivity;
import com.dralero.xfjy.ui.shop.SjConfirmActivity;
import com.dralero.xfjy.ui.shop.SjSearchActivity;
import com.dralero.xfjy.ui.shop.SjSearchListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;
import stubserver.Route;
import stubserver.StubServer;

/** Rules under the shop jobs: search keyword and paging, an offline voucher refused, book orders failing. */
public class ShopRulesTest extends AppTest {

    @Test
    public void searchNeedsKeywordPagesByTenAndShowsEmptyState() {
        SjSearchActivity search = start(SjSearchActivity.class);
        // Searching with an empty keyword must only toast "请输入搜索内容" and start nothing.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(next(search));
        ((EditText) search.findViewById(R.id.et_search)).setText(" 辅导 ");
        click(search.findViewById(R.id.tv_search));
        Intent byTitle = next(search);
        assertEquals("辅导", byTitle.getStringExtra("title"));

        SjSearchListActivity found = follow(SjSearchListActivity.class, byTitle);
        RecyclerView list = found.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = found.findViewById(R.id.refreshLayout);
        // Pages hold ten rows and this keyword matches eleven: the first page brings 10, the first
        // load-more adds 1, and the second load-more finds nothing.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        found.onLoadmore(refresh);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
        found.onLoadmore(refresh);
        // An exhausted list toasts "没有更多了" and keeps its 11 rows instead of clearing them.
        waitFor("no third page", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());

        // "小说" matches nothing, so the results screen hides the refresh layout to show its empty
        // state.
        SjSearchListActivity none = start(SjSearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SjSearchListActivity.class).putExtra("title", "小说"));
        View results = none.findViewById(R.id.refreshLayout);
        waitFor("empty state", () -> results.getVisibility() == View.GONE);
    }

    @Test
    public void voucherForABoughtCourseIsRefused() throws Exception {
        login();
        grantAlbum();
        KcConfirmActivity confirm = start(KcConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KcConfirmActivity.class).putExtra("bid", "1").putExtra("price", "980.00"));
        // tv_xx picks the offline payment, which needs a picture before the request is sent.
        click(confirm.findViewById(R.id.tv_xx));
        click(confirm.findViewById(R.id.btn_buy));
        // The refusal shows two toasts, so the count taken here lets the wait look for exactly two
        // new ones, with "支付失败" last.
        int toasts = ShadowToast.shownToastCount();
        pickPicture(confirm);
        waitFor("refused", () -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After the refusal the course-order table must still hold one row, and no screen may
        // open.
        assertEquals(1, Db.list("kcorders").size());
        assertNull(next(confirm));
    }

    /** Makes the book purchase fail: "支付失败", no waiting dialog, the screen stays and opens nothing. */
    private static void buyFails(SjConfirmActivity confirm, boolean album) throws Exception {
        // Taken before the click, so a toast left over from an earlier step can't satisfy the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        click(confirm.findViewById(R.id.btn_buy));
        // Only the offline payment asks for a picture; the other paths fail before one would be
        // needed.
        if (album) pickPicture(confirm);
        waitFor("failure", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // getLatestDialog is null if no dialog was ever shown, so this check relies on the
        // purchase having shown its waiting dialog, which must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(confirm.isFinishing());
        assertNull(next(confirm));
    }

    /** No book order made (refused, or the server failing) and a failed offline voucher keep the screen; a refused payment opens the order. */
    @Test
    public void bookOrderFailuresKeepTheScreenAndARefusedPaymentOpensTheOrder() throws Exception {
        login();
        grantAlbum();
        SjConfirmActivity confirm = start(SjConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SjConfirmActivity.class).putExtra("sjid", "1"));
        // Buying waits until the default address has reached the screen.
        waitFor("default address", () -> ((TextView) confirm.findViewById(R.id.tv_address_name)).getText().toString().equals("收货人：王小明"));
        // None of the three failures below may add a book order; the count is compared once they
        // have all run.
        int orders = Db.list("orders").size();
        // Kept so the creation route can be put back before the payment step.
        Route create = StubServer.ROUTES.get("mydd/dfkddsc");
        // First failure: the server refuses order creation with a message.
        refuseRoute("mydd/dfkddsc", "库存不足");
        buyFails(confirm, false);
        // Second failure: a predicate that is always true breaks every creation call.
        breakRoute("mydd/dfkddsc", q -> true);
        buyFails(confirm, false);
        // Third failure: offline payment with a picture, with its payment route broken.
        breakRoute("xxzf/tyxxzf", q -> true);
        click(confirm.findViewById(R.id.tv_xx));
        buyFails(confirm, true);
        assertEquals(orders, Db.list("orders").size());

        // With creation restored, the purchase now reaches Alipay, whose route is refused with
        // "订单已存在".
        StubServer.ROUTES.put("mydd/dfkddsc", create);
        refuseRoute("zfb/pay_app", "订单已存在");
        click(confirm.findViewById(R.id.tv_ali));
        click(confirm.findViewById(R.id.btn_buy));
        // Unlike the earlier failures, a refused payment closes the screen after it toasts "支付失败".
        waitFor("order shown", confirm::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent made = next(confirm);
        assertEquals(MyOrderDetailActivity.class.getName(), made.getComponent().getClassName());
        // The opened order exists but is still in state 0, as payment did not go through.
        assertEquals(0, Db.find("orders", "id", made.getStringExtra("orderId")).get("state").getAsInt());
    }
}
