package org.qualador.games;

import com.badlogic.gdx.Gdx;

import org.qualador.games.util.IActivityRequestHandler;

/**
 * Stand-in for the ad network's banner, which can't be reached here: it keeps whether the banner
 * would show and logs each change.
 */
class AdBanner implements IActivityRequestHandler {
	private boolean showing = true;

	@Override
	public void showAds(boolean show) {
		if (show != showing) {
			showing = show;
			Gdx.app.log("AdBanner", show ? "banner shown" : "banner hidden");
		}
	}
}
