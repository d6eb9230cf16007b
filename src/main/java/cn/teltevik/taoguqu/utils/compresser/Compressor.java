/*
 * Reads a picture's size and EXIF rotation, works out a scale that fits it within the limits,
 * decodes it at the largest power-of-two subsample that still covers that size, scales it exactly,
 * turns it upright and writes it out. Settings live on the instance: getDefault shares one with
 * the defaults, while each Builder configures a separate one. An unreadable input, a failed decode
 * or a failed write returns the original file instead.
 */
package cn.teltevik.taoguqu.utils.compresser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Shrinks a picture before upload: scaled to fit maxWidth x maxHeight (never enlarged) and written
 * in the given format and quality, under the same name, into the destination directory (by
 * default the app's cache "images" directory).
 */
public class Compressor {

    /**
     * volatile so the double-checked locking in getDefault publishes a fully built instance to
     * other threads.
     */
    private static volatile Compressor defaultInstance;

    private Context context;
    private float maxWidth = 612.0f;
    private float maxHeight = 816.0f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;
    private String destinationDirectoryPath;

    private Compressor(Context context) {
        this.context = context;
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    /**
     * The shared compressor with the default settings.
     */
    public static Compressor getDefault(Context context) {
        if (defaultInstance == null) {
            synchronized (Compressor.class) {
                if (defaultInstance == null) {
                    // Only the first caller's context matters; the application context is stored
                    // so no activity is held.
                    defaultInstance = new Compressor(context.getApplicationContext());
                }
            }
        }
        return defaultInstance;
    }

    /**
     * The compressed copy of the file, or the file itself when it cannot be read as a picture.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels; a file that
        // is not a picture yields no positive size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return file;
        }
        int rotation = readRotation(file);
        // For 90 or 270 degrees the stored pixels are sideways, so each side is measured against
        // the other limit.
        boolean swap = rotation == 90 || rotation == 270;
        // Example: 3000 x 4000 with the defaults gives min(612/3000, 816/4000) = 0.204, so 612 x
        // 816; the min with 1 keeps small pictures at their size.
        float ratio = Math.min(1f, Math.min((swap ? maxHeight : maxWidth) / width,
                (swap ? maxWidth : maxHeight) / height));
        int outWidth = Math.max(1, Math.round(width * ratio));
        int outHeight = Math.max(1, Math.round(height * ratio));
        int sample = 1;
        // Continuing the example: halving to 1500 x 2000 and to 750 x 1000 still covers 612 x 816,
        // 375 x 500 would not, so sample is 4.
        while (width / (sample * 2) >= outWidth && height / (sample * 2) >= outHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return file;
        }
        // Scaling after the subsampled decode gives the exact target size; rotation comes after
        // scaling, so the limits apply to the upright picture.
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, outWidth, outHeight, true);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
        }
        File dir = new File(destinationDirectoryPath);
        dir.mkdirs();
        // Same name as the input; an existing file there is overwritten.
        File out = new File(dir, file.getName());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            scaled.compress(compressFormat, quality, fos);
        } catch (Exception e) {
            return file;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    private static int readRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                // Only the three pure rotations are handled; mirrored orientations and pictures
                // without EXIF get 0.
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * {@link #compressToFile(File)} run when subscribed (on the subscriber's scheduler).
     */
    public Observable<File> compressToFileAsObservable(final File file) {
        // fromCallable defers the work until subscription and passes any thrown exception to
        // onError.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() {
                return compressToFile(file);
            }
        });
    }

    /**
     * Drops the Context the compressor holds.
     */
    public void clearContext() {
        context = null;
    }

    public static class Builder {
        private final Compressor compressor;

        public Builder(Context context) {
            // Each Builder owns a new Compressor, separate from getDefault's; build returns that
            // same object, so later setter calls on the builder still change it.
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            compressor.compressFormat = compressFormat;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            compressor.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
