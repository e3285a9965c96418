package home.emoji.themes.wallpapers.funny.ui.clean.source;

import a.b.j;
import a.b.k;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.DefaultAppsCallbacks$1;

import java.util.ArrayList;

/**
 * recordMemory is always true here, so every scan stores the last memory size.
 */
final class JunkScanAction implements k {

    private final CleanRepository repository;
    private final boolean recordMemory;

    JunkScanAction(CleanRepository repository) {
        this.repository = repository;
        recordMemory = true;
    }

    @Override
    public final void a(j subscriber) {
        final CleanRepository repository = this.repository;
        final boolean recordMemory = this.recordMemory;
        final Context applicationContext = repository.context;
        JunkScanCallback callback =
                new JunkScanCallback(repository, subscriber, recordMemory);
        ArrayList emptyList = new ArrayList<>();
        a.b.d_2.a("")
                .a(a.b.g.a_2.b())
                .a(new DefaultAppsCallbacks$1(emptyList, applicationContext, callback));
    }
}
