package com.zj.singclick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the SingleClick library's annotation, which the registries do not serve: it marks
 * a click handler with the interval in ms within which repeated clicks count once. The library's
 * bytecode weaving, which acts on it, is not part of this build, so it is only a mark.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value();
}
