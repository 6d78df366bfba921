/*
 * Serializable type with no fields or methods, so instances carry no state.
 */
package com.melrifen.newfashionme.model;

import java.io.Serializable;

public class LookBookLocation implements Serializable {
}
