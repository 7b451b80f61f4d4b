/*
 * Download states that FileTask saves and restores by constant name.
 */
package com.melrevan.up7723.sdk.admod.bean;

/**
 * 状态枚举
 */
public enum Status {
    PENDING,
    WAITING,
    DOWNLOADING,
    DOWNLOADED,
    PAUSE,
    COMPLETED,
    FAILED,
}
