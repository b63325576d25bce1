/*
 * Fabric item that adds nothing to LunarCrestBase.
 */
package com.misavo.nameless_trinkets.items.trinkets;

public class LunarCrest extends LunarCrestBase {
}
