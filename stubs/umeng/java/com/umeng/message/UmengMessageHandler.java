/* Stand-in for the unserved library UMeng push (com.umeng.umsdk:push): handler of arriving messages (none arrive on this host). */
package com.umeng.message;

public class UmengMessageHandler {
}
