/*
 * Wraps a regex Matcher and serves its capture groups as a list view that reads the matcher live
 * on every access, so the list always reflects the matcher's current match.
 */
package l.z;

import java.util.List;
import java.util.regex.Matcher;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public final class c {
    public final Matcher b;
    /**
     * Cached group list, null until the first call to a(), then reused by every later call.
     */
    public List<String> a;

    public c(Matcher matcher, CharSequence input) {
        Intrinsics.checkNotNullParameter(matcher, "matcher");
        Intrinsics.checkNotNullParameter(input, "input");
        this.b = matcher;
    }

    // Lazily exposes the matcher's groups as a list; groups that did not match read as "".
    public List<String> a() {
        if (this.a == null) {
            this.a = new AbstractList() {
                @Override
                public final boolean contains(Object obj) {
                    // Only String arguments are compared. Any other type answers false here and -1
                    // from indexOf and lastIndexOf without touching the matcher.
                    if (obj instanceof String) {
                        return super.contains((String) obj);
                    }
                    return false;
                }

                @Override
                public int getSize() {
                    // Index 0 is the whole match, hence the extra 1. For example, the pattern
                    // "(a)(b)" gives groupCount 2 and a size of 3.
                    return c.this.b.groupCount() + 1;
                }

                @Override
                public Object get(int i) {
                    // Matcher.group returns null for a group that took no part in the match.
                    String group = c.this.b.group(i);
                    return group == null ? "" : group;
                }

                @Override
                public final int indexOf(Object obj) {
                    if (obj instanceof String) {
                        return super.indexOf((String) obj);
                    }
                    return -1;
                }

                @Override
                public final int lastIndexOf(Object obj) {
                    if (obj instanceof String) {
                        return super.lastIndexOf((String) obj);
                    }
                    return -1;
                }
            };
        }
        List<String> list = this.a;
        Intrinsics.checkNotNull(list);
        return list;
    }
}
