/*
 * Converts between byte arrays and hexadecimal text, two characters per byte.
 */
package com.lb.baselib.utils;

public class BytesUtil {
    /**
     * 将字节转换为16进制字符串
     */
    public static String bytesToHexString(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (b == null || b.length <= 0) {
            // Returns null, not an empty string, for null or empty input.
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            // Output is lowercase with a space after each byte: {0x0A, 0xFF} gives "0a ff ".
            stringBuilder.append(hv + " ");
        }
        return stringBuilder.toString();
    }


    /**
     * 将十六进制的字符串转换成字节数组
     */
    public static byte[] hexStringToBytes(String inHex) {
        if (inHex == null || inHex.equals("")) {
            return null;
        }
        inHex = inHex.toUpperCase();
        // An odd trailing character is ignored: "ABC" gives one byte.
        int byteLength = inHex.length() / 2;

        char[] hexChars = inHex.toCharArray();
        byte[] b = new byte[byteLength];
        for (int i = 0; i < byteLength; i++) {
            int pos = i * 2;
            // Example: "1f" becomes "1F", and 1 shifted left 4 ORed with 15 gives 31, the byte
            // 0x1F.
            b[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return b;
    }

    /**
     * 根据ASCII码表 将字符(A-F、0-9)转换成byte
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }


}
