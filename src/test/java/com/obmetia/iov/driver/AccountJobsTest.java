/*
 * Drives the account flows end to end against BackendServer through the AppTestBase helpers:
 * launch, type and click on real activities, then next to open whatever screen was started. The
 * flows covered are login, register, forgotten password, phone change, logout, privacy, customer
 * service and field validation. Each test starts from data reset in AppTestBase, and shared
 * preferences carry the login key from one launch to the next within a test. Server answers arrive
 * later on the main looper, so the results of server calls are checked through waitFor or
 * waitForToast. Checks made on the screen alone, with no request, read the latest toast directly.
 */
package com.obmetia.iov.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.obmetia.iov.driver.activity.EditPersonActivity;
import com.obmetia.iov.driver.activity.ForgetActivity;
import com.obmetia.iov.driver.activity.GetOrderDetailActivity;
import com.obmetia.iov.driver.activity.LoginActivity;
import com.obmetia.iov.driver.activity.MainActivity;
import com.obmetia.iov.driver.activity.NewPhoneActivity;
import com.obmetia.iov.driver.activity.PrivacyActivity;
import com.obmetia.iov.driver.activity.ReceiptActivity;
import com.obmetia.iov.driver.activity.RegisterActivity;
import com.obmetia.iov.driver.activity.SetActivity;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.TipsDialog;
import com.obmetia.iov.zyc.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * AppTestBase restarts and resets the server before each test, so changed passwords or phones do
 * not leak into other tests.
 */
public class AccountJobsTest extends AppTestBase {
    /**
     * The register job logs in with this number once it is set up, and the phone change moves the
     * seeded account onto it.
     */
    private static final String NEW_PHONE = "13900000009";
    /** Types the phone, taps the code button and returns the code that the stand-in sent. */
    private static String askCode(Activity activity, int button, String phone) {
        type(activity, R.id.edt_phone, phone);
        click(activity, button);
        // The code is requested through the server, so this loops until BackendServer has recorded
        // one for this phone.
        waitFor(() -> BackendServer.lastCode(phone) != null);
        return BackendServer.lastCode(phone);
    }

    private static RegisterActivity openRegister() {
        LoginActivity login = launch();
        click(login, R.id.tv_register);
        return next(login);
    }

    private static ForgetActivity openForget() {
        LoginActivity login = launch();
        click(login, R.id.tv_forget);
        return next(login);
    }

