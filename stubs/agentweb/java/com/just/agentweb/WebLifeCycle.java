/* Stand-in for the unserved library AgentWeb (com.just.agentweb:agentweb): the page's share of the activity lifecycle. */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
