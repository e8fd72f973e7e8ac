/*
 * Maps the language chosen in prefs to a Locale and applies it to a Context's resources. getLocale
 * reads the stored display name and keeps the current default when that name equals the
 * device-language label. Otherwise it looks the name up in the fixed list from
 * getSupportLanguages, falling back to English. updateLanguage changes the given context's
 * configuration in place along with the JVM default locale. wrapContext instead returns a new
 * context built from the changed configuration. getDefaultLanguageName works the other way,
 * turning a locale into a display name from the same list.
 */
package big.instagram.profile.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import big.instagram.profile.bean.LanguageItem;
import big.profile.picture.forinstagram.R;

import app.prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChangeLanguageUtil {

    /**
     * The last entry whose language matches sets the name, unless an entry also matches the
     * country, which stops the search. Example: pt-BR first matches the PT entry and takes its
     * name because the country differs, then the BR entry matches both and breaks. A language not
     * in the list returns English.
     */
    public static String getDefaultLanguageName(Locale systemLocale) {
        String printName = "English";
        // Any exception, such as a null systemLocale, is printed and English is returned.
        try {
            String country = systemLocale.getCountry();
            String language = systemLocale.getLanguage();
            List<LanguageItem> items = getSupportLanguages();
            for (int i = 0; i < items.size(); i++) {
                LanguageItem item = items.get(i);
                String lang = item.lang;
                String printCountry = item.country;
                String printLanguage = item.name;
                // default locale
                if (lang.equals(language)) {
                    printName = printLanguage;
                    // Entries with an empty country never end the search, so a later entry for the
                    // same language can still replace the name.
                    if (!TextUtils.isEmpty(printCountry) && printCountry.equals(country)) {
                        printName = printLanguage;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printName;
    }

    /**
     * Returns null when no entry has this display name. Display names are unique, so each names
     * one locale.
     */
    public static Locale getLocaleByLanguage(String name) {
        try {
            List<LanguageItem> items = getSupportLanguages();
            for (LanguageItem item : items) {
                // The first entry with an equal name wins. A null name never matches, because
                // equals is called on the entry's name.
                if (item.name.equals(name)) {
                    return new Locale(item.lang, item.country);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Get language locale
     */
    public static Locale getLocale() {
        String language = PrefsUtil.getLanguage();
        // Locale.getDefault() here already reflects any earlier Locale.setDefault made by
        // updateLanguage.
        Locale target = Locale.getDefault();
        if (!TextUtils.equals(language, PrefsUtil.getStringRes(R.string.settings_language_device_language))) {
            target = getLocaleByLanguage(language);
        }
        // A stored name that is not in the list makes the lookup return null, which falls back to
        // English.
        if (target == null) {
            target = Locale.ENGLISH;
        }
        return target;
    }

    /**
     * Builds a new list on each call. Order matters, because getDefaultLanguageName keeps the last
     * language match and getLocaleByLanguage the first name match. Three-argument entries carry no
     * country code, while four-argument entries pair a language with a country.
     */
    public static List<LanguageItem> getSupportLanguages() {
        List<LanguageItem> items = new ArrayList<>();
        items.add(new LanguageItem("en", "English", "英语"));

        items.add(new LanguageItem("fr", "français", "法语"));
        items.add(new LanguageItem("ar", "العربية", "阿拉伯语"));
        items.add(new LanguageItem("am", "ET", "አማርኛ", "阿姆哈拉语"));

        items.add(new LanguageItem("gu", "IN", "ગુજરાતી", "古吉拉特语"));
        items.add(new LanguageItem("km", "KH", "ភាសាខ្មែរ", "高棉语"));

        items.add(new LanguageItem("iw","עברית", "希伯来语"));
        items.add(new LanguageItem("es","US", "Español", "西班牙语"));

        items.add(new LanguageItem("ur","PK", "اردو", "乌尔都语"));
        items.add(new LanguageItem( "in","Bahasa Indonesia", "印尼语"));

        items.add(new LanguageItem("it","Italiano", "意大利语"));

        items.add(new LanguageItem("de","Deutsch", "德语"));

        items.add(new LanguageItem("ru","русский", "俄语"));

        items.add(new LanguageItem("pt","PT", "Português", "葡萄牙语"));

        items.add(new LanguageItem("mr","IN", "मराठी", "马拉地语"));

        items.add(new LanguageItem("tr","Türkçe", "土耳其语"));

        items.add(new LanguageItem("lo", "LA", "ພາສາລາວ",  "老挝语"));

        items.add(new LanguageItem("tl", "Wikang Tagalog", "菲律宾他加禄语"));

        items.add(new LanguageItem("vi", "Tiếng Việt", "越南语"));

        items.add(new LanguageItem("my","ZG", "ဗမာစာ",  "缅甸语"));

        items.add(new LanguageItem("ta","IN", "தமிழ்", "泰米尔语"));
        items.add(new LanguageItem("si","LK", "සිංහල", "僧伽罗语"));
        items.add(new LanguageItem("bn","BD", "বাংলা", "孟加拉语"));
        items.add(new LanguageItem("fa","فارسی", "波斯语"));

        items.add(new LanguageItem("hi","हिन्दी", "印地语"));

        items.add(new LanguageItem("ms","MY", "Melayu", "马来语"));
        items.add(new LanguageItem("uk","UA", "українська",  "乌克兰文"));

        // Shares the language code pt with the PT entry above, so only the country tells them
        // apart.
        items.add(new LanguageItem("pt","BR", "Português (Brasil)", "拉丁葡语"));

        items.add(new LanguageItem("ti","ET", "ትግርኛ", "提格雷语"));

        items.add(new LanguageItem("th","TH", "ไทย", "泰语"));
        items.add(new LanguageItem("sw","Kiswahili", "斯瓦西里语"));

        items.add(new LanguageItem("te","IN", "తెలుగు", "泰卢固语"));
        items.add(new LanguageItem("kn","IN", "ಕನ್ನಡ", "卡纳达语"));
        items.add(new LanguageItem("pa","IN", "ਪੰਜਾਬੀ", "旁遮普语"));
        items.add(new LanguageItem("om","ET", "Afaan Oromoo", "奥罗莫语"));
        items.add(new LanguageItem("ne", "NP",  "नेपाली", "尼泊尔语"));

        items.add(new LanguageItem("ja", "日本語", "日语"));

        // Both Chinese entries share zh, so a zh locale whose country is neither TW nor CN ends on
        // the later CN name.
        items.add(new LanguageItem("zh","TW", "繁體中文", ""));
        items.add(new LanguageItem("zh","CN", "简体中文", ""));
        return items;
    }
    /**
     * Change to target language on activity
     */
    @SuppressWarnings("deprecation")
    public static void updateLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale target = getLocale();
        // Sets the process-wide default before pushing the locale into this context's
        // configuration, so later getLocale calls see it as the default.
        Locale.setDefault(target);
        configuration.setLocale(target);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The deprecated updateConfiguration applies the changed configuration to these Resources
        // in place.
        context.getResources().updateConfiguration(configuration, dm);
    }

    /**
     * Change to target language on Application
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Context wrapContext(Context context) {
        // Uses LocaleList, which exists only from API level N. The locale takes effect only
        // through the returned context, not the one passed in.
        Resources res = context.getResources();
        Locale newLocale = getLocale();
        Configuration configuration = res.getConfiguration();

        configuration.setLocale(newLocale);
        LocaleList localeList = new LocaleList(newLocale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        return context.createConfigurationContext(configuration);
    }

}
