/*
 * Stores the logged-in user in a single file named User, holding the user's toString text encoded
 * with CodecUtil. With SharedPreUtil.useAppDir set, the file lives in the app's files directory,
 * and reads fall back to the external file when the app file is missing. Otherwise it lives in a
 * Lgame folder on external storage. hasSavedUser deletes a file whose decoded content is empty,
 * and readUserInfo returns text instead of throwing.
 */
package com.EldaLio.user;

import android.os.Environment;

import com.EldaLio.common.LApplication;
import com.EldaLio.util.CodecUtil;
import com.EldaLio.util.SharedPreUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class UserInfo {
    /**
     * Computed once when the class loads, so the application context must exist before UserInfo is
     * first used.
     */
    private static String path = (LApplication.getAppContext().getFilesDir().getAbsolutePath() + "/");
    private String name;
    private String orignalPath;

    public UserInfo() {
        this.name = "User";
        this.orignalPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Lgame/");
        // Only the directory for the current mode is created.
        File dir = SharedPreUtil.useAppDir ? new File(path) : new File(orignalPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public boolean hasSavedUser() {
        boolean hasUserInfo = true;
        boolean result = false;
        String userInfo;
        File dir;
        // In app-dir mode the app file, if present, decides alone, and the external file is
        // checked only when the app file is absent. Whichever file was checked is deleted if its
        // content reads as empty, and false is returned.
        if (SharedPreUtil.useAppDir) {
            dir = new File(path + name);
            if (dir.exists()) {
                userInfo = readUserInfo();
                if (userInfo != null && !"".equals(userInfo)) {
                    return true;
                }
                if (dir.exists()) {
                    dir.delete();
                    return false;
                }
            } else {
                dir = new File(orignalPath + name);
                if (dir.exists()) {
                    userInfo = readUserInfo();
                } else {
                    userInfo = null;
                }
                if (userInfo != null && !"".equals(userInfo)) {
                    return true;
                }
                if (dir.exists()) {
                    dir.delete();
                    return false;
                }
            }
            return false;
        }
        // External mode applies the same rule to the external file alone. A missing file gives
        // false, and empty content deletes the file and gives false.
        dir = new File(orignalPath + name);
        if (dir.exists()) {
            userInfo = readUserInfo();
        } else {
            userInfo = null;
        }
        if (userInfo == null || "".equals(userInfo)) {
            hasUserInfo = false;
        }
        if (hasUserInfo) {
            result = hasUserInfo;
        } else if (dir.exists()) {
            dir.delete();
            result = hasUserInfo;
        } else {
            result = hasUserInfo;
        }
        return result;
    }

    public void saveUserInfo(User userData) {
        if (userData != null) {
            String userDataStr = userData.toString();
            // The encoded text replaces any earlier content, since FileOutputStream opens without
            // append. An IOException is ignored and the method returns normally.
            String userInfo = CodecUtil.encode(userDataStr.getBytes());
            String filePath = SharedPreUtil.useAppDir ? path + name : orignalPath + name;
            try {
                writeFileSdcardFile(filePath, userInfo);
            } catch (IOException e) {
            }
        }
    }

    public String readUserInfo() {
        BufferedReader bufferedReader = null;
        String result = "";
        try {
            String line;
            if (SharedPreUtil.useAppDir) {
                File file = new File(path + name);
                if (file.exists()) {
                    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                } else {
                    file = new File(orignalPath + name);
                    if (file.exists()) {
                        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    }
                }
            } else {
                String filePath = orignalPath + name;
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(filePath))));
            }
            StringBuffer sb = new StringBuffer();
            // Lines are joined without their line breaks before decoding.
            while (true) {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            result = sb.toString();
            result = CodecUtil.decode(result);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void writeFileSdcardFile(String filePath, String content) throws IOException {
        FileOutputStream fout = new FileOutputStream(filePath);
        try {
            fout.write(content.getBytes());
        } finally {
            fout.close();
        }
    }
}
