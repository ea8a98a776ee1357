/*
 * Phone-number helpers built on libphonenumber and the Android telephony classes. init reads the
 * device's network country and locale once and stores them in static fields. The one-argument
 * isValid and formatNumber(String) use those fields as the default region, so init should run
 * before them. Calling codes from getSupportCountryCodes feed getCountryCodeFromPhoneNumber, which
 * removeCountryCodeFromPhoneNumber uses to split a code off a number. Parse failures in isValid
 * and convertPhoneNumberToE164 are logged and turned into false or null.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.belredex.allysian.data.database.user.UserDBEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public class PhoneUtils {
  public static final String DEFAULT_COUNTRY = "US";
  /**
   * The calling code for this country. e.g: +1 is the calling code for US
   */
  public static final String DEFAULT_COUNTRY_CODE = "+1";

  /**
   * The locale-derived country. It is null until init runs, and init leaves it unchanged when both
   * locale sources are empty.
   */
  private static String country;
  /**
   * The two-letter region used as the default when parsing. It is null until init runs.
   */
  private static String countryISO3166;

  public static final int DEFAULT_COUNTRY_NUMBER_LENGTH = 10;

  // Initialize phone utils.
  public static void init(Context context) {
    TelephonyManager telephonyManager =
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    String networkCountryIso = null;
    if (telephonyManager.getPhoneType() != 4) {
      networkCountryIso = telephonyManager.getNetworkCountryIso();
    }
    String localeCountry = context.getResources().getConfiguration().locale.getCountry();
    String defaultCountry = Locale.getDefault().getCountry();
    if (!TextUtils.isEmpty(localeCountry)) {
      country = localeCountry;
    } else if (!TextUtils.isEmpty(defaultCountry)) {
      country = defaultCountry;
    }

    // The region comes from the network country first, then the locale country, then
    // DEFAULT_COUNTRY. Only two-letter values are accepted.
    if (!TextUtils.isEmpty(networkCountryIso) && networkCountryIso.length() == 2) {
      countryISO3166 = networkCountryIso;
    } else if (!TextUtils.isEmpty(country) && country.length() == 2) {
      countryISO3166 = country;
    } else {
      countryISO3166 = DEFAULT_COUNTRY;
    }
  }

  public static String getCountryISO3166() {
    return countryISO3166;
  }

  public static String getCountry() {
    return country;
  }

  public static boolean isValid(final String phoneNumber) {
    boolean isValid = false;
    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    try {
      // Numbers without a leading "+" are read in countryISO3166, so the result depends on what
      // init detected.
      PhoneNumber p = phoneUtil.parse(phoneNumber, countryISO3166);
      isValid = phoneUtil.isValidNumber(p);
    } catch (NumberParseException e) {
      e.printStackTrace();
    }
    return isValid;
  }

  public static boolean isValid(final String phoneNumber, String countryCode) {
    boolean isValid = false;
    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    if (TextUtils.isEmpty(countryCode)) {
      return false;
    }

    // The calling code is turned into digits and then into a region, so "+44" becomes 44 and then
    // that code's main region. A non-numeric code throws inside the try and yields false.
    if (countryCode.contains("+")) {
      countryCode = countryCode.replace("+", "");
    }

    try {
      PhoneNumber p = phoneUtil.parse(phoneNumber, PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.valueOf(countryCode)));
      isValid = phoneUtil.isValidNumber(p);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return isValid;
  }

  public static ArrayList<String> getSupportCountryCodes() {
    Set<String> regionCodeSet = PhoneNumberUtil.getInstance().getSupportedRegions();
    ArrayList<String> countryCodeSet = new ArrayList<>();
    for (String regionCode : regionCodeSet) {
      int cc;
      try {
        cc = PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode);
        if (cc == -1) {
          continue;
        }
      } catch (Throwable e) {
        e.printStackTrace();
        continue;
      }

      // Several regions share one calling code, so each code string is kept only once.
      String ensureUniqueCode = String.format("+%d", cc);

      boolean isDupRegion = false;
      if (countryCodeSet.size() > 0) {
        for (String x : countryCodeSet) {
          if (x.equals(ensureUniqueCode)) {
            isDupRegion = true;
            break;
          }
        }
      }

      if (!isDupRegion) {
        countryCodeSet.add(String.format("+%d", cc));
      }
    }
    // Sorting is by string, so "+1" comes before "+20" and "+20" before "+3".
    if (countryCodeSet.size() > 0) {
      Collections.sort(countryCodeSet);
    }
    return countryCodeSet;
  }

  /**
   * Tries the longest prefix first. For "+447911123456", "+447" is not a calling code, so the
   * three-character check returns "+44". Each check needs the number to be at least two characters
   * longer than the prefix. With no match, the stored user's country_code is returned, or null
   * when there is no stored user.
   */
  public static String getCountryCodeFromPhoneNumber(String phoneNumber, ArrayList<String> countryCodes) {
    String country_code = null;


    if (!StringUtil.isEmptyString(phoneNumber) && countryCodes != null && countryCodes.size() > 0) {
      // Prefixes include the "+", which matches the "+NN" strings from getSupportCountryCodes.
      if (!phoneNumber.contains("+")) {
        phoneNumber = "+" + phoneNumber;
      }

      // First 4 chars
      if (phoneNumber.length() > 5) {
        String firstFourCharacters = phoneNumber.substring(0, 4);
        if (countryCodes.contains(firstFourCharacters)) {
          country_code = firstFourCharacters;
        }
      }
      // First 3 chars
      if (country_code == null && phoneNumber.length() > 4) {
        String firstCharacters = phoneNumber.substring(0, 3);
        if (countryCodes.contains(firstCharacters)) {
          country_code = firstCharacters;
        }
      }
      if (country_code == null && phoneNumber.length() > 3) {
        // First 2 chars
        String check_2_chars = phoneNumber.substring(0, 2);

        if (countryCodes.contains(check_2_chars)) {
          country_code = check_2_chars;
        }
      }


      if (country_code == null && phoneNumber.length() > 2) {
        // First 1 char
        String check_1_char = phoneNumber.substring(0, 1);
        if (countryCodes.contains(check_1_char)) {
          country_code = check_1_char;
        }
      }
    }

    if (TextUtils.isEmpty(country_code)) {
      UserDBEntity userDBEntity = UserDBEntity.get();
      if (userDBEntity != null) {
        country_code = userDBEntity.country_code;
      }

    }

    return country_code;
  }

  public static String removeCountryCodeFromPhoneNumber(String phoneNumber, ArrayList<String> countryCodes) {
    String phoneNumberStr = "";
    if (!StringUtil.isEmptyString(phoneNumber)) {
      if (!phoneNumber.contains("+")) {
        phoneNumber = "+" + phoneNumber;
      }
      String countryCode = getCountryCodeFromPhoneNumber(phoneNumber, countryCodes);
      if (!StringUtil.isEmptyString(countryCode) && phoneNumber.startsWith(countryCode)) {
        // This strips the leading code by its length. For example, "+14155550100" with "+1" gives
        // "4155550100". The result stays empty when no leading code is found.
        phoneNumberStr = phoneNumber.substring(countryCode.length());
      }
      // Drops one dash left between the code and the number, so "+1-4155550100" ends as
      // "4155550100".
      if (phoneNumberStr.startsWith("-")) {
        phoneNumberStr = phoneNumberStr.substring(1);
      }
    }
    return phoneNumberStr;
  }

  /**
   * Returns the E.164 digits without the "+". For example, "(415) 555-0100" in "US" gives
   * "14155550100". Any parse error gives null.
   */
  public static String convertPhoneNumberToE164(String phoneNumber, String defaultRegion) {
    String e164;
    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    try {
      PhoneNumber phoneNumberObj = phoneNumberUtil.parse(phoneNumber, defaultRegion);
      e164 = phoneNumberUtil.format(phoneNumberObj, PhoneNumberUtil.PhoneNumberFormat.E164).replace("+", "");
    } catch (Exception e) {
      e.printStackTrace();
      e164 = null;
    }

    return e164;
  }

  /**
   * Checks only the characters, through the platform helper. A null or empty input gives false.
   */
  public static boolean isValidPhoneNumber(CharSequence target) {
    if (!TextUtils.isEmpty(target)) {
      return PhoneNumberUtils.isGlobalPhoneNumber(target.toString());
    } else {
      return false;
    }
  }

  /**
   * Strips dashes, parentheses, spaces and "+", prepends the code digits unless the number already
   * starts with them, then adds "+". Long.parseLong drops leading zeros, so "07911 123456" with
   * "+44" gives "+447911123456". Any other character left in the number makes it throw
   * NumberFormatException.
   */
  public static String formatNumber(String phoneNumber, String cc) {
    String strReturn = "";
    if (phoneNumber.contains("-")) {
      phoneNumber = phoneNumber.replace("-", "");
    }
    if (phoneNumber.contains(")")) {
      phoneNumber = phoneNumber.replace(")", "");
    }
    if (phoneNumber.contains("(")) {
      phoneNumber = phoneNumber.replace("(", "");
    }
    if (phoneNumber.contains(" ")) {
      phoneNumber = phoneNumber.replace(" ", "");
    }

    if (phoneNumber.contains("+")) {
      phoneNumber = phoneNumber.replace("+", "");
    }

    if (cc.contains("+")) {
      cc = cc.replace("+", "");
    }

    if (!phoneNumber.startsWith(cc)) {
      strReturn += cc;
    }
    strReturn += Long.parseLong(phoneNumber);

    strReturn = "+" + strReturn;
    return strReturn;
  }

  public static String formatNumber(String phoneNumber) {
    // Formats for the region found by init and returns the input unchanged when the platform
    // returns null.
    String formatedNumber = PhoneNumberUtils.formatNumber(phoneNumber, PhoneUtils.getCountryISO3166());
    if (formatedNumber == null) {
      return phoneNumber;
    }
    // When the platform output has no parentheses, the first dash becomes " (" and the next dash
    // becomes ") ".
    if (!formatedNumber.contains("(")) { //formated with dash
      formatedNumber = formatedNumber.replaceFirst("-", " (");
    }
    if (!formatedNumber.contains(")")) { //formated with dash
      formatedNumber = formatedNumber.replaceFirst("-", ") ");
    }
    return formatedNumber;
  }
}
