/*
 * Declares an empty class with no fields or methods.
 */
package com.valtavik.client.Util;

public class AliUtils {
}
