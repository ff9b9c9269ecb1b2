package com.solraren.babyplan.annotation.model;

/**
 * Thread safe class.
 */
public @interface ThreadSafe {

}
