package com.zenteria.voltasvcareblue.voltasvcareblue.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Simple alert dialogs of the visit screens.
 */
public class Dialogs {

    public interface OnItemClick {
        void onClick(String item, int position);
    }

    public interface OnClick {
        void onClick();
    }

    /** A titled list; a tap closes it and passes on the item and its position. */
    public static void showListDialog(Context context, String title, String[] items, OnItemClick onItemClick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> onItemClick.onClick(items[which], which))
                .show();
    }

    /**
     * A message that only its buttons close. The negative button (none if null) just closes; the
     * positive one closes and runs onPositive.
     */
    public static void showDialog(Context context, String title, String message, String negative, String positive, OnClick onPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> onPositive.onClick());
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        builder.show();
    }
}
