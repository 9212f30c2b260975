package com.mpush.api;

import java.nio.charset.Charset;

/**
 * Stand-in for the constants of the mpush SDK, which is not served: the charset of the payloads.
 */
public interface Constants {

    Charset UTF_8 = Charset.forName("UTF-8");
}
