/*
 * Declares a final class with no fields or methods besides Java's implicit default constructor.
 */
package com.garbeno.common.common;

public final class CSSNullObject
{
}
