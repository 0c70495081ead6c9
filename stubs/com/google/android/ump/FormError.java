// Stand-in for com.google.android.ump.FormError: a consent error type (never produced by the
// stand-in; the app reads none of its members).
package com.google.android.ump;

public class FormError {
}
