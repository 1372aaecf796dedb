// Stand-in for the Vungle Publisher SDK (com.vungle.publisher), which no Maven registry serves: only the members this SDK calls.
package com.vungle.publisher;

/** Per-play options; this SDK always passes null. */
public class AdConfig {
}
