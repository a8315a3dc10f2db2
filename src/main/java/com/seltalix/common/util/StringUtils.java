/*
 * String helpers for input length checks, phone-number patterns, price formatting, slicing "=…}"
 * payloads, and building request URLs. The URL builders read the stored "seltalix_environment"
 * setting through SpUtils and pick a server string array from resources. They pass the host
 * through serverBase, so a non-empty market.server system property overrides it. Substring helpers
 * catch their own exceptions and return an empty or partial string.
 */
package com.seltalix.common.util;

import android.content.Context;

import com.seltalix.login.BoolResIds;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    public static boolean isUsernameLengthValid(String username) {
        // The bounds are inclusive (5 to 16 characters). A null username throws.
        return username.length() >= 5 && username.length() <= 16;
    }

    public static String extractValue(String str) {
        try {
            // For "a={x:1}b", "=" is at 1 and "}" is at 6, so substring(2, 7) gives "{x:1}". If
            // there is no "}", the end index is 0 and the call throws, so the result is "". If
            // there is no "=", the slice starts at 0.
            str = str.substring(str.indexOf("=") + 1, str.indexOf("}") + 1);
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    public static boolean isNicknameLengthValid(String nickName) {
        return nickName.length() >= 5 && nickName.length() <= 18;
    }

    /**
     * num is in hundredths: 1234 gives "12.34". Because "#.00" drops the leading zero, 5 gives
     * ".05", and the prepended "0" makes "0.05". Zero is special-cased to "0" rather than "0.00".
     */
    public static String formatPrice(int num) {
        String keyPrice = "";
        if (num == 0) {
            keyPrice = "0";
        } else if (num >= 100) {
            keyPrice = new DecimalFormat("#.00").format(((float) num / 100));
        } else {
            keyPrice = new DecimalFormat("#.00").format(((float) num / 100));
            keyPrice = "0" + keyPrice;
        }
        return keyPrice;
    }

    /**
     * 服务器地址：设置了market.server时，以它替换scheme、host和port。
     */
    private static String serverBase(String host) {
        String server = System.getProperty("market.server");
        return server != null && server.length() > 0 ? server : "http://" + host;
    }

    public static String buildApiUrl(Context context, int requestUrlId) {

        // A missing setting reads as "online". Only "ios_test", in any case, takes the second
        // branch.
        String environment =
                (String) SpUtils.getSpValue(context, "seltalix_environment",
                        "online");

        String baseURL;

        if (!environment.equalsIgnoreCase("ios_test")) {
            String[] server = context.getResources().getStringArray(BoolResIds.boolRes00);
            StringBuffer sb = new StringBuffer();
            sb.append(serverBase(server[0]))
                    .append("/")
                    .append(server[1])
                    .append("/")
                    .append(context.getResources().getString(requestUrlId));

            baseURL = new String(sb);

        } else {
            String[] server = context.getResources().getStringArray(BoolResIds.boolRes02);
            StringBuffer sb = new StringBuffer();
            sb.append(serverBase(server[0] + ":" + server[1]))
                    .append("/")
                    .append(server[2])
                    .append("/")
                    .append(context.getResources().getString(requestUrlId));
            baseURL = new String(sb);
        }
        return baseURL;
    }

    public static String substringBeforeComma(String source) {
        try {
            // For "a,b" this gives "a". With no comma, indexOf returns -1, substring throws, and
            // the result is "".
            source = source.substring(0, source.indexOf(","));
        } catch (Exception e) {
            e.printStackTrace();
            source = "";
        }
        return source;
    }

    public static boolean anyBlank(String... inputs) {

        boolean conditionBool = false;

        for (String input : inputs) {

            // The flag is true when the input is null, empty, or only whitespace. The loop stops
            // at the first such input, and zero inputs give false.
            conditionBool = input == null || input.length() == 0 || (Boolean.TRUE && input.trim().length() == 0);

            if (conditionBool) {

                break;
            }
        }

        return conditionBool;
    }

    /**
     * 是否为数字
     */
    public static boolean isDigit(char passwordCode) {
        // Trimming turns a whitespace char into "", which fails the one-or-more regex. Only ASCII
        // 0–9 match.
        String codes = String.valueOf(passwordCode).trim();
        String REGEX = "^[0-9]+$";
        return codes.matches(REGEX);
    }

    public static String buildServerUrl(Context context, int urlResId) {
        String baseURL;

        String environment =
                (String) SpUtils.getSpValue(context, "seltalix_environment",
                        "online");

        if (!environment.equalsIgnoreCase("ios_test")) {
            String[] server = context.getResources().getStringArray(BoolResIds.boolRes01);
            StringBuffer sb = new StringBuffer();
            sb.append(serverBase(server[0]))
                    .append("/")
                    .append(server[1])
                    .append("/")
                    .append(context.getResources().getString(urlResId));
            baseURL = new String(sb);

        } else {
            String[] server = context.getResources().getStringArray(BoolResIds.boolRes03);

            StringBuffer sb = new StringBuffer();
            sb.append(serverBase(server[0] + ":" + server[1]))
                    .append("/")
                    .append(server[2])
                    .append("/")
                    .append(context.getResources().getString(urlResId));
            baseURL = new String(sb);
        }
        return baseURL;
    }

    public static boolean isMobileNumber(String mobiles) {
        // The pattern accepts 11 digits: a 1, then a listed two-digit prefix, then 8 digits. It
        // also accepts 1709 followed by 7 digits. The input is trimmed first, and a null input
        // throws.
        Pattern p = Pattern.compile("^[1]{1}(([3]{1}[0-2]{1})|([5]{1}[5-6]{1})|([8]{1}[5-6]{1})|([4]{1}[5]{1})|([7]{1}[6]{1}))[0-9]{8}|([1]{1}[7]{1}[0]{1}[9]{1}[0-9]{7})$");
        Matcher m = p.matcher(mobiles.trim());
        return m.matches();
    }

    public static String formatMobileNumber(String mobiles) {
        String phoneNumber = "";

        try {
            // For "01234567890" this gives "456 7890". An 8-character input fails on the second
            // substring after "456 " is already built, so it returns that partial string.
            phoneNumber += mobiles.substring(4, 7);
            phoneNumber += " ";
            phoneNumber += mobiles.substring(7, 11);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return phoneNumber;
    }

    public static String getFirstFourChars(String mobiles) {
        String phoneNumber = "";

        try {
            // Inputs shorter than 4 characters throw inside the try and give "".
            phoneNumber = mobiles.substring(0, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    public static boolean isPasswordLengthValid(String password) {
        // The bounds are inclusive (6 to 18 characters).
        return password.length() >= 6 && password.length() <= 18;
    }

    public static String extractTrailingValue(String text) {
        String value = "";
        try {
            // For "a={x}s=SIG", the tail from "}" is "}s=SIG", and the text after its first "=" is
            // "SIG". With no "}" the call throws and gives "". With no "=" in the tail, the index
            // becomes 0 and the whole tail is returned.
            value = text.substring(text.indexOf("}"));
            value = value.substring(value.indexOf("=") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /** 签名: 返回串中"}"之后的值 */
    public static String getSign(String text) {
        return extractTrailingValue(text);
    }

    /** 数据: 返回串中"="到"}"之间的JSON */
    public static String getData(String text) {
        return extractValue(text);
    }

    public static boolean isAnyEmpty(String... inputs) {
        return anyBlank(inputs);
    }

    public static boolean isEmpty(String... inputs) {
        return anyBlank(inputs);
    }

    public static String getResourceString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static boolean isValidPhoneNumber(String mobiles) {
        // Two patterns are tried first, then isMobileNumber. The result is true if any of the
        // three matches the trimmed input.
        Pattern p = Pattern.compile("^[1]{1}(([8]{1}(([2-4]{1})|([7-8]{1})))|([5]{1}(([0-2]{1})|([7-9]{1})))|([3]{1}[4-9]{1})|([7]{1}[8]{1})|([4]{1}[7]{1}))[0-9]{8}|([1]{1}[7]{1}[0]{1}[5]{1}[0-9]{7})$");
        Matcher m = p.matcher(mobiles.trim());
        if (m.matches()) {
            return true;
        } else {
            p = Pattern.compile("^[1]{1}(([8]{1}(([0-1]{1})|([9]{1})))|([3]{1}[3]{1})|([5]{1}[3]{1})|([7]{1}[7]{1}))[0-9]{8}|([1]{1}[7]{1}[0]{1}[0]{1}[0-9]{7})$");
            m = p.matcher(mobiles.trim());
            if (m.matches()) {
                return true;
            } else {
                return StringUtils.isMobileNumber(mobiles);
            }
        }
    }

}
