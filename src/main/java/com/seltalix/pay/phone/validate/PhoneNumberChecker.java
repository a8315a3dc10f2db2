/*
 * Validates phone number and verification code input. It returns ResIds.success or the error code
 * of the first check that fails.
 */
package com.seltalix.pay.phone.validate;

import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResIds;

public final class PhoneNumberChecker {

    /**
     * Checks run in order: blank, then length of exactly 11, then mobile-number format. For
     * example, a 10-digit string returns phoneLengthError, and the format check never runs.
     */
    public static int validatePhone(final String phone) {
        if (StringUtils.anyBlank(phone)) {
            return ResIds.phoneEmpty;
        }

        if (phone.length() != 11) {
            return ResIds.phoneLengthError;
        }

        if (!StringUtils.isMobileNumber(phone)) {
            return ResIds.phoneFormatError;
        }

        return ResIds.success;
    }

    /**
     * The code is checked only if the phone passes, so a bad phone's error comes first. For
     * example, a valid phone with code "12345" returns codeLengthError.
     */
    public static int validatePhoneAndCode(final String phone, final String code) {
        int validCode = PhoneNumberChecker.validatePhone(phone);
        if (validCode == ResIds.success) {
            if (StringUtils.anyBlank(code)) {
                validCode = ResIds.codeEmpty;

            } else if (code.length() != 6) {
                validCode = ResIds.codeLengthError;

            } else {
                validCode = ResIds.success;
            }

        }

        return validCode;
    }
}
