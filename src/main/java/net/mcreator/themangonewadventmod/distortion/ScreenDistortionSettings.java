/*
 * Immutable set of distortion parameters whose constructor replaces null enums with defaults and
 * clamps each number into a fixed range, so every instance holds in-range values. The nested enums
 * map each option to an integer shader id and back, and parse command words case-insensitively.
 */
package net.mcreator.themangonewadventmod.distortion;

import java.util.Locale;

public final class ScreenDistortionSettings {
	/**
	 * A vertical circle at strength 1, lasting 20, growing from radius 0.25 to 3.
	 */
	public static final ScreenDistortionSettings DEFAULT = new ScreenDistortionSettings(Orientation.VERTICAL, Shape.CIRCLE, 1.0F, 20, 0.25F, 3.0F);

	private final Orientation orientation;
	private final Shape shape;
	private final float strength;
	private final int duration;
	private final float startRadius;
	private final float endRadius;

	public ScreenDistortionSettings(Orientation orientation, Shape shape, float strength, int duration, float startRadius, float endRadius) {
		this.orientation = orientation == null ? Orientation.VERTICAL : orientation;
		this.shape = shape == null ? Shape.CIRCLE : shape;
		// Strength is held to 0..10, so -2 is stored as 0 and 15 as 10.
		this.strength = clamp(strength, 0.0F, 10.0F);
		// Duration is held between 1 and 1200; zero or a negative value becomes 1, and 5000
		// becomes 1200.
		this.duration = Math.max(1, Math.min(duration, 20 * 60));
		// Radii have a floor of 0.01, so neither can reach zero, and a ceiling of 64, so 100 is
		// stored as 64.
		this.startRadius = clamp(startRadius, 0.01F, 64.0F);
		this.endRadius = clamp(endRadius, 0.01F, 64.0F);
	}

	public Orientation orientation() {
		return this.orientation;
	}

	public Shape shape() {
		return this.shape;
	}

	public float strength() {
		return this.strength;
	}

	public int duration() {
		return this.duration;
	}

	public float startRadius() {
		return this.startRadius;
	}

	public float endRadius() {
		return this.endRadius;
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	public enum Orientation {
		FLAT(0),
		VERTICAL(1);

		private final int shaderId;

		Orientation(int shaderId) {
			this.shaderId = shaderId;
		}

		public int shaderId() {
			return this.shaderId;
		}

		public static Orientation fromId(int id) {
			// Any id other than 0 decodes as VERTICAL, so an unknown id such as 7 gives VERTICAL
			// rather than failing.
			return id == 0 ? FLAT : VERTICAL;
		}

		public static Orientation fromCommand(String value) {
			// An unrecognised word returns null for the caller to handle; if that null is passed
			// on, the constructor turns it into the default. A null argument throws here.
			return switch (value.toLowerCase(Locale.ROOT)) {
				case "flat", "horizontal", "lay", "lying" -> FLAT;
				case "vertical", "standing", "stand" -> VERTICAL;
				default -> null;
			};
		}
	}

	public enum Shape {
		CIRCLE(0),
		SQUARE(1);

		private final int shaderId;

		Shape(int shaderId) {
			this.shaderId = shaderId;
		}

		public int shaderId() {
			return this.shaderId;
		}

		public static Shape fromId(int id) {
			// Only 1 decodes as SQUARE; every other id, including unknown ones, gives CIRCLE.
			return id == 1 ? SQUARE : CIRCLE;
		}

		public static Shape fromCommand(String value) {
			return switch (value.toLowerCase(Locale.ROOT)) {
				case "circle", "round" -> CIRCLE;
				case "square", "box" -> SQUARE;
				default -> null;
			};
		}
	}
}
