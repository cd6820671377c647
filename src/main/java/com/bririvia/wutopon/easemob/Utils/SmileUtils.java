/*
 * Maps emoji codes in message text to drawables and draws them as ImageSpans. The static block
 * fills two maps when the class loads, registering each code through addPattern: emoticons for the
 * search in addSmiles and codes for the exact lookup in containsKey. getSmiledText wraps any text
 * in a new Spannable and replaces every code it finds with its picture.
 */
package com.bririvia.wutopon.easemob.Utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.bririvia.wutopon.parent.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji codes in text (for example "[:D]") and the pictures ee_1 ... ee_35 that stand for them.
 * Each field is named after its drawable, so the emoji panel finds a code by drawable name.
 */
public class SmileUtils {
    public static final String ee_1 = "[):]";
    public static final String ee_2 = "[:D]";
    public static final String ee_3 = "[;)]";
    public static final String ee_4 = "[:-o]";
    public static final String ee_5 = "[:p]";
    public static final String ee_6 = "[(H)]";
    public static final String ee_7 = "[:@]";
    public static final String ee_8 = "[:s]";
    public static final String ee_9 = "[:$]";
    public static final String ee_10 = "[:(]";
    public static final String ee_11 = "[:'(]";
    public static final String ee_12 = "[:|]";
    public static final String ee_13 = "[(a)]";
    public static final String ee_14 = "[8o|]";
    public static final String ee_15 = "[8-|]";
    public static final String ee_16 = "[+o(]";
    public static final String ee_17 = "[<o)]";
    public static final String ee_18 = "[|-)]";
    public static final String ee_19 = "[*-)]";
    public static final String ee_20 = "[:-#]";
    public static final String ee_21 = "[:-*]";
    public static final String ee_22 = "[^o)]";
    public static final String ee_23 = "[8-)]";
    public static final String ee_24 = "[(|)]";
    public static final String ee_25 = "[(u)]";
    public static final String ee_26 = "[(S)]";
    public static final String ee_27 = "[(*)]";
    public static final String ee_28 = "[(#)]";
    public static final String ee_29 = "[(R)]";
    public static final String ee_30 = "[({)]";
    public static final String ee_31 = "[(})]";
    public static final String ee_32 = "[(k)]";
    public static final String ee_33 = "[(F)]";
    public static final String ee_34 = "[(W)]";
    public static final String ee_35 = "[(D)]";

    /**
     * One shared factory, but each call to getSmiledText still gets its own new Spannable.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * HashMap order is unspecified, so the codes are searched in no fixed order; addSmiles handles
     * overlapping matches whatever that order is.
     */
    private static final Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();
    private static final Map<String, Integer> codes = new HashMap<String, Integer>();

    static {
        addPattern(ee_1, R.drawable.ee_1);
        addPattern(ee_2, R.drawable.ee_2);
        addPattern(ee_3, R.drawable.ee_3);
        addPattern(ee_4, R.drawable.ee_4);
        addPattern(ee_5, R.drawable.ee_5);
        addPattern(ee_6, R.drawable.ee_6);
        addPattern(ee_7, R.drawable.ee_7);
        addPattern(ee_8, R.drawable.ee_8);
        addPattern(ee_9, R.drawable.ee_9);
        addPattern(ee_10, R.drawable.ee_10);
        addPattern(ee_11, R.drawable.ee_11);
        addPattern(ee_12, R.drawable.ee_12);
        addPattern(ee_13, R.drawable.ee_13);
        addPattern(ee_14, R.drawable.ee_14);
        addPattern(ee_15, R.drawable.ee_15);
        addPattern(ee_16, R.drawable.ee_16);
        addPattern(ee_17, R.drawable.ee_17);
        addPattern(ee_18, R.drawable.ee_18);
        addPattern(ee_19, R.drawable.ee_19);
        addPattern(ee_20, R.drawable.ee_20);
        addPattern(ee_21, R.drawable.ee_21);
        addPattern(ee_22, R.drawable.ee_22);
        addPattern(ee_23, R.drawable.ee_23);
        addPattern(ee_24, R.drawable.ee_24);
        addPattern(ee_25, R.drawable.ee_25);
        addPattern(ee_26, R.drawable.ee_26);
        addPattern(ee_27, R.drawable.ee_27);
        addPattern(ee_28, R.drawable.ee_28);
        addPattern(ee_29, R.drawable.ee_29);
        addPattern(ee_30, R.drawable.ee_30);
        addPattern(ee_31, R.drawable.ee_31);
        addPattern(ee_32, R.drawable.ee_32);
        addPattern(ee_33, R.drawable.ee_33);
        addPattern(ee_34, R.drawable.ee_34);
        addPattern(ee_35, R.drawable.ee_35);
        // Html.fromHtml would read "<o" as a tag, so text bound for it carries "[(o)]" instead.
        addPattern("[(o)]", R.drawable.ee_17);
    }

    private static void addPattern(String code, int resource) {
        // Pattern.quote is required because the codes hold regex metacharacters such as (, [, *, |
        // and $. Compiled raw, "[:D]" would be a character class matching a single ':' or 'D'.
        emoticons.put(Pattern.compile(Pattern.quote(code)), resource);
        // The raw code is kept as well, so containsKey needs no regex.
        codes.put(code, resource);
    }

    /**
     * Replaces every emoji code in the spannable with its picture.
     *
     * @return true if any code was replaced
     */
    private static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        // Every pattern scans the whole text. For "hi [:D]", the ee_2 pattern finds start 3 and
        // end 7 and spans those four characters.
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Picture spans lying wholly inside this match are removed and replaced. A span
                // reaching outside the match belongs to an overlapping code that is already drawn,
                // so this match is left as plain text.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its
                    // edges.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Null becomes empty text, so callers always get a Spannable; the boolean from addSmiles
        // is not needed here.
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }

    /**
     * True only for an exact registered code, including "[(o)]"; a code inside longer text does
     * not count.
     */
    public static boolean containsKey(String key) {
        return codes.containsKey(key);
    }
}
