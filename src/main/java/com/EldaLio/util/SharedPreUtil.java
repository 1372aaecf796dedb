/*
 * Persists settings and saved login accounts in two stores. The first is a private
 * SharedPreferences file holding typed values and Java-serialized objects. The second is a
 * switch-account file holding the account list as encoded Gson JSON. Legacy account lists live in
 * preferences under two keys, and migrateLegacyUsers moves them into the switch file, tagging each
 * with a login type, then clears the keys. loadSwitchUsers and saveSwitchUsers pick the file's
 * directory from useAppDir, and the first load in app-dir mode copies an older external file
 * inward once, guarded by a preference flag.
 */
package com.EldaLio.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.EldaLio.common.LApplication;
import com.EldaLio.user.LoginUser;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPreUtil {

    /**
     * Every preference helper here reads and writes this one private preferences file, so all keys
     * share a single namespace.
     */
    private static final String PREFS_NAME = "config";

    /**
     * commit() writes synchronously before returning; each typed setter follows the same
     * open-edit-commit pattern.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defVal);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value.booleanValue());
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defVal);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defVal);
    }

    public static void putLong(Context context, String key, Long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static Long getLong(Context context, String key, Long defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defVal);
    }

    /**
     * Stored form is Java serialization, then uppercase hex via bytesToHex, then CodecUtil.encode;
     * getObject undoes these in reverse order. obj must be Serializable, otherwise writeObject
     * throws an IOException that is printed and nothing is stored.
     */
    public static void putObject(Context context, String key, Object obj) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        try {
            // 创建字节输出流
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(bao);
            // 将对象写入字节流
            oos.writeObject(obj);
            // 将字节流转成十六进制后再编码成字符串
            String encoded = CodecUtil.encode(bytesToHex(bao.toByteArray()).getBytes());
            preferences.putString(key, encoded);
            preferences.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each byte becomes exactly two uppercase hex digits: 255 & b removes sign extension, so -1
     * gives "ff" then "FF", and 10 gives "a", which is padded to "0A". Output length is twice the
     * input; null gives null and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else if (bytes.length == 0) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer(bytes.length);

            String sTemp;
            for (int i = 0; i < bytes.length; i++) {
                sTemp = Integer.toHexString(255 & bytes[i]);
                if (sTemp.length() < 2) {
                    sb.append(0);
                }

                sb.append(sTemp.toUpperCase());
            }

            return sb.toString();
        }
    }

    /**
     * Returns null when the key is absent, when its value is empty (as remove() leaves it), or
     * when decoding or deserializing throws one of the caught exceptions; callers cast the result
     * themselves.
     */
    public static Object getObject(Context context, String key) {
        Object obj = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                String encoded = sharedPreferences.getString(key, "");
                if (!TextUtils.isEmpty(encoded)) {
                    // 解码字符串，再将十六进制转成字节数组
                    byte[] objectBytes = hexToBytes(CodecUtil.decode(encoded));
                    // 创建读取字节数组的字节数组输入流
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(objectBytes);
                    // 创建对象输入流，并封装字节数组输入流
                    ObjectInputStream ois = new ObjectInputStream(inputStream);
                    // 读对象并转型
                    obj = ois.readObject();
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Inverse of bytesToHex, accepting either case after uppercasing and trimming. Odd length or
     * any character outside 0-9 and A-F gives null. "0A" traces as high ('0'-48)*16 = 0 and low
     * 'A'-55 = 10, giving byte 10; (i+1)/2 maps character pairs starting at 0, 2, 4 to bytes 0, 1,
     * 2.
     */
    public static byte[] hexToBytes(String str) {
        // 大写
        String s = str.toUpperCase().trim();
        // byte的长度
        int bLen = s.length() / 2;
        // 字符串中字符个数
        int len = s.length();
        if (len % 2 != 0) {
            return null;
        } else {
            byte[] bytes = new byte[bLen];
            for (int i = 0; i < s.length(); i += 2) {
                char c = s.charAt(i);
                int high = 0;
                int low = 0;
                if (c >= '0' && c <= '9') {
                    high = (c - 48) * 16;
                } else if (c >= 'A' && c <= 'F') {
                    high = (c - 55) * 16;
                } else {
                    return null;
                }
                c = s.charAt(i + 1);
                if (c >= '0' && c <= '9') {
                    low = (c - 48);
                } else if (c >= 'A' && c <= 'F') {
                    low = (c - 55);
                } else {
                    return null;
                }
                bytes[((i + 1) / 2)] = (byte) (high + low);
            }
            return bytes;
        }
    }

    /**
     * Clears a key by writing an empty string rather than deleting it, which getObject treats the
     * same as a missing key.
     */
    public static void remove(Context context, String key) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, "");
        editor.commit();
    }

    private static final String KEY_SAVE_USERS = "key_saveUsers";

    /**
     * Adds or updates an account in the legacy preference list; an empty name or password is
     * ignored. A matching name is replaced by a new entry with the new password at the end of the
     * list, so [a, b] updated for a becomes [b, a]. The loop breaks right after removing, before
     * the for-each iterator would advance over the changed list.
     */
    public static void saveUser(Context context, String name, String psw) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(psw)) {
            return;
        }
        List<LoginUser> saveUsers = (List<LoginUser>) SharedPreUtil.getObject(context, KEY_SAVE_USERS);
        boolean bContains = false;
        if (saveUsers != null && saveUsers.size() > 0) {
            for (LoginUser loginUser : saveUsers) {
                if (loginUser.getName().equals(name)) {
                    bContains = true;
                    LoginUser saveUser = new LoginUser(loginUser.getName(), psw);
                    saveUsers.remove(loginUser);
                    saveUsers.add(saveUser);
                    SharedPreUtil.putObject(context, KEY_SAVE_USERS, saveUsers);
                    break;
                }
            }
        } else {
            saveUsers = new ArrayList<LoginUser>();
        }
        if (!bContains) {
            saveUsers.add(new LoginUser(name, psw));
            SharedPreUtil.putObject(context, KEY_SAVE_USERS, saveUsers);
        }
    }

    private static final String KEY_SAVE_USERS_OF_PHONE = "key_saveUsers_of_phone";

    public static void savePhoneUser(Context context, String name, String psw) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(psw)) {
            return;
        }
        List<LoginUser> saveUsers = (List<LoginUser>) SharedPreUtil.getObject(context, KEY_SAVE_USERS_OF_PHONE);
        // An absent or empty list is started with just this account.
        if (saveUsers == null || saveUsers.size() <= 0) {
            saveUsers = new ArrayList<LoginUser>();
            saveUsers.add(new LoginUser(name, psw));
            SharedPreUtil.putObject(context, KEY_SAVE_USERS_OF_PHONE, saveUsers);
            return;
        }
        // Same name with a different password replaces the entry and moves it to the end; same
        // name and password falls through to the check below and leaves the list unchanged; an
        // unseen name is appended.
        for (LoginUser loginUser : saveUsers) {
            if (loginUser.getName().equals(name) && !loginUser.getPsw().equals(psw)) {
                LoginUser saveUser = new LoginUser(loginUser.getName(), psw);
                saveUsers.remove(loginUser);
                saveUsers.add(saveUser);
                SharedPreUtil.putObject(context, KEY_SAVE_USERS_OF_PHONE, saveUsers);
                return;
            }
        }
        boolean bContains = false;
        if (saveUsers != null && saveUsers.size() > 0) {
            for (LoginUser loginUser : saveUsers) {
                if (loginUser.getName().equals(name)) {
                    bContains = true;
                    break;
                }
            }
        }
        if (!bContains) {
            saveUsers.add(new LoginUser(name, psw));
            SharedPreUtil.putObject(context, KEY_SAVE_USERS_OF_PHONE, saveUsers);
        }
    }

    /**
     * Removes the first switch-file entry with this name and rewrites the file only if one was
     * found; again the loop breaks straight after removing.
     */
    public static void removeSwitchUser(String name){
        if(TextUtils.isEmpty(name)){
            return;
        }
        List<LoginUser> saveUsers = loadSwitchUsers();
        boolean bContains = false;
        if (saveUsers != null && saveUsers.size() > 0) {
            for (LoginUser loginUser : saveUsers) {
                if (loginUser.getName().equals(name)) {
                    bContains = true;
                    saveUsers.remove(loginUser);
                    break;
                }
            }
        }
        if(bContains){
            saveSwitchUsers(saveUsers);
        }
    }


    /**
     * Replaces a switch entry of the same name, moving it to the end, or appends the user. When
     * the user's name is empty, or its password is empty and its type is not FAST_LOGIN, the loop
     * stops before any match, so the user is appended as a new entry.
     */
    public static void saveSwitchUser(Context context,LoginUser user) {
        if(context == null || user == null){
            return;
        }
        List<LoginUser> saveUsers = loadSwitchUsers();
        boolean bContains = false;
        if (saveUsers != null && saveUsers.size() > 0) {
            for (LoginUser loginUser : saveUsers) {
                String updateName = user.getName();
                String updatePwd = user.getPsw();
                LoginUser.LoginType type = user.getType();
                if(TextUtils.isEmpty(updateName)){
                    break;
                }
                if(TextUtils.isEmpty(updatePwd) && LoginUser.LoginType.FAST_LOGIN != type){
                    break;
                }
                if (updateName.equals(loginUser.getName())) {
                    bContains = true;
                    saveUsers.remove(loginUser);
                    saveUsers.add(user);
                    break;
                }
            }
        }
        if(bContains){
            saveSwitchUsers(saveUsers);
        }else{
            //直接添加
            if(saveUsers == null){
                saveUsers = new ArrayList<LoginUser>();
            }
            saveUsers.add(user);
            saveSwitchUsers(saveUsers);
        }
    }

    /**
     * A non-null list is written as Gson JSON passed through CodecUtil.encode, overwriting
     * SwitchUsers in userDir or lgameDir depending on useAppDir and creating the directory first;
     * an empty list still writes encoded "[]". A null list instead deletes the file in the current
     * location. Write failures are only logged.
     */
    public static void saveSwitchUsers(List<LoginUser> users){
        if(users != null){
            String  jsonUsers =  new Gson().toJson(users);
            if(!TextUtils.isEmpty(jsonUsers)){
                String  jsonUsersEncoder = CodecUtil.encode(jsonUsers.getBytes());
                String path = "";
                if(useAppDir) {
                    if(!new File(userDir).exists())new File(userDir).mkdirs();
                    path = userDir + SWITCH_USERS_FILE;
                }else{
                    if(!new File(lgameDir).exists())new File(lgameDir).mkdirs();
                    path = lgameDir + SWITCH_USERS_FILE;
                }
                try {
                    writeFile( path,jsonUsersEncoder);
                } catch (IOException e) {
                    Logger.info("SharedPreUtil.saveSwitchUserListToDisk 异常 --> " + e.getMessage());
                }
            }
        }else{
            String path = "";
            if(useAppDir) {
                path = userDir + SWITCH_USERS_FILE ;
            }else{
                path = lgameDir + SWITCH_USERS_FILE;
            }
            File temp = new File(path);
            if(temp.exists()){
                try {
                    temp.delete();
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * Returns the saved switch accounts or null. With useAppDir false it reads lgameDir directly,
     * and a missing file surfaces as an IOException that returns null. With useAppDir true it
     * reads userDir; only when that file is missing and the HadReadLocalSwitchAccountFile flag is
     * unset does it fall back to the lgameDir file for a one-time migration, and once the flag is
     * set a missing userDir file returns null.
     */
    public static List<LoginUser> loadSwitchUsers(){
        List<LoginUser> saveUsers = null;
        List<LoginUser> tempUsers = null;
        BufferedReader br = null;
        boolean needTranslation = false;
        try {
            if(useAppDir) {
                File toFile = new File(userDir + SWITCH_USERS_FILE);
                if(toFile.exists()){
                    br = new BufferedReader(new InputStreamReader(new FileInputStream(toFile)));
                }else{
                    boolean hadRead = getBoolean(LApplication.getAppContext(),"HadReadLocalSwitchAccountFile",false);
                    if(!hadRead){
                        toFile = new File(lgameDir + SWITCH_USERS_FILE);
                        if(toFile.exists()){
                            br = new BufferedReader(new InputStreamReader(new FileInputStream(toFile)));
                            needTranslation = true;
                        }
                    }else{
                        return null;
                    }
                }
            }else{
                br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(lgameDir + SWITCH_USERS_FILE))));
            }
            StringBuffer sbb = new StringBuffer();
            if (br != null) {
                String str = null;
                // readLine strips line breaks and the lines are joined without separators before
                // CodecUtil.decode.
                while ((str = br.readLine()) != null) {
                    sbb.append(str);
                }
                str = sbb.toString();
                str = CodecUtil.decode(str);
                Type type = new UserListTypeToken().getType();
                saveUsers = new Gson().fromJson(str,type);
                // Migration keeps every non-null entry whose type is not FAST_LOGIN, writes the
                // result through saveSwitchUsers (into userDir, as useAppDir is true on this path)
                // and sets the flag so the external file is not read again.
                if(needTranslation){
                    if(tempUsers == null){
                        tempUsers = new ArrayList<>();
                    }
                    for(LoginUser loginUser:saveUsers){
                        if(loginUser != null && loginUser.getType() != LoginUser.LoginType.FAST_LOGIN){
                            tempUsers.add(loginUser);
                        }
                    }
                    saveSwitchUsers(tempUsers);
                    putBoolean(LApplication.getAppContext(),"HadReadLocalSwitchAccountFile",true);
                    return tempUsers;
                }

                return saveUsers;
            }
        } catch (IOException | RuntimeException e) {
            // Any IOException or RuntimeException, including a Gson parse error, returns saveUsers
            // as it stands, which is null unless parsing had finished; the finally block still
            // closes the reader.
            return saveUsers;
        }finally {
            if(br != null){
                try {
                    br.close();
                }catch (IOException e1){

                }
            }
        }
        return null;
    }

    /**
     * Truncates or creates the file and writes the string's bytes in the platform default charset,
     * closing the stream even when the write fails.
     */
    private static void writeFile(String filePath, String content) throws IOException {
        FileOutputStream stream = new FileOutputStream(filePath);
        try {
            stream.write(content.getBytes());
            stream.flush();
        } finally {
            stream.close();
        }
    }

    /**
     * 将本地已经保存的登入账户信息转移到新的格式里
     */
    public static void migrateLegacyUsers(){
        // Moves both legacy preference lists into the switch file: account-password entries are
        // tagged ACCOUNT_PWD and phone entries PHONE_CODE, then appended after whatever
        // loadSwitchUsers returns. Each legacy key is cleared only after the switch file is saved,
        // and because getObject then returns null for it, a second call moves nothing.
        List<LoginUser> saveUsers = (List<LoginUser>) SharedPreUtil.getObject(LApplication.getAppContext(), KEY_SAVE_USERS);
        List<LoginUser> newUsers = null;
        List<LoginUser> switchUsers = null;
        if(saveUsers != null && saveUsers.size() > 0){
            newUsers = new ArrayList<>();
            for(LoginUser user:saveUsers){
                user.setType(LoginUser.LoginType.ACCOUNT_PWD);
                newUsers.add(user);
            }
            switchUsers = loadSwitchUsers();
            if(switchUsers == null){
                switchUsers = new ArrayList<>();
            }
            switchUsers.addAll(newUsers);
            saveSwitchUsers(switchUsers);
            remove(LApplication.getAppContext(),KEY_SAVE_USERS);
        }
        saveUsers = (List<LoginUser>) SharedPreUtil.getObject(LApplication.getAppContext(), KEY_SAVE_USERS_OF_PHONE);
        if(saveUsers != null && saveUsers.size() > 0){
            newUsers = new ArrayList<>();
            for(LoginUser user:saveUsers){
                user.setType(LoginUser.LoginType.PHONE_CODE);
                newUsers.add(user);
            }
            switchUsers = loadSwitchUsers();
            if(switchUsers == null){
                switchUsers = new ArrayList<>();
            }
            switchUsers.addAll(newUsers);
            saveSwitchUsers(switchUsers);
            remove(LApplication.getAppContext(),KEY_SAVE_USERS_OF_PHONE);
        }
    }

    /**
     * Drops the first entry with this name from each legacy preference list and saves that list
     * back; breaking right after the remove keeps the index loop from reading past the shrunk list
     * with its stale nSize.
     */
    public static void removeUserByName(String userName){
        if(TextUtils.isEmpty(userName)){
            return;
        }
        List<LoginUser> saveUsers = (List<LoginUser>) SharedPreUtil.getObject(LApplication.getAppContext(), KEY_SAVE_USERS);
        if(saveUsers != null && saveUsers.size() > 0){
            LoginUser loginUser = null;
            int nSize = saveUsers.size();
            for(int nIndex = 0; nIndex < nSize; nIndex++){
                 loginUser = saveUsers.get(nIndex);
                 String name = loginUser.getName();
                 if(!TextUtils.isEmpty(name) && userName.equals(name)){
                     saveUsers.remove(loginUser);
                     SharedPreUtil.putObject(LApplication.getAppContext(), KEY_SAVE_USERS, saveUsers);
                     break;
                 }
            }
        }

        saveUsers = (List<LoginUser>) SharedPreUtil.getObject(LApplication.getAppContext(), KEY_SAVE_USERS_OF_PHONE);
        if(saveUsers != null && saveUsers.size() > 0){
            LoginUser loginUser = null;
            int nSize = saveUsers.size();
            for(int nIndex = 0; nIndex < nSize; nIndex++){
                loginUser = saveUsers.get(nIndex);
                String name = loginUser.getName();
                if(!TextUtils.isEmpty(name) && userName.equals(name)){
                    saveUsers.remove(loginUser);
                    SharedPreUtil.putObject(LApplication.getAppContext(), KEY_SAVE_USERS_OF_PHONE, saveUsers);
                    break;
                }
            }
        }
    }

    /**
     * 账号切换缓存文件名
     */
    private static String SWITCH_USERS_FILE = "SwitchUsers";
    /**
     * 账号切换缓存文件目录
     * useAppDir 决定写入应用私有目录 userDir 还是 /sdcard/Lgame/ 目录
     */
    protected static String userDir = LApplication.getAppContext().getFilesDir().getAbsolutePath() + "/";
    /**
     * These paths are built when the class loads, so LApplication.getAppContext() must already
     * return a context before any SharedPreUtil member is first used.
     */
    protected static String appDir = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/") + LApplication.getAppContext().getPackageName() + "/";
    protected static String lgameDir = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/") + "Lgame/";
    /**
     * Selects where saveSwitchUsers and loadSwitchUsers keep the SwitchUsers file: true for the
     * app's private files directory, false for the external Lgame directory.
     */
    public static boolean useAppDir = true;

    /**
     * 检查存储空间写权限
     */
    public static void checkStoragePermission(Activity activity, PermissionUtils.SinglePermissionCallback callback) {
        // A null activity or callback is ignored without any callback. The callback is granted at
        // once when PermissionUtils reports that no runtime check is needed or that the permission
        // is already held. Otherwise the request goes through LoginPermissionCallback, which
        // retries once with a rationale on denial.
        if (activity == null || callback == null) return;

        if (!PermissionUtils.needsRuntimePermission(activity)) {
            callback.onPermissionGranted();
            return;
        }

        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (!PermissionUtils.hasPermission(activity, permission)) {
            PermissionUtils.requestPermission(activity, permission,
                new LoginPermissionCallback(callback, activity));
        } else {
            callback.onPermissionGranted();
        }
    }
}
