// Stand-in for the device advertising-id (OAID) SDK, which reads the id from the device itself
// and can't be had. It plays a supported device: one id per process, handed to the listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /** The SDK's code for "supported, the id is delivered through the listener". */
    private static final int SUPPORTED = 1008614;
    private static final String DEVICE_OAID = UUID.randomUUID().toString();

    /**
     * Ignores context and logging, which the real SDK uses.
     */
    public static int InitSdk(Context context, boolean logging, IIdentifierListener listener) {
        IdSupplier supplier = new IdSupplier() {
            @Override
            public String getOAID() {
                return DEVICE_OAID;
            }
        };
        listener.OnSupport(true, supplier);
        return SUPPORTED;
    }
}
