package com.ld.life.util;

import android.util.Base64;

import com.ld.life.crypt.CryptManager;
import com.ld.life.crypt.DESManager;

import java.util.HashSet;
import java.util.Set;

public class DESUtil {

    /**
     * Source arrays for the two derived keys; each must hold 12 bytes so that removing four
     * positions leaves exactly 8.
     */
    private static byte[] messageKey = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static byte[] addressKey = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * AddPaddingRight appends this suffix to short text and MovePaddingRight strips it.
     */
    private static String _padding_right = "-dowell-";

    /**
     * 获取处理后的消息密钥（从12字节中移除第3、5、7、10个元素）
     * @return 处理后的byte[]，长度为8
     */
    private static byte[] getProcessedKey() {
        // 位置从1开始计数，removeElementsAndResize 内部会减1转为索引
        int[] indicesToRemove = {3, 5, 7, 10};

        // 执行移除操作并检查长度
        byte[] result = removeElementsAndResize(messageKey, indicesToRemove);

        // Positions 3, 5, 7 and 10 become indices 2, 4, 6 and 9, so the key keeps indices 0, 1, 3,
        // 5, 7, 8, 10 and 11 in order.
        return result;
    }
    /**
     * 获取处理后的地址密钥（从12字节中移除第2、5、7、9个元素）
     * @return 处理后的byte[]，长度为8
     */
    private static byte[] getAddressKey() {
        // 位置从1开始计数，removeElementsAndResize 内部会减1转为索引
        int[] indicesToRemove = {2, 5, 7, 9};

        // 执行移除操作并检查长度
        byte[] result = removeElementsAndResize(addressKey, indicesToRemove);

        // Positions 2, 5, 7 and 9 drop indices 1, 4, 6 and 8, leaving indices 0, 2, 3, 5, 7, 9, 10
        // and 11 in order.
        return result;
    }

    /**
     * 移除指定位置的元素并调整数组长度，同时检查长度是否为8
     * @param data 原始数据
     * @param indicesToRemove 要移除的位置（从1开始）
     * @return 处理后的数组
     */
    private static byte[] removeElementsAndResize(byte[] data, int[] indicesToRemove) {
        // 创建一个Set来快速检查索引是否需要被移除
        Set<Integer> removeSet = new HashSet<>();

        // Positions are shifted to 0-based indices. The set merges duplicates, so newSize counts
        // distinct positions whether or not they fall inside the array.
        for (int index : indicesToRemove) {
            removeSet.add(index-1);
        }

        // 计算新数组的大小
        int newSize = data.length - removeSet.size();
        // DES keys are 8 bytes, so any other remaining count is rejected before anything is
        // copied.
        if(newSize != 8){
            throw new IllegalArgumentException("移除指定元素后长度不是8，当前长度：" + newSize);
        }

        byte[] result = new byte[8];
        int newIndex = 0;

        // 复制未被移除的元素到新数组
        for (int i = 0; i < data.length; i++) {
            if (!removeSet.contains(i)) {
                result[newIndex++] = data[i];
            }
        }

        return result;
    }
    /**
     * 使用消息密钥进行签名加密
     */
    public static String checkCodeSignEncrypt(String source){
        // Builds the signature with the message key. A null source makes AddPaddingRight throw,
        // and text still under 10 characters after padding makes App111Encrypt return an empty
        // string before DES.
        String str = source;
        // 加编码后缀
        str = DESUtil.AddPaddingRight(DESUtil.UrlEncode(str));

        // 编码混淆
        str = DESUtil.App111Encrypt(str, str, 0);
        // DES加密
        String str2 = Base64.encodeToString(DESManager.encrypt(str,getProcessedKey()), Base64.DEFAULT);
        // Base64.DEFAULT inserts line breaks, which are removed so the value stays on one line.
        str2 = str2.replace("\n", "");
        // 编码格式化符号
        str2 = DESUtil.FormatSpecialCharacters(str2);
        return str2;

    }

