/*
 * Empty base: a type extending it becomes Serializable and gains nothing else.
 */
package com.example.cleanup.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
