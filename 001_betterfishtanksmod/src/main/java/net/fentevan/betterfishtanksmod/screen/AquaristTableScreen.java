/*
 * Draws the aquarist table menu on the client and handles its input. Three tab buttons switch
 * GuiType by sending PacketSetGuiType to the server and setting the type locally at once; the
 * background texture is picked per mode. Food and egg modes draw a progress bar from the menu.
 * Deco mode draws the block entity's available deco outputs in a 3x3 grid, with a scrollbar once
 * there are more than nine. Clicking a cell runs the menu's clickMenuButton locally and sends the
 * same id to the server, and scrolling moves startIndex one row of three at a time.
 */
package net.fentevan.betterfishtanksmod.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.fentevan.betterfishtanksmod.network.ModMessages;
import net.fentevan.betterfishtanksmod.network.PacketSetGuiType;
import net.fentevan.betterfishtanksmod.screen.guitype.GuiType;
import net.fentevan.betterfishtanksmod.screen.widget.GuiButton;

public class AquaristTableScreen extends AbstractContainerScreen<AquaristTableMenu> {
    /**
     * One background texture per mode; renderBg looks up the current mode here.
     */
    private static final Map<GuiType, ResourceLocation> TEXTURES = new HashMap<>();
    private GuiButton decoButton;
    private GuiButton foodButton;
    private GuiButton eggButton;
    /**
     * scrollOffs is the scrollbar position from 0 to 1.
     */
    private float scrollOffs;
    private boolean scrolling;
    /**
     * First visible recipe index; it is always a multiple of 3, so the grid scrolls by whole rows.
     */
    private int startIndex;
    /**
     * True only in deco mode; it gates drawing the recipe grid, the cell clicks and the scrolling.
     */
    private boolean displayRecipes;

    static {
        TEXTURES.put(GuiType.DECO, ResourceLocation.fromNamespaceAndPath(
                "betterfishtanks", "textures/gui/aquarist_station/aquarist_station_gui_deco.png"));
        TEXTURES.put(GuiType.FOOD, ResourceLocation.fromNamespaceAndPath(
                "betterfishtanks", "textures/gui/aquarist_station/aquarist_station_gui_food.png"));
        TEXTURES.put(GuiType.EGG, ResourceLocation.fromNamespaceAndPath(
                "betterfishtanks", "textures/gui/aquarist_station/aquarist_station_gui_egg.png"));
    }