    /**
     * 使用地址密钥进行加密
     */
    public static String commonEncrypt(String source){
        // Follows the same steps as checkCodeSignEncrypt, with the address key in place of the
        // message key.
        String str = source;
        // 加编码后缀
        str = DESUtil.AddPaddingRight(DESUtil.UrlEncode(str));

        // 编码混淆
        str = DESUtil.App111Encrypt(str, str, 0);
        // DES加密
        String str2 = Base64.encodeToString(DESManager.encrypt(str,getAddressKey()), Base64.DEFAULT);
        str2 = str2.replace("\n", "");
        // 编码格式化符号
        str2 = DESUtil.FormatSpecialCharacters(str2);
        return str2;

    }
    /**
     * 字符串加密
     * */
    public static String strEncryptText(String source){
        // DES加密
        String str2 = Base64.encodeToString(DESManager.encrypt(DESUtil.UrlEncode(source),getAddressKey()), Base64.DEFAULT);
        // Only + and / are escaped here, with no suffix or double-Base64 step, so strDecryptText
        // can reverse it with one decrypt and one unescape.
        str2 = str2.replace("\n", "");
        // 编码格式化符号
        str2 = DESUtil.FormatSpecialCharacters(str2);
        return str2;
    }
    /**
     * 字符串解密
     * */
    public static String strDecryptText(String source){

        try {
            // Reverses the $$ and @@ substitution first; replaceAll takes a regex, so each $ is
            // escaped. Any exception, including from a null source, returns null.
            String decryptData = DESManager.decode(source.replaceAll("\\$\\$","+").replaceAll("@@","/"),getAddressKey());
            // Undoes the UrlEncode applied in strEncryptText; no suffix removal is needed because
            // none was added.
            decryptData = decryptData.replace("%2B","+").replace("%2F","/"); ;
            return decryptData;
        } catch (Exception e) {
            return null;
        }
    }



    public static String decryptText(String oldStr){
        // decryptText and decryptNoDeText both restore + and / and differ only in the flag passed
        // to restoreOriginalText.
        oldStr = ReFormatSpecialCharacters(oldStr);
        return CryptManager.getSharedInstance().restoreOriginalText(oldStr,true);
    }
    public static String decryptNoDeText(String oldStr){
        oldStr = ReFormatSpecialCharacters(oldStr);
        return CryptManager.getSharedInstance().restoreOriginalText(oldStr,false);
    }

    public static String decryptText2(String oldStr){
        // Null or empty input returns an empty string without reaching CryptManager.
        if (oldStr == null || oldStr.length() == 0){
            return "";
        }
        // Performs the same reversal as ReFormatSpecialCharacters but through replaceAll, hence
        // the escaped $ characters.
        oldStr = oldStr.replaceAll("\\$\\$","+");
        oldStr = oldStr.replaceAll("@@","/");
        return CryptManager.getSharedInstance().restoreOriginalText2(oldStr);
    }


    /**
     * 判断播放链接
     * 如果已经是完整的 http/https 链接，直接使用，不再解密
     * 否则才当成密文先解密，再用于播放
     */
    public static String resolveAudioPlayUrl(String rawUrl) {
        if (rawUrl == null) {
            return "";
        }
        // Surrounding whitespace is trimmed before both the scheme check and decryption, and a
        // blank string returns empty.
        String trimmedUrl = rawUrl.trim();
        if (isEmpty(trimmedUrl)) {
            return "";
        }

        String lowerUrl;
        if (trimmedUrl.length() >= 8) {
            lowerUrl = trimmedUrl.substring(0, 8).toLowerCase();
        } else {
            lowerUrl = trimmedUrl.toLowerCase();
        }

        // 已经是普通链接，直接返回
        if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
            return trimmedUrl;
        }

        // 不是普通链接，才走解密
        String decryptedUrl = decryptText2(trimmedUrl);
        // A null or empty decryption result falls through to an empty string; otherwise the
        // decrypted link is trimmed.
        if (!isEmpty(decryptedUrl)) {
            return decryptedUrl.trim();
        }

