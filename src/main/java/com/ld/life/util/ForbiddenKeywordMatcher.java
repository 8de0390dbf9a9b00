/*
 * Decides, ignoring case, whether a piece of text hits any entry in a list of forbidden keywords.
 * isForbidden trims the text and each keyword, skips null or blank entries, and stops at the first
 * hit. A keyword containing '&' or '~' is parsed as a compound rule with parts that must all
 * appear and parts that must not appear. Every other keyword is matched by its entry's match type.
 * join concatenates pieces and skips nulls.
 */
package com.ld.life.util;

import com.ld.life.bean.forbidden.ForbiddenKeyword;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ForbiddenKeywordMatcher {

    private ForbiddenKeywordMatcher() {
    }

    /**
     * Null pieces are skipped, so join() gives "" and join("a", null, "b") gives "ab".
     */
    public static String join(String... parts) {
        if (parts == null || parts.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static boolean isForbidden(String text, List<ForbiddenKeyword> keywords) {
        if (text == null || keywords == null || keywords.isEmpty()) {
            return false;
        }

        // Trimming matters for exact matches: the text " abc " equals the keyword "abc" under
        // match type 1.
        String value = text.trim();
        if (value.length() == 0) {
            return false;
        }

        for (ForbiddenKeyword item : keywords) {
            if (item == null || item.getKeyword() == null) {
                continue;
            }

            String keyword = item.getKeyword().trim();
            if (keyword.length() == 0) {
                continue;
            }

            // The compound check comes first, so a keyword with '&' or '~' ignores its match type,
            // even when it was meant as a regular expression.
            if (isCompound(keyword)) {
                if (matchCompound(value, keyword)) {
                    return true;
                }
            } else if (matchSingle(value, keyword, item.getMatch_type())) {
                return true;
            }
        }
        return false;
    }

    // matchType 1: exact match, 2: regular expression, otherwise: substring
    private static boolean matchSingle(String value, String keyword, int matchType) {
        if (matchType == 1) {
            return value.equalsIgnoreCase(keyword);
        }
        if (matchType == 2) {
            try {
                // The pattern is compiled on each call, and find() lets it match anywhere in the
                // text. An invalid expression throws, is caught and counts as no match, so the
                // loop goes on to the remaining entries.
                return Pattern.compile(keyword, Pattern.CASE_INSENSITIVE).matcher(value).find();
            } catch (Exception ignored) {
                return false;
            }
        }
        return containsIgnoreCase(value, keyword);
    }

    private static boolean isCompound(String keyword) {
        return keyword.indexOf('&') >= 0 || keyword.indexOf('~') >= 0;
    }

    /**
     * For "a&b~c~d", the part before the first '~' is the '&'-separated include list and the parts
     * after it are '~'-separated excludes. For example, "baby&milk~free" matches "Baby Milk sale"
     * but not "free baby milk".
     */
    private static boolean matchCompound(String value, String keyword) {
        int excludeIndex = keyword.indexOf('~');
        String include = excludeIndex < 0 ? keyword : keyword.substring(0, excludeIndex);
        String exclude = excludeIndex < 0 ? "" : keyword.substring(excludeIndex + 1);

        // An '&' after the first '~' makes the rule never match; for example, "a~b&c" returns
        // false.
        if (exclude.indexOf('&') >= 0) {
            return false;
        }

        List<String> includeItems = split(include, "&");
        List<String> excludeItems = split(exclude, "~");
        // A keyword such as "~x" has no include items, so it never matches rather than matching
        // every text that lacks x.
        if (includeItems.isEmpty()) {
            return false;
        }

        for (String item : includeItems) {
            if (!containsIgnoreCase(value, item)) {
                return false;
            }
        }
        for (String item : excludeItems) {
            if (containsIgnoreCase(value, item)) {
                return false;
            }
        }
        return true;
    }

    private static List<String> split(String text, String separator) {
        List<String> result = new ArrayList<>();
        if (text == null || text.length() == 0) {
            return result;
        }
        // Quoting makes the separator literal. Empty pieces from stray separators such as "a&&b"
        // are dropped by the length check.
        String[] parts = text.split(Pattern.quote(separator));
        for (String part : parts) {
            if (part == null) {
                continue;
            }
            String trimmed = part.trim();
            if (trimmed.length() > 0) {
                result.add(trimmed);
            }
        }
        return result;
    }

    private static boolean containsIgnoreCase(String value, String keyword) {
        // Both sides are lowercased with the default locale, once per keyword checked.
        return value.toLowerCase().contains(keyword.toLowerCase());
    }
}
