/*
 * Wraps text for message building: a single string for find-and-replace, containment tests and
 * colour-code translation, plus an optional list of lines for lore. The list constructor joins the
 * lines with a newline and a space into the string, while the text constructor starts with an
 * empty list. The replace and remove variants go through replacer, which rewrites this object's
 * string and returns a fresh SString holding it with an empty list. The list variants rebuild only
 * the list and return this, leaving the string as it was.
 */
package me.fullpage.acesandbots.utilities;

import java.util.ArrayList;
import java.util.List;

import me.fullpage.acesandbots.data.Config;

import org.bukkit.ChatColor;

public class SString {
    private String string;
    private List<String> list;

    public SString(String text) {
        string = text;
        list = new ArrayList<>();
    }

    /**
     * The list is stored by reference, so edits the caller makes to it before a list replace show
     * up in getList and lore, while the joined string keeps its original text.
     */
    public SString(List<String> lines) {
        string = String.join("\n ", lines);
        list = lines;
    }

    public SString replaceIgnoreCase(String value, String replacement) {
        return replacer(value, replacement, true);
    }

    public SString replaceIgnoreCase(String value, Number replacement) {
        return replacer(value, String.valueOf(replacement), true);
    }

    public SString replace(String value, String replacement) {
        return replacer(value, replacement, false);
    }

    public SString replace(String value, Number replacement) {
        return replacer(value, String.valueOf(replacement), false);
    }

    public boolean contains(CharSequence val) {
        return string.contains(val);
    }

    public boolean containsIgnoreCase(String s) {
        return string.toLowerCase().contains(s.toLowerCase());
    }

    public SString remove(String value) {
        return replacer(value, "", false);
    }

    public SString removeIgnoreCase(String value) {
        return replacer(value, "", true);
    }

    public String get() {
        return string;
    }

    public List<String> getList() {
        return list;
    }

    public String colourise() {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public String colourisePrefix() {
        return ChatColor.translateAlternateColorCodes('&', Config.prefix + string);
    }

    public String colourise(char c) {
        return ChatColor.translateAlternateColorCodes(c, string);
    }

    public String[] split(String regex) {
        return string.split(regex);
    }

    /**
     * Translates '&' codes line by line. An SString built from a single text has an empty list, so
     * this yields an empty list.
     */
    public List<String> lore() {
        List<String> temp = new ArrayList<>();
        for (String s : list) {
            temp.add(new SString(s).colourise());
        }
        return temp;
    }

    /**
     * Each line goes through a throwaway SString, so the same scan as replacer applies. The list
     * field is then swapped for the new list, so a list passed to the constructor is no longer
     * touched.
     */
    public SString replaceIgnoreCaseList(String value, String replacement) {
        List<String> temp = new ArrayList<>();
        for (String s : list) {
            temp.add(new SString(s).replaceIgnoreCase(value, replacement).get());
        }
        list = temp;
        return this;
    }

    public SString replaceIgnoreCaseList(String value, Number replacement) {
        List<String> temp = new ArrayList<>();
        for (String s : list) {
            temp.add(new SString(s).replaceIgnoreCase(value, replacement).get());
        }
        list = temp;
        return this;
    }

    public SString replaceList(String value, String replacement) {
        List<String> temp = new ArrayList<>();
        for (String s : list) {
            temp.add(new SString(s).replace(value, replacement).get());
        }
        list = temp;
        return this;
    }

    public SString replaceList(String value, Number replacement) {
        List<String> temp = new ArrayList<>();
        for (String s : list) {
            temp.add(new SString(s).replace(value, replacement).get());
        }
        list = temp;
        return this;
    }

    @Override
    public String toString() {
        return string;
    }

    /**
     * Returns null when the string is null, and an unchanged copy when value is null, empty or
     * longer than the string.
     */
    private SString replacer(String value, String replacement, boolean ignoreCase) {
        if (string == null)
            return null;
        if ((value == null) || (value.length() == 0))
            return new SString(string);

        if (value.length() > string.length()) {
            return new SString(string);
        } else {
            // Scans left to right, and after a match jumps the counter past the inserted text so
            // it is not rescanned. Replacing "a" with "aa" in "aa" gives "aaa" with counter 2,
            // then "aaaa" with counter 4, and stops. With an empty replacement the counter stays
            // put, so removing "ab" from "aabb" matches at 1, leaves "ab", then breaks because
            // only "b" remains.
            int counter = 0;
            while (counter < string.length()) {
                if (string.substring(counter).length() >= value.length()) {
                    String subString = string.substring(counter, counter + value.length());
                    if (ignoreCase) {
                        if (subString.equalsIgnoreCase(value)) {
                            string = string.substring(0, counter) + replacement + string.substring(counter + value.length());
                            counter += replacement.length();
                        } else {
                            counter++;
                        }
                    } else {
                        if (subString.equals(value)) {
                            string = string.substring(0, counter) + replacement + string.substring(counter + value.length());
                            counter += replacement.length();
                        } else {
                            counter++;
                        }
                    }
                } else break;
            }
            return new SString(string);
        }
    }
}
