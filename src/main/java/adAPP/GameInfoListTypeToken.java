package adAPP;

import com.google.gson.reflect.TypeToken;
import com.melrevan.up7723.sdk.admod.bean.GameInfoBean;

import java.util.ArrayList;

/**
 * 盒子广告游戏
 */
public final class GameInfoListTypeToken extends TypeToken<ArrayList<GameInfoBean>> {
}
