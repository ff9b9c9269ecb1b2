/*
 * Small stand-in for xUtils' ResType, written for this project. Only the copied ResInject
 * annotation names this type; no code reads a value of it, so it declares no constants.
 */
package com.lidroid.xutils.view;

public enum ResType {
}
