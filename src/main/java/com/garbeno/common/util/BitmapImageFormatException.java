/*
 * Checked exception signalling that bytes could not be decoded as a supported bitmap.
 */
package com.garbeno.common.util;

public class BitmapImageFormatException extends Exception
{
    public BitmapImageFormatException()
    {
        super();
    }

    public BitmapImageFormatException(String msg)
    {
        super(msg);
    }

}
