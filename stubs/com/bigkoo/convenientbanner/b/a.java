// Stand-in for the banner library's holder creator (obfuscated name com.bigkoo.convenientbanner.b.a kept as
// the app uses it): makes the holder that builds and fills a banner page.
package com.bigkoo.convenientbanner.b;

public interface a {
    /** A com.bigkoo.convenientbanner.b.b holder. */
    Object a();
}
