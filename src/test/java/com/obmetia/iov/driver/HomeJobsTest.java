/*
 * Robolectric tests for the home screen after login and the screens it leads to: the order list,
 * the drawer profile, location handling, the message list, a rejected key and the update dialog.
 * Tests run against BackendServer, whose recorded tracks they check, and wait with waitFor for
 * asynchronous requests to land. fix builds an AMapLocation that tests feed straight into
 * onLocationChanged instead of a real device fix. rows, msgIcon and clickMsgIcon find the page's
 * list and the toolbar's message icon, taken to be the toolbar's last child.
 */
package com.obmetia.iov.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.obmetia.iov.driver.activity.GetOrderDetailActivity;
import com.obmetia.iov.driver.activity.LoginActivity;
import com.obmetia.iov.driver.activity.MainActivity;
import com.obmetia.iov.driver.activity.MessageActivity;
import com.obmetia.iov.driver.bean.EventOrderId;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.driver.view.TipsDialog;
import com.obmetia.iov.zyc.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class HomeJobsTest extends AppTestBase {

    @Test
    public void homeShowsCountsOrdersAndDrawer() {
        // Every MediaPlayer created during the test is collected through the create listener, so
        // the notification sound's state can be read afterwards; the listener must be set before
        // login.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity main = login(PHONE, PASSWORD);
        RecyclerView list = rows(main);
        // This driver has 2 past orders worth 600.0 in total and 4 orders on home.
        assertEquals("2", text(main, R.id.tv_history_num));
        assertEquals("600.0", text(main, R.id.tv_history_money_num));
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("未接单", ((TextView) first.findViewById(R.id.tv_order_statue)).getText().toString());
        assertTrue(shows(first, "南山科技园仓库"));
        // order 1001 waits in status 1: the ding plays
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The icon shows the unread picture because the server holds unread messages for this
        // driver.
        assertEquals(R.mipmap.icon_has_msg, msgIcon(main));
        assertEquals("张师傅", text(main, R.id.tv_name));
        assertEquals(PHONE, text(main, R.id.tv_phone));
        // avatar and plate were not stored: both are fetched
        waitFor(() -> !SharedPreferencesUtils.getUser(main)[4].isEmpty() && !SharedPreferencesUtils.getUser(main)[5].isEmpty());
        assertEquals("粤B12345", SharedPreferencesUtils.getUser(main)[5]);
        // The avatar is stored as a full url: the image base plus the relative path avatar/1.png.
        assertEquals(RetrofitFactory.imgUrl + "avatar/1.png", SharedPreferencesUtils.getUser(main)[4]);
        first.findViewById(R.id.rlt_address).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GetOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
        // The detail intent carries the order id and type 2 for this urgent order.
        assertEquals(2, detail.getIntExtra("type", 0));
        // a tap on one of its stops opens the same detail, with the same urgency
        list(first.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.rlt_item).performClick();
        Intent fromStop = shadowOf(main).getNextStartedActivity();
        assertEquals("1001", fromStop.getStringExtra("id"));
        assertEquals(2, fromStop.getIntExtra("type", 0));
    }

    @Test
    public void locationFixesReloadHomeAndUploadForTheOrderInDelivery() {
        MainActivity main = login(PHONE, PASSWORD);
        RecyclerView list = rows(main);
        // the third row is order 1003 in delivery: before it shows, its id is not known and a fix
        // reloads home (the pickups' distances come from the fix) but is not uploaded
        main.onLocationChanged(fix(22.62, 114.06));
        // 14.1km is a pickup's distance from that fix, shown once home has reloaded.
        waitFor(() -> shows(list, "距你14.1km"));
        // Scrolling binds the third row; only then is order 1003 known, and its row shows 1.6km
        // from the same fix.
        list.scrollToPosition(2);
        waitFor(() -> shows(list, "距你1.6km"));
        // The same fix again, now that order 1003 is known.
        main.onLocationChanged(fix(22.62, 114.06));
        // Posting EventOrderId with 1002 tells home about another order; the fix that follows is
        // sent for it.
        EventOrderId event = new EventOrderId();
        event.setOrderId("1002");
        EventBus.getDefault().post(event);
        main.onLocationChanged(fix(22.6, 114.0));
        waitFor(() -> BackendServer.tracks().size() == 2);
        // The expected map pairs 1002 with the fix sent after the event and 1003 with the fix sent
        // before it.
        assertEquals("{1002=[22.6,114.0], 1003=[22.62,114.06]}", BackendServer.tracks().toString());
        // turning the phone makes a new home: the old one's location client ends with it
        AMapLocationClient client = main.mlocationClient;
        main.recreate();
        waitFor(() -> !client.isStarted());
    }

    @Test
    public void driverWithoutOrdersSeesEmptyPages() {
        MainActivity main = login("13800000002", PASSWORD);
        // This driver has no orders, so the page shows its empty text and a refresh button instead
        // of a list.
        waitFor(() -> shows(main.findViewById(R.id.pageView), "您暂无可配送订单~\n点击下方按钮可接新订单"));
        assertTrue(shows(main.findViewById(R.id.pageView), "刷新订单"));
        clickMsgIcon(main);
        MessageActivity messages = next(main);
        waitFor(() -> shows(messages.findViewById(R.id.pageView), "暂无消息"));
    }

    @Test
    public void unknownKeyOffersLoginAgain() {
        // A stored key the server does not recognise makes home's first request fail
        // authorisation.
        SharedPreferencesUtils.saveKey("00000000000000000000000000000000", "", "1", RuntimeEnvironment.getApplication());
        MainActivity main = next(launch());
        PageView page = main.findViewById(R.id.pageView);
        waitFor(() -> shows(page, "授权失败"));
        assertTrue(shows(page, "重新登陆"));
        // The page's button here leads back to login: home finishes, the first field of the stored
        // key is cleared and the login screen starts.
        page.loadingView.mLoadDataBtn.performClick();
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferencesUtils.getKey(main)[0]);
        LoginActivity login = next(main);
        assertFalse(login.isFinishing());
    }

    @Test
    public void optionalUpdateDownloadsAndOpensInstaller() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        TipsDialog dialog = updateDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "版本更新"));
        // An optional update is cancelable and shows its close icon.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.img_cancel.getVisibility());
        assertEquals("下载更新", dialog.button.getText().toString());
        // Downloading ends in a view intent with the package-archive type; its uri must open to
        // bytes, so the downloaded file was written.
        dialog.button.performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(main.getContentResolver().openInputStream(install[0].getData()).readAllBytes().length > 0);
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        // With the server set to force updates, the same dialog is neither cancelable nor closable
        // by its icon.
        BackendServer.setForceBelow(2);
        login(PHONE, PASSWORD);
        TipsDialog dialog = updateDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "强制更新"));
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.img_cancel.getVisibility());
    }

    @Test
    public void messagesArePagedAndReadOnTheServer() {
        MainActivity main = login(PHONE, PASSWORD);
        // The fix reloads home; the test waits for the unread icon before opening the messages.
        main.onLocationChanged(fix(22.53, 113.95));
        waitFor(() -> msgIcon(main) == R.mipmap.icon_has_msg);
        clickMsgIcon(main);
        MessageActivity messages = next(main);
        RecyclerView list = rows(messages);
        // The first page holds 10 messages; a bottom pull loads page 2 with the remaining 2,
        // making 12.
        assertEquals(10, list.getAdapter().getItemCount());
        messages.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // page 2 is the last one: pulling up again asks for nothing
        messages.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // Checked at once, because no request is made.
        assertEquals(12, list.getAdapter().getItemCount());
        // back home, pulling down reloads: the server has no unread message left
        main.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> msgIcon(main) == R.mipmap.icon_no_msg);
    }

    private static AMapLocation fix(double lat, double lng) {
        AMapLocation location = new AMapLocation("");
        // Error code 0 is AMap's code for a successful fix.
        location.setErrorCode(0);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private static TipsDialog updateDialog() {
        // The update dialog appears some time after login, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        return (TipsDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the first rows of the screen's list. */
    private static RecyclerView rows(Activity activity) {
        // Polls until the page's list exists and has laid out at least one child, so callers can
        // read view holders straight away.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = list(activity.findViewById(R.id.pageView))) != null
                && list[0].getChildCount() > 0);
        return list[0];
    }

    /** The toolbar's message icon is its last child; gives the resource of its picture. */
    private static int msgIcon(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolBar);
        // The shadow of the background drawable records the resource id it was created from, which
        // tells the read and unread pictures apart.
        return shadowOf(toolbar.getChildAt(toolbar.getChildCount() - 1).getBackground()).getCreatedFromResId();
    }

    private static void clickMsgIcon(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolBar);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
    }
}
