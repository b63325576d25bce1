package com.misavo.nameless_trinkets.items.subTrinket;

/**
 * Base of every trinket's Stats. It declares no fields: Gson refuses a field declared both here and
 * in a subclass, and each Stats declares its own isEnable.
 */
public class TrinketsStats {
}
