// Stand-in for the device advertising-id (OAID) SDK's listener; the SDK itself can't be had.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier idSupplier);
}
