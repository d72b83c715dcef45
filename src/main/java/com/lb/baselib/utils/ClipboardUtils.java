/*
 * Copies text to, and reads text from, the system clipboard.
 */
package com.lb.baselib.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {
    //传递过来字符,在复制到粘贴板
    public static void copy(Context context, String text) {
        // Whitespace-only text passes this check and is stored as an empty string after trimming.
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(text.trim());
            T.show("复制成功");
        } else {
            T.show("复制失败");
        }
    }

    //        获取粘贴板中的内容
    public static String paste(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the clipboard text, trimmed, or "" when it holds no text.
        CharSequence text = manager.getText();
        return text == null ? "" : text.toString().trim();
    }

}
