/*
 * Mutable holder for an integer width and height, both zero until set.
 */
package adAPP;

public final class Dimensions {
    public int height;
    public int width;
}
