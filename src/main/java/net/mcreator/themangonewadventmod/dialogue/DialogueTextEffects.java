/*
 * Turns dialogue text with bracket tags into the plain text to draw, plus one GlyphStyle for each
 * of its characters. parse walks the source once, keeping a stack of the styles that were active
 * before each opening tag, and copies every non-tag character with the current style. A second
 * pass over the finished text then gives keyword styles to characters that still have the default
 * style. A bracket that is not a known tag is kept as text.
 */
package net.mcreator.themangonewadventmod.dialogue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * Client-safe parser for dialogue text effects.
 *
 * Supported inline tags:
 * [important]text[/important] important gold pulse
 * [gold]text[/gold]           important gold pulse
 * [wave]text[/wave]           gentle vertical wave
 * [danger]text[/danger]       danger red shake
 * [fear]text[/fear]           horror tremble
 * [shake]text[/shake]         tiny shake
 * [pulse]text[/pulse]         glowing pulse
 * [cyan]text[/cyan]           cyan
 * [green]text[/green]         green
 * [red]text[/red]             danger red
 * [reset]                     clears all open styles
 *
 * Automatic keyword styling also runs on unstyled characters.
 */
public final class DialogueTextEffects {
	/**
	 * Colours are 24-bit RGB values with no alpha byte.
	 */
	public static final int COLOR_DEFAULT = 0xFFFFFF;
	public static final int COLOR_IMPORTANT = 0xFFD76A;
	public static final int COLOR_DANGER = 0xFF6A6A;
	public static final int COLOR_FEAR = 0xD8C8FF;
	public static final int COLOR_CYAN = 0x78E6FF;
	public static final int COLOR_GREEN = 0xA6FF91;
	public static final int COLOR_PORTAL = 0xC58BFF;

	public enum Motion {
		NONE, WAVE, SHAKE, TREMBLE, PULSE
	}

	public record GlyphStyle(int color, Motion motion) {
		public boolean isDefaultStyle() {
			return color == COLOR_DEFAULT && motion == Motion.NONE;
		}
	}

	public record ParsedText(String plainText, List<GlyphStyle> styles) {
		/**
		 * An index outside the list, such as -1 or the text length, gets the default style instead
		 * of an exception.
		 */
		public GlyphStyle styleAt(final int index) {
			if (index >= 0 && index < styles.size()) {
				return styles.get(index);
			}
			return DEFAULT_STYLE;
		}
	}

	private record KeywordRule(String phrase, GlyphStyle style) {
	}

	private static final GlyphStyle DEFAULT_STYLE = new GlyphStyle(COLOR_DEFAULT, Motion.NONE);

	/**
	 * Rules run in list order and only restyle default characters, so an earlier match wins where
	 * two overlap; matching ignores case. Because matches need word boundaries, "dangerous" is not
	 * caught by "danger" (an "o" follows), and it takes its own rule instead.
	 */
	private static final List<KeywordRule> KEYWORD_RULES = List.of(new KeywordRule("Mango Realm", new GlyphStyle(COLOR_IMPORTANT, Motion.WAVE)),
			new KeywordRule("Mango Ore", new GlyphStyle(COLOR_IMPORTANT, Motion.PULSE)), new KeywordRule("Overworld", new GlyphStyle(COLOR_GREEN, Motion.WAVE)),
			new KeywordRule("Nether", new GlyphStyle(COLOR_DANGER, Motion.SHAKE)), new KeywordRule("The End", new GlyphStyle(COLOR_FEAR, Motion.TREMBLE)),
			new KeywordRule("void", new GlyphStyle(COLOR_FEAR, Motion.TREMBLE)), new KeywordRule("lava", new GlyphStyle(COLOR_DANGER, Motion.SHAKE)),
			new KeywordRule("danger", new GlyphStyle(COLOR_DANGER, Motion.SHAKE)), new KeywordRule("dangerous", new GlyphStyle(COLOR_DANGER, Motion.SHAKE)),
			new KeywordRule("invasion", new GlyphStyle(COLOR_DANGER, Motion.SHAKE)), new KeywordRule("invaders", new GlyphStyle(COLOR_DANGER, Motion.SHAKE)),
			new KeywordRule("dragon", new GlyphStyle(COLOR_DANGER, Motion.PULSE)), new KeywordRule("ruler", new GlyphStyle(COLOR_DANGER, Motion.TREMBLE)),
			new KeywordRule("souls", new GlyphStyle(COLOR_FEAR, Motion.TREMBLE)), new KeywordRule("asleep", new GlyphStyle(COLOR_FEAR, Motion.TREMBLE)),
			new KeywordRule("explosive", new GlyphStyle(COLOR_DANGER, Motion.SHAKE)), new KeywordRule("portal", new GlyphStyle(COLOR_PORTAL, Motion.WAVE)),
			new KeywordRule("spawn point", new GlyphStyle(COLOR_CYAN, Motion.PULSE)), new KeywordRule("coordinates", new GlyphStyle(COLOR_CYAN, Motion.PULSE)),
			new KeywordRule("diamond", new GlyphStyle(COLOR_CYAN, Motion.PULSE)), new KeywordRule("redstone", new GlyphStyle(COLOR_DANGER, Motion.PULSE)),
			new KeywordRule("hero", new GlyphStyle(COLOR_IMPORTANT, Motion.PULSE)));

