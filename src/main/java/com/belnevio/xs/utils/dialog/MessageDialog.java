/*
 * Declares an empty class with no fields or methods.
 */
package com.belnevio.xs.utils.dialog;

public class MessageDialog {
}
