package com.garbeno.common.common.objdef;

/**
 * This is a plain holder with no constructor; every field stays null or zero until assigned.
 */
public final class CSSToolbarItemDef {
   public String m_command;       // name of command if button
   public String m_group;         // name of group to which this button belongs
   public String m_name;          // name of button (or separator)
   public String m_type;          // "button", "separator"
   public int m_width;            // width of button
}
