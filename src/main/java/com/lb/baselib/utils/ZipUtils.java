/*
 * Compresses strings and byte arrays in memory with GZIP or a single-entry ZIP, and reverses both.
 * Each format has a byte layer (gzip2Bytes, gunzip2Bytes, zip2Bytes, unzip2Bytes) that does the
 * stream work, plus String overloads that call it. These overloads convert text with the platform
 * default charset and carry compressed bytes as Base64 DEFAULT text. Null input gives null and
 * empty byte input is returned unchanged. Stream failures are printed, not thrown: compressors
 * then return whatever was written, and decompressors return null.
 */
package com.lb.baselib.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 基于GZip的压缩工具集合,主要用于压缩字符串和byte数组,对于大数据，仍需要写成文件的方式<br>
 * <br>
 * GZIP : 压缩率较高，压缩速度也很快<br>
 * zip : 集合对多个文件进行打包和压缩<br>
 */
public class ZipUtils {

    /**
     * 不加密
     */
    public final static int ENCRYPT_MODE_NO = 0;

    /**
     * AES加密
     */
    public final static int ENCRYPT_MODE_AES = 1;

    /**
     * DES加密
     */
    public final static int ENCRYPT_MODE_DES = 2;

    /**
     * Decodes a Base64 GZIP body to text. Null or empty input gives null, and any exception,
     * including invalid Base64, is printed and turned into null.
     */
    public static String unzipRespBd(String respBd) {
        if (TextUtils.isEmpty(respBd))
            return null;
        try {
            return gunzip(respBd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GZIP压缩<br>
     * <br>
     *
     * @param data
     *            待压缩的数据,byte[]
     * @return byte[] 压缩后的数据
     */
    public final static byte[] gzip2Bytes(byte[] data) {
        // Empty input is returned as is rather than as an empty GZIP stream, so gunzip2Bytes also
        // sees it as empty.
        if (data == null || data.length == 0) {
            return data;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;

        try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    // Closing the GZIP stream finishes compression and writes the trailer, so it
                    // must happen before toByteArray below or the output would be incomplete.
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If write failed, this returns the bytes written so far rather than null.
        return bos.toByteArray();
    }

    /**
     * GZIP压缩<br>
     * <br>
     *
     * @param data
     *            待压缩的数据,字符串
     * @return byte[] 压缩后的数据
     */
    public final static byte[] gzip2Bytes(String data) {
        if (data == null) {
            return null;
        }

        // getBytes uses the platform default charset, and gunzip rebuilds text with new String,
        // also the default, so both ends must share that charset.
        return gzip2Bytes(data.getBytes());
    }

    /**
     * GZIP压缩<br>
     * <br>
     * <br>
     *
     * @param data
     *            待压缩的数据,byte[]
     * @return String 使用Base64编码后的字符串
     */
    @SuppressLint("NewApi")
    public final static String gzip(byte[] data) {
        if (data == null) {
            return null;
        }

        // DEFAULT output is line-wrapped Base64; the String gunzip overloads decode with the same
        // flag.
        return Base64.encodeToString(gzip2Bytes(data), Base64.DEFAULT);
    }

    /**
     * GZIP压缩<br>
     * <br>
     *
     * @param data
     *            待压缩的数据,字符串
     * @return String 使用Base64编码后的字符串
     */
    @SuppressLint("NewApi")
    public final static String gzip(String data) {
        if (data == null) {
            return data;
        }

        // Example: gzip("") encodes an empty byte array to an empty string, and gunzip("") turns
        // that back into "".
        return Base64.encodeToString(gzip2Bytes(data), Base64.DEFAULT);
    }

    /**
     * GZIP解压缩<br>
     */
    public final static byte[] gunzip2Bytes(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        GZIPInputStream gzip = null;

        // Output is copied in 1024-byte chunks until read returns -1.
        byte[] buf = new byte[1024];
        int num = -1;
        byte[] decompressed = null;

        try {
            // The constructor reads the GZIP header and throws if it is missing; that IOException
            // leaves decompressed null.
            gzip = new GZIPInputStream(bis);
            while ((num = gzip.read(buf)) != -1) {
                bos.write(buf, 0, num);
            }
            // Assigned only after the whole stream has been read, so a read error also yields
            // null.
            decompressed = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return decompressed;
    }

    /**
     * GZIP解压缩<br>
     * <br>
     * <br>
     *
     * @param data
     *            待解压缩的数据，Base64编码后的字符串
     * @return byte[] 解压缩后的数据
     */
    @SuppressLint("NewApi")
    public final static byte[] gunzip2Bytes(String data) {
        if (data == null) {
            return null;
        }

        // Base64.decode throws IllegalArgumentException on malformed input, and it is not caught
        // here.
        return gunzip2Bytes(Base64.decode(data, Base64.DEFAULT));
    }

    /**
     * GZIP解压缩<br>
     * <br>
     * <br>
     *
     * @param data
     *            待解压缩的数据,byte[]
     * @return String 解压缩后的数据
     */
    @SuppressLint("NewApi")
    public final static String gunzip(byte[] data) {
        if (data == null) {
            return null;
        }

        byte[] bytes = gunzip2Bytes(data);
        // Null from gunzip2Bytes is passed on rather than turned into an empty string.
        return bytes == null ? null : new String(bytes);
    }

    /**
     * GZIP解压缩<br>
     * <br>
     * <br>
     *
     * @param data
     *            待解压缩的数据，Base64编码后的字符串
     * @return String 解压缩后的数据
     */
    @SuppressLint("NewApi")
    public final static String gunzip(String data) {
        if (data == null) {
            return null;
        }

        return gunzip(Base64.decode(data, Base64.DEFAULT));
    }

    /**
     * zip压缩<br>
     * 数据写入名为"0"的单个条目
     */
    public final static byte[] zip2Bytes(byte[] data) {
        // Same null and empty pass-through as gzip2Bytes.
        if (data == null || data.length == 0) {
            return data;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zos = null;

        try {
            zos = new ZipOutputStream(bos);
            // The entry is named "0"; unzip2Bytes ignores the name and reads only the first entry.
            zos.putNextEntry(new ZipEntry(0 + ""));
            zos.write(data);
            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    // close writes the ZIP central directory after the closed entry, so it has to
                    // precede toByteArray.
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bos.toByteArray();
    }

    /**
     * zip
     */
    public final static byte[] zip2Bytes(String data) {
        if (data == null) {
            return null;
        }

        return zip2Bytes(data.getBytes());
    }

    /**
     * zip
     *
     * @param data
     *            待打包的数据,byte[]
     * @return String 打包后的数据
     */
    @SuppressLint("NewApi")
    public final static String zip(byte[] data) {
        if (data == null) {
            return null;
        }

        // Base64 text of the ZIP bytes, which unzip(String) decodes again.
        return Base64.encodeToString(zip2Bytes(data), Base64.DEFAULT);
    }

    /**
     * zip<br>
     *
     * @param data
     *            待打包的数据,字符串
     * @return String 打包后的数据
     */
    @SuppressLint("NewApi")
    public final static String zip(String data) {
        if (data == null) {
            return data;
        }

        return Base64.encodeToString(zip2Bytes(data), Base64.DEFAULT);
    }

    /**
     * unzip
     * @param data
     *            待解压缩的数据,byte[]
     * @return byte[] 解压缩后的数据
     */
    public final static byte[] unzip2Bytes(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        ZipInputStream zis = null;
        byte[] buf = new byte[1024];
        int numRead = 0;
        byte[] ret = null;
        try {
            zis = new ZipInputStream(bis);
            // Positions the stream at the first entry; read then returns -1 at that entry's end,
            // so any later entries are never read.
            zis.getNextEntry();
            while ((numRead = zis.read(buf)) != -1) {
                bos.write(buf, 0, numRead);
            }
            // Stays null if reading fails, and the String overloads then return null too.
            ret = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * unzip
     *
     * @param data
     *            待解压缩的数据，Base64编码后的字符串
     * @return byte[] 解压缩后的数据
     */
    @SuppressLint("NewApi")
    public static byte[] unzip2Bytes(String data) {
        if (data == null) {
            return null;
        }

        // Base64 decoding errors propagate from here; only I/O errors inside unzip2Bytes become
        // null.
        return unzip2Bytes(Base64.decode(data, Base64.DEFAULT));
    }

    /**
     * unzip
     *
     * @param data
     *            待解压缩的数据,byte[]
     * @return String 解压缩后的数据
     */
    @SuppressLint("NewApi")
    public static String unzip(byte[] data) {
        if (data == null) {
            return null;
        }

        byte[] bytes = unzip2Bytes(data);
        // Text is rebuilt with the platform default charset, matching getBytes in
        // zip2Bytes(String).
        return bytes == null ? null : new String(bytes);
    }

    /**
     * unzip
     *
     * @param data
     *            待解压缩的数据，Base64编码后的字符串
     * @return String 解压缩后的数据
     */
    @SuppressLint("NewApi")
    public static String unzip(String data) {
        if (data == null) {
            return null;
        }

        return unzip(Base64.decode(data, Base64.DEFAULT));
    }

    @SuppressLint("NewApi")
    public static void main(String[] args) throws Exception {
        String testdata = "123456";
        String gzipdata = gzip(testdata);
        System.out.println(gzipdata);

        String gundata = gunzip(gzipdata);
        System.out.println(gundata);

        String zipdata = zip(gundata);
        System.out.println(zipdata);

        String unzipdata=unzip(zipdata);
        System.out.println(unzipdata);

    }

}
