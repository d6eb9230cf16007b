package cn.teltevik.taoguqu.circleexpert.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Text helpers of the voice appraisal: emptiness check and the Base64 form of a recorded file,
 * kept for the local preview.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Reads the file at path and returns its bytes as Base64 ("" for an empty file).
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    /**
     * Writes the Base64 data back into a temporary sound file and returns its path, or null when
     * there is nothing to write.
     */
    public static String decoderBase64File(String base64) {
        if (isEmpty(base64)) {
            return null;
        }
        try {
            File file = File.createTempFile("voice", ".amr");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(Base64.decode(base64, Base64.NO_WRAP));
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
