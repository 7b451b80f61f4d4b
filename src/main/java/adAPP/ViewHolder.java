/*
 * Abstract contract for a holder that gives its children by index and reports whether it has
 * content.
 */
package adAPP;

import android.view.View;

public abstract class ViewHolder {
    public abstract View getChildAt(int index);
    public abstract boolean hasContent();
}
