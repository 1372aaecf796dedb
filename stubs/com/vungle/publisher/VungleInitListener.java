// Stand-in for the Vungle Publisher SDK (com.vungle.publisher), which no Maven registry serves: only the members this SDK calls.
package com.vungle.publisher;

public interface VungleInitListener {

    void onSuccess();

    void onFailure(Throwable e);
}
