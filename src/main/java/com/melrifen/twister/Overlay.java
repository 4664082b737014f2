/*
 * Provides the shared base for stage overlays drawn over the game. buildUi loads the skin and
 * atlas, sets linear filtering on the default font and creates an OverlayStage. It also puts a
 * full-screen backdrop at the bottom whose clicks hide the overlay; subclasses call it first and
 * then add their own table. resize rebuilds everything whenever the size changes. show marks the
 * overlay visible, starts a fade-in and takes input, saving the previous input processor for hide
 * to restore; update acts and draws the stage only while visible.
 */
package com.melrifen.twister;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * {@link Stage} based in-game overlay UI (pause, settings, etc.)
 */
public class Overlay {
    protected Skin skin;
    protected TextureAtlas atlas;
    protected Stage stage;
    
    private Viewport viewport;
    
    /**
     * Last size passed to resize; both start at zero, so the first real resize always builds the
     * UI.
     */
    private int width, height;
    private boolean visible;
    
    private InputProcessor previousInputProcessor;
    
    // Fade-in related
    private long showStartTime;
    /**
     * Nanoseconds during which isFading is true after show: one second when a stage exists, which
     * is longer than the 0.4-second fade itself.
     */
    private long fadeDuration;
    
    // Translucent gray tint (RGBA8888)
    protected Color dimColor;
    // Light red tint (RGBA8888)
    protected Color accentColor;
    
    public Overlay() {
        new Color(0xFFFFFFBB);
        // RGBA8888 packs alpha in the low byte, so 0x88 gives an alpha of 136/255, about 0.53; the
        // accent below is fully opaque.
        dimColor = new Color(0xAAAAAA88);
        accentColor = new Color(0xFF8888FF);
    }
    
    /**
     * Needs buildUi to have set skin and atlas. The up image uses the tint moved 75% toward white,
     * so red (1,0,0) becomes (1,0.75,0.75). The pressed image keeps its atlas colors, and the
     * whole button, backgrounds included, is tinted by the given color.
     */
    public final ImageButton createButton(String name, Color tint) {
        // Create custom button style with image and border/tinted background
        ImageButtonStyle style = new ImageButtonStyle(skin.get(ButtonStyle.class));
        Color upTint = new Color(tint);
        upTint.lerp(Color.WHITE, 0.75f);
        Sprite regularBg = new Sprite(atlas.findRegion("default-round"));
        Sprite downBg = new Sprite(atlas.findRegion("default-round-down"));
        style.up = new SpriteDrawable(regularBg);
        style.down = new SpriteDrawable(downBg);
        style.imageUp = new TextureRegionDrawable(atlas.findRegion(name)).tint(upTint);
        style.imageDown = new TextureRegionDrawable(atlas.findRegion(name));
        ImageButton button = new ImageButton(style);
        
        button.setColor(tint);
        return button;
    }
    
    public void buildUi() {
        skin = Assets.get("ui.json");
        
        viewport = MainGame.getViewport();
        
        final BitmapFont font = skin.getFont("default-font");
        font.setUseIntegerPositions(false);
        font.getRegion()
            .getTexture()
            .setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        atlas = skin.getAtlas();
        // A new stage is made on every build; resize disposes the previous one before calling
        // this.
        stage = new OverlayStage(this, viewport);
        
        // Create fullscreen background
        final TextureRegion dimBg =
            new TextureRegion(atlas.findRegion("background"));
        // Trim one pixel from each edge of the region
        dimBg.setRegion(
            dimBg.getRegionX() + 1,
            dimBg.getRegionY() + 1,
            dimBg.getRegionWidth() - 2,
            dimBg.getRegionHeight() - 2);
        final Image background = new Image(dimBg);
        background.setPosition(0.0f, 0.0f);
        background.setSize(
            stage.getWidth(),
            stage.getHeight());
        
        // Clicking the backdrop hides the overlay
        background.addListener(new BackdropClickListener(this));
        
        stage.addActor(background);
        // Set backdrop at bottom of other elements (behind)
        background.setZIndex(0);
    }
    
    /**
     * Example: with a one-second duration, a click 0.3 s after show measures 300,000,000 ns, below
     * 1,000,000,000, so the listeners that check this ignore it.
     */
    protected final boolean isFading() {
        return (System.nanoTime() - showStartTime) < fadeDuration;
    }
    
    public final void resize(int width, int height) {
        if ((this.width != width) || (this.height != height)) {
            this.width = width;
            this.height = height;
            
            if (stage != null) {
                stage.dispose();
                stage = null;
            }
            
            // Dispatches to the subclass override, so the whole overlay, not only the backdrop, is
            // rebuilt on the new stage.
            buildUi();
            
            // While visible, the disposed stage was the input processor, so the new stage must
            // take its place.
            if (visible) {
                Gdx.input.setInputProcessor(stage);
            }
        }
    }
    
    public final void show() {
        // Guarding on visible keeps a second show from saving the overlay's own stage as the
        // processor for hide to restore.
        if (!visible) {
            visible = true;
            
            showStartTime = System.nanoTime();
            if (stage != null) {
                fadeDuration = 1000000000;
                
                // Added before the fade so the stage starts fully transparent and then fades in
                // over 0.4 seconds.
                stage.addAction(Actions.alpha(0.00f));
                stage.addAction(Actions.fadeIn(0.4f));
            } else {
                fadeDuration = 0;
            }
            
            // Save previous input processor
            previousInputProcessor = Gdx.input.getInputProcessor();
            Gdx.input.setInputProcessor(stage);
        }
    }
    
    public void hide() {
        visible = false;
        // Restore previous input processor
        Gdx.input.setInputProcessor(previousInputProcessor);
    }
    
    public final void update(float delta) {
        if (visible) {
            stage.act(delta);
            stage.draw();
        }
    }
}
