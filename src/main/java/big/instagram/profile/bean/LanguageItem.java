/*
 * Serializable description of a language choice.
 */
package big.instagram.profile.bean;

import java.io.Serializable;

public class LanguageItem implements Serializable {

    public String lang;
    /**
     * Because of this default, the three-argument constructor leaves country non-null, while the
     * no-argument constructor leaves lang, name and dec null.
     */
    public String country = "";

    public String name;
    public String dec;

    public LanguageItem() {

    }

    public LanguageItem(String lang, String name, String dec) {
        this.lang = lang;
        this.name = name;
        this.dec = dec;
    }

    public LanguageItem(String lang, String country, String name, String dec) {
        this.lang = lang;
        this.country = country;
        this.name = name;
        this.dec = dec;
    }
}
