// Stand-in for the device advertising-id (OAID) SDK's id supplier; the SDK itself can't be had.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
