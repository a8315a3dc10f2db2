/*
 * Validates form input by type code. Returns ERROR_EMPTY for null or empty text, SUCCESS when the
 * type's rule matches and ERROR_FORMAT otherwise. An unknown type code returns 3, which is none of
 * the three result constants.
 */
package com.galdevik.tvmarket.util;

import java.util.regex.Pattern;

public final class InputValidator {

    public static final int ERROR_EMPTY = 0;
    public static final int ERROR_FORMAT = 1;
    public static final int SUCCESS = 2;

    public static final int TYPE_USERNAME = 0;
    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_REALNAME = 2;
    public static final int TYPE_MOBILE = 3;
    public static final int TYPE_EMAIL = 4;
    public static final int TYPE_ATET_ID = 5;
    public static final int TYPE_QQ = 6;
    public static final int TYPE_NICKNAME = 7;
    public static final int TYPE_SMS_CODE = 8;
    
    /** MineFindPasswordActivity's name for validateInput. */
    public static int check(int type, String info) {
        return validateInput(type, info);
    }

    /**
     * Each pattern is compiled on every call, and matches() requires the whole string to fit.
     */
    public static int validateInput(int type, String info) {
        boolean matches;
        switch (type) {
            case TYPE_USERNAME:
                if (info == null || info.equals("")) {
                    return ERROR_EMPTY;
                }
                // A letter followed by 4 to 24 letters, digits or underscores, so 5 to 25
                // characters in all. Example: "abcd" has only 3 characters after the letter and
                // gives ERROR_FORMAT, while "abcde" passes.
                matches = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{4,24}$").matcher(info).matches();
                return (matches ? SUCCESS : ERROR_FORMAT);
                
            case TYPE_PASSWORD:
                if (info == null || info.equals("")) {
                    return ERROR_EMPTY;
                }
                // 6 to 18 ASCII letters or digits; any symbol fails.
                matches = Pattern.compile("^[A-Za-z0-9]{6,18}$").matcher(info).matches();
                return (matches ? SUCCESS : ERROR_FORMAT);
                
            case TYPE_REALNAME:
                if (info == null || info.equals("")) {
                    return ERROR_EMPTY;
                }
                // Two to four characters from the given CJK ideograph range.
                matches = Pattern.compile("^[一-龥]{2,4}$").matcher(info).matches();
                return (matches ? SUCCESS : ERROR_FORMAT);
                
            case TYPE_MOBILE:
                if (info == null || info.equals("")) {
                	return ERROR_EMPTY;
                }
                // An optional leading 0, then 1 and a second digit from 3 to 9, then 8 more
                // digits: 11 digits, or 12 with the 0.
                matches = Pattern.compile("^0?(13[0-9]|15[0-9]|18[0-9]|17[0-9]|14[0-9]|16[0-9])[0-9]{8}$").matcher(info).matches();
                return (matches ? SUCCESS : ERROR_FORMAT);
                
            case TYPE_EMAIL:
                if (info == null || info.equals("")) {
                    return ERROR_EMPTY;
                }
                // 1 to 16 local-part characters from the listed set, then '@', then one or more
                // domain labels and a final alphanumeric run.
                matches = Pattern.compile("[a-zA-Z0-9._-]{1,16}@([a-zA-Z0-9][a-zA-Z0-9_-]*[a-zA-Z0-9].)+[a-zA-Z0-9]+").matcher(info).matches();
                return (matches ? SUCCESS : ERROR_FORMAT);
                
            case TYPE_ATET_ID:
                if (info == null || info.equals("")) {
                    return ERROR_EMPTY;
                }
                // 5 to 12 digits with no leading zero.
                matches = Pattern.compile("^[1-9][0-9]{4,11}$").matcher(info).matches();
                return (matches ? SUCCESS : ERROR_FORMAT);
                
            case TYPE_QQ:
                if (info == null || info.equals("")) {
                    return ERROR_EMPTY;
                }
                // Same rule as TYPE_ATET_ID.
                matches = Pattern.compile("^[1-9][0-9]{4,11}$").matcher(info).matches();
                return (matches ? SUCCESS : ERROR_FORMAT);
                
            case TYPE_NICKNAME:
                if (info == null || info.equals("")) {
                    return ERROR_EMPTY;
                }
                // Any 1 to 16 characters, counted in UTF-16 units.
                return (info.length() > 16 || info.length() <= 0) ? ERROR_FORMAT
                        : SUCCESS;
                        
            case TYPE_SMS_CODE:
                if (info == null || info.equals("")) {
                    return ERROR_EMPTY;
                }
                // Exactly six digits.
                matches = Pattern.compile("^[0-9]{6}$").matcher(info).matches();
                return (matches ? SUCCESS : ERROR_FORMAT);
                
            default:
                break;
        }
        // Reached only for a type code that has no case.
        return 3;
    }
    
}
