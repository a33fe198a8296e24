package pelledex;

import java.util.ResourceBundle;

/**
 * Translates the strings of the interface with the pelledex/l10n bundle
 * of the current locale.
 */
public class I
{

    /**
     * @param str The string to translate
     * @return Its translation, or the string itself where the bundle has none
     */
    public static String __(String str)
    {
        ResourceBundle messages = ResourceBundle.getBundle("pelledex/l10n", View.getLocale());
        return messages.containsKey(str) ? messages.getString(str) : str;
    }
}
