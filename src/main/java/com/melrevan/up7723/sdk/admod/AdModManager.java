/*
 * Static holders for the current main activity and request agent name.
 */
package com.melrevan.up7723.sdk.admod;

public class AdModManager {
    public static MainActivity currentActivity;
    public static String agentName = "";

}
