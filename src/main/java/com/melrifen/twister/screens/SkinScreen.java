/*
 * Base for screens built from scene2d widgets: initialize loads the UI skin and its default font,
 * and each resize rebuilds the stage through createStage and makes it the input processor.
 * Subclasses override createStage, call super first and then add their actors; render draws the
 * stage after the base render.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.Assets;
import com.melrifen.twister.MainGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.Gdx;

public class SkinScreen extends BaseScreen {
    protected Stage stage;
    protected Skin skin;
    protected BitmapFont font;

    @Override
    public void initialize() {
        super.initialize();

        skin = Assets.get("ui.json");
        font = skin.getFont("default-font");
        // Float positions and linear filtering let the font scale smoothly at the fractional
        // scales used here, such as 0.5 and 0.75.
        font.setUseIntegerPositions(false);
        font.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        createStage();
        Gdx.input.setInputProcessor(stage);
    }

    public void createStage() {
        if (stage != null) {
            stage.dispose();
        }
        stage = new BackKeyStage(this, MainGame.getViewport());
    }

    @Override
    public void onBack() {
        MainGame.pauseCurrentScreen();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        stage.act(delta);
        stage.draw();
    }
}
