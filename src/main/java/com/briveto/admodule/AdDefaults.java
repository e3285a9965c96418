/*
 * Declares an empty final class with no members in this package.
 */
package com.briveto.admodule;

public final class AdDefaults
{
}
