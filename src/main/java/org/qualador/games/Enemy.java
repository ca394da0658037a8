package org.qualador.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;

class Enemy extends Circle {
	boolean hasGun;
	boolean isTargeting;
	boolean isWaving;
	boolean isBossChild;
	int id;

	void draw(TurboShooter game, Player player) {

		// fade runs from -0.2 at y=0 to 0.8 at y=480. The segment count is 19 at y=0 and falls to
		// the floor of 3 at y=480.
		float fade = y / GameScreen.scr_height - 0.2f;
		game.shapeRenderer.setColor(fade, fade, 1f, 1f);
		// Aesthetics: more segments when near the bottom
		game.shapeRenderer.circle(x, y, radius, Math.max(3, Math.min(30, (GameScreen.scr_height - (int)y)/30 + 3)));

		if (hasGun) {
			// targeting shooters will look at the player
			float angle;
			if (isTargeting) {
				// The angle from the player to the enemy. Subtracting cos/sin below points the
				// barrel toward the player.
				angle = (float)Math.atan2(y - player.y, x - player.x);
			}
			// non targeting shooters will fire directly down
			else {
				// π/2. Subtracted below, this puts the barrel tip under the enemy.
				angle = MathUtils.HALF_PI;
			}

			// A barrel 1.35 radii long, spreading ±0.15 rad.
			game.shapeRenderer.triangle(x, y,
					x - 1.35f * radius * (float)Math.cos(angle - 0.15), y - 1.35f * radius * (float)Math.sin(angle - 0.15),
					x - 1.35f * radius * (float)Math.cos(angle + 0.15), y - 1.35f * radius * (float)Math.sin(angle + 0.15),
					Color.ROYAL, Color.PURPLE, Color.PURPLE
			);
		}

		game.shapeRenderer.setColor(1f - fade, 1f - fade, 1f, 1f);
		// Aesthetics: more segments when near the bottom
		game.shapeRenderer.circle(x, y, radius/3f, Math.max(3, Math.min(30, (GameScreen.scr_height - (int)y)/90 + 3)));
	}
}
