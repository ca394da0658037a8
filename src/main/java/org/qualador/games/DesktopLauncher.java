package org.qualador.games;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import org.qualador.games.util.IActivityRequestHandler;
import org.qualador.games.util.Toggle;

/**
 * The desktop start: an 800x480 window on the game, with the ad banner stand-in behind the
 * game's ad toggle.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Turbo Shooter");
		config.setWindowedMode(GameScreen.scr_width, GameScreen.scr_height);
		// The game counts some things in frames (the respawn, rock drift), made for 60 fps; without
		// vsync, as under Xvfb, the loop would run far faster.
		config.setForegroundFPS(60);

		final IActivityRequestHandler adBanner = new AdBanner();
		new Lwjgl3Application(new TurboShooter(new Toggle() {
			@Override
			public void toggle(boolean enabled) {
				adBanner.showAds(enabled);
			}
		}), config);
	}
}
