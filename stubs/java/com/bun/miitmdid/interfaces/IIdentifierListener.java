// Plain stand-in for the device-id (OAID) SDK, which asks the phone maker's services: the listener
// that receives the answer.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