    @Test
    public void loginStoresTheKeyWhichThenSkipsLogin() {
        MainActivity main = login(PHONE, PASSWORD);
        assertTrue(SharedPreferencesUtils.getKey(main)[0].length() > 5);
        assertEquals("张师傅", SharedPreferencesUtils.getUser(main)[0]);

        LoginActivity again = launch();
        // A stored key makes a new launch finish the login screen at once and start home instead.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = launch();
        type(login, R.id.edt_user, PHONE);
        click(login, R.id.btn_login);
        // Rejected on the screen with no request, so the toast is already there and no wait is
        // needed.
        assertEquals("账号和密码不能为空!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_password, "wrong");
        click(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves the stored key empty.
        assertEquals("", SharedPreferencesUtils.getKey(login)[0]);
    }

    @Test
    public void registerCountsDownThenTheNewAccountLogsIn() {
        RegisterActivity register = openRegister();
        String code = askCode(register, R.id.tv_code, NEW_PHONE);
        // Advances the main looper by one second, so the 60-second countdown on the code button
        // reads 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(register, R.id.tv_code));

        type(register, R.id.edt_code, code);
        type(register, R.id.edt_password, "abc123");
        click(register, R.id.btn_register);
        waitForToast("注册成功,请登录");
        assertTrue(register.isFinishing());
        MainActivity main = login(NEW_PHONE, "abc123");
        // the new driver's car has no plate yet: an order in the hall still opens its detail
        click(main, R.id.img_receipt);
        ReceiptActivity hall = next(main);
        // The hall's PageView wraps its RecyclerView, so list searches under it for the list.
        RecyclerView orders = list(hall.findViewById(R.id.pageView));
        // Waits until the orders have loaded and row 0 has a view holder that can be clicked.
        waitFor(() -> orders.getAdapter() != null && orders.findViewHolderForAdapterPosition(0) != null);
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlt_money).performClick();
        GetOrderDetailActivity detail = next(hall);
        // The detail screen stays open for a driver whose car has no plate.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void forgottenPasswordReplacesThePassword() {
        ForgetActivity forget = openForget();
        type(forget, R.id.edt_code, askCode(forget, R.id.btn_code, PHONE));
        type(forget, R.id.edt_password, "654321");
        click(forget, R.id.btn_finish);
        waitForToast("密码修改成功,请登录");
        assertTrue(forget.isFinishing());

        LoginActivity login = launch();
        type(login, R.id.edt_user, PHONE);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        // The old password is now refused by the server.
        waitForToast("账号或密码错误");
        // login waits in next for home to start, so logging in with the new password passes only
        // if the change took effect.
        login(PHONE, "654321");
    }

    @Test
    public void driverInfoLeadsToBindingANewPhone() {
        MainActivity main = login(PHONE, PASSWORD);
        // a stale stored name is replaced by the server's
        SharedPreferencesUtils.saveUser("1", PHONE, "", "旧名字", main);
        main.findViewById(R.id.rlt_diver).performClick();
        EditPersonActivity person = next(main);
        assertEquals(PHONE, text(person, R.id.tv_phone));
        waitFor(() -> "张师傅".equals(text(person, R.id.tv_name)));

        click(person, R.id.rlt_phone);
        NewPhoneActivity newPhone = next(person);
        type(newPhone, R.id.edt_code, askCode(newPhone, R.id.tv_code, NEW_PHONE));
        click(newPhone, R.id.btn_finish);
        // The success dialog appears only after the server replies, hence the wait for an
        // AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("手机修改成功,下次请使用新手机号码登录!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so that the finish calls from the dialog button reach all three
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(newPhone.isFinishing() && person.isFinishing() && main.isFinishing());

        // The next start skips login: home and driver info show the new phone.
        LoginActivity start = launch();
        // The stored key skips login, so next picks up the home screen that the launcher activity
        // started.
        MainActivity home = next(start);
        assertEquals(NEW_PHONE, text(home, R.id.tv_phone));
        home.findViewById(R.id.rlt_diver).performClick();
        assertEquals(NEW_PHONE, text(next(home), R.id.tv_phone));

        // Clears the stored login so the next login goes through the form: the new phone works
        // with the unchanged password.
        SharedPreferencesUtils.deleteSharedPreferences(home);
        login(NEW_PHONE, PASSWORD);
    }

    @Test
    public void logOutClearsTheDataClosesHomeAndOpensLogin() {
        MainActivity main = login(PHONE, PASSWORD);
        main.findViewById(R.id.rlt_set).performClick();
        SetActivity set = next(main);
        click(set, R.id.btn_out);
        // Logging out finishes home as well as settings, and empties the key.
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
        assertEquals("", SharedPreferencesUtils.getKey(set)[0]);
        LoginActivity login = next(set);

        // With the key gone, the login screen stays open.
        assertFalse(launch().isFinishing());
    }

    @Test
    public void privacyShowsThePolicyShippedWithTheApp() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        main.findViewById(R.id.ys).performClick();
        PrivacyActivity privacy = next(main);
        assertEquals("隐私政策", text(privacy, R.id.tv_tittle));
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl());
        // Reads the asset directly, showing that the page the WebView loads is the policy file
        // shipped in the app.
        assertTrue(new String(privacy.getAssets().open("privacy.html").readAllBytes(), "UTF-8").contains("位置信息"));
    }

    @Test
    public void customerServiceCallsOnceCallPhoneIsGranted() {
        // AppTestBase grants CALL_PHONE, so it is denied again here to exercise the refusal path
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = login(PHONE, PASSWORD);
        // Drops the activities started during login so the later checks see only what the button
        // starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ln_kf).performClick();
        TipsDialog dialog = null;
        // Keeps the last TipsDialog among all shown dialogs, skipping any other dialogs shown on
        // home.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof TipsDialog) {
                dialog = (TipsDialog) shown;
            }
        }
        assertTrue(dialog.isShowing());

        dialog.button.performClick();
        // Without the permission, the button starts no call and the dialog stays open.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialog.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.button.performClick();
        // Once the permission is granted, the same button starts an ACTION_CALL intent and closes
        // the dialog.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyFieldsSendNothing() {
        RegisterActivity register = openRegister();
        type(register, R.id.edt_phone, NEW_PHONE);
        type(register, R.id.edt_code, "123456");
        click(register, R.id.btn_register);
        // Both forms are checked on the screen: missing fields give a toast at once and nothing is
        // sent.
        assertEquals("手机号、验证码和密码不能为空!", ShadowToast.getTextOfLatestToast());

        ForgetActivity forget = openForget();
        type(forget, R.id.edt_phone, PHONE);
        type(forget, R.id.edt_password, "654321");
        click(forget, R.id.btn_finish);
        assertEquals("手机号、验证码和新密码不能为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterActivity register = openRegister();
        askCode(register, R.id.tv_code, NEW_PHONE);
        type(register, R.id.edt_code, "0");
        type(register, R.id.edt_password, "abc123");
        click(register, R.id.btn_register);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());

        // Both screens give the same toast text, so the reset keeps the second waitForToast from
        // matching the first toast.
        ShadowToast.reset();
        ForgetActivity forget = openForget();
        askCode(forget, R.id.btn_code, PHONE);
        type(forget, R.id.edt_code, "0");
        type(forget, R.id.edt_password, "654321");
        click(forget, R.id.btn_finish);
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void malformedPhoneGetsNoCode() {
        RegisterActivity register = openRegister();
        type(register, R.id.edt_phone, "1380000");
        click(register, R.id.tv_code);
        assertEquals("手机号码格式错误!", ShadowToast.getTextOfLatestToast());
        // The button keeps its original label, so no countdown started for the malformed number.
        assertEquals("发送验证码", text(register, R.id.tv_code));
        // A corrected number is sent at once, not after the 60 s throttle.
        askCode(register, R.id.tv_code, NEW_PHONE);
    }
}
