/*
 * Builds a black full-screen FrameLayout with a fit-centred image, an "n/total" counter at the
 * bottom and a close text at the top end. show loads the screenshot at an index through Glide and
 * updates the counter; a click on the image calls show with the next index, and show's range check
 * turns a past-the-end index into 0, which makes the viewer wrap. Closing goes through
 * CloseClickListener, which is given this view.
 */
package adAPP;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevan.up7723.sdk.admod.ImageActivity;
import com.melrevan.up7723.sdk.admod.bean.Screenshot;

import java.util.Collections;
import java.util.List;

/**
 * Full-screen screenshot viewer: shows one screenshot from the start index, a tap on it moves to
 * the next (after the last, the first), and "关闭" closes it.
 */
public final class DialogHost extends FrameLayout {
    public final List<Screenshot> screenshots;
    public final ActivityWindow window;
    public final ImageView imageView;
    public final TextView indexText;
    public int index;

    public DialogHost(ImageActivity activity, List<Screenshot> screenshots, int startIndex, ActivityWindow window) {
        super(activity);
        // A null list becomes empty, so show returns early instead of failing.
        this.screenshots = screenshots != null ? screenshots : Collections.<Screenshot>emptyList();
        this.window = window;
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> show(index + 1));
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexText = new TextView(activity);
        indexText.setTextColor(Color.WHITE);
        addView(indexText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setTextSize(16);
        int padding = DisplayUtils.dpToPx(16f);
        // Top padding is twice the side padding: 32 dp against 16 dp.
        close.setPadding(padding, padding * 2, padding, padding);
        close.setOnClickListener(new CloseClickListener(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        show(startIndex);
    }

    public void show(int position) {
        if (screenshots.isEmpty()) {
            return;
        }
        // Any out-of-range index restarts at 0: with 5 screenshots a tap on index 4 asks for 5 and
        // shows index 0, and a start index of -1 also shows index 0.
        index = position >= 0 && position < screenshots.size() ? position : 0;
        // The counter is 1-based, e.g. index 0 of 5 reads "1/5".
        indexText.setText((index + 1) + "/" + screenshots.size());
        Glide.with(getContext()).load(screenshots.get(index).getUrl()).into(imageView);
    }
}
