/* Stand-in for the unserved library AgentWeb (com.just.agentweb:agentweb): the WebView settings of an AgentWeb. */
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
