/*
 * Robolectric tests drive the driver app's history screens end to end: each test logs in, taps an
 * entry in home's drawer and follows the activity it starts, then polls with waitFor until the
 * screen shows what the backend data implies. The static helpers find, waitForText and row search
 * the live view tree by shown text, so tests pick list rows by what they display rather than by
 * adapter position. wallet and myOrders bundle the login-and-open steps. wallet hands back the
 * controller so a test can later pause and resume the wallet, which is how the withdraw test makes
 * it reload.
 */
package com.obmetia.iov.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.obmetia.iov.driver.activity.GetCashActivity;
import com.obmetia.iov.driver.activity.MyCarActivity;
import com.obmetia.iov.driver.activity.MyOrderActivity;
import com.obmetia.iov.driver.activity.OrderDetailActivity;
import com.obmetia.iov.driver.activity.PackageActivity;
import com.obmetia.iov.driver.fragment.MyPackageFragment;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders, finished order's detail, wallet, withdraw and my car, each opened from home's drawer. */
public class HistoryJobsTest extends AppTestBase {

    /** The first shown TextView under root with that text, or null. */
    static TextView find(View root, String text) {
        // Depth-first and pre-order: the root is tested before its children, and only views
        // currently shown can match, so a copy of the text inside a hidden part of the tree is
        // skipped while a visible copy elsewhere can still be found.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Children are searched in index order and the first hit returns at once, so when several
        // shown views carry the same text the earliest branch wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null covers both a non-matching leaf and a group with no matching descendant;
        // waitForText keeps polling while this is null.
        return null;
    }

