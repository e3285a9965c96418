/*
 * A lazily created shared instance. Callers set and read its public junkTypes list directly, and
 * the list starts out null.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;

import java.util.ArrayList;

/**
 * Singleton holder for the list of junk types.
 */
public final class JunkTypeRegistry {
    private static JunkTypeRegistry instance;

    public static JunkTypeRegistry getInstance() {
        if (instance == null) instance = new JunkTypeRegistry();
        return instance;
    }

    public ArrayList<JunkType> junkTypes;
}
