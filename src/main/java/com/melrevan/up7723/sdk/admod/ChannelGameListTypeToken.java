/*
 * Captures the generic type ArrayList<ChannelGameInfoBean> so Gson can parse channel game lists.
 */
package com.melrevan.up7723.sdk.admod;

import com.google.gson.reflect.TypeToken;
import com.melrevan.up7723.sdk.admod.bean.ChannelGameInfoBean;

import java.util.ArrayList;

/**
 * 频道游戏
 * */
public final class ChannelGameListTypeToken extends TypeToken<ArrayList<ChannelGameInfoBean>> {
    public ChannelGameListTypeToken() {
    }
}