	private DialogueTextEffects() {
	}

	public static ParsedText parse(final String source) {
		// Null is read as empty text, giving an empty ParsedText.
		final String safeSource = source == null ? "" : source;
		final StringBuilder plain = new StringBuilder();
		final List<GlyphStyle> styles = new ArrayList<>();
		final Deque<GlyphStyle> styleStack = new ArrayDeque<>();
		GlyphStyle current = DEFAULT_STYLE;

		int index = 0;
		while (index < safeSource.length()) {
			final char character = safeSource.charAt(index);
			if (character == '[') {
				// Without a later ']' the '[' falls through and is kept as a literal character.
				final int close = safeSource.indexOf(']', index + 1);
				if (close >= 0) {
					// Tags are trimmed and lower-cased, so "[ WAVE ]" opens a wave.
					final String tag = safeSource.substring(index + 1, close).trim().toLowerCase(Locale.ROOT);
					if (tag.equals("reset")) {
						styleStack.clear();
						current = DEFAULT_STYLE;
						index = close + 1;
						continue;
					}
					if (tag.startsWith("/")) {
						final String closingTag = tag.substring(1);
						// A closing tag is not matched by name; any known one pops the latest
						// saved style. In "[red]a[wave]b[/red]c", the "[/red]" restores red
						// without wave, so "c" stays red. A closer met with an empty stack falls
						// back to the default, and unknown closers such as "[/foo]" stay as text.
						if (isKnownTag(closingTag)) {
							current = styleStack.isEmpty() ? DEFAULT_STYLE : styleStack.pop();
							index = close + 1;
							continue;
						}
					} else {
						// Motion tags keep the current colour and colour tags keep the current
						// motion, while important, danger and fear set both; an unknown tag yields
						// null and is printed as text.
						final GlyphStyle openedStyle = applyTag(current, tag);
						if (openedStyle != null) {
							styleStack.push(current);
							current = openedStyle;
							index = close + 1;
							continue;
						}
					}
				}
			}

			// One style is added for each appended character, which keeps styles the same length
			// as the plain text.
			plain.append(character);
			styles.add(current);
			index++;
		}

		// Keywords run after the tags, so any tagged character, even a white [wave] one, keeps its
		// style.
		applyAutomaticKeywordEffects(plain.toString(), styles);
		// The copy makes the returned list unmodifiable.
		return new ParsedText(plain.toString(), List.copyOf(styles));
	}

	private static GlyphStyle applyTag(final GlyphStyle current, final String tag) {
		return switch (tag) {
			case "important", "gold" -> new GlyphStyle(COLOR_IMPORTANT, Motion.PULSE);
			case "wave" -> new GlyphStyle(current.color(), Motion.WAVE);
			case "danger" -> new GlyphStyle(COLOR_DANGER, Motion.SHAKE);
			case "fear" -> new GlyphStyle(COLOR_FEAR, Motion.TREMBLE);
			case "shake" -> new GlyphStyle(current.color(), Motion.SHAKE);
			case "pulse" -> new GlyphStyle(current.color(), Motion.PULSE);
			case "cyan" -> new GlyphStyle(COLOR_CYAN, current.motion());
			case "green" -> new GlyphStyle(COLOR_GREEN, current.motion());
			case "red" -> new GlyphStyle(COLOR_DANGER, current.motion());
			default -> null;
		};
	}

	private static boolean isKnownTag(final String tag) {
		return switch (tag) {
			case "important", "gold", "wave", "danger", "fear", "shake", "pulse", "cyan", "green", "red" -> true;
			default -> false;
		};
	}

	private static void applyAutomaticKeywordEffects(final String plainText, final List<GlyphStyle> styles) {
		final String lower = plainText.toLowerCase(Locale.ROOT);
		for (final KeywordRule rule : KEYWORD_RULES) {
			final String needle = rule.phrase().toLowerCase(Locale.ROOT);
			int fromIndex = 0;
			while (fromIndex < lower.length()) {
				final int found = lower.indexOf(needle, fromIndex);
				if (found < 0) {
					break;
				}
				final int end = found + needle.length();
				if (hasWordBoundaries(lower, found, end)) {
					// Lower-casing can change the length of a few characters, so the loop is also
					// bounded by the size of the styles list.
					for (int i = found; i < end && i < styles.size(); i++) {
						if (styles.get(i).isDefaultStyle()) {
							styles.set(i, rule.style());
						}
					}
				}
				// Searching resumes after the match, so matches of one phrase never overlap; max
				// keeps the search moving for a zero-length phrase.
				fromIndex = Math.max(end, found + 1);
			}
		}
	}

	private static boolean hasWordBoundaries(final String text, final int start, final int end) {
		// A letter or digit on either side rejects the match: "portals" does not match "portal",
		// but "portal." does.
		final boolean leftOkay = start <= 0 || !Character.isLetterOrDigit(text.charAt(start - 1));
		final boolean rightOkay = end >= text.length() || !Character.isLetterOrDigit(text.charAt(end));
		return leftOkay && rightOkay;
	}
}
