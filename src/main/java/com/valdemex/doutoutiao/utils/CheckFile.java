/*
 * Reads and writes one small file per channel id in the datiwan folder of external storage, the
 * same folder DownloadFilesGameTask fills. saveFile writes the key as JSON, getFileContent returns
 * the raw text for callers to parse, and isFileExist only checks that the file is there. All three
 * build the path the same way through getFile.
 */
package com.valdemex.doutoutiao.utils;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the device key in a file named after the channel id in the app's folder on external
 * storage, so it outlives a reinstall. The content is JSON: {"imei": ...}.
 */
public class CheckFile {
    private static CheckFile checkFile = null;

    public static CheckFile getInstance() {
        if (checkFile == null) {
            checkFile = new CheckFile();
        }
        return checkFile;
    }

    private File getFile(String channelId) {
        return new File(Environment.getExternalStorageDirectory() + "/datiwan", channelId);
    }

    public boolean isFileExist(String channelId) {
        return getFile(channelId).exists();
    }

    /** The file's content, or "" when it is missing or unreadable. */
    public String getFileContent(String channelId) {
        File file = getFile(channelId);
        if (!file.exists()) {
            return "";
        }
        // The buffer is sized from the file length. The loop handles short reads and stops early
        // at end of stream, and only the bytes actually read are decoded.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Stores imei as {"imei": imei}, the form the readers parse. */
    public void saveFile(String channelId, String imei) {
        File file = getFile(channelId);
        // Creates the datiwan folder when it is missing. FileOutputStream then replaces any
        // earlier content.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject().put("imei", imei).toString().getBytes("UTF-8"));
        } catch (IOException | JSONException e) {
            // Failures are only printed, so a caller cannot tell that a save failed; isFileExist
            // may then return false.
            e.printStackTrace();
        }
    }
}
