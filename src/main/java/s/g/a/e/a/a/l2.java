/*
 * Value object for one zip entry: name, size, compression method, two flags and the raw header
 * bytes. Two helpers classify the entry, while equals, hashCode and toString all cover the same
 * six fields, with the byte array handled by content.
 */
package s.g.a.e.a.a;

import java.util.Arrays;

public class l2 {
    public String a_4;
    public long b;
    public int c;
    public boolean d;
    public boolean e;
    public byte[] f;

    public l2(String name, long size, int compressionMethod, boolean isPartial, boolean isEndOfArchive, byte[] headerBytes) {
        this.a_4 = name;
        this.b = size;
        this.c = compressionMethod;
        this.d = isPartial;
        this.e = isEndOfArchive;
        this.f = headerBytes;
    }

    // an entry whose name ends with a slash is a directory
    public final boolean a() {
        // A null name counts as not a directory rather than throwing.
        return this.a_4 == null ? false : this.a_4.endsWith("/");
    }

    // compression method 0 means the entry is stored uncompressed
    public final boolean b() {
        return this.c == 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof l2) {
            l2 entry = (l2) object;
            String name = this.a_4;
            String otherName = entry.a_4;
            // Names are compared null-safely: two null names match, a null and a non-null do not.
            boolean result = name == null ? otherName == null : name.equals(otherName);
            // Header bytes are compared by content, so distinct arrays holding the same bytes are
            // equal, and two null arrays are equal.
            if (result
                    && this.b == entry.b
                    && this.c == entry.c
                    && this.d == entry.d
                    && this.e == entry.e
                    && Arrays.equals(this.f, entry.f)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String name = this.a_4;
        long size = this.b;
        // Combines the fields in the same order as equals with the 1000003 multiplier, and hashes
        // the array by content so equal entries get equal hashes. The long is folded by XORing its
        // halves: size 0x100000002 gives 1 ^ 0x100000002 = 0x100000003, which casts to int 3.
        // Booleans map to 1231 or 1237. The fields are public and mutable, so an entry must not be
        // changed while it serves as a hash key.
        return ((((((name == null ? 0 : name.hashCode()) ^ 1000003) * 1000003
                ^ (int) (size >>> 32 ^ size)) * 1000003
                ^ this.c) * 1000003
                ^ (this.d ? 1231 : 1237)) * 1000003
                ^ (this.e ? 1231 : 1237)) * 1000003
                ^ Arrays.hashCode(this.f);
    }

    @Override
    public String toString() {
        String name = this.a_4;
        long size = this.b;
        int compressionMethod = this.c;
        boolean isPartial = this.d;
        boolean isEndOfArchive = this.e;
        String headerBytes = Arrays.toString(this.f);
        // The capacity is only an estimate from the two variable-length parts plus a constant; if
        // the numbers run longer, the builder grows.
        return new StringBuilder(
                String.valueOf(name).length()
                        + 126
                        + String.valueOf(headerBytes).length())
                .append("ZipEntry{name=")
                .append(name)
                .append(", size=")
                .append(size)
                .append(", compressionMethod=")
                .append(compressionMethod)
                .append(", isPartial=")
                .append(isPartial)
                .append(", isEndOfArchive=")
                .append(isEndOfArchive)
                .append(", headerBytes=")
                .append(headerBytes)
                .append("}")
                .toString();
    }

    /**
     * Leaves name and header null and the method 0, so b() reports stored and a() reports not a
     * directory.
     */
    public l2() {}
}
