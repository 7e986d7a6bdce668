/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.cleanup.ui;

public class test {
}
