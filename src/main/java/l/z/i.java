/*
 * Finds where, at or after a start index, any of a list of strings first occurs in a character
 * sequence, and returns the pair (index, matched length) or null. Positions are scanned from the
 * start upward, and at each one the candidates are tried in list order, so the earliest position
 * wins and, at that position, the first listed candidate wins rather than the longest. For
 * example, the list ["ab", "abc"] over "xabc" from 0 gives (1, 2). A single candidate with case
 * sensitivity goes straight to an indexOf search instead of the scan.
 */
package l.z;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class i extends Lambda implements Function2 {
    /**
     * Candidate strings. Each element is cast to String when tried, so a non-String element throws
     * ClassCastException.
     */
    public final List i;
    public final boolean j_3;

    public i(List list, boolean ignoreCase) {
        super(2);
        this.i = list;
        this.j_3 = ignoreCase;
    }

    // Finds the first of the listed strings occurring at or after the start index and
    // returns the pair (index, length of the matched string), or null when none occurs.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(charSequence, "$receiver");
        List list = this.i;
        boolean ignoreCase = this.j_3;
        Pair pair = null;
        // Only a single string with ignoreCase false takes the indexOf branch. An empty list takes the
        // scanning branch, finds nothing at any index and returns null.
        if (ignoreCase || list.size() != 1) {
            // A negative start is clamped to 0, so scanning begins at the first character.
            if (intValue < 0) {
                intValue = 0;
            }
            // The range runs up to and including length(), so an empty candidate can still match
            // at the very end of the text.
            IntProgression progression = new IntRange(intValue, charSequence.length());
            // String receivers use regionMatches and other sequences use regionMatchesImpl. The two loops are otherwise
            // identical and must be kept in step.
            if (charSequence instanceof String) {
                int last = progression.getLast();
                int step = progression.getStep();
                // With the IntRange step of 1, this rejects a start past length(). For example, a
                // start of 5 on a 3-character text returns null at once.
                if (step >= 0 ? intValue <= last : intValue >= last) {
                    while (true) {
                        Iterator it = list.iterator();
                        String match = null;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            String candidate = (String) next;
                            // regionMatches fails when the candidate would run past the end of the
                            // text, so long candidates simply don't match near the end.
                            if (StringsKt.regionMatches(candidate, 0, (String) charSequence, intValue, candidate.length(), ignoreCase)) {
                                match = candidate;
                                break;
                            }
                        }
                        if (match != null) {
                            pair = new Pair(Integer.valueOf(intValue), match);
                            break;
                        }
                        // Stops after testing the last position, so the index is never stepped
                        // beyond length().
                        if (intValue == last) {
                            break;
                        }
                        intValue += step;
                    }
                } else {
                    return null;
                }
            } else {
                int last = progression.getLast();
                int step = progression.getStep();
                if (step >= 0 ? intValue <= last : intValue >= last) {
                    while (true) {
                        Iterator it = list.iterator();
                        String match = null;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            String candidate = (String) next;
                            if (StringsKt.regionMatchesImpl(candidate, 0, charSequence, intValue, candidate.length(), ignoreCase)) {
                                match = candidate;
                                break;
                            }
                        }
                        if (match != null) {
                            pair = new Pair(Integer.valueOf(intValue), match);
                            break;
                        }
                        if (intValue == last) {
                            break;
                        }
                        intValue += step;
                    }
                } else {
                    return null;
                }
            }
        } else {
            // single() is safe here because this branch needs exactly one element.
            String single = (String) CollectionsKt.single(list);
            // The literal false is correct here because this branch is reached only when
            // ignoreCase is false.
            int index = StringsKt.indexOf(charSequence, single, intValue, false);
            if (index >= 0) {
                pair = new Pair(Integer.valueOf(index), single);
            }
        }
        if (pair == null) {
            return null;
        }
        // Replaces the matched string with its length. For example, (1, "ab") becomes (1, 2).
        return new Pair(pair.getFirst(), Integer.valueOf(((String) pair.getSecond()).length()));
    }
}