        return "";
    }

    /**
     * Url编码
     *
     * @param str
     *            字符串
     * @return String
     */

    private static String UrlEncode(String str) {
        // Escapes only + and /; null and empty strings are returned unchanged.
        if (!DESUtil.isEmpty(str)) {
            str = str.replace("+", "%2B");
            str = str.replace("/", "%2F");

        }
        return str;
    }

    /**
     * Url解码
     *
     * @param str
     *            字符串
     * @return String
     */

    public static String UrlDecode(String str) {
        // Reverses UrlEncode only; other percent escapes are left as they are.
        if (!DESUtil.isEmpty(str)) {
            str = str.replace("%2B", "+");
            str = str.replace("%2F", "/");

        }
        return str;
    }

    /**
     * 添加填充后缀
     *
     * @param str
     *            字符串
     * @return String
     */

    private static String AddPaddingRight(String str) {
        // Strings under 10 characters get the 8-character suffix; a null string throws a
        // NullPointerException.
        if (str.length() < 10) {
            str = str + _padding_right;
        }
        return str;
    }

    /**
     * 移除填充后缀
     *
     * @param str
     *            字符串
     * @return String
     */

    public static String MovePaddingRight(String str) {
        // Removes every occurrence of the suffix, including one that appears inside the original
        // text.
        if (str.indexOf(_padding_right) != -1) {
            str = str.replace(_padding_right, "");
        }

        return str;
    }

    /**
     * 编码格式化符号 1，例如 把“+” 换成 “$$” //2，例如 把“/” 换成 “@@”
     *
     * @param str
     *            字符串
     * @return String
     */

    private static String FormatSpecialCharacters(String str) {
        // ReFormatSpecialCharacters reverses this substitution of $$ for + and @@ for /.
        if (!DESUtil.isEmpty(str)) {
            str = str.replace("+", "$$");
            str = str.replace("/", "@@");
        }
        return str;
    }

    /**
     * 格式化url的符号 例如 把“$$” 换成 “+” 把“@@” 换成 “/”
     *
     *
     * @param str
     *            字符串
     * @return String
     */
    public static String ReFormatSpecialCharacters(String str) {
        // 例如 把“$$” 换成 “+”
        // 例如 把“@@” 换成 “/”
        String outStr = str;
        // Literal replace scans left to right, so "$$$" becomes "+$"; null and empty input are
        // returned unchanged.
        if (!DESUtil.isEmpty(str)) {
            outStr = outStr.replace("$$", "+");
            outStr = outStr.replace("@@", "/");
        }
        return outStr;
    }

    /**
     * 判断字符串是否为空，null，空串
     *
     * @param text
     *            字符串
     * @return true or false
     */
    private static boolean isEmpty(String text) {
        return text == null || "".equals(text);
    }

    /**
     * @param inputStr
     * @param keyStr
     * @param mode
     *            0和其他值使用不同的插入位置
     */
    private static String App111Encrypt(String inputStr, String keyStr, int mode) {
        // Both strings must be non-empty, with inputStr at least 10 characters and keyStr at least
        // 5, otherwise the result is empty.
        if (DESUtil.isEmpty(inputStr) || DESUtil.isEmpty(keyStr) || inputStr.length() < 10
                || keyStr.length() < 5) {
            return "";
        }
        String tmpStr, outputStr;
        tmpStr = EcondeBase64(inputStr);
        tmpStr = InsertConsult(tmpStr, keyStr, mode);
        tmpStr = EcondeBase64(tmpStr);
        outputStr = InsertConsult(tmpStr, keyStr, mode);
        return outputStr;
    }

    private static String InsertConsult(String str1, String str2, int mode) {
        if (DESUtil.isEmpty(str1) || DESUtil.isEmpty(str2)) {
            return "";
        }
        // The first and last two characters of str2 go in at offsets 5 and 8 for mode 0, or 4 and
        // 9 otherwise, the second offset counting the first insertion.
        String s21 = str2.substring(0, 2);
        int len2 = str2.length();
        String s22 = str2.substring(len2 - 2, len2);
        String rst = "";

        StringBuffer sb = new StringBuffer(str1);

        if (mode == 0) {
            rst = sb.insert(5, s21).insert(8, s22) + "";
        } else {
            rst = sb.insert(4, s21).insert(9, s22) + "";
        }

        return rst;
    }

    private static String EcondeBase64(String data) {
        try {
            // Line breaks from Base64.DEFAULT are stripped; an encoding failure prints the error
            // and yields an empty string.
            return Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT).replace("\n", "");

        } catch (Exception io) {
            System.out.print(io.toString());
            return "";
        }

    }
}
