/* Stand-in for the unserved library UMeng push (com.umeng.umsdk:push): handler of notification taps (no push notification is posted on this host). */
package com.umeng.message;

public class UmengNotificationClickHandler {
}
