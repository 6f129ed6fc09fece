/*
 * Exposes the full name of the app's C2D_MESSAGE permission as a constant, nested to mirror the
 * platform's Manifest.permission layout.
 */
package com.dorleto.weddingflower.crownhairstyle;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE=
                "com.dorleto.weddingflower.crownhairstyle.permission.C2D_MESSAGE";
    }
}
