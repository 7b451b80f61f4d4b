/*
 * Static helpers that set an ImageDecoder to software allocation, hardware allocation or the
 * low-RAM memory size policy. Each helper changes only that one setting on the decoder it is
 * given.
 */
package adAPP;

import android.graphics.ImageDecoder;

public final class DecoderConfig {
    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setLowMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