    /**
     * Polls the whole window until the text appears, so it also waits for asynchronous loads. The
     * one-slot array carries the match out of the lambda, which can only capture effectively final
     * locals.
     */
    static TextView waitForText(Activity activity, String text) {
        TextView[] view = new TextView[1];
        waitFor(() -> (view[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return view[0];
    }

    /** The order row (rlt_item) that shows this text. */
    static View row(Activity activity, String text) {
        // Precondition: the text must sit inside an rlt_item row, or the climb through parents
        // never meets that id and runs past the window's root.
        View view = waitForText(activity, text);
        while (view.getId() != R.id.rlt_item) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The drawer entry only starts an intent; the test turns that intent into its own controller
     * and runs setup, which takes the wallet through create, start and resume.
     */
    static ActivityController<PackageActivity> wallet(String phone) {
        Activity main = login(phone, PASSWORD);
        click(main, R.id.rlt_package);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PackageActivity.class, intent).setup();
    }

    /**
     * The tests use tab 0 for the list whose rows show 派单中, 1 for finished orders with receipts
     * and 2 for orders that can be deleted.
     */
    static MyOrderActivity myOrders(int tab) {
        Activity main = login(PHONE, PASSWORD);
        click(main, R.id.rlt_order);
        MyOrderActivity orders = next(main);
        ((TabLayout) orders.findViewById(R.id.tab)).getTabAt(tab).select();
        return orders;
    }

    @Test
    public void myOrdersListTheTabsAndARowOpensItsDetail() {
        MyOrderActivity orders = myOrders(0);
        // Tab 0 must answer first; after tab 1 is selected, row polls until that tab's rows
        // appear.
        waitForText(orders, "派单中");
        ((TabLayout) orders.findViewById(R.id.tab)).getTabAt(1).select();
        row(orders, "订单编号: DD202612150005").performClick();
        OrderDetailActivity detail = next(orders);
        // Polling on the comment waits for the order detail to load; the other fields are then
        // read without waiting.
        waitFor(() -> text(detail, R.id.tv_comment).equals("准时送达,服务很好"));
        assertEquals("订单编号:DD202612150005", text(detail, R.id.tv_order_num));
        // Stars are background images: with a four-star rating, star 4 uses the chosen picture and
        // star 5 the unchosen one.
        assertEquals(R.mipmap.icon_choose_star, shadowOf(detail.findViewById(R.id.img_4).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_not_choose_star, shadowOf(detail.findViewById(R.id.img_5).getBackground()).getCreatedFromResId());
        click(detail, R.id.tv_check_order);
        // The receipt view opens as a PopupWindow, reached through the application shadow's latest
        // popup rather than the activity's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("查看回单", ((TextView) popup.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void receiptButtonFollowsTheUploadAndAgencyLinkGoes() throws IOException {
        MyOrderActivity orders = myOrders(1);
        // The row button's text follows the receipt state: order 0005 already has a receipt, order
        // 0006 has none yet.
        assertEquals("更换回单", ((TextView) row(orders, "订单编号: DD202612150005").findViewById(R.id.tv_btn)).getText().toString());
        View row = row(orders, "订单编号: DD202612140006");
        assertEquals("上传回单", ((TextView) row.findViewById(R.id.tv_btn)).getText().toString());

        // The tap starts a picker for a result; the test answers it with a three-byte temp file's
        // uri, which the screen then uploads.
        row.findViewById(R.id.tv_btn).performClick();
        File file = File.createTempFile("receipt", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForToast("回单上传成功");
        // The row is looked up again on every poll because the list is rebound after the upload,
        // so an earlier row view may no longer show this order.
        waitFor(() -> ((TextView) row(orders, "订单编号: DD202612140006").findViewById(R.id.tv_btn)).getText().toString().equals("更换回单"));

        // The tv_ds view is visible before the tap and becomes GONE once the toast reports the
        // collected ￥1500.00.
        View ds = row(orders, "订单编号: DD202612140006").findViewById(R.id.tv_ds);
        assertEquals(View.VISIBLE, ds.getVisibility());
        ds.performClick();
        waitForToast("已代收￥1500.00");
        waitFor(() -> row(orders, "订单编号: DD202612140006").findViewById(R.id.tv_ds).getVisibility() == View.GONE);
    }

    @Test
    public void cancelledOrderIsDeletedOnlyAfterConfirmation() {
        MyOrderActivity orders = myOrders(2);
        row(orders, "删除订单").findViewById(R.id.tv_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("删除成功", ShadowToast.getTextOfLatestToast());
        row(orders, "删除订单").findViewById(R.id.tv_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        // After a confirmed delete the tab shows its empty text and no row with the delete button
        // remains.
        waitForText(orders, "暂无订单");
        assertNull(find(orders.getWindow().getDecorView(), "删除订单"));
    }

    @Test
    public void walletShowsBalanceAndRecordsAndPullingDownReloadsBoth() {
        PackageActivity wallet = wallet(PHONE).get();
        waitFor(() -> text(wallet, R.id.tv_money).equals("1280.50"));
        assertEquals("350.00", text(wallet, R.id.tv_not_count_value));
        waitForText(wallet, "订单结算");
        waitForText(wallet, "-500.00");
        ((TextView) wallet.findViewById(R.id.tv_money)).setText("");
        for (Fragment fragment : wallet.getSupportFragmentManager().getFragments()) {
            ((MyPackageFragment) fragment).onRefresh(SwipyRefreshLayoutDirection.TOP);
        }
        waitFor(() -> text(wallet, R.id.tv_money).equals("1280.50"));
    }

    @Test
    public void withdrawChecksAmountAndPasswordThenWalletShowsIt() {
        // The controller is kept so the wallet can be paused and resumed after the withdraw.
        ActivityController<PackageActivity> controller = wallet(PHONE);
        PackageActivity wallet = controller.get();
        waitFor(() -> text(wallet, R.id.tv_money).equals("1280.50"));
        click(wallet, R.id.btn_cash);
        GetCashActivity cash = next(wallet);
        assertEquals("1280.50", text(cash, R.id.tv_money));
        assertEquals("张伟", text(cash, R.id.tv_name));

        // An empty amount is refused before any request, so the toast can be read without waiting.
        click(cash, R.id.btn_cash);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(cash, R.id.edt_money, "100");
        // Three attempts in order: 100 with password 000000 fails on the password; 2000 with
        // 666666 exceeds the 1280.50 balance; 1280.5, exactly the balance, succeeds and closes the
        // screen.
        type(cash, R.id.edt_password, "000000");
        click(cash, R.id.btn_cash);
        waitForToast("支付密码错误");
        type(cash, R.id.edt_money, "2000");
        type(cash, R.id.edt_password, "666666");
        click(cash, R.id.btn_cash);
        waitForToast("余额不足");
        type(cash, R.id.edt_money, "1280.5");
        click(cash, R.id.btn_cash);
        waitForToast("提现成功");
        assertTrue(cash.isFinishing());

        // Pause and resume make the wallet load again: the balance goes from 1280.50 to 0.00 and a
        // -1280.50 record appears.
        controller.pause().resume();
        waitFor(() -> text(wallet, R.id.tv_money).equals("0.00"));
        waitForText(wallet, "-1280.50");
        // With a zero balance the button is refused at once, without a request.
        click(wallet, R.id.btn_cash);
        assertEquals("您的余额必须大于0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletWithoutPayPasswordRefusesWithdraw() {
        // This driver has no pay password; waiting for the loading view to go away makes sure the
        // wallet data arrived before the tap.
        PackageActivity wallet = wallet("13800000002").get();
        waitFor(() -> wallet.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        click(wallet, R.id.btn_cash);
        assertEquals("未设置支付密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCarShowsPlateFieldsAndPictures() {
        Activity main = login(PHONE, PASSWORD);
        click(main, R.id.rlt_car);
        MyCarActivity car = next(main);
        // The first driver's car has two pictures, so the looping pager's real count is 2,
        // whatever the looped count shown.
        waitFor(() -> text(car, R.id.tv_plate).equals("粤B12345"));
        assertEquals("4.2米厢式货车", text(car, R.id.tv_car_type));
        assertEquals("4.2米", text(car, R.id.tv_car_length));
        RollPagerView pager = car.findViewById(R.id.rollPagerView);
        assertEquals(2, ((LoopPagerAdapter) pager.getViewPager().getAdapter()).getRealCount());

        // a car without pictures shows the default one
        SharedPreferencesUtils.deleteSharedPreferences(car);
        main = login("13800000002", PASSWORD);
        click(main, R.id.rlt_car);
        MyCarActivity bare = next(main);
        waitFor(() -> text(bare, R.id.tv_plate).equals("粤B67890"));
        pager = bare.findViewById(R.id.rollPagerView);
        // A car with no pictures gets exactly one page, the default picture.
        assertEquals(1, ((LoopPagerAdapter) pager.getViewPager().getAdapter()).getRealCount());
    }
}
