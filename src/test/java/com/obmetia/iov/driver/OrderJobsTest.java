/*
 * Robolectric tests follow orders from the grab hall through acceptance, the delivery screens and
 * sign-off, checking what each screen shows and what BackendServer records. Each test starts from
 * home, which waits until the stored plate is present, then steers screens by clicking rows,
 * dragging the slider and feeding fixed location fixes and a canned truck route into the
 * activities' callbacks. Where the server must refuse, a test first calls RetrofitFactory with the
 * driver's stored key so the order has already moved on, then checks the toast. Rows are reached
 * through row, which waits for the adapter, scrolls and waits for the bound view holder.
 */
package com.obmetia.iov.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.TruckStep;
import com.obmetia.iov.driver.activity.FirmOrderActivity;
import com.obmetia.iov.driver.activity.GetOrderDetailActivity;
import com.obmetia.iov.driver.activity.GoDeliveryActivity;
import com.obmetia.iov.driver.activity.MainActivity;
import com.obmetia.iov.driver.activity.ReceiptActivity;
import com.obmetia.iov.driver.activity.UnionSheetActivity;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderJobsTest extends AppTestBase {

    /** Home, logged in as the data file's first driver, with the plate the order screens split. */
    private MainActivity home() {
        // Index 5 of the stored user array holds the plate, which arrives after login; the order
        // screens need it present.
        MainActivity main = login(PHONE, PASSWORD);
        waitFor(() -> SharedPreferencesUtils.getUser(main)[5].length() > 0);
        return main;
    }

    /** A fix as the device hands it over. */
    private static AMapLocation fix() {
        // A gps fix with error code 0 at 22.54,113.95, the same point the canned route starts
        // from.
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setLatitude(22.54);
        location.setLongitude(113.95);
        return location;
    }

    /** A 12.5 km truck route as AMap's server answers it. */
    private static TruckRouteRestult route() {
        // One step from 22.54,113.95 to 22.51,114.05, with AMap's units of metres and seconds:
        // 12500 m and 1800 s. The delivery screen shows the 12500 m as 12.5 km, which the
        // route-length assertion checks.
        TruckStep step = new TruckStep();
        step.setPolyline(Arrays.asList(new LatLonPoint(22.54, 113.95), new LatLonPoint(22.51, 114.05)));
        TruckPath path = new TruckPath();
        path.setDistance(12500);
        path.setDuration(1800);
        path.setSteps(Collections.singletonList(step));
        TruckRouteRestult result = new TruckRouteRestult();
        result.setPaths(Collections.singletonList(path));
        result.setStartPos(new LatLonPoint(22.54, 113.95));
        result.setTargetPos(new LatLonPoint(22.51, 114.05));
        return result;
    }

    /** A row of the screen's list (the first list under listId), scrolled into view. */
    private static View row(Activity activity, int listId, int position) {
        // Waits until the adapter has more than position items, scrolls so that row gets bound,
        // then waits for its holder, which is null while the row is not laid out.
        RecyclerView list = list(activity.findViewById(listId));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view with that id in a row of the screen's list. */
    private static void clickRow(Activity activity, int listId, int position, int id) {
        row(activity, listId, position).findViewById(id).performClick();
    }

    private static int rows(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = list(activity.findViewById(listId)).getAdapter();
        // Zero while the list has no adapter yet, so waitFor can poll this before the first load.
        return adapter == null ? 0 : adapter.getItemCount();
    }
    private static View rowOf(Activity activity, int position) {
        // Unlike row, nothing waits or scrolls: the position must already be bound, or the holder
        // is null.
        return list(activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes a row view; calls that pass an activity go to AppTestBase's text instead.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Drags the slider's thumb to its right end and lets go, as the driver's finger would. */
    private static void slide(Activity activity) {
        View slider = activity.findViewById(R.id.slidView);
        // Waits for layout, since with zero width the drag would end at x 0 and move nothing.
        waitFor(() -> slider.getWidth() > 0);
        long time = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        // Down 10 px from the left edge, then a move and an up at twice the width, past the right
        // end, 50 ms apart; the events go to the slider directly, not through the window.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, slider.getWidth() * 2, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, slider.getWidth() * 2, y, 0));
    }

    /** Touches the middle of the view through the activity's window, as a finger would. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        // Window coordinates are what the activity's dispatchTouchEvent takes, so the tap goes
        // through hit testing like a real one; idling runs the click that the view posts on
        // ACTION_UP.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picker that the last click opened with the file. */
    private static void pick(Activity activity, File file) {
        // Takes the picker intent the click started, checks it asks for content and answers
        // RESULT_OK with the file's uri.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static String key(Activity activity) {
        // The first field of the stored key, which direct server calls take as the driver's key.
        return SharedPreferencesUtils.getKey(activity)[0];
    }

    @Test
    public void hallGrabTakesOrderHomeAndEmptiesHall() {
        MainActivity main = home();
        click(main, R.id.img_receipt);
        ReceiptActivity hall = next(main);
        waitFor(() -> rows(hall, R.id.pageView) == 2);
        // rows newest first: 2002 (joint), 2001 (urgent)
        assertEquals("紧急", text(row(hall, R.id.pageView, 1), R.id.tv_hurry));
        // Grabbing urgent order 2001 at position 1 leaves 1 row in the hall; after a fix home
        // reloads with 5 rows, its 4 plus the grabbed order.
        clickRow(hall, R.id.pageView, 1, R.id.btn_get);
        waitForToast("抢单成功");
        waitFor(() -> rows(hall, R.id.pageView) == 1);
        main.onLocationChanged(fix());
        waitFor(() -> rows(main, R.id.pageView) == 5);

        // Grabbing the last order empties the hall: its empty text shows and the adapter holds 0
        // items.
        clickRow(hall, R.id.pageView, 0, R.id.btn_get);
        waitFor(() -> shows(hall.findViewById(R.id.pageView), "暂无可抢订单~"));
        assertEquals(0, rows(hall, R.id.pageView));
    }

    @Test
    public void hallOrderDetailAcceptOpensDelivery() {
        MainActivity main = home();
        // order 1001 is urgent: its title bar has 更多 beside 返回
        clickRow(main, R.id.pageView, 0, R.id.rlt_address);
        GetOrderDetailActivity dispatched = next(main);
        // The detail screen gets its fix directly rather than from the device.
        dispatched.onLocationChanged(fix());
        View more = dispatched.findViewById(R.id.rlt_more);
        // Waits until the button is shown and laid out, then taps through the window so the touch
        // lands where the button is drawn.
        waitFor(() -> more.isShown() && more.getWidth() > 0);
        touch(dispatched, more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.dismiss();
        // The back image is tapped the same way; it finishes the detail screen.
        touch(dispatched, dispatched.findViewById(R.id.img_back));
        assertTrue(dispatched.isFinishing());

        click(main, R.id.img_receipt);
        ReceiptActivity hall = next(main);
        // Hall row 1, opened through its money area, is order DD202612170011 with two stops and
        // ￥280.00.
        clickRow(hall, R.id.pageView, 1, R.id.rlt_money);
        GetOrderDetailActivity detail = next(hall);
        detail.onLocationChanged(fix());
        waitFor(() -> text(detail, R.id.tv_order_num).equals("订单编号:DD202612170011"));
        assertEquals(2, rows(detail, R.id.recyclerView));
        assertEquals("￥280.00", text(detail, R.id.tv_count_value));
        // The canned route is passed with code 1000, AMap's success code.
        detail.onTruckRouteSearched(route(), 1000);

        // Accepting opens delivery headed for the pickup at 福田会展中心.
        click(detail, R.id.btn_accept);
        GoDeliveryActivity go = next(detail);
        assertEquals("出发到发货地", text(go, R.id.tv_tittle));
        assertEquals("福田会展中心", text(go, R.id.tv_location));
    }

    @Test
    public void refusedGrabAndAcceptAreToasted() {
        MainActivity main = home();
        click(main, R.id.img_receipt);
        ReceiptActivity hall = next(main);
        waitFor(() -> rows(hall, R.id.pageView) == 2);
        // both hall orders are taken elsewhere while the hall shows them
        RetrofitFactory.getInstance().grabOrder("2001", key(hall)).blockingFirst();
        clickRow(hall, R.id.pageView, 1, R.id.btn_get);
        waitForToast("订单已被抢");

        clickRow(hall, R.id.pageView, 0, R.id.rlt_money);
        GetOrderDetailActivity detail = next(hall);
        detail.onLocationChanged(fix());
        waitFor(() -> text(detail, R.id.tv_order_num).equals("订单编号:DD202612170012"));
        RetrofitFactory.getInstance().acceptOrder("2002", key(hall)).blockingFirst();
        click(detail, R.id.btn_accept);
        waitForToast("订单已被接");
        // A refused accept starts no activity.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void twoStopDeliveryArrivesStartsAndEndsAtSignOff() {
        MainActivity main = home();
        // home rows newest first: 1001, 1002 (two stops, accepted), 1003 (joint), 1004 (to sign)
        clickRow(main, R.id.pageView, 1, R.id.rlt_address);
        GoDeliveryActivity go = next(main);
        // Fix first, then the route: the distance text starts with the route's 12.5 km.
        go.onLocationChanged(fix());
        go.onTruckRouteSearched(route(), 1000);
        assertTrue(text(go, R.id.tv_distance).startsWith("全程约12.5公里"));

        // The first slide reports arrival at the pickup: the start button takes the slider's place
        // and the title changes; start then switches the title to 配送中.
        slide(go);
        waitFor(() -> go.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);
        assertEquals("出发到配送点", text(go, R.id.tv_tittle));
        click(go, R.id.btn_start);
        waitFor(() -> text(go, R.id.tv_tittle).equals("配送中"));
        // home now uploads its fixes for this order
        main.onLocationChanged(fix());
        // Tracks are keyed by numeric order id.
        waitFor(() -> BackendServer.tracks().containsKey(1002));
        // The second slide ends this stop and opens sign-off with a ￥180.00 total, the rlt_agency
        // section hidden and both stops listed.
        slide(go);
        FirmOrderActivity firm = next(go);
        assertEquals("订单编号:DD202612170002", text(firm, R.id.tv_order_num));
        assertEquals("￥180.00", text(firm, R.id.tv_total));
        assertEquals(View.GONE, firm.findViewById(R.id.rlt_agency).getVisibility());
        assertEquals(2, rows(firm, R.id.recyclerView));
    }

    @Test
    public void failedArriveAndStartAreToastedAndControlsComeBack() {
        MainActivity main = home();
        clickRow(main, R.id.pageView, 1, R.id.rlt_address);
        GoDeliveryActivity go = next(main);
        // the pickup was already reported from elsewhere, so the server refuses this arrival
        RetrofitFactory.getInstance().arriveStar("10021", key(go), 0, 0).blockingFirst();
        slide(go);
        waitForToast("订单状态错误");
        // After the refusal the slider stays visible and the title is unchanged, so the arrival
        // can be tried again.
        assertEquals(View.VISIBLE, go.findViewById(R.id.rlt_slide).getVisibility());
        assertEquals("出发到发货地", text(go, R.id.tv_tittle));

        // reloaded home opens the order as loaded; its delivery was also started from elsewhere,
        // so the server refuses this start and the button comes back in place of the slider
        main.onLocationChanged(fix());
        // A top pull reloads home; polling waits until row 1 shows the new status before it is
        // opened.
        main.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> text(row(main, R.id.pageView, 1), R.id.tv_order_statue).equals("到达发货点"));
        clickRow(main, R.id.pageView, 1, R.id.rlt_address);
        GoDeliveryActivity loaded = next(main);
        RetrofitFactory.getInstance().startDeliver("10022", key(loaded), 0, 0).blockingFirst();
        click(loaded, R.id.btn_start);
        // After the refused start the button shows again and the slider stays hidden.
        waitFor(() -> loaded.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loaded.findViewById(R.id.slidView).getVisibility());
    }

    @Test
    public void jointOrderStopsOpenAtTheirPositionsAndLastStopSignsOff() {
        MainActivity main = home();
        clickRow(main, R.id.pageView, 2, R.id.rlt_address);
        UnionSheetActivity sheet = next(main);
        // Joint order 1003 lists three stops on its sheet.
        assertEquals(3, rows(sheet, R.id.recyclerView));

        // stop 2 is still waiting: its screen starts the delivery with the button
        clickRow(sheet, R.id.recyclerView, 2, R.id.rlt_item);
        GoDeliveryActivity third = next(sheet);
        assertEquals("盐田港集装箱码头", text(third, R.id.tv_location));
        assertEquals(View.VISIBLE, third.findViewById(R.id.btn_start).getVisibility());
        // The third stop's screen is closed before the next stop is opened from the sheet.
        third.finish();

        // stop 1 is on the way: the slider ends it, and the sheet follows
        clickRow(sheet, R.id.recyclerView, 1, R.id.rlt_item);
        GoDeliveryActivity second = next(sheet);
        assertEquals("罗湖东门商业街", text(second, R.id.tv_location));
        assertEquals("配送中", text(second, R.id.tv_tittle));
        second.onLocationChanged(fix());
        slide(second);
        // The slide ends stop 1: its screen finishes and the sheet's row 1 changes to 完成配送.
        waitFor(second::isFinishing);
        waitFor(() -> text(rowOf(sheet, 1), R.id.tv_nvi).equals("完成配送"));

        // The last stop is started with the button, then slid; the sheet then opens sign-off for
        // the whole order: ￥480.00 total, ￥800.00 collected, three stops.
        clickRow(sheet, R.id.recyclerView, 2, R.id.rlt_item);
        GoDeliveryActivity last = next(sheet);
        click(last, R.id.btn_start);
        waitFor(() -> text(last, R.id.tv_tittle).equals("配送中"));
        slide(last);
        FirmOrderActivity firm = next(sheet);
        assertEquals("￥480.00", text(firm, R.id.tv_total));
        assertEquals("￥800.00", text(firm, R.id.tv_agency_value));
        assertEquals(3, rows(firm, R.id.recyclerView));
    }

    @Test
    public void signOffUploadsPhotoAndConfirmsBackHome() throws IOException {
        MainActivity main = home();
        // Order 1004 is waiting for sign-off, so its row opens FirmOrderActivity directly.
        clickRow(main, R.id.pageView, 3, R.id.rlt_address);
        FirmOrderActivity firm = next(main);
        assertEquals("￥350.00", text(firm, R.id.tv_total));
        assertEquals("￥1200.00", text(firm, R.id.tv_agency_value));

        click(firm, R.id.img_1);
        pick(firm, photo());
        // The first progress text must be cleared before confirming, which happens after the
        // upload.
        waitFor(() -> text(firm, R.id.tv_progress_1).isEmpty());
        click(firm, R.id.btn_confirm);
        waitForToast("签收成功");
        // The server stores a path under upload/ for order 1004.
        assertTrue(BackendServer.pics(1004).startsWith("upload/"));
        // peek reads the started intent without removing it, so it can still be followed below;
        // CLEAR_TOP sends it back to the existing home.
        Intent back = shadowOf(firm).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity home = next(firm);
        // Home reloads with 3 rows: its 4 orders minus the signed 1004.
        waitFor(() -> rows(home, R.id.pageView) == 3);
    }

    @Test
    public void refusedUploadIsToasted() throws IOException {
        MainActivity main = home();
        clickRow(main, R.id.pageView, 3, R.id.rlt_address);
        FirmOrderActivity firm = next(main);
        // the server refuses the picture: its key is no longer known
        SharedPreferencesUtils.saveKey("unknown-key", "", "", firm);
        click(firm, R.id.img_2);
        pick(firm, photo());
        waitForToast("授权失败");
        // The second picture's progress text shows the failure.
        assertEquals("上传失败", text(firm, R.id.tv_progress_2));
    }

    private static File photo() throws IOException {
        // The file lives in the app's cache dir and begins with the four-byte PNG signature,
        // followed by four more bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        return file;
    }
}
