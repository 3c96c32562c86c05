/* Stand-in for the unserved library AgentWeb (com.just.agentweb:agentweb): loads pages into the AgentWeb's WebView. */
package com.just.agentweb;

public interface IUrlLoader {
    void reload();
}
