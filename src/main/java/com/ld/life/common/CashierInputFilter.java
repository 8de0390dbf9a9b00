/*
 * Input filter for a money field: only digits and one decimal point are allowed, with at most two
 * decimals. A leading point and a digit after a lone "0" are refused. Values above
 * Integer.MAX_VALUE are also refused. Returning "" rejects the typed text, returning
 * dest.subSequence keeps the replaced range unchanged, and returning sourceText accepts the input.
 */
package com.ld.life.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    //允许输入的最大金额
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    //小数点常量
    private static final String POINTER = ".";

    //小数点后面的数字长度，即两位小数
    private static final int POINTER_LENGTH = 2;

    /**
     * Compared with the whole current text to stop a second digit after a single leading zero.
     */
    private static final String ZERO = "0";

    //输入字符串限制
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();//即将输入的字符串
        String destText = dest.toString();//输入框内已经输入的字符串
        //即将输入的内容为空（如删除）时直接返回
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        //限制输入字符只能是数字或小数点
        Matcher matcher = mPattern.matcher(source);
        //已输入框内是否有小数点
        if (destText.contains(POINTER)) {
            //即将输入的字符不是数字或小数点
            if (!matcher.matches()) {
                return "";
            }
            //判断即将输入的字符串是否为小数点
            if (POINTER.equals(source.toString())) {
                // A second point is refused when the text already has one.
                return "";
            }
            //判断长度
            if (dend - destText.indexOf(POINTER) > POINTER_LENGTH) {
                // For example, dest "1.23" with the caret at 4 gives 4 - 1 = 3 > 2, so the
                // existing range is kept and the third decimal is refused.
                return dest.subSequence(dstart, dend);
            }
        } else {//已输入的字符串中不存在小数点
            //即将输入的字符不是数字或小数点
            if (!matcher.matches()) {
                return "";
            }
            //已输入框内无字符,且第一个字符为小数点
            if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                // The point is refused as the first character, so ".5" cannot start.
                return "";
            } else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                // When the text is "0", a digit is refused, which blocks "05"; a point is allowed,
                // giving "0.".
                return "";
            }
        }
        // The new text is appended to the whole current text rather than inserted at the caret.
        // For example, "2147483647" plus "1" exceeds the maximum and is refused.
        if (Double.parseDouble(destText + sourceText) > MAX_VALUE) {
            //判断是否超过最大金额
            return dest.subSequence(dstart, dend);
        }
        // Accept the new text as is; it replaces the selected range.
        return sourceText;
    }
}
