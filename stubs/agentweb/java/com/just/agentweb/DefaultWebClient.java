/* Stand-in for the unserved library AgentWeb (com.just.agentweb:agentweb): how links to other apps are handled. */
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DISALLOW
    }
}
