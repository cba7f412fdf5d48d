/*
 * Enumerates three values, DECO, FOOD and EGG, with no fields or methods.
 */
package net.fentevan.betterfishtanksmod.screen.guitype;

public enum GuiType {
    DECO,
    FOOD,
    EGG
}
