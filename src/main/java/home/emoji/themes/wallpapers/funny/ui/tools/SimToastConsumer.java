/*
 * Shows a long toast asking the user to check the SIM card. It uses the ToolsService, reached
 * through the SimCheckConsumer that created it, as the toast's Context.
 */
package home.emoji.themes.wallpapers.funny.ui.tools;

import android.widget.Toast;

import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;

final class SimToastConsumer extends GenericNoOpConsumer<String> {
    final SimCheckConsumer outer;

	SimToastConsumer(SimCheckConsumer simCheckConsumer) {
        outer = simCheckConsumer;
    }

	@Override
	public void accept(String o) {
		super.accept(o);
		Toast.makeText(outer.service, "Please check your SIM card", Toast.LENGTH_LONG).show();
	}
}
