/*
 * Callback handed to AdReporter.report for the type 3 report, holding the DownloadClickListener
 * that issued it.
 */
package com.melrevan.up7723.sdk.admod.ui;

import adAPP.AdReporter;

public final class DownloadCallback implements AdReporter.Callback {
    public final DownloadClickListener clickListener;

    public DownloadCallback(final DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
