package com.garbeno.common.common;

/**
 * Marker types shared by the object definitions.
 */
public interface CSSConsts
{
	/**
	 * Implemented by the definitions of field items (controls and list columns).
	 */
	public interface FieldItemType
	{
	}
}
