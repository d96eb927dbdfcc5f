// Stand-in for the TouchEffects library's effect types (cosmetic only).
package com.lky.toucheffectsmodule.types;

public enum TouchEffectsWholeType {
    SCALE,
    NONE
}
