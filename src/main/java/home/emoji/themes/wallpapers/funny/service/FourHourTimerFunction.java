/*
 * Stateless singleton used by repeatWhen: each completion of the ads-config request maps to a
 * fresh four-hour timer, which delays the next request.
 */
package home.emoji.themes.wallpapers.funny.service;

import io.reactivex.functions.Function;

final class FourHourTimerFunction implements Function {

    static final Function INSTANCE = new FourHourTimerFunction();

    private FourHourTimerFunction() {
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return KeepService.createFourHourTimer();
    }
}
