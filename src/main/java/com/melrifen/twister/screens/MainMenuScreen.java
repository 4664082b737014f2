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

/**
 * Title and menu screen over an animated background; back must be pressed twice to exit.
 */
public class MainMenuScreen extends SkinScreen {
    private GameRenderer backdrop;
    private transient long lastBackPress;
    private RatingDialog ratingPopup;

    private Table menuTable;
    private Table titleTable;

    @Override
    public final void initialize() {
        super.initialize();
        backdrop = MainGame.getProfileStore();
        backdrop.refresh();
    }

    @Override
    public final void a(int width, int height) {
        super.a(width, height);
        backdrop.resize(width, height);
    }

    @Override
    public final void createStage() {
        super.createStage();

        // Changes the color inside the shared skin, so every screen that uses "textbutton" sees
        // it.
        skin.a("textbutton", Color.class).a(Theme.active.normal);

        titleTable = new Table(skin);
        Label label1 = (Label) titleTable.a("TRICKY").a();
        label1.i(1f);
        label1.a(Theme.active.normal);
        // The negative row padding is the difference of two font metrics, pulling the two title
        // words closer together.
        titleTable.T().c(-(font.e() - font.f()));
        Label label2 = (Label) titleTable.a("TWISTER").a();
        label2.i(1.25f);
        label2.a(Theme.active.normal);
        // Centered across the width, and placed higher than center by the 1.37 factor on stage
        // height.
        titleTable.a((stage.e() - titleTable.n()) / 2f,
                (stage.f() * 1.37f - titleTable.o()) / 2f);
        stage.a(titleTable);

        menuTable = new Table(skin);
        menuTable.e(1);
        menuTable.e(true);
        menuTable.T();
        menuTable.S().a(0, 2);
        menuTable.T();
        // Fixed 512 by 240 spacer; the 0,2 and 0,1 rows are flexible space weights for where the
        // buttons sit.
        menuTable.S().a(new Value.Fixed(512.0f), new Value.Fixed(240.0f));
        menuTable.T();
        menuTable.S().a(0, 1);
        menuTable.T();
        menuTable.e(createMenuButton("New Game", Theme.active.menuBg,
                new NewGameListener(this))).d();
        menuTable.T();
        menuTable.e(createMenuButton("How to play?", Color.GRAY,
                new HowToPlayListener(this))).d();
        menuTable.T();
        menuTable.e(createMenuButton("About", Color.GRAY,
                new AboutListener(this))).d();
        menuTable.T();
        menuTable.S().a(0, 2);
        stage.a(menuTable);
    }

    /**
     * Fades the menu in and slides the title from the center to its place; does nothing until
     * createStage has built both tables.
     */
    public final void animateIn() {
        if (menuTable != null && titleTable != null) {
            menuTable.a(Actions.b(0.0f));
            menuTable.a(Actions.a(1.25f, Actions.b(0.75f, Interpolation.a)));

            // distance moves the title to mid-height, and the final move takes it back by the same
            // amount.
            float distance = stage.f() / 2f - titleTable.m();
            titleTable.a(Actions.a(0.0f, distance));
            titleTable.c(1);
            titleTable.a(Actions.b(0.0f));
            titleTable.a(Actions.a(
                    Actions.b(0.6f, Interpolation.a),
                    Actions.d(0.2f),
                    Actions.a(0.0f, -distance, 1.5f, Interpolation.h)));

            // Shown only once, after more than nine launches; the flag is saved right away so it
            // is not shown again.
            if (MainGame.launchCount > 9 && !MainGame.prefs.b("rated", false)) {
                ratingPopup = new RatingDialog(2f, 2, skin);
                stage.a(ratingPopup);
                MainGame.prefs.a("rated", true).a();
            }
        }
    }

    private Actor createMenuButton(String text, Color color, EventListener listener) {
        TextButton button = new TextButton(text, skin);
        button.N().i(0.667f);
        button.a(color);
        button.a(listener);
        button.j(12.0f);
        return button;
    }

    @Override
    public final void a(float delta) {
        // Background
        backdrop.batch.a();
        // The background is drawn before the stage so the menu appears on top of it.
        backdrop.background.a(0.0f, 0.0f, delta);
        backdrop.batch.b();

        // Main content
        super.a(delta);
    }

    @Override
    public final void onBack() {
        // An open rating popup takes the back press first.
        if (ratingPopup != null && ratingPopup.isShowing()) {
            ratingPopup.slide();
            return;
        }
        long now = System.currentTimeMillis();
        long interval = now - lastBackPress;
        // The second press must come between 150 ms and 4 s after the first; a repeat under 150 ms
        // does not count as a second press.
        if (interval < 4000 && interval > 150) {
            com.badlogic.gdx.utils.b.a_2.a.d();
        } else {
            MainGame.platform.showToast("Press BACK again to exit");
            lastBackPress = System.currentTimeMillis();
        }
    }
}
