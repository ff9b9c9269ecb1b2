/*
 * Stand-in for the Weibo SDK base of the objects a share message carries.
 */
package com.sina.weibo.sdk.api;

public class BaseMediaObject {
}
