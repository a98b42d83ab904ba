/*
 * Turns marker-annotated text into a styled Spannable. Paired markers such as **x**, //x//, __x__,
 * ~~x~~ and `x` become bold, italic, underline, strikethrough and monospace. The brace forms
 * {font:...|x}, {bg...|x} and {...|x} set size and style, background colour or foreground colour.
 * parse builds one table per marker kind (a regex, a per-group replace spec and a per-group
 * attribute) and feeds each table to applyParser in a fixed order. Each pass edits the shared
 * builder working in place, stripping markers and attaching spans, so later passes see text
 * already cleaned by earlier ones.
 */
package org.vp.android.agentapp.common.helpers;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MushParser {
    /**
     * Holds the input as given; every edit is made on working, not here.
     */
    public String mush;
    /**
     * Builder that every pass rewrites in place; spans set by earlier passes move with the text as
     * later passes shorten it.
     */
    private SpannableStringBuilder working;

    private static final String _ATTRIBUTES = "attributes";
    private static final int _LOCATION = 0;
    private static final int _LENGTH = 0;
    private static final String _REGEX = "regex";
    private static final String _REPLACE = "replace";

    private static final String _TAG = "org.vp.android.agentapp.common.helpers.MushParser";

    /**
     * Attribute applied to a matched capture group.
     */
    private enum AttributeReplacement
    {
        BOLD,
        ITALICS,
        UNDERLINE,
        STRIKETHROUGH,
        MONOSPACE,
        COLOR,
        BACKGROUNDCOLOR,
        FONT,
        /**
         * Replaces the whole match with the chosen group's text and adds no span.
         */
        STRING,
        /**
         * Group that is read but starts no edit.
         */
        NONE
    }

    /**
     * Runs all passes over a new builder made from mush and returns that builder itself as the
     * Spannable.
     */
    public static Spannable attributedStringFromMush(String mush) {
        MushParser parser = new MushParser();
        parser.mush = mush;
        parser.working = new SpannableStringBuilder(mush);
        parser.parse();

        return parser.attributedString();
    }

    private void parse() {
        // Each table maps _REGEX to a pattern, _REPLACE to one entry per group and _ATTRIBUTES to
        // the effect for each group. In the replace entries, a String means drop the group and an
        // Integer n means use the text of group n+1. Patterns use .+? so two runs on one line,
        // such as **a** and **b**, match separately. Because . skips line breaks, markers split
        // across lines are left as typed.
        HashMap<String, Object> boldDictionary = new HashMap<String, Object>();
        boldDictionary.put(_REGEX, "(\\*{2})(.+?)(\\*{2})");
        boldDictionary.put(_REPLACE, new Object[]{"", 1, ""});
        boldDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.BOLD, AttributeReplacement.NONE});
        HashMap<String, Object> italicsDictionary = new HashMap<String, Object>();
        italicsDictionary.put(_REGEX, "(/{2})(.+?)(/{2})");
        italicsDictionary.put(_REPLACE, new Object[]{"", 1, ""});
        italicsDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.ITALICS, AttributeReplacement.NONE});
        HashMap<String, Object> underlineDictionary = new HashMap<String, Object>();
        underlineDictionary.put(_REGEX, "(_{2})(.+?)(_{2})");
        underlineDictionary.put(_REPLACE, new Object[]{"", 1, ""});
        underlineDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.UNDERLINE, AttributeReplacement.NONE});
        HashMap<String, Object> strikethroughDictionary = new HashMap<String, Object>();
        strikethroughDictionary.put(_REGEX, "(~{2})(.+?)(~{2})");
        strikethroughDictionary.put(_REPLACE, new Object[]{"", 1, ""});
        strikethroughDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.STRIKETHROUGH, AttributeReplacement.NONE});
        HashMap<String, Object> monospaceDictionary = new HashMap<String, Object>();
        monospaceDictionary.put(_REGEX, "(`)(.+?)(`)");
        monospaceDictionary.put(_REPLACE, new Object[]{"", 1, ""});
        monospaceDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.MONOSPACE, AttributeReplacement.NONE});
        HashMap<String, Object> colorDictionary = new HashMap<String, Object>();
        // Group 2 is the colour spec and group 4 the shown text: {X|hi} gives spec X and text hi,
        // and the spec goes to ColorHelper.parseColor.
        colorDictionary.put(_REGEX, "(\\{)(.+?)(\\|)(.+?)(\\})");
        colorDictionary.put(_REPLACE, new Object[]{"", "", "", 3, ""});
        colorDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.NONE, AttributeReplacement.NONE, AttributeReplacement.COLOR, AttributeReplacement.NONE});
        HashMap<String, Object> backgroundColorDictionary = new HashMap<String, Object>();
        // Same shape with a literal bg prefix, so {bgX|hi} gives spec X.
        backgroundColorDictionary.put(_REGEX, "(\\{bg)(.+?)(\\|)(.+?)(\\})");
        backgroundColorDictionary.put(_REPLACE, new Object[]{"", "", "", 3, ""});
        backgroundColorDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.NONE, AttributeReplacement.NONE, AttributeReplacement.BACKGROUNDCOLOR, AttributeReplacement.NONE});
        HashMap<String, Object> stringDictionary = new HashMap<String, Object>();
        stringDictionary.put(_REGEX, "(\\*{2})(.+?)(\\*{2})");
        stringDictionary.put(_REPLACE, new Object[]{"", "", "", 3, ""});
        stringDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.NONE, AttributeReplacement.NONE, AttributeReplacement.STRING, AttributeReplacement.NONE});
        HashMap<String, Object> fontDictionary = new HashMap<String, Object>();
        // {font:Spec|hi} puts Spec in group 2; applyParser reads a size and bold or italic markers
        // from it.
        fontDictionary.put(_REGEX, "(\\{font:)(.+?)(\\|)(.+?)(\\})");
        fontDictionary.put(_REPLACE, new Object[]{"", "", "", 3, ""});
        fontDictionary.put(_ATTRIBUTES, new AttributeReplacement[]{AttributeReplacement.NONE, AttributeReplacement.NONE, AttributeReplacement.NONE, AttributeReplacement.FONT, AttributeReplacement.NONE});
        // Order is important here.
        int processed = applyParser(fontDictionary, 0);
        // Font and background colour run before plain colour because the colour pattern {.+?|.+?}
        // also matches {font:...|...} and {bg...|...}, and would take font:... or bgX as a colour
        // spec.
        processed = applyParser(boldDictionary, processed);
        processed = applyParser(italicsDictionary, processed);
        processed = applyParser(underlineDictionary, processed);
        processed = applyParser(strikethroughDictionary, processed);
        processed = applyParser(monospaceDictionary, processed);
        processed = applyParser(backgroundColorDictionary, processed);
        processed = applyParser(colorDictionary, processed);
        applyParser(stringDictionary, processed);
    }

    /**
     * Returns working itself; it stays null unless set first, as attributedStringFromMush does
     * before parse.
     */
    public Spannable attributedString() {
        return working;
    }

    /**
     * Runs one table over working. It finds every match in a snapshot, then replaces each whole
     * match with one group's text and adds that group's span. Returns the total characters removed
     * in this pass.
     */
    private int applyParser(HashMap<String, Object> dict, int offset)
    {
        String regex = (String)dict.get(_REGEX);
        Pattern regularExpression = Pattern.compile(regex);
        // The matcher scans a String snapshot fixed before any edit in this pass, so its positions
        // must be shifted to reach the same text in working.
        Matcher match = regularExpression.matcher(working.toString());
        // Shift between match positions in the snapshot and the edited text
        int processed = 0;
        while (match.find()) {
            // Only the first groupCount-1 groups are copied; the closing marker group is never
            // needed, so the last slot stays null.
            Object[] items = new Object[match.groupCount()];
            Object[] replaceWith = new Object[match.groupCount()];
            for (int i = 0; i < match.groupCount() - 1; i++) {
                // Subtracting processed works because matches come in order without overlap, so
                // every earlier edit of this pass lies before this match. For **ab**, items[0] is
                // ** and items[1] is ab.
                items[i] = working.subSequence(match.start(i + 1) - processed, (match.start(i + 1) - processed) + match.group(i + 1).length()).toString();
            }

            for (int i = 0; i < match.groupCount() - 1; i++) {
                Object toScan = ((Object[])dict.get(_REPLACE))[i];
                // With replace spec {"", 1, ""} on **ab**, replaceWith becomes ["", ab]; an
                // Integer entry names an items index.
                String replaceString = toScan instanceof String ? "" : (String) items[(Integer)toScan];
                replaceWith[i] = replaceString;
            }

            for (int i = 0; i < match.groupCount() - 1; i++) {
                // In every table at most one of the read attribute entries is not NONE, so each
                // match is replaced at most once and processed grows once per match.
                AttributeReplacement enumeratedType = ((AttributeReplacement[])dict.get(_ATTRIBUTES))[i];
                switch (enumeratedType)
                {
                    case NONE:
                        break;
                    case BOLD:
                        // Worked example on "a **bc** d **e**": the first match starts at 2 with
                        // length 6 and is replaced by bc, giving a bold span from 2 to 4.
                        // processed grows by 4, so the next match at snapshot 11 is edited at 7.
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String)replaceWith[i]);
                        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text later inserted
                        // right at its edges.
                        working.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), match.start() - processed, match.start() - processed + ((String)replaceWith[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        processed += match.group().length() - ((String)replaceWith[i]).length();
                        break;
                    case ITALICS:
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String)replaceWith[i]);
                        working.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), match.start() - processed, match.start() - processed + ((String)replaceWith[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        processed += match.group().length() - ((String)replaceWith[i]).length();
                        break;
                    case UNDERLINE:
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String)replaceWith[i]);
                        working.setSpan(new UnderlineSpan(), match.start() - processed, match.start() - processed + ((String)replaceWith[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        processed += match.group().length() - ((String)replaceWith[i]).length();
                        break;
                    case STRIKETHROUGH:
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String)replaceWith[i]);
                        working.setSpan(new StrikethroughSpan(), match.start() - processed, match.start() - processed + ((String)replaceWith[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        processed += match.group().length() - ((String)replaceWith[i]).length();
                        break;
                    case MONOSPACE:
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String)replaceWith[i]);
                        working.setSpan(new TypefaceSpan("monospace"), match.start() - processed, match.start() - processed + ((String)replaceWith[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        processed += match.group().length() - ((String)replaceWith[i]).length();
                        break;
                    case COLOR:
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String)replaceWith[i]);
                        // items[1] holds the spec between { and |, copied out before the replace
                        // removed it.
                        working.setSpan(new ForegroundColorSpan(ColorHelper.parseColor((String) items[1])), match.start() - processed, match.start() - processed + ((String) replaceWith[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        processed += match.group().length() - ((String)replaceWith[i]).length();
                        break;
                    case BACKGROUNDCOLOR:
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String)replaceWith[i]);
                        // Here items[1] is the text after {bg and before |.
                        working.setSpan(new BackgroundColorSpan(ColorHelper.parseColor((String) items[1])), match.start() - processed, match.start() - processed + ((String) replaceWith[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        processed += match.group().length() - ((String)replaceWith[i]).length();
                        break;
                    case FONT:
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String) replaceWith[i]);
                        // {font:Name-Bold,14|hi} gives parts Name-Bold and 14, which produce a 14
                        // dp size span and a bold span. Only the size and the -bold or -italic
                        // markers in the spec set spans.
                        String[] parts = ((String)items[1]).split(",");
                        // Size applies only with exactly two parts; a digit run beyond int range
                        // makes new Integer throw NumberFormatException.
                        if (parts.length == 2 && !parts[1].replaceAll("[^0-9]","").isEmpty()) {
                            // Non-digits are stripped, so "14pt" gives 14, taken as dp because of
                            // the true flag. A size part with no digits at all gets no size span.
                            int size = new Integer(parts[1].replaceAll("[^0-9]",""));
                            // Font spans are INCLUSIVE_INCLUSIVE, so they widen over text inserted
                            // at their edges.
                            working.setSpan(new AbsoluteSizeSpan(size, true), match.start() - processed, match.start() - processed + ((String) replaceWith[i]).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        // A spec made only of commas splits to no parts, so no style span is
                        // added.
                        if (parts.length > 0) {
                            // Lowercased so -Bold, -BOLD and -bold all match; a spec carrying both
                            // markers gets both spans.
                            String firstPart = parts[0].toLowerCase();
                            if (firstPart.contains("-bold")) {
                                working.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), match.start() - processed, match.start() - processed + ((String) replaceWith[i]).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            if (firstPart.contains("-italic")) {
                                working.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), match.start() - processed, match.start() - processed + ((String) replaceWith[i]).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                        processed += match.group().length() - ((String) replaceWith[i]).length();
                        break;
                    case STRING:
                        // Removes the markers and keeps the text unstyled.
                        working.replace(match.start() - processed, match.start() - processed + match.group().length(), (String)replaceWith[i]);
                        processed += match.group().length() - ((String)replaceWith[i]).length();
                        break;
                }
            }
        }
        // Total characters removed in this pass; parse hands it to the next call as its offset
        // argument.
        return processed;
    }
}
