// Stand-in for the banner library's item click listener (obfuscated name com.bigkoo.convenientbanner.c.b, with
// its method a, kept as the app uses them): hears a tap on a banner page.
package com.bigkoo.convenientbanner.c;

public interface b {
    /** The page at this position was tapped. */
    void a(int position);
}
