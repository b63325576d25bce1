/*
 * Holds the mod id, which also names the config folder under config/, and one logger shared by the
 * mod.
 */
package com.misavo.nameless_trinkets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NamelessTrinkets {
    public static final String MOD_ID = "nameless_trinkets";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
}
