package com.hello.launcher.util;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders labels as people read them: case and accents aside, and labels starting with a letter
 * before the others.
 */
public class LabelComparator implements Comparator<String> {
    private final Collator mCollator = Collator.getInstance();

    @Override
    public int compare(String a, String b) {
        boolean aLetter = a.length() > 0 && Character.isLetter(a.codePointAt(0));
        boolean bLetter = b.length() > 0 && Character.isLetter(b.codePointAt(0));
        if (aLetter != bLetter) {
            return aLetter ? -1 : 1;
        }
        return mCollator.compare(a, b);
    }
}
