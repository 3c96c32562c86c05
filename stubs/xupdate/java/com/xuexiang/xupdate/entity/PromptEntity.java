/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): the look of the library's own prompt, which the app's prompter replaces. */
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
