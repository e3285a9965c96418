/*
 * Toggles mobile data through the service's NetworkSwitcher when accepted. A return of -2 triggers
 * the SIM warning. The accepted string only reaches the base class.
 */
package home.emoji.themes.wallpapers.funny.ui.tools;

import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.TaskScheduler;

final class SimCheckConsumer extends GenericNoOpConsumer<String> {
    final ToolsService service;

	SimCheckConsumer(ToolsService toolsService) {
        service = toolsService;
    }

	@Override
	public void accept(String o) {
		super.accept(o);
		int ret = service.wifiController.toggleMobileData(service);
		// -2 means the SIM card could not be used
		if (ret == -2) {
			// The warning runs as a separate SimToastConsumer, which reaches the service through
			// this object.
			TaskScheduler.executeInBackground(new SimToastConsumer(this));
		}
    }
}
