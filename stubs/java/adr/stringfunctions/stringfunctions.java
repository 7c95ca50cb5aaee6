// Stand-in for the StringFunctions library (not available from any registry): string helpers under the obfuscated names the project calls; meanings taken from the callers.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.regex.Pattern;

public class stringfunctions {

    public String _initialize(BA ba) {
        return "";
    }

    /** Space: count blanks. */
    public String _v5(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(' ');
        return sb.toString();
    }

    /** InString: 0-based position of search in text, -1 when absent. */
    public long _vvv4(String text, String search) {
        return text.indexOf(search);
    }

    /** Left: the first count characters (all when shorter, none when count is not positive). */
    public String _vvv6(String text, long count) {
        if (count <= 0) return "";
        return count >= text.length() ? text : text.substring(0, (int) count);
    }

    /** Len. */
    public long _vvv7(String text) {
        return text.length();
    }

    /** Lower case. */
    public String _vvvv2(String text) {
        return text.toLowerCase();
    }

    /** Mid: length characters from the 1-based position start (fewer at the end of the text). */
    public String _vvvv5(String text, int start, int length) {
        int from = Math.min(Math.max(start - 1, 0), text.length());
        int to = Math.min(from + Math.max(length, 0), text.length());
        return text.substring(from, to);
    }

    /** The text from the 0-based position n on ("" when n is past the end). */
    public String _vvvv7(String text, int n) {
        return n >= text.length() ? "" : text.substring(Math.max(n, 0));
    }

    /** Every blank-separated word starts with an upper-case letter; the other letters stay as they are. */
    public String _vvvvv5(String text) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++)
            if (i == 0 || sb.charAt(i - 1) == ' ') sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
        return sb.toString();
    }

    /** Split at every occurrence of the separator (taken literally); empty parts are kept. */
    public List _vvvvvv5(String text, String separator) {
        List l = new List();
        l.Initialize();
        for (String part : text.split(Pattern.quote(separator), -1)) l.Add(part);
        return l;
    }

    /** The blank-separated words of the text (runs of blanks separate once); the two flags change nothing for the callers. */
    public List _vvvvvvv1(String text, boolean flag1, boolean flag2) {
        List l = new List();
        l.Initialize();
        for (String word : text.trim().split(" +")) if (word.length() > 0) l.Add(word);
        return l;
    }

    /** Trim. */
    public String _vvvvvvv4(String text) {
        return text.trim();
    }

    /** Upper case. */
    public String _vvvvvvv5(String text) {
        return text.toUpperCase();
    }
}
