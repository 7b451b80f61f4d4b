// Plain stand-in for the device-id (OAID) SDK: the ids handed to the listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