    public AquaristTableScreen(AquaristTableMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void init() {
        super.init();
        // Top-left corner of the centred panel; each render and mouse method recomputes it the
        // same way.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // The three tabs stack down the left edge at y+8, y+31 and y+54, each 23 pixels tall.
        decoButton = new GuiButton(x + 8, y + 8, 52, 23, 176, 169, button -> this.setGuiType(GuiType.DECO));
        foodButton = new GuiButton(x + 8, y + 31, 52, 23, 176, 29, button -> this.setGuiType(GuiType.FOOD));
        eggButton = new GuiButton(x + 8, y + 54, 52, 23, 176, 99, button -> this.setGuiType(GuiType.EGG));

        addRenderableWidget(decoButton);
        addRenderableWidget(foodButton);
        addRenderableWidget(eggButton);

        // Must run after the buttons are created, since it sets fields on all three.
        updateButtonStates();
        this.displayRecipes = menu.blockEntity.getGuiType() == GuiType.DECO;
    }

    private void setGuiType(GuiType guiType) {
        // The server is told first, then the local block entity is updated so the screen redraws
        // in the new mode without waiting for a reply.
        ModMessages.sendToServer(new PacketSetGuiType(menu.blockEntity.getBlockPos(), guiType));
        menu.blockEntity.setGuiType(guiType);
        updateButtonStates();
        this.displayRecipes = guiType == GuiType.DECO;
    }

    private void updateButtonStates() {
        GuiType currentGui = menu.blockEntity.getGuiType();
        // The tab for the current mode is disabled and the other two stay clickable.
        decoButton.active = currentGui != GuiType.DECO;
        foodButton.active = currentGui != GuiType.FOOD;
        eggButton.active = currentGui != GuiType.EGG;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        GuiType currentGui = menu.blockEntity.getGuiType();
        ResourceLocation texture = TEXTURES.get(currentGui);

        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, texture);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        guiGraphics.blit(texture, x, y, 0, 0, imageWidth, imageHeight);

        if (currentGui == GuiType.FOOD || currentGui == GuiType.EGG) {
            int progress = menu.getScaledProgress();
            // Progress bar is 8 pixels wide, taken from u=176, v=0, with a height of 0 to 29 from
            // getScaledProgress, growing downwards.
            guiGraphics.blit(texture, x + 130, y + 28, 176, 0, 8, progress);
        } else if (currentGui == GuiType.DECO) {
            int scrollbarX = x + 136;
            int scrollbarY = y + 16;
            int scrollbarHeight = 53;
            if (displayRecipes) {
                List<ItemStack> recipes = menu.blockEntity.getAvailableDecoRecipes();
                int recipeCount = recipes.size();

                if (recipeCount > 9) {
                    // With more than nine recipes the thumb at u=185 moves down by up to 41 pixels
                    // with scrollOffs; otherwise the sprite at u=193 stays at the top.
                    guiGraphics.blit(texture, scrollbarX, scrollbarY + (int) (41.0F * this.scrollOffs), 185, 0, 8, 14);
                } else {
                    guiGraphics.blit(texture, scrollbarX, scrollbarY, 193, 0, 8, 14);
                }

                int recipeX = x + 90;
                int recipeY = y + 16;
                int selectedRecipe = menu.getSelectedRecipeIndex();

                // Draws at most nine entries starting at startIndex.
                for (int i = this.startIndex; i < this.startIndex + 9 && i < recipeCount; i++) {
                    int slotIndex = i - this.startIndex;
                    // Columns are 15 pixels apart and rows 16; for example, slotIndex 4 lands at
                    // column 1, row 1, that is (recipeX+15, recipeY+16).
                    int recipeLeft = recipeX + (slotIndex % 3) * 15;
                    int recipeTop = recipeY + (slotIndex / 3) * 16;
                    int textureY = 166;

                    // Compares the absolute list index with the menu's stored selection; the
                    // selected cell uses v=182, a hovered one v=198, and any other v=166.
                    if (i == selectedRecipe) {
                        textureY += 16;
                    } else if (pMouseX >= recipeLeft && pMouseY >= recipeTop && pMouseX < recipeLeft + 16 && pMouseY < recipeTop + 16) {
                        textureY += 32;
                    }

                    guiGraphics.blit(texture, recipeLeft, recipeTop, 0, textureY, 16, 16);
                    guiGraphics.pose().pushPose();
                    // Moves the item forward to z=50 so it draws above the cell background, and
                    // scales it to 14 pixels so it fits inside the 16-pixel cell.
                    guiGraphics.pose().translate(recipeLeft + 1, recipeTop + 1, 50.0F);
                    guiGraphics.pose().scale(0.875f, 0.875f, 1f);
                    guiGraphics.renderItem(recipes.get(i), 0, 0);
                    guiGraphics.pose().popPose();
                }
            }
        }
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
        if (menu.blockEntity.getGuiType() == GuiType.DECO) {
            this.scrolling = false;
            int x = (width - imageWidth) / 2;
            int y = (height - imageHeight) / 2;
            if (this.displayRecipes) {
                int recipeX = x + 90;
                int recipeY = y + 16;
                List<ItemStack> recipes = menu.blockEntity.getAvailableDecoRecipes();

                // This hit test uses the same grid layout as renderBg.
                for (int i = this.startIndex; i < this.startIndex + 9 && i < recipes.size(); ++i) {
                    int slotIndex = i - this.startIndex;
                    double relX = pMouseX - (recipeX + (slotIndex % 3) * 15);
                    double relY = pMouseY - (recipeY + (slotIndex / 3) * 16);
                    if (relX >= 0.0 && relY >= 0.0 && relX < 16.0 && relY < 16.0) {
                        // Clicking the already selected recipe sends -1, which deselects it.
                        if (menu.getSelectedRecipeIndex() == i) {
                            menu.clickMenuButton(minecraft.player, -1);
                            // Sends the same id to the server, which runs clickMenuButton on its
                            // copy of the menu.
                            Minecraft.getInstance().gameMode.handleInventoryButtonClick(menu.containerId, -1);
                        } else {
                            menu.clickMenuButton(minecraft.player, i);
                            Minecraft.getInstance().gameMode.handleInventoryButtonClick(menu.containerId, i);
                        }
                        return true;
                    }
                }

                int scrollbarX = x + 136;
                int scrollbarY = y + 16;
                // A press inside the 8x53 scrollbar area starts a drag, and mouseDragged then
                // handles it.
                if (this.canScroll() && pMouseX >= scrollbarX && pMouseX < scrollbarX + 8 && pMouseY >= scrollbarY && pMouseY < scrollbarY + 53) {
                    this.scrolling = true;
                }
            }
        }
        // Clicks outside the recipe cells still reach super, so slots and tab buttons keep
        // working.
        return super.mouseClicked(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean mouseDragged(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        if (this.scrolling && this.canScroll()) {
            int scrollTop = (height - imageHeight) / 2 + 16;
            int scrollBottom = scrollTop + 53;
            // Maps the mouse Y onto 0 to 1 over a 38-pixel span, allowing a 7.5-pixel half-thumb
            // margin; for example, a mouse at scrollTop + 26.5 gives 19 / 38 = 0.5.
            this.scrollOffs = ((float) pMouseY - scrollTop - 7.5F) / (scrollBottom - scrollTop - 15.0F);
            this.scrollOffs = Mth.clamp(this.scrollOffs, 0.0F, 1.0F);
            // Rounds to the nearest row; for example, 14 recipes give 2 offscreen rows, so
            // scrollOffs 0.5 gives row 1 and startIndex 3.
            this.startIndex = (int)(this.scrollOffs * this.getOffscreenRows() + 0.5) * 3;
            return true;
        }
        return super.mouseDragged(pMouseX, pMouseY, pButton, pDragX, pDragY);
    }

    @Override
    public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pScrollY) {
        if (this.canScroll()) {
            int offscreenRows = this.getOffscreenRows();
            // One wheel notch moves by 1/offscreenRows, which is one row; canScroll ensures more
            // than nine recipes, so offscreenRows is at least 1 and the division is never by zero.
            this.scrollOffs = (float)(this.scrollOffs - pScrollY / offscreenRows);
            this.scrollOffs = Mth.clamp(this.scrollOffs, 0.0F, 1.0F);
            this.startIndex = (int)(this.scrollOffs * offscreenRows + 0.5) * 3;
            return true;
        }
        return super.mouseScrolled(pMouseX, pMouseY, pScrollX, pScrollY);
    }

    private boolean canScroll() {
        return this.displayRecipes && menu.blockEntity.getAvailableDecoRecipes().size() > 9;
    }

    private int getOffscreenRows() {
        // Row count rounded up minus the three visible rows; for example, 10 recipes give 4 - 3 =
        // 1.
        return (menu.blockEntity.getAvailableDecoRecipes().size() + 3 - 1) / 3 - 3;
    }

    @Override
    public void render(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The background must be drawn first and the tooltip last so the tooltip sits above the
        // slots and items.
        renderBackground(guiGraphics, mouseX, mouseY, delta);
        super.render(guiGraphics, mouseX, mouseY, delta);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int pMouseX, int pMouseY) {}
}
