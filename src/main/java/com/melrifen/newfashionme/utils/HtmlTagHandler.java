/*
 * Turns a custom myfont tag in Html.fromHtml input into text color and absolute size spans. On an
 * opening tag, the current output length and the tag's color and size attributes, read by
 * reflection from the parser, are pushed on a stack. The matching closing tag pops that mark and
 * spans the text written in between, so nested tags pair up innermost first. Tags with any other
 * name are returned from untouched.
 */
package com.melrifen.newfashionme.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;

/**
 * Html.fromHtml 的自定义标签处理：支持 &lt;myfont color="#RRGGBB" size="14px"&gt;，
 * 颜色转为前景色，字号转为绝对字号（带px为像素，否则按dp）。其他未知标签忽略。
 */
public class HtmlTagHandler implements Html.TagHandler {
    private static final String TAG_FONT = "myfont";

    private static class FontMark {
        int start;
        String color;
        String size;
    }

    /**
     * Open myfont marks, most recent first; push and pop both work at the head of the LinkedList.
     */
    private final LinkedList<FontMark> mFontStack = new LinkedList<FontMark>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_FONT.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            FontMark mark = new FontMark();
            mark.start = output.length();
            Attributes atts = getAttributes(xmlReader);
            if (atts != null) {
                mark.color = atts.getValue("color");
                mark.size = atts.getValue("size");
            }
            mFontStack.push(mark);
        } else if (!mFontStack.isEmpty()) {
            FontMark mark = mFontStack.pop();
            int end = output.length();
            // An element with no text between its tags gets no span.
            if (end <= mark.start) {
                return;
            }
            Integer color = parseColor(mark.color);
            if (color != null) {
                output.setSpan(new ForegroundColorSpan(color), mark.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Size is trimmed and lowercased. A trailing px selects pixels; otherwise the dip flag
            // of AbsoluteSizeSpan is set. All characters except digits and dots are stripped and
            // the rest is rounded. For example, " 14.6PX " becomes digits "14.6" and value 15 in
            // pixels, while "12" gives 12 dp.
            String size = mark.size == null ? null : mark.size.trim().toLowerCase();
            if (size != null && size.length() > 0) {
                boolean isPx = size.endsWith("px");
                String digits = size.replaceAll("[^0-9.]", "");
                if (digits.length() > 0) {
                    int value;
                    try {
                        value = Math.round(Float.parseFloat(digits));
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    // Zero, or a value that failed to parse such as "1.2.3", sets no size span.
                    if (value > 0) {
                        output.setSpan(new AbsoluteSizeSpan(value, !isPx), mark.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the color is missing or is in a form Color.parseColor
     * rejects, so bad input only skips the color span.
     */
    private static Integer parseColor(String color) {
        if (color == null || color.trim().length() == 0) {
            return null;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * TagHandler 拿不到属性，从解析器当前正在处理的元素里用反射读取
     */
    private static Attributes getAttributes(XMLReader xmlReader) {
        try {
            // Any exception from these reflective lookups is logged through Trace and turned into
            // null, which leaves the mark with no color or size.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Method attsMethod = element.getClass().getDeclaredMethod("atts");
            attsMethod.setAccessible(true);
            return (Attributes) attsMethod.invoke(element);
        } catch (Exception e) {
            Trace.e("HtmlTagHandler", "read attributes: " + e);
            return null;
        }
    }
}
