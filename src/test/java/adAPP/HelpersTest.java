/*
 * Robolectric tests of small helpers: AnimationGroup's combined start and end callbacks, which
 * string the StringRegionUtils offset applies to, MiscUtils.formatFileSize units, ClassReference
 * equality and text, and FontFileUtils temp-file naming. The animation test runs on the main
 * looper's paused clock, so time only advances through idleFor.
 */
package adAPP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the decompiled helpers hold. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final List<View> views = new ArrayList<>(); // ViewAnimation holds its view weakly
    /**
     * Uptime stamps of each group callback, compared with the start time to show when the end
     * fired.
     */
    private final List<Long> starts = new ArrayList<>();
    private final List<Long> ends = new ArrayList<>();

    private ViewAnimation fade(long duration) {
        View view = new View(RuntimeEnvironment.getApplication());
        views.add(view);
        // The fade is configured before wrapping because ViewAnimation only forwards start delay,
        // listener and cancel to the view's animator.
        view.animate().alpha(0f).setDuration(duration);
        return new ViewAnimation(view);
    }

    @Test
    public void animationGroupReportsOneStartAndOneEndAfterTheLastAnimation() {
        AnimationGroup group = new AnimationGroup();
        group.animators.add(fade(100));
        group.animators.add(fade(400));
        group.listener = new AnimationListener() {
            @Override
            public void onStart() {
                starts.add(SystemClock.uptimeMillis());
            }

            @Override
            public void onEnd() {
                ends.add(SystemClock.uptimeMillis());
            }
        };
        long startedAt = SystemClock.uptimeMillis();
        group.start();
        assertTrue(group.isStarted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // runs both animations to their end
        assertEquals(1, starts.size());
        assertEquals(1, ends.size());
        // The 400 ms fade is the longer of the two, so a single end stamp at least 400 ms after
        // start shows the group waited for the last animation, not the 100 ms one.
        assertTrue("not before the longer animation ended", ends.get(0) - startedAt >= 400);
        assertFalse("the group can be started again", group.isStarted);
    }

    @Test
    public void regionMatchesAppliesTheOffsetOnTheOtherString() {
        // The offset 2 applies to the second string, whose region from index 2 is "abc", compared
        // for 3 characters with the first string from its start.
        assertTrue(StringRegionUtils.regionMatches(2, 3, "abc", "xxabc", false));
        assertFalse(StringRegionUtils.regionMatches(2, 3, "xxabc", "abc", false));
        assertFalse(StringRegionUtils.regionMatches(2, 3, "ABC", "xxabc", false));
        // Case matters only while the last flag is false; true lets "ABC" match "abc".
        assertTrue(StringRegionUtils.regionMatches(2, 3, "ABC", "xxabc", true));
        // Offset 3 plus length 3 needs 6 characters but "xxabc" has 5, so the call returns false
        // instead of throwing.
        assertFalse("a region past the end", StringRegionUtils.regionMatches(3, 3, "abc", "xxabc", false));
    }

    @Test
    public void formatFileSizeUsesPowersOf1024() {
        Locale saved = Locale.getDefault();
        // The expected strings use a dot as decimal separator, so the default locale is pinned to
        // US and restored in finally even if an assertion fails.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("0 B", MiscUtils.formatFileSize(0));
            // Zero and negative sizes both give "0 B" with a space, while positive sizes get two
            // decimals and no space, e.g. 512 gives 512.00B.
            assertEquals("0 B", MiscUtils.formatFileSize(-5));
            assertEquals("512.00B", MiscUtils.formatFileSize(512));
            assertEquals("1.00MB", MiscUtils.formatFileSize(1024 * 1024));
            // 5 * 1024^3 / 2 bytes is 2.5 units of 1024^3, so the third power of 1024 maps to GB.
            assertEquals("2.50GB", MiscUtils.formatFileSize(5L * 1024 * 1024 * 1024 / 2));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void classReferencesAreEqualExactlyForTheSameClass() {
        ClassReference string = new ClassReference(String.class);
        assertEquals(string, new ClassReference(String.class));
        assertEquals(string.hashCode(), new ClassReference(String.class).hashCode());
        assertNotEquals(string, new ClassReference(Integer.class));
        // A ClassReference never equals the raw Class it wraps, even for the same class.
        assertNotEquals(string, String.class);
        assertEquals("class java.lang.String (Kotlin reflection is not available)", string.toString());
    }

    @Test
    public void tempFontFilesAreNamedByProcessThreadAndCounter() {
        // Names combine process id, thread id and a counter starting at 0, all under the cache
        // directory.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        File first = FontFileUtils.createTempFontFile(RuntimeEnvironment.getApplication());
        File second = FontFileUtils.createTempFontFile(RuntimeEnvironment.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), first.getParentFile());
        assertEquals(prefix + "0", first.getName());
        // The first file still exists when the second is created, so the counter moves on to 1.
        assertEquals("a taken name is skipped", prefix + "1", second.getName());
        // Both files are removed so they do not remain in the app's cache directory for later
        // tests.
        assertTrue(first.delete() && second.delete());
    }
}
