package com.solraren.babyplan.annotation.model;

/**
 * An immutable class. Once instantiated its state is guaranteed to be
 * consistent.
 */
public @interface Immutable {

}
