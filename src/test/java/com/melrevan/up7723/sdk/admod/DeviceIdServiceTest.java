/*
 * Checks IDeviceIdService.Stub.Proxy against an in-process Binder that answers by transaction
 * code. The fake enforces the interface token on each parcel, reads a string argument for codes 4,
 * 5 and 6, replies with an exception for code 2, an int for codes 3 and 6, and otherwise a string
 * made of the code and the argument, so each proxy method's result reveals the code it sent.
 */
package com.melrevan.up7723.sdk.admod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import adAPP.IDeviceIdService;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device-id service proxy's transactions against a binder that answers them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdServiceTest {
    private static final String TOKEN = "com.zui.deviceidservice.IDeviceidInterface";

    @Test
    public void proxySendsEachCodeWithTheTokenAndReadsTheAnswer() throws Exception {
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(TOKEN);
                // Reading the argument after enforceInterface also shows the proxy wrote the
                // package name right after the token.
                String arg = code == 4 || code == 5 || code == 6 ? data.readString() : "";
                if (code == 2) {
                    // A written exception makes the proxy's readException rethrow it in the
                    // caller, which the getUDID check expects.
                    reply.writeException(new IllegalStateException("no udid"));
                    return true;
                }
                reply.writeNoException();
                if (code == 3 || code == 6) {
                    // Code 3 answers 1 and code 6 answers 0, which the proxy must read as true and
                    // false.
                    reply.writeInt(code == 3 ? 1 : 0);
                } else {
                    reply.writeString("code" + code + arg);
                }
                return true;
            }
        };
        IDeviceIdService.Stub.Proxy proxy = new IDeviceIdService.Stub.Proxy(binder);
        assertEquals("code1", proxy.getOAID());
        assertEquals("code4pkg", proxy.getVAID("pkg"));
        assertEquals("code5pkg", proxy.getAAID("pkg"));
        assertTrue(proxy.isSupport());
        assertEquals(false, proxy.isLimited("pkg"));
        try {
            proxy.getUDID();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("no udid", expected.getMessage());
        }
    }
}
