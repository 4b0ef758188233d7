/*
 * Replaces bracketed codes in text with drawable images. It uses a code-to-drawable-id map that
 * every instance shares, read and written under the map's own lock. getFileText must fill the map
 * first; until then the conversion methods match codes, find no ids and return the text unchanged.
 */
package com.belneza.newface;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：assets 中 "emoji" 文件的每一行是 "图片文件名,[表情文字]"(如 "emoji_1.png,[微笑]")，
 * 图片是同名的 drawable 资源。文字中的 "[表情文字]" 被换成该图片。
 */
public class FaceConversionUtil {

    /**
     * A "[", then one or more characters that are not brackets, then "]". "[]" never matches, and
     * in "[[x]" the match is "[x]".
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil mFaceConversionUtil;

    /**
     * 表情文字与 drawable 资源 id，所有实例共用
     */
    private static final HashMap<String, Integer> emojiMap = new HashMap<String, Integer>();

    public static FaceConversionUtil getInstace() {
        if (mFaceConversionUtil == null) {
            mFaceConversionUtil = new FaceConversionUtil();
        }
        return mFaceConversionUtil;
    }

    /**
     * 读取表情列表，只读一次
     */
    public void getFileText(Context context) {
        synchronized (emojiMap) {
            // A non-empty map means an earlier load worked. If no line gave a drawable, the map
            // stays empty and the next call reads the lines again.
            if (!emojiMap.isEmpty()) {
                return;
            }
            List<String> data = FileUtils.getEmojiFile(context);
            if (data == null) {
                return;
            }
            for (String str : data) {
                String[] text = str.split(",");
                // Lines with no comma, or whose first field has no ".", are skipped; any fields
                // after the second are ignored.
                if (text.length < 2 || text[0].lastIndexOf('.') < 0) {
                    continue;
                }
                String fileName = text[0].substring(0, text[0].lastIndexOf('.'));
                // "emoji_1.png" is looked up as drawable "emoji_1". A 0 id means there is no such
                // drawable and the line is dropped; a repeated code keeps the later line's id.
                int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
                if (resId != 0) {
                    emojiMap.put(text[1], resId);
                }
            }
        }
    }

    /**
     * 把文字中的表情换成图片
     *
     * @param pixelSize 表情图片的边长(像素)
     */
    public SpannableString getExpressionStringgai(Context context, String str, int pixelSize) {
        return getExpressionStringgai2(context, new SpannableString(str), pixelSize);
    }

    /**
     * 把带样式的文字中的表情换成图片，原有样式保留
     *
     * @param pixelSize 表情图片的边长(像素)
     */
    public SpannableString getExpressionStringgai2(Context context, SpannableString spannableString, int pixelSize) {
        Matcher matcher = FACE_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            Integer resId;
            synchronized (emojiMap) {
                resId = emojiMap.get(matcher.group());
            }
            // Bracketed text that is not a known code stays as plain text.
            if (resId == null) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, pixelSize, pixelSize);
            // The span is set on the string that was passed in, and that same string is returned.
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image.
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
