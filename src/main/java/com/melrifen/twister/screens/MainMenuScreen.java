/*
 * Main menu: a two-line title and three buttons on a stage rebuilt at each resize, drawn over the
 * game renderer's background. animateIn, called after loading, fades the buttons in and drops the
 * title into place, and shows a rating dialog when launchCount is above 9 and no rated flag is
 * saved. Back closes that dialog if it is showing, and otherwise needs a second press to exit.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.melrifen.twister.RatingDialog;
import com.melrifen.twister.Theme;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;

public class MainMenuScreen extends SkinScreen {
    private GameRenderer backdrop;
    /**
     * Time of the last back press in ms; starting at 0 makes the first press always show the
     * toast.
     */
    private transient long lastBackPress;
    private RatingDialog ratingPopup;

    private Table menuTable;
    private Table titleTable;

    @Override
    public final void initialize() {
        super.initialize();
        backdrop = MainGame.getRenderer();
        backdrop.refresh();
    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);
        backdrop.resize(width, height);
    }

    @Override
    public final void createStage() {
        super.createStage();

        // Changes the skin's shared textbutton color in place, so every widget that reads it from
        // this skin gets the theme color.
        skin.get("textbutton", Color.class).set(Theme.active.normal);

        titleTable = new Table(skin);
        Label label1 = titleTable.add("TRICKY").getActor();
        label1.setFontScale(1f);
        label1.setColor(Theme.active.normal);
        // Negative top padding pulls the second line up by the font's line height minus its cap
        // height, closing the gap between the two words.
        titleTable.row().padTop(-(font.getLineHeight() - font.getCapHeight()));
        Label label2 = titleTable.add("TWISTER").getActor();
        label2.setFontScale(1.25f);
        label2.setColor(Theme.active.normal);
        // Centers the title horizontally and places it above the middle: for a stage 1000 high and
        // a title 200 high, y is (1370 - 200) / 2 = 585.
        titleTable.setPosition((stage.getWidth() - titleTable.getWidth()) / 2f,
                (stage.getHeight() * 1.37f - titleTable.getHeight()) / 2f);
        stage.addActor(titleTable);

        menuTable = new Table(skin);
        menuTable.align(Align.center);
        menuTable.setFillParent(true);
        menuTable.row();
        // Empty cells with expand weights 2, then a fixed 512 by 240 gap, then 1, then 2 after the
        // buttons share the spare height, which keeps the buttons below the title area.
        menuTable.add().expand(0, 2);
        menuTable.row();
        menuTable.add().size(new Value.Fixed(512.0f), new Value.Fixed(240.0f));
        menuTable.row();
        menuTable.add().expand(0, 1);
        menuTable.row();
        menuTable.add(createMenuButton("New Game", Theme.active.menuBg,
                new NewGameListener(this))).growX();
        menuTable.row();
        menuTable.add(createMenuButton("How to play?", Color.GRAY,
                new HowToPlayListener(this))).growX();
        menuTable.row();
        menuTable.add(createMenuButton("About", Color.GRAY,
                new AboutListener(this))).growX();
        menuTable.row();
        menuTable.add().expand(0, 2);
        stage.addActor(menuTable);
    }

    public final void animateIn() {
        if (menuTable != null && titleTable != null) {
            menuTable.addAction(Actions.fadeOut(0.0f));
            menuTable.addAction(Actions.delay(1.25f, Actions.fadeIn(0.75f, Interpolation.fade)));

            // Moves the title to the stage's vertical middle first, then slides it back down by
            // the same distance once it has faded in.
            float distance = stage.getHeight() / 2f - titleTable.getY();
            titleTable.addAction(Actions.moveBy(0.0f, distance));
            titleTable.setOrigin(Align.center);
            titleTable.addAction(Actions.fadeOut(0.0f));
            titleTable.addAction(Actions.sequence(
                    Actions.fadeIn(0.6f, Interpolation.fade),
                    Actions.delay(0.2f),
                    Actions.moveBy(0.0f, -distance, 1.5f, Interpolation.swingOut)));

            if (MainGame.launchCount > 9 && !MainGame.prefs.getBoolean("rated", false)) {
                ratingPopup = new RatingDialog(2f, 2, skin);
                stage.addActor(ratingPopup);
                MainGame.prefs.putBoolean("rated", true).flush();
            }
        }
    }

    private Actor createMenuButton(String text, Color color, EventListener listener) {
        TextButton button = new TextButton(text, skin);
        button.getLabel().setFontScale(0.667f);
        button.setColor(color);
        button.addListener(listener);
        button.padBottom(12.0f);
        return button;
    }

    @Override
    public final void render(float delta) {
        // Background
        backdrop.batch.begin();
        backdrop.background.draw(0.0f, 0.0f, delta);
        backdrop.batch.end();

        // Main content
        super.render(delta);
    }

    @Override
    public final void onBack() {
        if (ratingPopup != null && ratingPopup.isShowing()) {
            ratingPopup.slide();
            return;
        }
        long now = System.currentTimeMillis();
        long interval = now - lastBackPress;
        // Exits only on a second press 150 to 4000 ms after the last toast: 2000 ms exits, while
        // 100 ms counts as a new first press and restarts the timer.
        if (interval < 4000 && interval > 150) {
            Gdx.app.exit();
        } else {
            MainGame.platform.showToast("Press BACK again to exit");
            lastBackPress = System.currentTimeMillis();
        }
    }
}
