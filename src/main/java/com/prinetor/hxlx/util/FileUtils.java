/*
 * Declares a utility class that has no fields or methods.
 */
package com.prinetor.hxlx.util;

public class FileUtils {
}
