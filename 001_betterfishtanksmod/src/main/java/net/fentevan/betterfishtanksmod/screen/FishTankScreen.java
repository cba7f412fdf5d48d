/*
 * Draws the fish tank menu with its page buttons and status labels on the client. The page buttons
 * only send PacketChangeFishTankPage; the new page comes back through the menu's data slots.
 * render re-reads the page every frame to enable or disable the buttons. The labels read food,
 * fish and egg values from the menu and the water level from the block entity.
 */
package net.fentevan.betterfishtanksmod.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.fentevan.betterfishtanksmod.network.ModMessages;
import net.fentevan.betterfishtanksmod.network.PacketChangeFishTankPage;
import net.fentevan.betterfishtanksmod.screen.widget.ImageButton;

public class FishTankScreen extends AbstractContainerScreen<FishTankMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "betterfishtanks", "textures/gui/fish_tank_gui.png");
    private static final int TEXT_COLOR = 0x404040;

    public final FishTankBlockEntity blockEntity;
    private ImageButton previousPageButton;
    private ImageButton nextPageButton;

    public FishTankScreen(FishTankMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.blockEntity = pMenu.blockEntity;
    }

    @Override
    protected void init() {
        super.init();
        // Top-left corner of the centred background. Both the page buttons and the background blit
        // are placed relative to it.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Creates two 12 by 12 buttons whose images come from the GUI texture at u 176 and u 188.
        previousPageButton = new ImageButton(x + 44, y + 37, 12, 12, 176, 0, 12, TEXTURE, true,
                button -> changePage(menu.getCurrentPage() - 1));
        nextPageButton = new ImageButton(x + 120, y + 37, 12, 12, 188, 0, 12, TEXTURE, true,
                button -> changePage(menu.getCurrentPage() + 1));
        addRenderableWidget(previousPageButton);
        addRenderableWidget(nextPageButton);
    }

    private void changePage(int page) {
        // Drops out-of-range requests here, so nothing is sent past the first or last page. With 2
        // pages, pressing next on page 1 asks for page 2 and sends nothing.
        if (page >= 0 && page < menu.getPageCount()) {
            ModMessages.sendToServer(new PacketChangeFishTankPage(blockEntity.getBlockPos(), page));
        }
    }

    /**
     * Previous is off on page 0, and next is off on the last page; on page 1 of 2, only previous
     * is on.
     */
    public void onPageChanged() {
        previousPageButton.active = menu.getCurrentPage() > 0;
        nextPageButton.active = menu.getCurrentPage() < menu.getPageCount() - 1;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        guiGraphics.blit(TEXTURE, x, y, 0, 0, imageWidth, imageHeight);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        super.renderLabels(guiGraphics, pMouseX, pMouseY);

        // Menu pages are zero-based, so one is added for display: page 0 of 2 is shown as 1 and 2.
        Component page = Component.translatable("gui.betterfishtanks.fish_tank.page",
                menu.getCurrentPage() + 1, menu.getPageCount());
        // Centres the text on x 88 by subtracting half its width.
        guiGraphics.drawString(font, page, 88 - font.width(page) / 2, 39, TEXT_COLOR, false);

        // The water text is formatted by the block entity, not read from the data slots. Its unit
        // follows configuration, as FishTankTest checks with "100%" and "1000mB".
        guiGraphics.drawString(font, Component.translatable("gui.betterfishtanks.fish_tank.water",
                blockEntity.getFormattedWaterLevel()), 8, 53, TEXT_COLOR, false);
        guiGraphics.drawString(font, Component.translatable("gui.betterfishtanks.fish_tank.food",
                menu.getFoodPercent()), 88, 53, TEXT_COLOR, false);
        guiGraphics.drawString(font, Component.translatable("gui.betterfishtanks.fish_tank.fish",
                menu.getFishCount()), 8, 62, TEXT_COLOR, false);
        guiGraphics.drawString(font, Component.translatable("gui.betterfishtanks.fish_tank.eggs",
                menu.getEggPercent()), 88, 62, TEXT_COLOR, false);
    }

    @Override
    public void render(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // the page also reaches the client through the menu's data slots
        onPageChanged();
        // Button states are set before super.render, so the buttons are drawn with the current
        // page's state.
        super.render(guiGraphics, mouseX, mouseY, delta);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
