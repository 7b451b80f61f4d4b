package adAPP;
public class FontCallbacks { public interface FontLoadCallback { void onFontLoaded(android.graphics.Typeface t); } }
