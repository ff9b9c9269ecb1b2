/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.solraren.babyplan;

public final class AppConstants {
}
