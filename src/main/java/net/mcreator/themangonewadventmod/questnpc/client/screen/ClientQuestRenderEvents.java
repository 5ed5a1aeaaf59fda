/*
 * Draws a quest sidebar next to the player's own inventory or the creative inventory. It lists
 * each entry from QuestHudState as an animated icon and shows a detailed tooltip for the hovered
 * quest. Holding Q over an icon for ABANDON_HOLD_TICKS render calls sends an AbandonHudQuest
 * packet to the server. Selection, hold progress and key-edge state live in static fields that
 * persist between frames. Two further handlers cancel overlay and hand rendering while one of the
 * quest editor or dialogue screens is open.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.mcreator.themangonewadventmod.questnpc.client.QuestHudState;
import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestNetwork;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestPackets;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

/**
 * Registered on the Forge bus for the client only, so these handlers never run on a dedicated
 * server.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientQuestRenderEvents {
	private static final ResourceLocation TIMER_ICON = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/quest_timer.png");
	/**
	 * Counted once per call of the render handler, not per game tick, so the real hold time
	 * depends on how often the inventory screen renders.
	 */
	private static final int ABANDON_HOLD_TICKS = 36;

	/**
	 * Index into QuestHudState.entries(); it is reclamped each frame because the list can shrink
	 * between frames.
	 */
	private static int selectedQuest = 0;
	private static int abandonHoldTicks = 0;
	/**
	 * Set once the abandon packet is sent, so a held key sends it only once until Q is released.
	 */
	private static boolean abandonSent = false;
	/**
	 * Previous frame's Q state, used to detect the first frame of a press.
	 */
	private static boolean qWasDown = false;

	private ClientQuestRenderEvents() {
	}

	/**
	 * Used by both hide handlers below to decide whether to cancel rendering.
	 */
	private static boolean isQuestUi(Screen screen) {
		return screen instanceof DialogueQuestScreen || screen instanceof NpcEditorScreen || screen instanceof QuestEditScreen || screen instanceof EntityPickerScreen
			|| screen instanceof SoundPickerScreen || screen instanceof AnimationPickerScreen;
	}

	@SubscribeEvent
	public static void renderQuestHudBesideInventory(ScreenEvent.Render.Post event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		// Nothing is drawn while mc.f_91066_.f_92062_ is set.
		if (mc.f_91066_.f_92062_)
			return;
		if (!(event.getScreen() instanceof AbstractContainerScreen<?> container))
			return;

		boolean creativeInventory = event.getScreen() instanceof CreativeModeInventoryScreen;
		// For a non-creative container, the sidebar is drawn only when the player's f_36096_ is
		// the same object as f_36095_.
		boolean survivalInventory = mc.f_91074_.f_36096_ == mc.f_91074_.f_36095_;
		if (!(creativeInventory || survivalInventory))
			return;
		if (QuestHudState.entries().isEmpty())
			return;

		QuestHudState.tickVisuals();
		GuiGraphics g = event.getGuiGraphics();
		Font font = mc.f_91062_;

		// Example: three entries with selectedQuest 2, then one quest removed, gives size 2 and a
		// selection of 1.
		if (selectedQuest >= QuestHudState.entries().size())
			selectedQuest = Math.max(0, QuestHudState.entries().size() - 1);

		int mouseX = event.getMouseX();
		int mouseY = event.getMouseY();

		int iconSize = 24;
		int gap = 5;
		int totalEntries = QuestHudState.entries().size();
		int panelW = iconSize + 8;
		int sideGap = creativeInventory ? 18 : 6;

		// The panel (24 + 8 = 32 wide) goes left of the container; if that would start closer than
		// 6 px to the edge it flips to the right side.
		int panelX = container.getGuiLeft() - panelW - sideGap;
		if (panelX < 6)
			panelX = container.getGuiLeft() + container.getXSize() + sideGap;

		// Each entry takes 29 px, minus the trailing gap: 3 entries give 82 px, centred in a
		// 166-tall container at top + 42.
		int totalH = Math.max(0, totalEntries * (iconSize + gap) - gap);
		int y = container.getGuiTop() + Math.max(0, (container.getYSize() - totalH) / 2);

		g.m_280137_(font, "QUESTS", panelX + iconSize / 2, Math.max(4, y - 13), 0xFFFFFFFF);

		QuestHudState.Entry hoveredEntry = null;
		int hoveredQuestY = 0;
		int hoveredIndex = -1;
		int drawIndex = 0;

		for (QuestHudState.Entry entry : QuestHudState.entries()) {
			float reveal = QuestHudState.reveal(entry);
			// Icons grow with reveal: at 0 the size is round(24 × 0.72) = 17 with offset 3, and at
			// 1 it is the full 24.
			int animatedSize = Math.max(10, Math.round(iconSize * (0.72F + 0.28F * reveal)));
			int offset = (iconSize - animatedSize) / 2;
			int drawX = panelX + offset;
			int drawY = y + offset;
			// Alpha never drops below 35, so a just-added entry is still faintly visible; reveal
			// 0.5 gives 128.
			int alpha = Math.max(35, Math.round(255 * reveal));
			// Completion colour takes priority over the selection colour.
			int baseBorder = entry.complete() ? 0xFF63FF91 : drawIndex == selectedQuest ? 0xFFFFD36A : 0xFF94A1B4;
			// Replaces the top byte of the colour with the animated alpha.
			int border = (alpha << 24) | (baseBorder & 0x00FFFFFF);

			if (entry.complete())
				g.m_280509_(drawX - 4, drawY - 4, drawX + animatedSize + 4, drawY + animatedSize + 4, (Math.min(alpha, 90) << 24) | 0x47FF78);

			g.m_280509_(drawX - 2, drawY - 2, drawX + animatedSize + 2, drawY + animatedSize + 2, border);
			g.m_280509_(drawX, drawY, drawX + animatedSize, drawY + animatedSize, (Math.min(alpha, 221) << 24) | 0x101722);

			g.m_280168_().m_85836_();
			// Scale example: a 17 px square gives 17 / 24 ≈ 0.71.
			float iconScale = animatedSize / 24.0F;
			g.m_280168_().m_252880_(drawX + animatedSize / 2.0F, drawY + animatedSize / 2.0F, 220.0F);
			g.m_280168_().m_85841_(iconScale, iconScale, 1.0F);
			g.m_280480_(questIcon(entry), -8, -8);
			g.m_280168_().m_85849_();

			// A negative remainingTicks means the quest has no time limit, so no timer badge is
			// drawn.
			if (entry.remainingTicks() >= 0) {
				g.m_280163_(TIMER_ICON, drawX + animatedSize - 11, drawY - 3, 0, 0, 12, 12, 16, 16);
			}

			// Hit testing uses the full 24 px slot plus a 2 px margin, not the animated size, and
			// hovering also moves the selection to that entry.
			if (mouseX >= panelX - 2 && mouseX < panelX + iconSize + 2 && mouseY >= y - 2 && mouseY < y + iconSize + 2) {
				hoveredEntry = entry;
				hoveredQuestY = y;
				hoveredIndex = drawIndex;
				selectedQuest = drawIndex;
			}

			y += iconSize + gap;
			drawIndex++;
		}

		// Q only counts while an entry is hovered, so moving the mouse off an icon resets the hold
		// like releasing the key.
		boolean qDown = hoveredEntry != null && InputConstants.m_84830_(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_Q);
		if (qDown) {
			// On the first frame of a press the counter restarts and a sound plays.
			if (!qWasDown) {
				abandonHoldTicks = 0;
				abandonSent = false;
				mc.f_91074_.m_5496_((SoundEvent) SoundEvents.f_12490_.get(), 0.45F, 0.72F);
			}
			if (!abandonSent) {
				abandonHoldTicks++;
				if (abandonHoldTicks >= ABANDON_HOLD_TICKS) {
					abandonSent = true;
					mc.f_91074_.m_5496_(SoundEvents.f_11937_, 0.8F, 1.25F);
					MangoQuestNetwork.sendToServer(new MangoQuestPackets.AbandonHudQuest(hoveredEntry.npcId(), hoveredEntry.quest().id));
				}
			}
		} else {
			abandonHoldTicks = 0;
			abandonSent = false;
		}
		qWasDown = qDown;

		// The fill rises from the bottom of the slot: 18 of 36 counts gives progress 0.5 and a 12
		// px bar.
		if (hoveredEntry != null && hoveredIndex == selectedQuest && qDown && abandonHoldTicks > 0) {
			int selectedX = panelX;
			int selectedY = hoveredQuestY;
			float progress = Math.min(1.0F, abandonHoldTicks / (float) ABANDON_HOLD_TICKS);
			int fillH = Math.round(iconSize * progress);
			g.m_280509_(selectedX, selectedY + iconSize - fillH, selectedX + iconSize, selectedY + iconSize, 0xAAE04444);
		}

		if (hoveredEntry != null) {
			int tooltipW = questTooltipWidth(font, hoveredEntry);
			int tooltipH = questTooltipHeight(hoveredEntry);
			int tooltipX = panelX + iconSize + 8;
			// The tooltip prefers the right of the panel and flips to its left if it would pass
			// within 5 px of the screen's right edge.
			if (tooltipX + tooltipW > event.getScreen().f_96543_ - 5)
				tooltipX = panelX - tooltipW - 8;
			// Clamped vertically so the tooltip stays 5 px inside the screen.
			int tooltipY = Math.max(5, Math.min(hoveredQuestY, event.getScreen().f_96544_ - tooltipH - 5));
			g.m_280168_().m_85836_();
			// Depth 1000 keeps the tooltip above the icons, which use 220.
			g.m_280168_().m_252880_(0, 0, 1000.0F);
			renderQuestTooltip(g, font, hoveredEntry, tooltipX, tooltipY);
			g.m_280168_().m_85849_();
		}
	}

	/**
	 * Picks the first condition whose targetId parses and resolves to a registered item other than
	 * Items.f_41852_; if none does, Items.f_42614_ is shown.
	 */
	private static ItemStack questIcon(QuestHudState.Entry entry) {
		for (QuestModels.QuestCondition condition : entry.quest().conditions) {
			ResourceLocation itemId = ResourceLocation.m_135820_(condition.targetId);
			if (itemId == null)
				continue;
			Item item = ForgeRegistries.ITEMS.getValue(itemId);
			if (item != null && item != Items.f_41852_)
				return new ItemStack(item);
		}
		return new ItemStack(Items.f_42614_);
	}

	/**
	 * Measures every line the tooltip may draw, so the panel fits the widest one. The result is
	 * clamped to 150–280; a widest line of 200 gives 218.
	 */
	private static int questTooltipWidth(Font font, QuestHudState.Entry entry) {
		int width = Math.max(font.m_92895_(entry.quest().title), font.m_92895_("Hover a quest, then hold Q to abandon"));
		width = Math.max(width, font.m_92895_(entry.complete() ? "READY TO CLAIM" : "IN PROGRESS"));
		if (entry.remainingTicks() >= 0)
			width = Math.max(width, font.m_92895_("TIME  99:59") + 22);
		for (int i = 0; i < entry.quest().conditions.size(); i++) {
			width = Math.max(width, font.m_92895_(QuestHudState.objectiveSummary(entry, i)));
		}
		return Math.max(150, Math.min(280, width + 18));
	}

	/**
	 * Mirrors the row advances in renderQuestTooltip: 72 fixed, 20 for two description lines, 19
	 * for the timer, and 17 per objective (at least one row for the placeholder). With a
	 * description, a timer and 3 objectives the height is 72 + 20 + 19 + 51 = 162.
	 */
	private static int questTooltipHeight(QuestHudState.Entry entry) {
		int descriptionRows = entry.quest().description == null || entry.quest().description.isBlank() ? 0 : 2;
		int timerRows = entry.remainingTicks() >= 0 ? 19 : 0;
		int objectiveRows = Math.max(1, entry.quest().conditions.size());
		return 72 + descriptionRows * 10 + timerRows + objectiveRows * 17;
	}

	private static void renderQuestTooltip(GuiGraphics g, Font font, QuestHudState.Entry entry, int x, int y) {
		int w = questTooltipWidth(font, entry);
		int h = questTooltipHeight(entry);
		// A second clamp against the values from m_91268_(), applied after the caller's placement.
		int screenW = Minecraft.m_91087_().m_91268_().m_85445_();
		int screenH = Minecraft.m_91087_().m_91268_().m_85446_();
		if (x + w > screenW - 5)
			x = screenW - w - 5;
		if (y + h > screenH - 5)
			y = screenH - h - 5;

		int accent = entry.complete() ? 0xFF55E96E : 0xFF84BFFF;
		g.m_280509_(x, y, x + w, y + h, 0xF20A0F17);
		g.m_280509_(x, y, x + 4, y + h, accent);
		g.m_280509_(x + 4, y, x + w, y + 2, 0x667E91AA);
		g.m_280056_(font, entry.quest().title, x + 11, y + 8, 0xFFFFFFFF, false);
		g.m_280056_(font, entry.complete() ? "OBJECTIVES COMPLETE" : "ACTIVE QUEST", x + 11, y + 21, entry.complete() ? 0xFF6EFF83 : 0xFFA8B2C2, false);
		int textY = y + 36;
		if (entry.quest().description != null && !entry.quest().description.isBlank()) {
			List<FormattedCharSequence> lines = font.m_92923_(Component.m_237113_(entry.quest().description), w - 22);
			for (int i = 0; i < Math.min(2, lines.size()); i++) {
				g.m_280649_(font, lines.get(i), x + 11, textY, 0xFF9CA8B8, false);
				textY += 10;
			}
			textY += 3;
		}
		if (entry.remainingTicks() >= 0) {
			g.m_280163_(TIMER_ICON, x + 10, textY - 4, 0, 0, 16, 16, 16, 16);
			// Adding 19 before dividing rounds up, so 21 ticks show 2 seconds and 20 ticks show 1;
			// 125 seconds format as 02:05.
			int secondsLeft = Math.max(0, (entry.remainingTicks() + 19) / 20);
			String timer = String.format("TIME LIMIT  %02d:%02d", secondsLeft / 60, secondsLeft % 60);
			g.m_280056_(font, timer, x + 31, textY, secondsLeft <= 30 ? 0xFFFF7777 : 0xFFFFD36A, false);
			textY += 19;
		}
		g.m_280056_(font, "OBJECTIVES", x + 11, textY, 0xFFDCE5F2, false);
		textY += 13;
		if (entry.quest().conditions.isEmpty()) {
			g.m_280509_(x + 11, textY + 1, x + 19, textY + 9, 0xFF28313D);
			g.m_280056_(font, "NO OBJECTIVES", x + 25, textY, 0xFF7F8A99, false);
			textY += 17;
		} else {
			for (int i = 0; i < entry.quest().conditions.size(); i++) {
				boolean done = QuestHudState.objectiveComplete(entry, i);
				int fill = done ? 0xFF55E96E : 0xFF26303C;
				int border = done ? 0xFFB8FFC2 : 0xFF657184;
				g.m_280509_(x + 11, textY + 1, x + 21, textY + 11, border);
				g.m_280509_(x + 13, textY + 3, x + 19, textY + 9, fill);
				String summary = QuestHudState.objectiveSummary(entry, i);
				// Summaries wider than w − 42 are cut to w − 48 so the appended "..." still fits.
				if (font.m_92895_(summary) > w - 42)
					summary = font.m_92834_(summary, w - 48) + "...";
				g.m_280056_(font, summary, x + 28, textY + 1, done ? 0xFFB9FFC3 : 0xFFD6DCE8, false);
				textY += 17;
			}
		}
		// The footer is anchored to the bottom of the computed height, not to textY, so it relies
		// on questTooltipHeight matching the rows drawn above.
		g.m_280509_(x + 10, y + h - 22, x + w - 10, y + h - 21, 0x445B6B80);
		g.m_280056_(font, entry.complete() ? "RETURN TO NPC FOR REWARD" : "Hold Q while hovering to abandon", x + 11, y + h - 15, entry.complete() ? 0xFF6EFF83 : 0xFFFF9A9A, false);
	}

	@SubscribeEvent
	public static void hideVanillaHud(RenderGuiOverlayEvent.Pre event) {
		// Cancels every overlay while the screen in f_91080_ is one of the quest screens.
		if (isQuestUi(Minecraft.m_91087_().f_91080_))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void hideFirstPersonHand(RenderHandEvent event) {
		if (isQuestUi(Minecraft.m_91087_().f_91080_))
			event.setCanceled(true);
	}
}
