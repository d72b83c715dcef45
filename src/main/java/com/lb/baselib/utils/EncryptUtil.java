/*
 * Hashes a file with MD5 by streaming it through a MessageDigest in 8192-byte chunks, so a large
 * file is never held in memory at once, and returns the digest as hex; any exception ends in "".
 */
package com.lb.baselib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class EncryptUtil {

    /**
     * 文件的 MD5（32 位小写十六进制），读取失败时为 ""。
     */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // bytesToHexString puts a space after every byte.
            return BytesUtil.bytesToHexString(digest.digest()).replace(" ", "");
        } catch (Exception e) {
            Lg.e("----getFileMd5----" + e.getMessage());
            return "";
        }
    }
}
