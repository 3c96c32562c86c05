/* Stand-in for the unserved library AgentWeb (com.just.agentweb:agentweb): lets the app refuse a page's permission request (true = refused). */
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
