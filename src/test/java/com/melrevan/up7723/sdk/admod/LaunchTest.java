/*
 * Drives SplashActivity through to MainActivity under Robolectric and checks what the launch
 * stores: the OAID, in ZhangXinAdManager and in the "adoaid" preferences, and on SDK 28 the IMEI,
 * read only once READ_PHONE_STATE is granted. Each test gets a fresh AppRun whose server is
 * stopped afterwards, and the static oaid and imei are cleared first.
 */
package com.melrevan.up7723.sdk.admod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The launch, with its OAID and phone-state steps. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Fresh for each test; its server answers the app and keeps the log that the assertions read.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // These are static, so values left by an earlier test would otherwise satisfy the checks
        // below.
        ZhangXinAdManager.oaid = "";
        ZhangXinAdManager.imei = "";
    }

    @After
    public void tearDown() {
        run.server.stop();
    }

    @Test
    public void launcherStartOpensMainAndKeepsTheOaid() {
        SplashActivity splash = AppRun.launchSplash();
        AppRun.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // the main screen asks for its list where the splash pointed the client, with its agent
        assertTrue(AppRun.waitFor(() -> run.server.log().stream()
                .anyMatch(l -> l.startsWith("POST /api aa.l") && l.contains("agent=samplechannel")), 5000));
        // The launch sets the OAID and also writes it to preferences, where storedOaidIsReused
        // expects it to be read back.
        assertEquals("a1b2c3d4e5f60708", ZhangXinAdManager.oaid);
        assertEquals("a1b2c3d4e5f60708", RuntimeEnvironment.getApplication()
                .getSharedPreferences("adoaid", Context.MODE_PRIVATE).getString("oaid", ""));
    }

    @Test
    public void storedOaidIsReused() {
        // commit writes synchronously, so the value is in place before the splash starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("adoaid", Context.MODE_PRIVATE)
                .edit().putString("oaid", "stored-oaid").commit();
        AppRun.next(AppRun.launchSplash(), MainActivity.class);
        // A stored OAID is used in place of a fresh one.
        assertEquals("stored-oaid", ZhangXinAdManager.oaid);
    }

    @Test
    public void api28AsksForPhoneStateAndGoesOnAfterTheAnswer() {
        // SDK_INT is global, so it is replaced by reflection and restored in finally to keep later
        // tests unaffected.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // Gives the telephony shadow a device id to read once the permission is granted.
            shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
            SplashActivity splash = AppRun.launchSplash();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertEquals("android.permission.READ_PHONE_STATE", request.requestedPermissions[0]);
            // The splash waits for the answer instead of moving on.
            assertFalse(splash.isFinishing());
            // Robolectric records the permission request as a started activity;
            // getNextStartedActivity also removes it, so the next started activity is
            // MainActivity.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());

            // A denied answer still lets the launch go on, but no IMEI is read.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            AppRun.next(splash, MainActivity.class);
            assertTrue(splash.isFinishing());
            assertEquals("", ZhangXinAdManager.imei);

            SplashActivity again = AppRun.launchSplash();
            request = shadowOf(again).getLastRequestedPermission();
            // Drops the permission-request intent, as in the first round.
            shadowOf(again).getNextStartedActivity();
            // The permission is granted in the application shadow as well as in the result array.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
            again.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            AppRun.next(again, MainActivity.class);
            // Once the permission is granted, the device id set above becomes the IMEI.
            assertEquals("860000000000001", ZhangXinAdManager.imei);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
