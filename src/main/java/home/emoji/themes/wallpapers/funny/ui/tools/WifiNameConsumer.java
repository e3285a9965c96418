/*
 * Toggles Wi-Fi through the service's shared NetworkSwitcher, passing the service itself. The
 * accepted string only reaches the base class.
 */
package home.emoji.themes.wallpapers.funny.ui.tools;

import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;

final class WifiNameConsumer extends GenericNoOpConsumer<String> {
    final ToolsService service;

	WifiNameConsumer(ToolsService toolsService) {
        service = toolsService;
    }

	@Override
	public void accept(String o) {
		super.accept(o);

		service.wifiController.toggleWifi(service);
	}
}
