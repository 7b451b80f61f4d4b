/*
 * Helpers for getting font data onto disk or into memory: copy a raw resource or a stream into a
 * temp file in the cache directory, or memory-map the file behind a content Uri. Streams and
 * descriptors are closed on every path through closeQuietly or explicit close calls. I/O failures
 * come back as false or null rather than as exceptions. Temp files are named from the process and
 * thread ids, so different threads do not compete for the same names.
 */
package adAPP;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {

    /**
     * Null is ignored, and an IOException from close is discarded, so cleanup in a finally block
     * never replaces the method's own result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioException) {
                // ignore
            }
        }
    }

    public static boolean copyRawResource(File file, Resources resources, int copyResourceId) {
        InputStream stream = null;
        try {
            // The resource stream is closed in finally even when the copy fails; the copy itself
            // reports failure through its false result.
            stream = resources.openRawResource(copyResourceId);
            return copyStreamToFile(file, stream);
        } finally {
            closeQuietly(stream);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream stream) {
        FileOutputStream outputStream = null;
        // Disk writes are allowed under StrictMode only for the duration of the copy, and the
        // saved policy is restored in finally on every path.
        StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskWrites();
        try {
            // Append is false, so an existing file is truncated and ends up holding only this
            // stream's bytes.
            outputStream = new FileOutputStream(file, false);
            int readBytes;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream; writing only readBytes means a short final read,
            // such as 300 of 1024 bytes, writes no stale buffer contents.
            while ((readBytes = stream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readBytes);
            }
            // The input stream is left open, because the caller owns it, as copyRawResource shows
            // by closing it itself.
            return true;
        } catch (IOException ioException) {
            Log.e("TypefaceCompatUtil",
                    "Error copying resource contents to temp file: " + ioException.getMessage());
            return false;
        } finally {
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(savedPolicy);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        // Without a cache directory no file can be created, so null is returned.
        if (cacheDir == null) {
            return null;
        }

        // For example, pid 1234 and tid 5678 give the candidates ".font1234-5678-0" through
        // ".font1234-5678-99".
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File candidate = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists, so the loop moves on
                // to the next suffix; after 100 misses the method returns null.
                boolean created = candidate.createNewFile();
                if (created) {
                    return candidate;
                }
            } catch (IOException ioException) {
                // An IOException on one candidate only skips that suffix instead of abandoning the
                // search.
                continue;
            }
        }
        return null;
    }

    /**
     * Returns a read-only mapping of the whole file, or null when no descriptor is returned or any
     * IOException occurs while opening, mapping or closing.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ParcelFileDescriptor fd = FileDescriptorOpener.openFileDescriptor(contentResolver, uri, "r", null);
            if (fd == null) {
                return null;
            }

            MappedByteBuffer result;
            try {
                FileInputStream inputStream = new FileInputStream(fd.getFileDescriptor());
                try {
                    FileChannel channel = inputStream.getChannel();
                    long size = channel.size();
                    // Maps from offset 0 through the channel's current size; a mapping stays valid
                    // after its channel and descriptor are closed below.
                    result = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                } catch (Throwable inner) {
                    try {
                        inputStream.close();
                    } catch (Throwable suppressed) {
                        inner.addSuppressed(suppressed);
                    }
                    throw inner;
                }
                inputStream.close();
            } catch (Throwable streamError) {
                try {
                    fd.close();
                } catch (Throwable suppressed) {
                    streamError.addSuppressed(suppressed);
                }
                throw streamError;
            }

            fd.close();
            return result;
        } catch (IOException ioException) {
            return null;
        }
    }

    public static final class FileDescriptorOpener {
        public static ParcelFileDescriptor openFileDescriptor(
                ContentResolver contentResolver, Uri uri, String mode, CancellationSignal signal)
                throws FileNotFoundException {
            // mapUriToBuffer passes a null signal, so its open cannot be cancelled.
            return contentResolver.openFileDescriptor(uri, mode, signal);
        }
    }
}
