/*
 * Draws an orb as eight concentric rings, outermost first so inner ones paint over. The rings
 * alternate black and a red-green shade that shifts every 40 units of y.
 */
package org.qualador.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;

class Orb extends Circle {
	private static final int NUM_SEGMENTS = 8;

	Orb() {
		radius = 30f;
	}

	void draw(TurboShooter game) {
		float shift = (int)y/40;
		shift = shift % NUM_SEGMENTS;

		for (int i = NUM_SEGMENTS; i > 0; i--) {
			// At y = 100, shift is 2, so ring 7 gets phase 1 and colour (0.875, 0.125, 0).
			float phase = (i + shift) % NUM_SEGMENTS;

			if (i % 2 == 1) {
				game.shapeRenderer.setColor(1f - phase / NUM_SEGMENTS, phase / NUM_SEGMENTS, 0f, 1f);
				game.shapeRenderer.circle(x, y, radius / NUM_SEGMENTS * i);
			}
			else {
				game.shapeRenderer.setColor(Color.BLACK);
				game.shapeRenderer.circle(x, y, radius / NUM_SEGMENTS * i);
			}
		}
		game.shapeRenderer.setColor(Color.WHITE);
		game.shapeRenderer.circle(x, y, 3f);
	}
}
